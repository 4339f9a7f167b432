// Stand-in for Minecraft's SlabBlock (intermediary class_2482): plain, for running the mod off the game.
package net.minecraft;

public class class_2482 extends class_2248 implements class_3737 {
    public static final class_2754<class_2771> field_11501 = class_2741.SLAB_TYPE;
    private static final class_265 BOTTOM = class_2248.method_9541(0, 0, 0, 16, 8, 16);
    private static final class_265 TOP = class_2248.method_9541(0, 8, 0, 16, 16, 16);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11501, class_2771.BOTTOM).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11501, class_2741.field_12508); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11501)) {
            case TOP -> TOP;
            case BOTTOM -> BOTTOM;
            case DOUBLE -> class_265.fullCube();
        };
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The slab is top only when the bottom face is clicked; unlike the game, it never merges
        // into a double slab, ignores where on a side face the hit lands, and never waterlogs.
        return method_9564().method_11657(field_11501, ctx.method_8038() == class_2350.field_11033 ? class_2771.TOP : class_2771.BOTTOM);
    }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
