// Stand-in for Minecraft's LeavesBlock (intermediary class_2397): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2397 extends class_2248 implements class_3737 {
    public static final class_2746 field_11200 = class_2741.PERSISTENT;
    public static final class_2758 DISTANCE = class_2741.DISTANCE_1_7;

    protected class_2397(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(DISTANCE, 7).method_11657(field_11200, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(DISTANCE, field_11200, class_2741.field_12508); }

    /**
     * Placed leaves keep distance 7 and stay unwaterlogged here; Minecraft sets both from the
     * surroundings.
     */
    @Override
    public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_11200, true); }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }

    /** Falling-leaf particle (client drawing; nothing off the game). */
    protected abstract void method_67234(class_1937 world, class_2338 pos, class_5819 random);

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { method_67234(world, pos, random); }
}
