/*
 * Defines a low, full-width block whose redstone output is read straight from its POWER state
 * property, which starts at 0. Ticking and the first power update are delegated to
 * RainfallDetectorBlockEntity. A ticker is handed out only when world.method_8608() is false and
 * the dimension's comp_642() flag is true. Placement calls updateState once on the server, so
 * POWER is set before the first tick runs.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.jaltevia.block.entity.RainfallDetectorBlockEntity;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;

import org.jetbrains.annotations.Nullable;

public class RainfallDetectorBlock extends class_2237 {

    public static final MapCodec<RainfallDetectorBlock> CODEC = method_54094(RainfallDetectorBlock::new);
    public static final class_2758 POWER = class_2741.field_12511;
    /**
     * The footprint covers all 16 by 16 units but is only 6 of 16 units tall, i.e. 0.375 of a
     * block, and is returned for every state and position.
     */
    protected static final class_265 SHAPE =
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 6.0, 16.0);

    public RainfallDetectorBlock(class_4970.class_2251 settings) {
        super(settings);
        // With POWER 0 in the default state, a freshly created block emits no signal until
        // updateState or the ticker writes a new value.
        method_9590(field_10647.method_11664().method_11657(POWER, 0));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RainfallDetectorBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type) {
        // Returns null on the client side or when the dimension's comp_642() flag is false, so no
        // tick runs there; otherwise the invoker returns the lambda only when type is
        // RAINFALL_DETECTOR_BLOCK_ENTITY, which is what keeps the cast inside it valid.
        return !world.method_8608() && world.method_8597().comp_642()
                ? BlockWithEntityInvoker.invokeValidateTicker(
                type,
                WCBlocks.RAINFALL_DETECTOR_BLOCK_ENTITY,
                (worldx, pos, statex, blockEntity) ->
                        RainfallDetectorBlockEntity.tick(worldx, pos, statex, (RainfallDetectorBlockEntity) blockEntity))
                : null;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWER);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_265 method_9530(
            class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected int method_9524(
            class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // The direction argument is ignored, so the same stored POWER value is emitted on every
        // side.
        return state.method_11654(POWER);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Only the server runs updateState here, computing POWER at placement instead of waiting
        // for the first tick.
        if (!world.method_8608()) {
            RainfallDetectorBlockEntity.updateState(state, world, pos);
        }
    }
}
