// Stand-in for Minecraft's FenceGateBlock (intermediary class_2349): plain, for running the mod off the game.
package net.minecraft;

/** A fence gate: facing, open and powered; open gates let things through. */
public class class_2349 extends class_2383 {
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;

    public class_2349(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(OPEN, false).method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, OPEN, POWERED); }

    @Override
    public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_11177, horizontalLook(ctx)); }

    @Override
    protected class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (state.method_11654(OPEN)) return class_265.empty();
        return state.method_11654(field_11177).method_10166() == class_2350.class_2351.field_11051
                ? class_2248.method_9541(0, 0, 6, 16, 24, 10) : class_2248.method_9541(6, 0, 0, 10, 24, 16);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // When the game opens a gate, it also turns the gate to face away from the player. Here
        // only OPEN flips.
        world.method_8652(pos, state.method_11657(OPEN, !state.method_11654(OPEN)), 10);
        return class_1269.field_5812;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
        boolean powered = world.method_49803(pos);
        if (powered != state.method_11654(POWERED)) world.method_8652(pos, state.method_11657(POWERED, powered).method_11657(OPEN, powered), 2);
    }

    @Override
    protected void onExploded(class_2680 state, class_3218 world, class_2338 pos, class_1927 explosion, java.util.function.BiConsumer<class_1799, class_2338> dropConsumer) {
        if (explosion.getDestructionType() == class_1927.class_4179.field_47331) {
            if (!state.method_11654(POWERED)) world.method_8652(pos, state.method_11657(OPEN, !state.method_11654(OPEN)), 10);
            return;
        }
        super.onExploded(state, world, pos, explosion, dropConsumer);
    }
}
