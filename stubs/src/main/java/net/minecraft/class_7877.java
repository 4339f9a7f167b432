// Stand-in for Minecraft's RegistryBuilder (intermediary class_7877): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** Collects registry bootstraps (datagen) and runs them, in the order added, into new registries. */
public class class_7877 {
    private final Map<class_5321<?>, class_7882<?>> bootstraps = new LinkedHashMap<>();

    public class_7877() {}

    public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> registryRef, class_7882<T> bootstrap) {
        bootstraps.put(registryRef, bootstrap);
        return this;
    }

    /** Runs every bootstrap; lookups of registries not built here go to {@code base}, or to a new empty registry. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_7225.class_7874 build(class_7225.class_7874 base) {
        Map<class_5321<?>, class_2378<?>> built = new LinkedHashMap<>();
        // Every registry exists before any bootstrap runs, but a bootstrap sees only entries of
        // earlier bootstraps, while the game also resolves later ones.
        for (class_5321<?> key : bootstraps.keySet()) built.put(key, new class_2378.Simple((class_5321) key));
        for (Map.Entry<class_5321<?>, class_7882<?>> e : bootstraps.entrySet()) {
            class_2378.Simple registry = (class_2378.Simple) built.get(e.getKey());
            ((class_7882) e.getValue()).run(new class_7891() {
                @Override public class_6880.class_6883 method_46838(class_5321 key, Object value) { return registry.add(key, value); }
                @Override public class_7871 method_46799(class_5321 ref) {
                    class_2378<?> r = built.get(ref);
                    if (r != null) return r;
                    Optional<class_7225.class_7226<?>> w = base.getOptionalWrapper(ref);
                    if (w.isPresent()) return w.get();
                    class_2378<?> empty = new class_2378.Simple((class_5321) ref);
                    built.put(ref, empty);
                    return empty;
                }
            });
        }
        List<class_7225.class_7226<?>> all = new ArrayList<>();
        base.streamAllRegistries().filter(w -> !built.containsKey(w.method_46765())).forEach(all::add);
        all.addAll((Collection) built.values());
        return class_7225.class_7874.of(all);
    }

    public interface class_7882<T> {
        void run(class_7891<T> registerable);
    }
}
