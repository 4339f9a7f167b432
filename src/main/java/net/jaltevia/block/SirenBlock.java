/*
 * Defines a block that mirrors whether its position receives redstone power in the POWERED
 * property, with server-side ticking handed to SirenBlockEntity. Neighbour updates and placement
 * both recompute power with method_49803 and write the state only when it differs from the stored
 * flag, which avoids redundant block updates. Placement also checks three fixed offsets from the
 * siren: if each holds the expected block, the last being another siren, all three are cleared, a
 * WaddlerEntity is spawned at the siren's own position, and a message goes out to the server. The
 * siren at pos itself is left in place.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9904;
import net.jaltevia.block.entity.SirenBlockEntity;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.global.Global;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;

import org.jetbrains.annotations.Nullable;

public class SirenBlock extends class_2248 implements class_2343 {
    public static final class_2746 POWERED;
    public static final MapCodec<SirenBlock> CODEC;

    public SirenBlock(class_4970.class_2251 settings) {
        super(settings);
        // POWERED starts false; the first neighbour update or placement corrects it if the
        // position is already powered.
        this.method_9590((class_2680)this.method_9564().method_11657(POWERED, false));
    }

    @Override
    public MapCodec<? extends SirenBlock> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SirenBlockEntity(pos, state);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker exists only on the server, and validateTicker returns it only when type is
        // SIREN_BLOCK_ENTITY, which keeps the cast in the lambda valid.
        return !world.method_8608()
                ? BlockWithEntityInvoker.invokeValidateTicker(
                type,
                WCBlocks.SIREN_BLOCK_ENTITY,
                (worldx, pos, statex, blockEntity) ->
                        SirenBlockEntity.tick(worldx, pos, statex, (SirenBlockEntity) blockEntity))
                : null;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify) {
        // Only the server compares current power with the stored flag; neighbour updates write
        // through method_8501, while placement uses method_8652 with flag 2.
        if (!world.method_8608()) {
            boolean bl = world.method_49803(pos);
            if (bl != state.method_11654(POWERED)) {
                world.method_8501(pos, state.method_11657(POWERED, bl));
            }
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        if (!world.method_8608()) {
            boolean bl = world.method_49803(pos);
            if (bl != state.method_11654(POWERED)) {
                world.method_8652(pos, (class_2680)state.method_11657(POWERED, bl), 2);
            }
        }

        // A matching arrangement of blocks around the siren is replaced by a spawned Waddler
        if (!world.method_8608() && world.method_8320(pos.method_10074().method_10095()).method_27852(class_2246.field_10369) && world.method_8320(pos.method_10087(2).method_10095()).method_27852(class_2246.field_9987) && world.method_8320(pos.method_10076(2)).method_27852(WCBlocks.SIREN)) {
            WaddlerEntity waddler = new WaddlerEntity(WCEntities.WADDLER, world);
            // The Waddler is moved to the siren's block position with zero yaw and pitch before
            // being added to the world.
            waddler.method_5725(pos, 0.0F, 0.0F);
            world.method_8649(waddler);
            // The three matched blocks are replaced with the default state of
            // class_2246.field_10124, which consumes the arrangement that triggered the spawn.
            world.method_8501(pos.method_10074().method_10095(), class_2246.field_10124.method_9564());
            world.method_8501(pos.method_10087(2).method_10095(), class_2246.field_10124.method_9564());
            world.method_8501(pos.method_10076(2), class_2246.field_10124.method_9564());
            // The cast to class_3218 holds because this branch only runs when method_8608 is
            // false, i.e. in a server world.
            Global.messageServer("You should not have done this.", (class_3218) world);
        }
    }

    static {
        POWERED = class_2741.field_12484;
        CODEC = method_54094(SirenBlock::new);
    }
}
