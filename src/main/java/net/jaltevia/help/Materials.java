/*
 * Classifies block states into material groups with static boolean tests, each built from exact
 * block comparisons, tag membership through method_26164, class instance checks, or substring
 * matches on method_9518().toString(). Several tests reuse others: isShallowWater and isOcean call
 * isWater, isPlanks combines isWood and isLog, isBricks calls isMetal, isCrackedBricks and
 * isDefaultStone call isBricks, and isGeneralStone calls isAggregate. The groups overlap, so a
 * state can pass several tests at once. The last four methods return class_4970.class_2251 builder
 * chains that each finish with method_63500(key).
 */
package net.jaltevia.help;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2358;
import net.minecraft.class_2363;
import net.minecraft.class_2401;
import net.minecraft.class_2413;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3749;
import net.minecraft.class_3922;
import net.minecraft.class_4863;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_8926;
import net.jaltevia.block.AdjustableCanopyBlock;
import net.jaltevia.registry.WCBlocks;

public class Materials {
    public static boolean isWater(class_2680 state) {
        return state.method_26204() == class_2246.field_10382;
    }

    public static boolean isShallowWater(class_2680 state) {
        // field_27097 counts at any level; a field_10382 state counts only when method_15761() of
        // its fluid is below 4, so 3 passes and 4 does not.
        return (state.method_26204() == class_2246.field_27097 || (isWater(state) && state.method_26227().method_15761() < 4));
    }

    public static boolean isLava(class_2680 state) {
        return state.method_26204() == class_2246.field_10164;
    }

    // Identifies non-gaseous state
    public static boolean isLiquid(class_2680 state) {return !state.method_26227().method_15769();}

    /**
     * The substring test accepts a name containing "moss" only if it has no "y" anywhere, so a
     * name containing "mossy" is rejected.
     */
    public static boolean isPlant(class_2680 state) {
        return (state.method_26204() instanceof class_2261 ||
                state.method_26164(class_3481.field_20341) ||
                state.method_26164(class_3481.field_15462) ||
                state.method_26204() instanceof class_4863 ||
                (state.method_26204().method_9518().toString().contains("moss") &&
                        !state.method_26204().method_9518().toString().contains("y")));
    }

    /**
     * Unlike isPlant, a state in tag field_20341 is rejected here even when it is a class_2261 or
     * is in field_15462.
     */
    public static boolean isPlantNoCrops(class_2680 state) {
        return (state.method_26204() instanceof class_2261 || state.method_26164(class_3481.field_15462)) &&
                !(state.method_26164(class_3481.field_20341));
    }

    /**
     * Most checks are instanceof, so subclasses of these blocks also count; the fluid test accepts
     * any state whose fluid is in field_15518.
     */
    public static boolean isHeat(class_2680 state) {
        return (state.method_26204() instanceof class_3922 ||
                state.method_26204() instanceof class_2358 ||
                state.method_26204() instanceof class_3749 ||
                state.method_26204() instanceof class_2527 ||
                state.method_26227().method_15767(class_3486.field_15518) ||
                state.method_26204() instanceof class_2413 ||
                state.method_26204() instanceof class_2363);
    }

    public static boolean isMetal(class_2680 state) {
        // The "ore" check runs first, so a name containing both "iron" and "ore" returns false;
        // every other test is a plain substring match.
        if (state.method_26204().method_9518().toString().contains("ore")) {return false;}
        return (state.method_26204().method_9518().toString().contains("copper") ||
                state.method_26204().method_9518().toString().contains("diamond") ||
                state.method_26204().method_9518().toString().contains("lapis") ||
                state.method_26204().method_9518().toString().contains("gold") ||
                state.method_26204().method_9518().toString().contains("emerald") ||
                state.method_26204().method_9518().toString().contains("netherite") ||
                state.method_26204().method_9518().toString().contains("piston") ||
                state.method_26204().method_9518().toString().contains("iron"));
    }

    public static boolean isTnt(class_2680 state) {
        return state.method_26204() == class_2246.field_10375;
    }

    public static boolean isDenseIce(class_2680 state) {
        return (state.method_26204() == class_2246.field_10384 ||
                state.method_26204() == class_2246.field_10225);
    }

