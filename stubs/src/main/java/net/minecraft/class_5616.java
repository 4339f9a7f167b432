// Stand-in for Minecraft's BlockEntityRendererFactories (intermediary class_5616): plain, for running the mod off the game; a map from block-entity type to renderer factory.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?, ?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends class_2586, S extends class_11954> void method_32144(class_2591<? extends T> type, class_5614<T, S> factory) { FACTORIES.put(type, factory); }
    public static Map<class_2591<?>, class_5614<?, ?>> factories() { return FACTORIES; }
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T, ?> create(class_2591<T> type, class_5614.class_5615 context) {
        class_5614<T, ?> factory = (class_5614<T, ?>) FACTORIES.get(type);
        return factory == null ? null : factory.create(context);
    }
}
