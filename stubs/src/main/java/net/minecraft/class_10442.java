// Stand-in for Minecraft's ItemModelManager (intermediary class_10442): plain, for running the mod off the game; records what would be drawn.
package net.minecraft;

public class class_10442 {
    public class_10442() {}
    /**
     * The world, entity and seed are ignored here, unlike the game, which resolves the model from
     * them.
     */
    public void method_65598(class_10428.Model target, class_1799 stack, class_811 mode, class_1937 world, class_1309 entity, int seed) {
        target.stack = stack;
        target.mode = mode;
    }
}