    /**
     * field_15479 is the tag this method excludes, while isWool and isDecoration both accept it.
     */
    public static boolean isWoolNoCarpets(class_2680 state) {
        return (state.method_26164(class_3481.field_15481) && !state.method_26164(class_3481.field_15479));
    }

    public static boolean isWool(class_2680 state) {
        return (state.method_26164(class_3481.field_15481) || state.method_26164(class_3481.field_15479));
    }

    public static boolean isCactus(class_2680 state) {
        return state.method_26204() == class_2246.field_10029;
    }

    /**
     * field_10029 is also the block isCactus checks, so every state isCactus accepts passes here
     * too.
     */
    public static boolean isBamboo(class_2680 state) {
        return (state.method_26164(class_3481.field_40986) ||
                state.method_27852(class_2246.field_10211) ||
                state.method_27852(class_2246.field_10021) ||
                state.method_27852(class_2246.field_10029) ||
                state.method_27852(class_2246.field_37546));
    }

    /**
     * Tag field_29822 is the whole of isDirt, so every isDirt state is also aggregate.
     */
    public static boolean isAggregate(class_2680 state) {
        return (state.method_26164(class_3481.field_29822) ||
                state.method_26164(class_3481.field_15466) ||
                state.method_26204() == class_2246.field_10460 ||
                state.method_26204() == class_2246.field_10515);
    }

