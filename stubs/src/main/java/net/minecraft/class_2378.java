// Stand-in for Minecraft's Registry (intermediary class_2378): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

/** A registry: entries by id, key and raw id, plus tags as sets of entries. {@link Simple} is the one implementation. */
public interface class_2378<T> extends Iterable<T>, class_7225.class_7226<T> {
    class_2960 method_10221(T value);

    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        return method_10230(registry, class_2960.method_60654(id), value);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.method_46765(), id), value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        ((Simple<V>) registry).add(key, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((Simple<T>) registry).add(class_5321.method_29179(registry.method_46765(), id), value);
    }

    // Host-side lookups (not called by the mod): by id, key, raw id; the reverse; and tag contents.
    T get(class_2960 id);
    T get(class_5321<T> key);
    T get(int rawId);
    int getRawId(T value);
    Optional<class_5321<T>> getKey(T value);
    Optional<class_6880.class_6883<T>> getEntry(class_2960 id);
    class_6880.class_6883<T> getEntry(T value);
    Set<class_2960> getIds();
    boolean containsId(class_2960 id);
    int size();

    /** Whether a registered value is in a tag (false for unregistered values). */
    default boolean isIn(T value, class_6862<T> tag) {
        return getKey(value).isPresent() && getEntry(value).method_40220(tag);
    }

    /** Puts registered values into a tag of this registry. */
    @SuppressWarnings("unchecked")
    default void addToTag(class_6862<T> tag, T... values) {
        for (T v : values) tag(tag).add(getEntry(v));
    }

    /** Plain registry: insertion-ordered entries with sequential raw ids; an optional default id (DefaultedRegistry). */
    class Simple<T> implements class_7922<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final class_2960 defaultId;
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
        private final List<class_6880.class_6883<T>> byRawId = new ArrayList<>();
        private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new LinkedHashMap<>();

        public Simple(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            this.key = key;
            this.defaultId = defaultId;
        }

        public Simple(class_5321<? extends class_2378<T>> key) { this(key, null); }

        /**
         * Entries can be added at any time because this stub has no freeze step, unlike the game,
         * whose registries reject new entries once they are frozen after startup.
         */
        public synchronized class_6880.class_6883<T> add(class_5321<T> key, T value) {
            class_2960 id = key.method_29177();
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + this.key.method_29177());
            if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + this.key.method_29177() + ": " + id);
            class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, key, value);
            byId.put(id, ref);
            byValue.put(value, ref);
            byRawId.add(ref);
            return ref;
        }

        @Override public class_5321<? extends class_2378<T>> method_46765() { return key; }

        @Override public class_2960 method_10221(T value) {
            class_6880.class_6883<T> ref = byValue.get(value);
            return ref != null ? ref.id() : defaultId;
        }

        @Override public T get(class_2960 id) {
            class_6880.class_6883<T> ref = id == null ? null : byId.get(id);
            if (ref == null && defaultId != null && !defaultId.equals(id)) return get(defaultId);
            return ref == null ? null : ref.comp_349();
        }
        @Override public T get(class_5321<T> key) { return key == null ? null : get(key.method_29177()); }
        @Override public T get(int rawId) {
            if (rawId >= 0 && rawId < byRawId.size()) return byRawId.get(rawId).comp_349();
            return defaultId != null ? get(defaultId) : null;
        }
        @Override public int getRawId(T value) {
            class_6880.class_6883<T> ref = byValue.get(value);
            return ref == null ? -1 : byRawId.indexOf(ref);
        }
        @Override public Optional<class_5321<T>> getKey(T value) {
            class_6880.class_6883<T> ref = byValue.get(value);
            return ref == null ? Optional.empty() : Optional.of(ref.key());
        }
        @Override public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) { return Optional.ofNullable(byId.get(id)); }
        @Override public class_6880.class_6883<T> getEntry(T value) {
            class_6880.class_6883<T> ref = byValue.get(value);
            if (ref == null) throw new IllegalStateException("Not registered in " + key.method_29177() + ": " + value);
            return ref;
        }
        @Override public Set<class_2960> getIds() { return Collections.unmodifiableSet(byId.keySet()); }
        @Override public boolean containsId(class_2960 id) { return byId.containsKey(id); }
        @Override public int size() { return byRawId.size(); }
        @Override public Iterator<T> iterator() { return byRawId.stream().map(class_6880.class_6883::comp_349).iterator(); }

        @Override public Stream<class_6880.class_6883<T>> streamEntries() { return new ArrayList<>(byRawId).stream(); }
        @Override public Optional<class_6880.class_6883<T>> getOptional(class_5321<T> key) { return getEntry(key.method_29177()); }
        @Override public synchronized class_6885.class_6888<T> tag(class_6862<T> tag) {
            return tags.computeIfAbsent(tag, class_6885.class_6888::new);
        }
        @Override public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) { return Optional.ofNullable(tags.get(tag)); }
        @Override public Stream<class_6885.class_6888<T>> streamTags() { return new ArrayList<>(tags.values()).stream(); }

        @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
    }
}
