// Stand-in for Minecraft's FireBlock (intermediary class_2358): plain, for running the mod off the game.
package net.minecraft;

/** Fire burns out: it ages on scheduled ticks and goes out when old or when nothing solid is below. */
public class class_2358 extends class_2248 {
    public static final class_2758 AGE = class_2741.AGE_15;

    public class_2358(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(AGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(AGE); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(0, 0, 0, 16, 1, 16); }

    @Override
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!world.method_8608()) world.method_64310(pos, this, 30 + world.method_8409().method_43048(10));
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = state.method_11654(AGE);
        boolean supported = !world.method_8320(pos.method_10074()).method_26215();
        if (!supported || age >= 15) {
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            return;
        }
        world.method_8652(pos, state.method_11657(AGE, Math.min(15, age + 1 + random.method_43048(3))), 4);
        world.method_64310(pos, this, 30 + random.method_43048(10));
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler, boolean bl) {
        entity.method_5639(8.0F);
    }
}
