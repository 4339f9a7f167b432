// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826): plain, for running the mod off the game.
package net.minecraft;

/** A spawn egg: its entity type is the stack's entity type component (set by Item.Settings.method_72499). */
public class class_1826 extends class_1792 {
    public class_1826(class_1792.class_1793 settings) { super(settings); }

    public class_1299<?> method_8015(class_1799 stack) { return stack.method_58694(class_9334.ENTITY_TYPE); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
        class_1799 stack = context.method_8041();
        class_1299<?> type = method_8015(stack);
        if (type == null) return class_1269.field_5811;
        // Spawner blocks get no special case here, where the game sets the spawner's entity type.
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        if (type.method_5894(world, stack, context.method_8036(), pos, class_3730.field_16470, true, false) != null) stack.method_57008(1, context.method_8036());
        return class_1269.field_5812;
    }
}
