// Stand-in for Minecraft's CampfireBlock (intermediary class_3922): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** A campfire: lit or not, waterloggable; it keeps no cooking block entity off the game. */
public class class_3922 extends class_2237 implements class_3737 {
    public static final MapCodec<class_3922> CODEC = method_54094(class_3922::new);
    public static final class_2746 LIT = class_2741.LIT;

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LIT, true).method_11657(class_2741.field_12508, false).method_11657(class_2741.HORIZONTAL_FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_3922> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(LIT, class_2741.field_12508, class_2741.HORIZONTAL_FACING); }

    /**
     * The game tests the campfires tag instead of the block class.
     */
    public static boolean method_23896(class_2680 state) { return state.method_26204() instanceof class_3922 && state.method_11654(LIT); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(0, 0, 0, 16, 7, 16); }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
