// Stand-in for Minecraft's RegistryWrapper (intermediary class_7225): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public interface class_7225<T> extends class_7871<T> {
    Stream<class_6880.class_6883<T>> streamEntries();

    Stream<class_6885.class_6888<T>> streamTags();

    /** A wrapper that knows its registry key (every registry is one). */
    interface class_7226<T> extends class_7225<T> {
        class_5321<? extends class_2378<T>> method_46765();

        /** The named list of a tag, created empty when first asked for. */
        class_6885.class_6888<T> tag(class_6862<T> tag);

        @Override
        default class_6885.class_6888<T> method_46735(class_6862<T> tag) { return tag(tag); }
    }

    /** Registries by key. */
    interface class_7874 {
        Optional<class_7225.class_7226<?>> getOptionalWrapper(class_5321<?> registryKey);

        Stream<class_7225.class_7226<?>> streamAllRegistries();

        @SuppressWarnings("unchecked")
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            return (class_7225.class_7226<T>) getOptionalWrapper(registryKey)
                    .orElseThrow(() -> new IllegalStateException("Missing registry " + registryKey));
        }

        /** A lookup over the given wrappers, keyed by their registry keys. */
        static class_7874 of(Collection<? extends class_7225.class_7226<?>> wrappers) {
            Map<class_5321<?>, class_7225.class_7226<?>> map = new LinkedHashMap<>();
            for (class_7225.class_7226<?> w : wrappers) map.put(w.method_46765(), w);
            return new class_7874() {
                @Override public Optional<class_7225.class_7226<?>> getOptionalWrapper(class_5321<?> key) { return Optional.ofNullable(map.get(key)); }
                @Override public Stream<class_7225.class_7226<?>> streamAllRegistries() { return map.values().stream(); }
            };
        }
    }
}
