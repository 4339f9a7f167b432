// Stand-in for Minecraft's ConditionalLootFunction (intermediary class_120): plain, for running the mod off the game.
package net.minecraft;

/** A loot function: changes a generated stack. */
public abstract class class_120 {
    protected class_120() {}

    public abstract class_1799 apply(class_1799 stack, class_5819 random);

    public static abstract class class_121<T extends class_120.class_121<T>> {
        protected class_121() {}

        public abstract class_120 build();
    }
}
