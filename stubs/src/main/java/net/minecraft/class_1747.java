// Stand-in for Minecraft's BlockItem (intermediary class_1747): plain, for running the mod off the game.
package net.minecraft;

import java.util.Map;

/** The item of a block: using it on a block places the block. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() { return block; }

    public void method_7713(Map<class_2248, class_1792> map, class_1792 item) { map.put(block, item); }

    @Override
    public class_1269 method_7884(class_1838 context) { return place(new class_1750(context)); }

    /** Places the block's placement state where the context points, if it can stand there. */
    public class_1269 place(class_1750 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        // Only air is replaced; Minecraft also places into replaceable blocks like grass.
        if (!world.method_8320(pos).method_26215()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null || !state.method_26184(world, pos)) return class_1269.field_5814;
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1799 stack = context.method_8041();
        block.method_9567(world, pos, world.method_8320(pos), context.method_8036(), stack);
        stack.method_57008(1, context.method_8036());
        return class_1269.field_5812;
    }
}
