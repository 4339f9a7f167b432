// Stand-in for Minecraft's StairsBlock (intermediary class_2510): plain, for running the mod off the game.
package net.minecraft;

public class class_2510 extends class_2248 implements class_3737 {
    public static final class_2754<class_2350> field_11571 = class_2741.HORIZONTAL_FACING;
    public static final class_2754<class_2760> field_11572 = class_2741.BLOCK_HALF;

    public class_2510(class_2680 baseState, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11571, class_2350.field_11043).method_11657(field_11572, class_2760.BOTTOM).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11571, field_11572, class_2741.field_12508); }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The game also sets the top half when the click lands in the upper half of a block's
        // side, and it works out the stair's corner shape; this stub gives the top half only for a
        // click on a block's underside.
        return method_9564().method_11657(field_11571, class_2383.horizontalLook(ctx))
                .method_11657(field_11572, ctx.method_8038() == class_2350.field_11033 ? class_2760.TOP : class_2760.BOTTOM);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11571, rotation.method_10503(state.method_11654(field_11571)));
    }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
