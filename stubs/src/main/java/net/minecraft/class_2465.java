// Stand-in for Minecraft's PillarBlock (intermediary class_2465): plain, for running the mod off the game.
package net.minecraft;

public class class_2465 extends class_2248 {
    public static final class_2754<class_2350.class_2351> field_11459 = class_2741.AXIS;

    public class_2465(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11459, class_2350.class_2351.field_11052));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11459); }

    @Override
    public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_11459, ctx.method_8038().method_10166()); }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        class_2350.class_2351 axis = state.method_11654(field_11459);
        if (axis == class_2350.class_2351.field_11052) return state;
        class_2350 turned = rotation.method_10503(axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035);
        return state.method_11657(field_11459, turned.method_10166());
    }
}
