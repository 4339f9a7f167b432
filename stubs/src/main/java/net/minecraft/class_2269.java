// Stand-in for Minecraft's ButtonBlock (intermediary class_2269): plain, for running the mod off the game.
package net.minecraft;

/** A button: pressing powers it (15, strong into the block it faces away from) until a scheduled tick releases it. */
public class class_2269 extends class_2383 {
    public static final class_2746 field_10729 = class_2741.field_12484;
    private final int pressTicks;

    /**
     * The block set type is dropped here. In the game it decides whether arrows can press the
     * button and which sounds it plays.
     */
    public class_2269(class_8177 blockSetType, int pressTicks, class_4970.class_2251 settings) {
        super(settings);
        this.pressTicks = pressTicks;
        method_9590(method_9564().method_11657(field_11177, class_2350.field_11043).method_11657(field_10729, false));
    }

    /**
     * Only facing and powered are registered. The game's button also has a face property for
     * floor, wall or ceiling.
     */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_10729); }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 side = ctx.method_8038();
        return method_9564().method_11657(field_11177, side.method_10166().method_10179() ? side : horizontalLook(ctx).method_10153());
    }

    public void method_21845(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        world.method_8652(pos, state.method_11657(field_10729, true), 3);
        world.method_64310(pos, this, pressTicks);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (state.method_11654(field_10729)) return class_1269.field_5812;
        method_21845(state, world, pos, player);
        return class_1269.field_5812;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (state.method_11654(field_10729)) world.method_8652(pos, state.method_11657(field_10729, false), 3);
    }

    @Override
    protected boolean method_9506(class_2680 state) { return true; }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(field_10729) ? 15 : 0; }

    @Override
    protected int getStrongRedstonePower(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(field_10729) && state.method_11654(field_11177) == direction ? 15 : 0;
    }

    @Override
    protected void onExploded(class_2680 state, class_3218 world, class_2338 pos, class_1927 explosion, java.util.function.BiConsumer<class_1799, class_2338> dropConsumer) {
        if (explosion.getDestructionType() == class_1927.class_4179.field_47331) {
            if (!state.method_11654(field_10729)) method_21845(state, world, pos, null);
            return;
        }
        super.onExploded(state, world, pos, explosion, dropConsumer);
    }
}
