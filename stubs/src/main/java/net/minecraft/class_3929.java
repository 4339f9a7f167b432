// Stand-in for Minecraft's HandledScreens (intermediary class_3929): plain, for running the mod off the game; a map from handler type to screen factory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A second registration replaces the first; the game throws on duplicates.
        PROVIDERS.put(type, provider);
    }
    /** Builds the registered screen for a handler of the given type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 create(class_3917<M> type, M handler, class_1661 inventory, class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<M extends class_1703, U extends class_437> {
        U create(M handler, class_1661 inventory, class_2561 title);
    }
}
