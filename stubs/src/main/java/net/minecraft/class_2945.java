// Stand-in for Minecraft's DataTracker (intermediary class_2945): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Typed values of an entity's tracked data, by slot index. */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Object[] values;
    private final boolean[] present;

    private class_2945(Object[] values, boolean[] present) { this.values = values; this.present = present; }

    /** A new slot for the class; indices continue after those of its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> type) {
        int id = 0;
        if (NEXT_ID.containsKey(owner)) id = NEXT_ID.get(owner);
        else for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
            if (NEXT_ID.containsKey(c)) { id = NEXT_ID.get(c); break; }
        // No upper bound on slot indices here; the game's tracker rejects ids above 254.
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (data.id() >= present.length || !present[data.id()]) throw new IllegalArgumentException("Tracked data " + data.id() + " was not added to this tracker");
        return (T) values[data.id()];
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        if (data.id() >= present.length || !present[data.id()]) throw new IllegalArgumentException("Tracked data " + data.id() + " was not added to this tracker");
        // Only stores here; the game's setter also marks the entry dirty and notifies the entity
        // when the value changes.
        values[data.id()] = value;
    }

    /** Collects the initial values while an entity is being built. */
    public static class class_9222 {
        private final Map<Integer, Object> initial = new HashMap<>();

        public class_9222() {}

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {
            if (initial.containsKey(data.id())) throw new IllegalArgumentException("Duplicate tracked data id " + data.id());
            initial.put(data.id(), value);
            return this;
        }

        public class_2945 build() {
            int n = initial.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            Object[] v = new Object[n];
            boolean[] p = new boolean[n];
            initial.forEach((i, o) -> { v[i] = o; p[i] = true; });
            return new class_2945(v, p);
        }
    }
}
