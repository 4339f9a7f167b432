/*
 * An item used on a non-passable block sends a shockwave forward from that block, along the
 * direction the user is facing. Its run state lives in the stack's WCItems.I_USE_TIME compound:
 * remaining ticks, start and current block, direction vector and last inventory slot. method_7884
 * must write all of these before method_7888 can advance the wave. On each later tick method_7888
 * counts the time down and calls serverTick on the server. serverTick lifts blocks near the wave
 * front as DebrisEntity and clears them to field_10124. The level sets the duration, launch speed,
 * tooltip formatting and reach, and every use costs durability or, near breaking, a level.
 */
package net.jaltevia.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.NbtComponentAccessor;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ShockwaveItem extends class_1792 {

    /**
     * Number of ticks a wave runs; usage time starts here and counts down, and serverTick turns
     * the elapsed ticks into travel distance.
     */
    private final int  maxTime;
    private final WindCore.WindCoreLevel lvl;
    /**
     * Vertical speed given to each debris entity; it is positive when the block has room above and
     * negated when it has room below.
     */
    private final float velocity;

    /**
     * Each level fixes both values, and any level not listed gets 5 ticks and 0.2. Example: for
     * STAGE5 (17 ticks) the final tick runs with curTime 1, so the wave front reaches (17 - 1) * 2
     * = 32 blocks from the start.
     */
    public ShockwaveItem(class_1792.class_1793 settings, WindCore.WindCoreLevel lvl) {
        super(settings);
        this.lvl = lvl;
        switch (lvl) {
            case STAGE2 -> {
                this.maxTime = 8;
                this.velocity = 0.8F;
            }
            case STAGE3 -> {
                this.maxTime = 11;
                this.velocity = 1.0F;
            }
            case STAGE4 -> {
                this.maxTime = 14;
                this.velocity = 1.3F;
            }
            case STAGE5 -> {
                this.maxTime = 17;
                this.velocity = 1.7F;
            }
            default -> {
                this.maxTime = 5;
                this.velocity = 0.2F;
            }
        }
    }

    /**
     * Adds one tooltip line, the description from getDescription, with a formatting chosen by
     * level in the same way the constructor chooses timing.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        class_124 format;
        switch (lvl) {
            case STAGE2 -> {
                format = class_124.field_1054;
            }
            case STAGE3 -> {
                format = class_124.field_1065;
            }
            case STAGE4 -> {
                format = class_124.field_1061;
            }
            case STAGE5 -> {
                format = class_124.field_1079;
            }
            default -> {
                format = class_124.field_1068;
            }
        }
        textConsumer.accept(getDescription().method_27692(format));
    }

    public class_5250 getDescription() {
        // The translation key is this item's field_8014 with ".desc" appended.
        return class_2561.method_43471(field_8014 + ".desc");
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2680 state = context.method_8045().method_8320(context.method_8037());
        // A passable clicked block gives field_5814 at once, so nothing is stored, no durability
        // is spent and no wave starts.
        if(Utils.canPassThrough(state.method_26204())) {
            return class_1269.field_5814;
        }
        class_1657 user = context.method_8036();
        class_1799 itemStack = context.method_8041();
        user.method_6019(context.method_20287());
        // Sets the time, both positions and the direction together; method_7888 only runs the wave
        // while the position and direction read back non-null.
        setUsageTime(itemStack, maxTime);
        setPos(itemStack, context.method_8037());
        // The start is kept apart from the moving position because serverTick measures each new
        // front from the start, not from the last front.
        setStartPos(itemStack, context.method_8037());
        setAngle(itemStack, user.method_5828(1.0F).method_46409());
        Utils.playSound(null, context.method_8045(), user.method_24515(), class_3417.field_15197, class_3419.field_15248, 1.0F, 1.4F);
        // Particles are spawned only on the client side: 20 of them, spread around the user at
        // foot height and drifting up at 0.4.
        if(context.method_8045().method_8608()) {
            for(int i = 0; i < 20; i++) {
                context.method_8045().method_8406(class_2398.field_11204, user.method_23322(5.0), user.method_23318() + 0.1, user.method_23325(5.0), 0.0, 0.4, 0.0);
            }
        }
        // Durability is charged after the wave state is written, so a stack replaced here by a
        // lower level leaves the state on the old stack.
        doDamage(context.method_8045(), itemStack, user);
        return class_1269.field_52422;
    }

    private void doDamage(class_1937 world, class_1799 stack, class_1657 player) {
        // Every use costs 5 durability. At level byte 0 a stack holding enchantment
        // class_1893.field_9119 takes no damage, and method_68878 on the player also skips it.
        int amount = 5;
        boolean unbreakable = lvl.getByte() == 0 && stack.method_58657().method_57534().stream().anyMatch(s -> s.method_40225(class_1893.field_9119));
        if(!world.method_8608() && !unbreakable && !player.method_68878()) {
            if(player != null) class_174.field_1185.method_8960((class_3222) player, stack, amount);
            stack.method_7974(stack.method_7919() + amount);
        }
        // The wear-out check runs even when no damage was added. Example: with a maximum of 100,
        // any damage of 95 or more triggers it.
        if(!world.method_8608() && stack.method_7919() >= stack.method_7936() - 5) {
            if(lvl.getByte() == 0) {
                // The break status is sent for the slot field_6173 when the main-hand stack
                // matches this stack, otherwise for field_6171.
                class_1304 slot = class_1799.method_7973(player.method_6047(), stack) ? class_1304.field_6173 : class_1304.field_6171;
                stack.method_7934(1);
                player.method_20235(stack.method_7909(), slot);
            } else {
                // Worn out: drop one level and hand back a fresh, undamaged stack of the lower level
                byte newLvl = (byte) (lvl.getByte() - 1);
                // Clamping keeps the new byte within 0..4 before it is turned back into a level.
                newLvl = (byte) class_3532.method_15340(newLvl, 0, 4);
                class_1799 newStack = WindCore.WindCoreLevel.getFromByte(newLvl).asShockwaveStack();
                // The replacement is a one-item copy of the worn stack moved to the lower level's
                // item, so the old stack's components go with it. Its maximum damage is then taken
                // from the lower level's stack and its damage is reset to 0.
                class_1799 finalStack = stack.method_7972().method_56701(newStack.method_7909(), 1);
                finalStack.method_57379(class_9334.field_50072, newStack.method_7936());
                finalStack.method_57379(class_9334.field_49629, 0);
                stack.method_7934(1);
                player.method_31548().method_7394(finalStack);
            }
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, @Nullable class_1304 slot) {
        // Only players carry a wave; for any other holder the stored state is left as it is.
        if(!(entity instanceof class_1657)) {
            return;
        }
        int islot = ((class_1657) entity).method_31548().method_7395(stack);
        // The slot lookup must come before reading the time, because getUsageTime reports 0 and
        // records the new slot whenever the slot has changed.
        int usageTime = getUsageTime(stack, (class_1657) entity, islot);
        class_2338 pos = getEntityPos(stack);
        Vector3f angle = getAngle(stack);
        class_2338 start = getStartPos(stack);
        if(usageTime > 0) {
            if(pos != null && angle != null) {
                // The time is lowered before serverTick runs, but serverTick gets the old value. A
                // 0 written inside serverTick therefore replaces this decrement.
                setUsageTime(stack, usageTime - 1);
                if(!world.method_8608()) {
                    serverTick(world, (class_1309) entity, angle, start, pos, usageTime, stack);
                }
            } else {
                // A positive time without a stored position or direction cannot drive a wave, so
                // the time is cleared.
                setUsageTime(stack, 0);
                return;
            }
        } else {
            // When idle, leftover state is reset once. Positions go back to the
            // Utils.effectivelyNull marker and the direction goes to all zeros, which the getters
            // read back as null.
            if(pos != null || angle != null || start != null) {
                setPos(stack, Utils.effectivelyNull);
                setAngle(stack, null);
                setStartPos(stack, Utils.effectivelyNull);
            }
        }
    }

    public void serverTick(class_3218 world, class_1309 entity, Vector3f rotationVec, class_2338 startingPos, class_2338 curPos, int curTime, class_1799 stack) {
        class_243 startPosVec = startingPos.method_46558();
        class_243 directionVec = new class_243(rotationVec.x, rotationVec.y, rotationVec.z).method_1029();
        // Distance grows 2 blocks per elapsed tick. Example: for STAGE3 (11) with curTime 9, the
        // distance is 4, so the front sits 4 blocks along the unit direction from the start
        // block's center.
        float distance = (float)(this.maxTime - curTime) * 2.0F;
        class_243 nextPosVec = startPosVec.method_1019(directionVec.method_1021(distance));
        class_2338 nextPos = class_2338.method_49638(nextPosVec);
        // The front may rise above the start height but never drop below it.
        if(nextPos.method_10264() < startingPos.method_10264()) {
            nextPos = BP.of(nextPos.method_10263(), startingPos.method_10264(), nextPos.method_10260());
        }
        boolean foundGround = false;
        // Sneaking shrinks the untouched circle around the user from radius 3 to radius 1.
        int mD = entity.method_5715() ? 1 : 3;
        // The horizontal half-width is 4 above level byte 3, 3 for bytes 2 and 3, and 2 otherwise.
        // The box spans two layers, so a half-width of 2 covers 5 * 5 * 2 = 50 positions.
        int range = lvl.getByte() > 3 ? 4 : lvl.getByte() > 1 ? 3 : 2;
        for(class_2338 pos : class_2338.method_10097(nextPos.method_10069(-range, 0, -range), nextPos.method_10069(range, 1, range))) {
            // Leave the blocks right around the user untouched
            if(Utils.squaredDistanceXZ(entity.method_24515(), pos) < mD * mD) continue;
            class_2680 state = world.method_8320(pos);
            // Air is always skipped. Other blocks are taken if
            // TornadoDestructionInfo.canWindCoreGrab allows them, using STAGE3 rules for levels
            // below byte 3, or if they are field_10362 or field_10194 whatever that check says.
            if(state.method_26215() || !(TornadoDestructionInfo.canWindCoreGrab(state, lvl.getByte() < 3 ? WindCore.WindCoreLevel.STAGE3 : lvl)) && !state.method_27852(class_2246.field_10362) && !state.method_27852(class_2246.field_10194)) continue;
            // The direction of launch depends on free space: upward if the block above is
            // passable, else downward if the block below is. A block with neither is left in place
            // and does not count as ground.
            if(Utils.canPassThrough(world, pos.method_10084())) {
                foundGround = true;
                DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, entity, state, true, world);
                debris.method_5725(pos, 0.0F, 0.0F);
                world.method_8649(debris);
                debris.method_18800(0.0, velocity, 0.0);
                debris.setKnockbackInstead();
                debris.setDamageMultiplier(1.5);
                // The block is removed only after the debris has been built from the state read
                // earlier.
                world.method_8501(pos, class_2246.field_10124.method_9564());
            } else if(Utils.canPassThrough(world, pos.method_10074())) {
                foundGround = true;
                DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, entity, state, true, world);
                debris.method_5725(pos, 0.0F, 0.0F);
                world.method_8649(debris);
                debris.method_18800(0.0, -velocity, 0.0);
                debris.setKnockbackInstead();
                debris.setDamageMultiplier(1.5);
                world.method_8501(pos, class_2246.field_10124.method_9564());
            }
        }
        // The sound plays on even ticks only, with a pitch between 0.2 and 1.2.
        if(curTime % 2 == 0 && foundGround) Utils.playSound(null, world, nextPos, WeatherClassic.BLOCK_LAUNCHER, class_3419.field_15248, 2.0F, 0.2F + world.method_8409().method_43057());
        setPos(stack, nextPos);
        // A tick that lifts nothing ends the wave early by zeroing the remaining time.
        if(!foundGround) {
            setUsageTime(stack, 0);
        }
    }

    /**
     * Works on a copy of the compound and writes it back through class_9279.method_57453. The
     * position and direction setters instead change the held compound in place through
     * NbtComponentAccessor.
     */
    public void setUsageTime(class_1799 stack, int time) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        class_2487 nbt = stack.method_58694(WCItems.I_USE_TIME).method_57461();
        nbt.method_10569("usage_time", time);
        class_9279.method_57453(WCItems.I_USE_TIME, stack, nbt);
    }

    // Reports no remaining usage time when the stack has moved to another inventory slot
    public int getUsageTime(class_1799 stack, class_1657 player, int islot) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        // A missing "prev_slot" reads as -1, so the first call at any slot returns 0 and records
        // that slot.
        int prevSlot = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68083("prev_slot", -1);
        if(islot != prevSlot) {
            class_2487 nbt = stack.method_58694(WCItems.I_USE_TIME).method_57461();
            nbt.method_10569("prev_slot", islot);
            class_9279.method_57453(WCItems.I_USE_TIME, stack, nbt);
            // Example: if the stack moves from slot 0 to slot 5, this call returns 0 and stores 5.
            // method_7888 then clears the wave on the same tick.
            return 0;
        }
        int usageTime = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_68083("usage_time", 0);
        return usageTime;
    }

    public void setPos(class_1799 stack, class_2338 pos) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt().method_10544("pos", pos.method_10063());
    }

    // Utils.effectivelyNull is stored as the "no position" marker
    public class_2338 getEntityPos(class_1799 stack) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        long packedPos = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt()
                .method_68080("pos", Utils.effectivelyNull.method_10063());
        // Only an exact match with the marker's packed value counts as absent.
        if(Utils.effectivelyNull.method_10063() == packedPos) {
            return null;
        }
        return class_2338.method_10092(packedPos);
    }

    public void setStartPos(class_1799 stack, class_2338 pos) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt()
                .method_10544("start_pos", pos.method_10063());
    }

    public class_2338 getStartPos(class_1799 stack) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        long packedPos = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt()
                .method_68080("start_pos", Utils.effectivelyNull.method_10063());
        if(Utils.effectivelyNull.method_10063() == packedPos) {
            return null;
        }
        // Unpacks the stored long back into a block position.
        return class_2338.method_10092(packedPos);
    }

    /**
     * The vector's x, y and z are stored under "pitch", "yaw" and "roll" and read back with the
     * same mapping. A null direction writes zeros to all three keys.
     */
    public void setAngle(class_1799 stack, @Nullable Vector3f dir) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        class_2487 tag = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt();
        if(dir == null) {
            tag.method_10548("yaw", 0.0F);
            tag.method_10548("pitch", 0.0F);
            tag.method_10548("roll", 0.0F);
            return;
        }
        tag.method_10548("pitch", dir.x);
        tag.method_10548("yaw", dir.y);
        tag.method_10548("roll", dir.z);
    }

    public @Nullable Vector3f getAngle(class_1799 stack) {
        if(stack.method_58694(WCItems.I_USE_TIME) == null) stack.method_57379(WCItems.I_USE_TIME, class_9279.method_57456(new class_2487()));
        class_2487 tag = ((NbtComponentAccessor)(Object) stack.method_58694(WCItems.I_USE_TIME)).getNbt();
        float yaw = tag.method_66563("yaw", 0.0F);
        float pitch = tag.method_66563("pitch", 0.0F);
        float roll = tag.method_66563("roll", 0.0F);
        // An all-zero vector cannot be told apart from "no direction" and is returned as null.
        if(yaw == 0.0F && pitch == 0.0F && roll == 0.0F) {
            return null;
        }
        return new Vector3f(pitch, yaw, roll);
    }

}
