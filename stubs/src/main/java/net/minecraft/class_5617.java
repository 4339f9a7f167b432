// Stand-in for Minecraft's EntityRendererFactory (intermediary class_5617): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** What a renderer gets when it is built: the baked model parts of the registered layers. */
    class class_5618 {
        private static final Map<class_5601, Supplier<class_5607>> LAYERS = new HashMap<>();
        private static final Map<class_5601, class_5607> LOADED = new HashMap<>();

        public static void registerModelLayer(class_5601 layer, Supplier<class_5607> data) { LAYERS.put(layer, data); LOADED.remove(layer); }
        public class_5618() {}
        /** A fresh part tree of the layer; each layer's data is made once, as on resource load. */
        public class_630 method_32167(class_5601 layer) {
            Supplier<class_5607> data = LAYERS.get(layer);
            if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
            return LOADED.computeIfAbsent(layer, l -> data.get()).bake();
        }
    }
}
