// Stand-in for Minecraft's LanternBlock (intermediary class_3749): plain, for running the mod off the game.
package net.minecraft;

public class class_3749 extends class_2248 implements class_3737 {
    private static final class_265 SHAPE = class_2248.method_9541(5, 0, 5, 11, 9, 11);

    public class_3749(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(class_2741.field_12508, false));
    }

    /**
     * Only WATERLOGGED is registered here, and the shape never changes; Minecraft's lantern also
     * has a HANGING property with its own shape.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12508); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
