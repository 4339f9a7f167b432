// Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public interface class_5455 extends class_7225.class_7874 {
    /** The host's manager: every registry made with class_7923.create, looked up when asked. */
    static class_5455 host() { return Host.INSTANCE; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    final class Host implements class_5455 {
        static final Host INSTANCE = new Host();
        @Override public Optional<class_7225.class_7226<?>> getOptionalWrapper(class_5321<?> key) { class_7225.class_7226<?> r = class_7923.get((class_5321) key); return Optional.ofNullable(r); }
        @Override public Stream<class_7225.class_7226<?>> streamAllRegistries() { return class_7923.all().stream().map(r -> (class_7225.class_7226<?>) r); }
    }

    /** A manager over the static registries plus the given ones (which win on equal keys). */
    static class_5455 of(Collection<? extends class_2378<?>> registries) {
        Map<class_5321<?>, class_7225.class_7226<?>> map = new LinkedHashMap<>();
        for (class_2378<?> r : class_7923.all()) map.put(r.method_46765(), r);
        for (class_2378<?> r : registries) map.put(r.method_46765(), r);
        return new class_5455() {
            @Override public Optional<class_7225.class_7226<?>> getOptionalWrapper(class_5321<?> key) { return Optional.ofNullable(map.get(key)); }
            @Override public Stream<class_7225.class_7226<?>> streamAllRegistries() { return map.values().stream(); }
        };
    }
}
