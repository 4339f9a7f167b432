// Stand-in for Minecraft's LeverBlock (intermediary class_2401): plain, for running the mod off the game.
package net.minecraft;

/** A lever: use toggles it; while on it gives 15 (strong into the block it faces away from). */
public class class_2401 extends class_2383 {
    public static final class_2746 POWERED = class_2741.field_12484;

    public class_2401(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, POWERED); }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        // This lever has no floor, wall or ceiling property, so a click on a block's top or bottom
        // gives a lever that faces opposite the player's horizontal look rather than a floor or
        // ceiling lever as in the game.
        return method_9564().method_11657(field_11177, side.method_10166().method_10179() ? side : horizontalLook(ctx).method_10153());
    }

    public void togglePower(class_2680 state, class_1937 world, class_2338 pos) {
        world.method_8652(pos, state.method_11657(POWERED, !state.method_11654(POWERED)), 3);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        togglePower(state, world, pos);
        return class_1269.field_5812;
    }

    @Override
    protected boolean method_9506(class_2680 state) { return true; }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(POWERED) ? 15 : 0; }

    @Override
    protected int getStrongRedstonePower(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(POWERED) && state.method_11654(field_11177) == direction ? 15 : 0;
    }

    @Override
    protected void onExploded(class_2680 state, class_3218 world, class_2338 pos, class_1927 explosion, java.util.function.BiConsumer<class_1799, class_2338> dropConsumer) {
        if (explosion.getDestructionType() == class_1927.class_4179.field_47331) {
            togglePower(state, world, pos);
            return;
        }
        super.onExploded(state, world, pos, explosion, dropConsumer);
    }
}
