// Stand-in for Minecraft's EntityRenderers (intermediary class_5619): plain, for running the mod off the game; a map from entity type to renderer factory.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) { FACTORIES.put(type, factory); }
    public static Map<class_1299<?>, class_5617<?>> factories() { return FACTORIES; }
    /** Builds the renderer registered for a type, as the renderer dispatcher does on resource reload. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> class_897<T, ?> create(class_1299<T> type, class_5617.class_5618 context) {
        class_5617<T> factory = (class_5617<T>) FACTORIES.get(type);
        return factory == null ? null : factory.create(context);
    }
}
