/*
 * Defines a block that stores one WindCore or ShockwaveItem stack in its StormInfuserBlockEntity
 * and carries LEVEL (1 to 5) and CHARGED state properties. Using an accepted item on the block
 * moves the whole stack into the entity, but only when the entity's slot is empty; the stack-less
 * use handler takes the item back through removeStack. Breaking the block calls dropStack on the
 * entity before the normal break handling runs. Unlike the other blocks in this package, the
 * ticker is requested on both client and server.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.jaltevia.block.entity.StormInfuserBlockEntity;
import net.jaltevia.help.Utils;
import net.jaltevia.item.ShockwaveItem;
import net.jaltevia.item.WindCore;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;

import org.jetbrains.annotations.Nullable;

public class StormInfuserBlock extends class_2248 implements class_2343 {
    public static final MapCodec<StormInfuserBlock> CODEC = method_54094(StormInfuserBlock::new);
    public static final class_2758 LEVEL;
    public static final class_2746 CHARGED;
    public static final int[] LEVEL_COLORS = {-1, -171, 14189824, 16731136, 14417920};

    public StormInfuserBlock(class_4970.class_2251 settings) {
        super(settings);
        // LEVEL defaults to 1, the lowest value its range allows, and CHARGED to false.
        this.method_9590(this.method_9564().method_11657(LEVEL, 1).method_11657(CHARGED, false));
    }

    public MapCodec<? extends StormInfuserBlock> method_53969() {
        return CODEC;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StormInfuserBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // There is no side check: the ticker is returned on client and server whenever type is
        // STORM_INFUSER_BLOCK_ENTITY, so StormInfuserBlockEntity.tick runs on both.
        return BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.STORM_INFUSER_BLOCK_ENTITY, (world1, pos, state1, blockEntity) -> StormInfuserBlockEntity.tick(world1, pos, state1, (StormInfuserBlockEntity) blockEntity));
    }

    @Override
    public class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only non-empty WindCore or ShockwaveItem stacks are accepted; any other stack, or a
        // position without the expected block entity, returns field_52423 and leaves the entity
        // untouched.
        if (!stack.method_7960() && (stack.method_7909() instanceof WindCore || stack.method_7909() instanceof ShockwaveItem)) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof StormInfuserBlockEntity) {
                StormInfuserBlockEntity stormInfuserBlockEntity = (StormInfuserBlockEntity)blockEntity;
                // An occupied slot returns field_5814 before any side check, so a second item
                // never replaces the stored one.
                if (!stormInfuserBlockEntity.getStack().method_7960()) {
                    return class_1269.field_5814;
                } else if (world.method_8608()) {
                    return class_1269.field_5812;
                } else {
                    // The full stack is copied, count included, and then the hand stack's count is
                    // set to 0; for example, a hand holding 3 cores ends empty, with a stored
                    // stack of 3.
                    stormInfuserBlockEntity.setStack(stack.method_7972());
                    // Pitch is 1.2 plus a random float in [0, 1) divided by 3, so it falls between
                    // 1.2 and just under about 1.53.
                    Utils.playSound(player, world, pos, class_3417.field_46940, class_3419.field_15245, 1.0F, 1.2F + world.method_8409().method_43057() / 3.0F);
                    player.method_5998(hand).method_7939(0);
                    return class_1269.field_21466;
                }
            } else {
                return class_1269.field_52423;
            }
        } else {
            return class_1269.field_52423;
        }
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client returns field_5811, so removal and its sound happen only on the server.
        if (world.method_8608()) {
            return class_1269.field_5811;
        } else {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof StormInfuserBlockEntity) {
                StormInfuserBlockEntity stormInfuserBlockEntity = (StormInfuserBlockEntity)blockEntity;
                if (stormInfuserBlockEntity.getStack() != null && !stormInfuserBlockEntity.getStack().method_7960()) {
                    // removeStack is given the player, and the sound that follows uses the same
                    // 1.2 to about 1.53 pitch range as insertion.
                    stormInfuserBlockEntity.removeStack(player);
                    Utils.playSound(player, world, pos, class_3417.field_46941, class_3419.field_15245, 1.0F, 1.2F + world.method_8409().method_43057() / 3.0F);
                    return class_1269.field_52422;
                } else {
                    // With nothing stored, updateForClient is still called on the entity before
                    // the use passes with field_52423.
                    stormInfuserBlockEntity.updateForClient();
                    return class_1269.field_52423;
                }
            } else {
                return class_1269.field_52423;
            }
        }
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // dropStack runs before super.method_9576, and only when the entity at pos is a
        // StormInfuserBlockEntity; a missing or different entity is skipped.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof StormInfuserBlockEntity) {
            StormInfuserBlockEntity stormInfuserBlockEntity = (StormInfuserBlockEntity)blockEntity;
            stormInfuserBlockEntity.dropStack();
        }

        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{LEVEL});
        builder.method_11667(new class_2769[]{CHARGED});
    }

    static {
        // LEVEL spans 1 to 5 inclusive, so it has no 0 value; CHARGED is a plain boolean property
        // named "charged".
        LEVEL = class_2758.method_11867("level", 1, 5);
        CHARGED = class_2746.method_11825("charged");
    }
}
