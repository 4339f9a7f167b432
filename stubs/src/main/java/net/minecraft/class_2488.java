// Stand-in for Minecraft's SnowBlock (intermediary class_2488): plain, for running the mod off the game.
package net.minecraft;

public class class_2488 extends class_2248 {
    public static final class_2758 field_11518 = class_2741.LAYERS;

    public class_2488(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11518, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11518); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, state.method_11654(field_11518) * 2, 16);
    }

    @Override
    protected class_265 getCollisionShape(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        int layers = state.method_11654(field_11518) - 1;
        return layers == 0 ? class_265.empty() : class_2248.method_9541(0, 0, 0, 16, layers * 2, 16);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The game first checks block tags, so snow never survives on some blocks and always
        // survives on others; this stub skips both checks and uses only the full-face test and the
        // rule for an eight-layer snow block below.
        class_2680 below = world.method_8320(pos.method_10074());
        return below.method_26206(world, pos.method_10074(), class_2350.field_11036)
                || below.method_27852(this) && below.method_11654(field_11518) == 8;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return !state.method_26184(world, pos) ? class_2246.field_10124.method_9564() : state;
    }
}