    public static boolean isPathOrFarm(class_2680 state) {
        return (state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10194));
    }

    public static boolean isDirt(class_2680 state) {
        return (state.method_26164(class_3481.field_29822));
    }

    /**
     * Mixes tags, instanceof checks and a "lantern" substring; field_15479 is shared with isWool,
     * and AdjustableCanopyBlock is matched by class.
     */
    public static boolean isDecoration(class_2680 state) {
        return (state.method_26164(class_3481.field_41282) ||
                state.method_26164(class_3481.field_15479) ||
                state.method_26164(class_3481.field_15470) ||
                state.method_26164(class_3481.field_26983) ||
                state.method_26164(class_3481.field_21954) ||
                state.method_26164(class_3481.field_20339) ||
                state.method_26164(class_3481.field_16443) ||
                state.method_26164(class_3481.field_15501) ||
                state.method_26164(class_3481.field_15493) ||
                state.method_26164(class_3481.field_24076) ||
                state.method_26204() instanceof class_2527 ||
                state.method_26204().method_9518().toString().contains("lantern") ||
                state.method_26204() instanceof class_2401 ||
                state.method_26204() instanceof AdjustableCanopyBlock ||
                state.method_26164(class_3481.field_61211));
    }

    public static boolean isWiring(class_2680 state) {
        return (state.method_26204() == class_2246.field_10523 || state.method_26204() == class_2246.field_10091 || state.method_26204() == class_2246.field_10377 || state.method_26204() == class_2246.field_10450);
    }

    public static boolean isWeb(class_2680 state) {
        return (state.method_26204() == class_2246.field_10343 || state.method_27852(class_2246.field_10589));
    }

    public static boolean isRails(class_2680 state) {
        return state.method_26164(class_3481.field_15463);
    }

    /**
     * Any name with "stone" in it is rejected, whatever else it contains.
     */
    public static boolean isSand(class_2680 state) { // Prevent sandstone from loading as sand
        return state.method_26204().method_9518().toString().contains("sand") && !state.method_26204().method_9518().toString().contains("stone");
    }

    public static boolean isGravel(class_2680 state) {
        return (state.method_27852(class_2246.field_10255) || state.method_26164(class_3481.field_45063));
    }

    public static boolean isConcrete(class_2680 state) {
        // field_45063 is the tag isGravel accepts, so a state in that tag is gravel and never
        // concrete here.
        return (state.method_26204().method_9518().toString().contains("concrete") && !state.method_26164(class_3481.field_45063));
    }

    public static boolean isRedSand(class_2680 state) {
        return state.method_26204() == class_2246.field_10534;
    }

    public static boolean isGlass(class_2680 state) {
        return state.method_26204().method_9518().toString().contains("glass");
    }

    public static boolean isLamp(class_2680 state) {
        return (state.method_26204() == class_2246.field_10524 || state.method_27852(class_2246.field_10171));
    }

    public static boolean isLeaves(class_2680 state) {
        return (state.method_26164(class_3481.field_15503) || state.method_26204() == class_2246.field_10541 || state.method_26204() == class_2246.field_22115);
    }

    public static boolean isVentilated(class_2680 state) { // Includes Ventilated Cells
        // field_15503 is also tested by isLeaves, so states in that tag pass both methods.
        return (state.method_26204() instanceof class_8926 || state.method_26164(class_3481.field_15503) || state.method_26204() == WCBlocks.VENTILATED_CELL);
    }

    public static boolean isCobblestone(class_2680 state) {
        return (state.method_26204().method_9518().toString().contains("cobble") ||
                state.method_26204().method_9518().toString().contains("prismarine") ||
                state.method_26204().method_9518().toString().contains("end_stone"));
    }

    public static boolean isPlanks(class_2680 state) {
        // Planks here means any isWood state that isLog rejects; isLog's tag and "hyphae" test sit
        // inside isWood's method_51367 group, so logs pass isWood only when method_51367() is
        // true.
        return (Materials.isWood(state) && !Materials.isLog(state));
    }

    public static boolean isWood(class_2680 state) {
        // Java binds && tighter than ||, so method_51367() gates only the parenthesised group; the
        // field_10504 and field_40276 checks return true on their own.
        return (state.method_51367() &&
                (state.method_26204().method_9518().toString().contains("wood") ||
                        state.method_26164(class_3481.field_15475) ||
                        state.method_26204().method_9518().toString().contains("hyphae") ||
                        state.method_26164(class_3481.field_17619) ||
                        state.method_26164(class_3481.field_15494) ||
                        state.method_26164(class_3481.field_15491) ||
                        state.method_26164(class_3481.field_15471) ||
                        state.method_26164(class_3481.field_15502) ||
                        state.method_26164(class_3481.field_15468)) || state.method_27852(class_2246.field_10504) ||
                                state.method_27852(class_2246.field_40276));
    }

    public static boolean isBricks(class_2680 state) {
        // The leading negation rejects any "sandstone" name or isMetal state first; && binds
        // tighter than ||, so the field_40276 exclusion applies only to the "chiseled" test.
        // Example: a "polished" name that contains "copper" is rejected through isMetal.
        return !(state.method_26204().method_9518().toString().contains("sandstone") || isMetal(state)) && (state.method_26204().method_9518().toString().contains("brick") ||
                state.method_26204().method_9518().toString().contains("tile") ||
                state.method_26204().method_9518().toString().contains("polished") ||
                state.method_26204().method_9518().toString().contains("quartz") ||
                state.method_26204().method_9518().toString().contains("smooth") ||
                state.method_26204().method_9518().toString().contains("chiseled") && !state.method_27852(class_2246.field_40276));
    }

    public static boolean isCrackedBricks(class_2680 state) {
        // "cracked" alone is not enough; the name must also pass every isBricks rule.
        return isBricks(state) && state.method_26204().method_9518().toString().contains("cracked");
    }

    public static boolean isDefaultStone(class_2680 state) {
        // The blackstone branch gives way to isBricks: a name containing "polished" and
        // "blackstone" is false unless the state is in field_25806.
        return (state.method_26164(class_3481.field_25806) || (state.method_26204().method_9518().toString().contains("blackstone") && !isBricks(state)));
    }

    public static boolean isNotStairsWallOrSlab(class_2680 state) {
        String s = state.method_26204().method_9518().toString();
        // These are substring tests, so any name that merely contains "wall", "slab" or "stairs"
        // makes this false.
        return (!s.contains("slab") && !s.contains("stairs") && !s.contains("wall"));
    }

    public static boolean isSandstone(class_2680 state) {
        String s = state.method_26204().method_9518().toString();
        return (s.contains("sandstone"));
    }

    public static boolean isGeneralStone(class_2680 state) {
        // field_37399 states count only when isAggregate rejects them, so those also in
        // field_29822 or field_15466 are left out.
        return (state.method_26164(class_3481.field_25806) ||
                state.method_26164(class_3481.field_25807) ||
                (state.method_26164(class_3481.field_37399) && !Materials.isAggregate(state)) ||
                state.method_26204().method_9518().toString().contains("end_stone"));
    }

    public static boolean isSnow(class_2680 state) {
        return (state.method_26164(class_3481.field_29823));
    }

    public static boolean isLog(class_2680 state) {
        return (state.method_26164(class_3481.field_15475) || state.method_26204().method_9518().toString().contains("hyphae"));
    }

    public static boolean isOcean(class_2680 state) {
        // Calls isWater, so every isWater state counts as ocean; field_15461 is also the single
        // tag behind isCoralBlocks.
        return (state.method_26164(class_3481.field_15461) ||
                state.method_26164(class_3481.field_15488) ||
                state.method_26164(class_3481.field_15483) ||
                state.method_26164(class_3481.field_15476) ||
                isWater(state) ||
                state.method_26204() == class_2246.field_10376 ||
                state.method_26204() == class_2246.field_10238 ||
                state.method_26204() == class_2246.field_9993 ||
                state.method_26204() == class_2246.field_10463);
    }

    public static boolean isCoralBlocks(class_2680 state) {
        return (state.method_26164(class_3481.field_15461));
    }

    public static boolean isOrganicLight(class_2680 state) { // Includes froglight
        return (state.method_27852(class_2246.field_22122) || state.method_26204().method_9518().toString().contains("froglight"));
    }

    public static boolean isOrganicFood(class_2680 state) { // Includes Cake
        // Besides six exact blocks, the "cake" substring accepts any block whose name contains it.
        return (state.method_27852(class_2246.field_46282) ||
                state.method_27852(class_2246.field_10147) ||
                state.method_27852(class_2246.field_46283) ||
                (state.method_26204().method_9518().toString().contains("cake")) ||
                state.method_27852(class_2246.field_10556) ||
                state.method_27852(class_2246.field_10580) ||
                state.method_27852(class_2246.field_10240));
    }

    public static boolean isFence(class_2680 state) {
        // field_17619 is also one of isWood's tags, so such states can pass both when
        // method_51367() holds.
        return (state.method_26164(class_3481.field_17619) || state.method_26164(class_3481.field_25147));
    }

    public static boolean isTerracotta(class_2680 state) {
        return (state.method_26164(class_3481.field_36265));
    }

    public static boolean isSponge(class_2680 state) {
        return (state.method_27852(class_2246.field_10258) || state.method_27852(class_2246.field_10562));
    }

    public static boolean isStraw(class_2680 state) {
        return (state.method_27852(class_2246.field_10359) || state.method_27852(class_2246.field_22422));
    }

    public static boolean isWorkbench(class_2680 state) {
        return (state.method_27852(class_2246.field_9980) ||
                state.method_27852(class_2246.field_16331) ||
                state.method_27852(class_2246.field_16336) ||
                state.method_27852(class_2246.field_16329) ||
                state.method_27852(class_2246.field_16330) ||
                state.method_27852(class_2246.field_10083) ||
                state.method_27852(class_2246.field_17563));
    }

    public static class_4970.class_2251 solid(class_5321<class_2248> key) { // Marks a block that's solid
        return class_4970.class_2251.method_9637().method_51369().method_63500(key);
    }

    public static class_4970.class_2251 nonSolid(class_5321<class_2248> key) { // Marks a block that isn't solid
        // nonSolid adds method_9634 after method_51370; replaceable below repeats this chain and
        // appends method_51371.
        return class_4970.class_2251.method_9637().method_51370().method_9634().method_63500(key);
    }

    public static class_4970.class_2251 copy(class_5321<class_2248> key, class_4970 sourceBlock) {
        // copy starts from sourceBlock through method_9630 instead of method_9637, then applies
        // the same method_63500(key) step.
        return class_4970.class_2251.method_9630(sourceBlock).method_63500(key);
    }

    /** Marks a non-solid block that can be replaced. */
    public static class_4970.class_2251 replaceable(class_5321<class_2248> key) {
        return class_4970.class_2251.method_9637().method_51370().method_9634().method_51371().method_63500(key);
    }
}
