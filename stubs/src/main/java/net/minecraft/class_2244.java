// Stand-in for Minecraft's BedBlock (intermediary class_2244): plain, for running the mod off the game.
package net.minecraft;

/** A bed: facing and occupied; it keeps no block entity (colour) off the game. */
public class class_2244 extends class_2383 implements class_2343 {
    public static final class_2746 field_9968 = class_2741.OCCUPIED;

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_9968, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_9968); }

    @Override
    public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_11177, horizontalLook(ctx)); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(0, 0, 0, 16, 9, 16); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(field_9968)) return class_1269.field_5814;
        return class_1269.field_5811;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
