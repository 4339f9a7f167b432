// Stand-in for Minecraft's BlockEntityRendererFactory (intermediary class_5614): plain, for running the mod off the game.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586, S extends class_11954> {
    class_827<T, S> create(class_5615 context);

    class class_5615 {
        private final class_10442 itemModelManager;

        public class_5615(class_10442 itemModelManager) { this.itemModelManager = itemModelManager; }
        public class_10442 comp_4536() { return itemModelManager; }
    }
}
