// Stand-in for Minecraft's Blocks (intermediary class_2246): plain, for running the mod off the game.
package net.minecraft;

import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The vanilla blocks the mod names, registered in the block registry. Ids come from how the mod uses
 * each one where that tells the block (air, water, dirt, farmland, fire, ...); the others are named
 * after their field. STONE and DISPENSER are extra host blocks (flat terrain, dispenser behaviours).
 */
public class class_2246 {
    protected class_2246() {}

    public static final class_2248 field_10124 = register("air", AirBlock::new, air());
    public static final class_2248 STONE = register("stone", class_2248::new, solid(1.5F));
    public static final class_2248 DISPENSER = register("dispenser", class_2315::new, solid(3.5F));
    /**
     * Blocks named here only by their field get that name as their registry id and a plain
     * class_2248 with strength 1.5, whereas in the game each has its real id and usually its own
     * class, shape, sound and properties.
     */
    public static final class_2248 field_10010 = register("field_10010", class_2248::new, solid(1.5F));
    public static final class_2248 field_10011 = register("field_10011", class_2248::new, solid(1.5F));
    public static final class_2248 field_10021 = register("field_10021", class_2248::new, solid(1.5F));
    public static final class_2248 field_10022 = register("field_10022", class_2248::new, solid(1.5F));
    public static final class_2248 field_10023 = register("field_10023", class_2248::new, solid(1.5F));
    /**
     * A plain class_2248 here, so it has none of the behaviour the game's cactus gets from its own
     * block class; the same goes for the other named blocks built with class_2248::new that the
     * game gives their own class, such as grass block, farmland, dirt path, TNT, bamboo and
     * pumpkin.
     */
    public static final class_2248 field_10029 = register("cactus", class_2248::new, solid(0.5F));
    public static final class_2248 field_10036 = register("fire", class_2358::new, loose().method_9618().method_9631(s -> 15));
    public static final class_2248 field_10037 = register("field_10037", class_2248::new, solid(1.5F));
    public static final class_2248 field_10038 = register("field_10038", class_2248::new, solid(1.5F));
    public static final class_2248 field_10056 = register("field_10056", class_2248::new, solid(1.5F));
    public static final class_2248 field_10058 = register("field_10058", class_2248::new, solid(1.5F));
    public static final class_2248 field_10083 = register("field_10083", class_2248::new, solid(1.5F));
    public static final class_2248 field_10084 = register("field_10084", class_2248::new, solid(1.5F));
    public static final class_2248 field_10091 = register("field_10091", class_2248::new, loose());
    public static final class_2248 field_10092 = register("magma_block", class_2413::new, solid(0.5F).method_9631(s -> 3));
    public static final class_2248 field_10100 = register("infested_cracked_stone_bricks", class_2248::new, solid(1.5F));
    /**
     * Sand, red sand and gravel are plain blocks here and never fall, whereas the game's versions
     * fall when nothing is below them.
     */
    public static final class_2248 field_10102 = register("sand", class_2248::new, solid(0.5F));
    public static final class_2248 field_10103 = register("field_10103", class_2248::new, solid(1.5F));
    public static final class_2248 field_10107 = register("field_10107", class_2248::new, solid(1.5F));
    public static final class_2248 field_10126 = register("field_10126", class_2248::new, solid(1.5F));
    public static final class_2248 field_10133 = register("field_10133", class_2248::new, solid(1.5F));
    public static final class_2248 field_10137 = register("field_10137", class_2248::new, solid(1.5F));
    public static final class_2248 field_10145 = register("field_10145", class_2248::new, solid(1.5F));
    public static final class_2248 field_10147 = register("field_10147", class_2248::new, solid(1.5F));
    public static final class_2248 field_10155 = register("field_10155", class_2248::new, solid(1.5F));
    public static final class_2248 field_10164 = register("lava", s -> new FluidBlock(() -> class_3612.LAVA, s), fluid().method_9631(s -> 15));
    public static final class_2248 field_10171 = register("field_10171", class_2248::new, solid(1.5F));
    public static final class_2248 field_10172 = register("field_10172", class_2248::new, solid(1.5F));
    public static final class_2248 field_10176 = register("infested_chiseled_stone_bricks", class_2248::new, solid(1.5F));
    public static final class_2248 field_10178 = register("field_10178", class_2248::new, solid(1.5F));
    public static final class_2248 field_10194 = register("dirt_path", class_2248::new, solid(0.5F));
    public static final class_2248 field_10197 = register("field_10197", class_2248::new, solid(1.5F));
    public static final class_2248 field_10204 = register("field_10204", class_2248::new, solid(1.5F));
    public static final class_2248 field_10206 = register("field_10206", class_2248::new, solid(1.5F));
    public static final class_2248 field_10210 = register("field_10210", class_2248::new, solid(1.5F));
    public static final class_2248 field_10211 = register("bamboo", class_2248::new, solid(0.5F));
    public static final class_2248 field_10215 = register("field_10215", class_2248::new, solid(1.5F));
    public static final class_2248 field_10219 = register("grass_block", class_2248::new, solid(0.5F));
    public static final class_2248 field_10225 = register("field_10225", class_2248::new, solid(1.5F));
    public static final class_2248 field_10233 = register("field_10233", class_2248::new, solid(1.5F));
    public static final class_2248 field_10238 = register("field_10238", class_2248::new, solid(1.5F));
    public static final class_2248 field_10240 = register("field_10240", class_2248::new, solid(1.5F));
    public static final class_2248 field_10242 = register("field_10242", class_2248::new, solid(1.5F));
    public static final class_2248 field_10244 = register("field_10244", class_2248::new, solid(1.5F));
    public static final class_2248 field_10250 = register("field_10250", class_2248::new, solid(1.5F));
    public static final class_2248 field_10253 = register("coarse_dirt", class_2248::new, solid(0.5F));
    public static final class_2248 field_10254 = register("field_10254", class_2248::new, solid(1.5F));
    public static final class_2248 field_10255 = register("gravel", class_2248::new, solid(0.5F));
    public static final class_2248 field_10258 = register("field_10258", class_2248::new, solid(1.5F));
    public static final class_2248 field_10260 = register("field_10260", class_2248::new, solid(1.5F));
    public static final class_2248 field_10266 = register("field_10266", class_2248::new, solid(1.5F));
    public static final class_2248 field_10287 = register("field_10287", class_2248::new, solid(1.5F));
    public static final class_2248 field_10300 = register("field_10300", class_2248::new, solid(1.5F));
    public static final class_2248 field_10303 = register("field_10303", class_2248::new, solid(1.5F));
    public static final class_2248 field_10306 = register("field_10306", class_2248::new, solid(1.5F));
    public static final class_2248 field_10307 = register("field_10307", class_2248::new, solid(1.5F));
    public static final class_2248 field_10308 = register("field_10308", class_2248::new, solid(1.5F));
    public static final class_2248 field_10321 = register("field_10321", class_2248::new, solid(1.5F));
    public static final class_2248 field_10336 = register("field_10336", class_2248::new, loose());
    public static final class_2248 field_10343 = register("field_10343", class_2248::new, loose());
    public static final class_2248 field_10353 = register("field_10353", class_2248::new, solid(1.5F));
    public static final class_2248 field_10359 = register("field_10359", class_2248::new, solid(1.5F));
    public static final class_2248 field_10362 = register("farmland", class_2248::new, solid(0.5F));
    public static final class_2248 field_10363 = register("lever", class_2401::new, loose().method_9632(0.5F));
    public static final class_2248 field_10366 = register("field_10366", class_2248::new, solid(1.5F));
    public static final class_2248 field_10367 = register("field_10367", class_2248::new, solid(1.5F));
    public static final class_2248 field_10369 = register("field_10369", class_2248::new, solid(1.5F));
    public static final class_2248 field_10374 = register("field_10374", class_2248::new, solid(1.5F));
    /**
     * A plain block here: it cannot be lit and does not explode, unlike the game's TNT.
     */
    public static final class_2248 field_10375 = register("tnt", class_2248::new, solid(0.5F));
    public static final class_2248 field_10376 = register("field_10376", class_2248::new, solid(1.5F));
    public static final class_2248 field_10377 = register("field_10377", class_2248::new, loose());
    public static final class_2248 field_10379 = register("field_10379", class_2248::new, solid(1.5F));
    public static final class_2248 field_10382 = register("water", s -> new FluidBlock(() -> class_3612.field_15910, s), fluid());
    public static final class_2248 field_10384 = register("field_10384", class_2248::new, solid(1.5F));
    public static final class_2248 field_10387 = register("infested_stone_bricks", class_2248::new, solid(1.5F));
    public static final class_2248 field_10404 = register("field_10404", class_2248::new, solid(1.5F));
    public static final class_2248 field_10416 = register("field_10416", class_2248::new, solid(1.5F));
    public static final class_2248 field_10421 = register("field_10421", class_2248::new, solid(1.5F));
    /**
     * A plain loose block here, with none of the game's bubble column behaviour of pushing
     * entities up or pulling them down.
     */
    public static final class_2248 field_10422 = register("bubble_column", class_2248::new, loose());
    public static final class_2248 field_10429 = register("field_10429", class_2248::new, solid(1.5F));
    public static final class_2248 field_10431 = register("field_10431", class_2248::new, solid(1.5F));
    public static final class_2248 field_10434 = register("field_10434", class_2248::new, solid(1.5F));
    public static final class_2248 field_10436 = register("field_10436", class_2248::new, solid(1.5F));
    public static final class_2248 field_10439 = register("field_10439", class_2248::new, solid(1.5F));
    public static final class_2248 field_10450 = register("field_10450", class_2248::new, loose());
    public static final class_2248 field_10456 = register("field_10456", class_2248::new, solid(1.5F));
    public static final class_2248 field_10458 = register("field_10458", class_2248::new, solid(1.5F));
    public static final class_2248 field_10460 = register("field_10460", class_2248::new, solid(1.5F));
    public static final class_2248 field_10463 = register("field_10463", class_2248::new, solid(1.5F));
    public static final class_2248 field_10492 = register("field_10492", class_2248::new, solid(1.5F));
    public static final class_2248 field_10499 = register("field_10499", class_2248::new, solid(1.5F));
    public static final class_2248 field_10504 = register("bookshelf", class_2248::new, solid(1.5F));
    public static final class_2248 field_10506 = register("field_10506", class_2248::new, solid(1.5F));
    public static final class_2248 field_10511 = register("field_10511", class_2248::new, solid(1.5F));
    public static final class_2248 field_10515 = register("netherrack", class_2248::new, solid(1.5F));
    public static final class_2248 field_10519 = register("field_10519", class_2248::new, solid(1.5F));
    public static final class_2248 field_10520 = register("field_10520", class_2248::new, solid(1.5F));
    public static final class_2248 field_10522 = register("field_10522", class_2248::new, solid(1.5F));
    public static final class_2248 field_10523 = register("field_10523", class_2248::new, loose());
    public static final class_2248 field_10524 = register("field_10524", class_2248::new, solid(1.5F));
    public static final class_2248 field_10528 = register("field_10528", class_2248::new, solid(1.5F));
    public static final class_2248 field_10529 = register("field_10529", class_2248::new, solid(1.5F));
    public static final class_2248 field_10533 = register("field_10533", class_2248::new, solid(1.5F));
    public static final class_2248 field_10534 = register("red_sand", class_2248::new, solid(0.5F));
    public static final class_2248 field_10541 = register("field_10541", class_2248::new, solid(1.5F));
    public static final class_2248 field_10542 = register("field_10542", class_2248::new, solid(1.5F));
    public static final class_2248 field_10556 = register("field_10556", class_2248::new, solid(1.5F));
    public static final class_2248 field_10558 = register("field_10558", class_2248::new, solid(1.5F));
    public static final class_2248 field_10562 = register("field_10562", class_2248::new, solid(1.5F));
    public static final class_2248 field_10566 = register("dirt", class_2248::new, solid(0.5F));
    public static final class_2248 field_10580 = register("field_10580", class_2248::new, solid(1.5F));
    public static final class_2248 field_10585 = register("field_10585", class_2248::new, solid(1.5F));
    public static final class_2248 field_10589 = register("field_10589", class_2248::new, loose());
    public static final class_2248 field_10597 = register("field_10597", class_2248::new, loose());
    public static final class_2248 field_10622 = register("field_10622", class_2248::new, solid(1.5F));
    public static final class_2248 field_10628 = register("field_10628", class_2248::new, solid(1.5F));
    public static final class_2248 field_16329 = register("field_16329", class_2248::new, solid(1.5F));
    public static final class_2248 field_16330 = register("field_16330", class_2248::new, solid(1.5F));
    public static final class_2248 field_16331 = register("field_16331", class_2248::new, solid(1.5F));
    public static final class_2248 field_16332 = register("field_16332", class_2248::new, solid(1.5F));
    public static final class_2248 field_16336 = register("field_16336", class_2248::new, solid(1.5F));
    public static final class_2248 field_17563 = register("field_17563", class_2248::new, solid(1.5F));
    public static final class_2248 field_22111 = register("field_22111", class_2248::new, solid(1.5F));
    public static final class_2248 field_22112 = register("field_22112", class_2248::new, solid(1.5F));
    public static final class_2248 field_22113 = register("field_22113", class_2248::new, solid(1.5F));
    public static final class_2248 field_22115 = register("field_22115", class_2248::new, solid(1.5F));
    public static final class_2248 field_22118 = register("field_22118", class_2248::new, solid(1.5F));
    public static final class_2248 field_22119 = register("field_22119", class_2248::new, solid(1.5F));
    public static final class_2248 field_22120 = register("field_22120", class_2248::new, solid(1.5F));
    public static final class_2248 field_22121 = register("crimson_fungus", Plant::new, loose().method_9618());
    public static final class_2248 field_22122 = register("field_22122", class_2248::new, solid(1.5F));
    public static final class_2248 field_22422 = register("field_22422", class_2248::new, solid(1.5F));
    public static final class_2248 field_22503 = register("field_22503", class_2248::new, solid(1.5F));
    public static final class_2248 field_22504 = register("field_22504", class_2248::new, solid(1.5F));
    public static final class_2248 field_22505 = register("field_22505", class_2248::new, solid(1.5F));
    public static final class_2248 field_22506 = register("field_22506", class_2248::new, solid(1.5F));
    public static final class_2248 field_23867 = register("field_23867", class_2248::new, solid(1.5F));
    public static final class_2248 field_23874 = register("field_23874", class_2248::new, solid(1.5F));
    public static final class_2248 field_23875 = register("field_23875", class_2248::new, solid(1.5F));
    public static final class_2248 field_27097 = register("field_27097", class_2248::new, solid(1.5F));
    public static final class_2248 field_27879 = register("powder_snow", class_5635::new, solid(0.25F).method_51370());
    public static final class_2248 field_28048 = register("field_28048", class_2248::new, solid(1.5F));
    public static final class_2248 field_28411 = register("field_28411", class_2248::new, loose());
    public static final class_2248 field_28673 = register("field_28673", class_10716::new, solid(0.2F).method_22488().method_9640());
    public static final class_2248 field_28674 = register("field_28674", class_10716::new, solid(0.2F).method_22488().method_9640());
    public static final class_2248 field_28896 = register("field_28896", class_2248::new, solid(1.5F));
    public static final class_2248 field_28900 = register("field_28900", class_2248::new, solid(1.5F));
    public static final class_2248 field_29222 = register("field_29222", class_2248::new, solid(1.5F));
    public static final class_2248 field_29223 = register("field_29223", class_2248::new, solid(1.5F));
    public static final class_2248 field_33510 = register("field_33510", class_2248::new, solid(1.5F));
    public static final class_2248 field_37545 = register("field_37545", class_2248::new, solid(1.5F));
    public static final class_2248 field_37546 = register("field_37546", class_2248::new, solid(1.5F));
    public static final class_2248 field_37548 = register("field_37548", class_2248::new, solid(1.5F));
    public static final class_2248 field_37549 = register("field_37549", class_2248::new, solid(1.5F));
    public static final class_2248 field_37550 = register("field_37550", class_2248::new, solid(1.5F));
    public static final class_2248 field_37576 = register("mud", class_2248::new, solid(0.5F));
    public static final class_2248 field_40276 = register("chiseled_bookshelf", class_2248::new, solid(1.5F));
    public static final class_2248 field_41072 = register("field_41072", class_2248::new, solid(1.5F));
    public static final class_2248 field_41073 = register("field_41073", class_2248::new, solid(1.5F));
    /**
     * Suspicious sand and gravel are plain blocks with no block entity here, whereas in the game
     * they hold a block entity and can be brushed.
     */
    public static final class_2248 field_42728 = register("suspicious_sand", class_2248::new, solid(0.5F));
    public static final class_2248 field_42729 = register("field_42729", class_2248::new, solid(1.5F));
    public static final class_2248 field_42730 = register("field_42730", class_2248::new, solid(1.5F));
    public static final class_2248 field_42731 = register("field_42731", class_10716::new, solid(0.2F).method_22488().method_9640());
    public static final class_2248 field_42732 = register("field_42732", class_2248::new, solid(1.5F));
    public static final class_2248 field_42733 = register("field_42733", class_2248::new, solid(1.5F));
    public static final class_2248 field_42752 = register("field_42752", class_2248::new, solid(1.5F));
    public static final class_2248 field_43227 = register("suspicious_gravel", class_2248::new, solid(0.5F));
    public static final class_2248 field_46282 = register("pumpkin", class_2248::new, solid(1.5F));
    public static final class_2248 field_46283 = register("melon", class_2248::new, solid(1.5F));
    public static final class_2248 field_47027 = register("field_47027", class_2482::new, solid(1.5F));
    public static final class_2248 field_47028 = register("field_47028", s -> new class_2510(STONE.method_9564(), s), solid(1.5F));
    public static final class_2248 field_47029 = register("field_47029", class_2544::new, solid(1.5F));
    public static final class_2248 field_47030 = register("field_47030", class_2248::new, solid(1.5F));
    public static final class_2248 field_47031 = register("field_47031", class_2482::new, solid(1.5F));
    public static final class_2248 field_47032 = register("field_47032", s -> new class_2510(STONE.method_9564(), s), solid(1.5F));
    public static final class_2248 field_47033 = register("field_47033", class_2544::new, solid(1.5F));
    public static final class_2248 field_47035 = register("field_47035", class_2248::new, solid(1.5F));
    public static final class_2248 field_47036 = register("field_47036", class_2482::new, solid(1.5F));
    public static final class_2248 field_47037 = register("field_47037", s -> new class_2510(STONE.method_9564(), s), solid(1.5F));
    public static final class_2248 field_47038 = register("field_47038", class_2544::new, solid(1.5F));
    public static final class_2248 field_47039 = register("field_47039", class_2248::new, solid(1.5F));
    public static final class_2248 field_47064 = register("field_47064", class_2248::new, solid(1.5F));
    public static final class_2248 field_54714 = register("field_54714", class_10716::new, solid(0.2F).method_22488().method_9640());
    public static final class_2248 field_9980 = register("field_9980", class_2248::new, solid(1.5F));
    public static final class_2248 field_9987 = register("bedrock", class_2248::new, solid(-1.0F).method_9629(-1.0F, 3600000.0F));
    public static final class_2248 field_9993 = register("field_9993", class_2248::new, solid(1.5F));
    public static final class_2248 field_9999 = register("field_9999", class_2248::new, solid(1.5F));
    public static final class_2591<class_2315.Entity> DISPENSER_ENTITY = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("minecraft", "dispenser"), new class_2591<>(class_2315.Entity::new, Set.of(DISPENSER)));

    static {
        class_2378<class_2248> reg = class_7923.field_41175;
        // Tag members are fixed in code here, whereas the game fills block tags from data packs
        // when they load, so these tags hold only the blocks listed.
        reg.addToTag(class_3481.field_15503, field_54714, field_42731, field_28673, field_28674);
        reg.addToTag(class_3481.field_29822, field_10566, field_10219, field_10253, field_37576, field_10520);
        reg.addToTag(class_3481.field_25806, STONE);
    }

    /** Loads the vanilla blocks first, so they take the first raw ids (air is 0). */
    static void ensureLoaded() { }

    /** A solid-block predicate that never holds. */
    public static boolean method_26122(class_2680 state, class_1922 world, class_2338 pos) { return false; }

    /**
     * Sets only the strength (hardness and blast resistance alike); the game's block settings
     * usually also carry sound, map colour and other values.
     */
    private static class_4970.class_2251 solid(float strength) { return class_4970.class_2251.method_9637().method_9632(strength); }
    private static class_4970.class_2251 loose() { return class_4970.class_2251.method_9637().method_9634().method_51370(); }
    private static class_4970.class_2251 air() { return loose().method_51371().air(); }
    private static class_4970.class_2251 fluid() { return loose().method_51371().method_9632(100.0F); }

    private static <B extends class_2248> B register(String id, Function<class_4970.class_2251, B> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", id));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
    }

    private static final class AirBlock extends class_2248 {
        AirBlock(class_4970.class_2251 settings) { super(settings); }
        @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.empty(); }
    }

    /** Water or lava in the world: level 0 is a source, 1..7 flowing, 8+ falling. */
    private static final class FluidBlock extends class_2248 {
        private final Supplier<class_3609> fluid;
        FluidBlock(Supplier<class_3609> fluid, class_4970.class_2251 settings) {
            super(settings);
            this.fluid = fluid;
            method_9590(method_9564().method_11657(class_2741.LEVEL_15, 0));
        }
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.LEVEL_15); }
        @Override protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_265.empty(); }
        @Override protected class_3610 getFluidState(class_2680 state) {
            int level = state.method_11654(class_2741.LEVEL_15);
            if (level == 0) return fluid.get().getDefaultState();
            return fluid.get().getFlowing(level >= 8 ? 8 : 8 - level, level >= 8);
        }
    }

    private static final class Plant extends class_2261 {
        Plant(class_4970.class_2251 settings) { super(settings); }
        /**
         * Accepts any floor that passes the method_26206 check on its upper side, whereas the
         * game's fungus grows only on a fixed set of ground blocks.
         */
        @Override protected boolean canPlantOnTop(class_2680 floor, class_1922 world, class_2338 pos) { return floor.method_26206(world, pos, class_2350.field_11036); }
    }
}
