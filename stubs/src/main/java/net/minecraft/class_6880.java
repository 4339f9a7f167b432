// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    boolean method_40225(class_5321<T> key);

    Optional<class_5321<T>> method_40230();

    /** An entry that is a plain value, in no registry. */
    static <T> class_6880<T> method_40223(T value) { return new Direct<>(value); }

    /** A registered entry: its key, value and the tags it is in. */
    class class_6883<T> implements class_6880<T> {
        private final class_2378<T> owner;
        private final class_5321<T> key;
        private T value;
        private final Set<class_6862<T>> tags = new LinkedHashSet<>();

        public class_6883(class_2378<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** A keyed entry owned by no registry (the host's own entries, e.g. its biome). */
        public static <T> class_6883<T> ofKeyed(class_5321<T> key, T value) { return new class_6883<>(null, key, value); }

        /** Puts this entry in a tag (entries owned by a registry are tagged through it: class_2378.addToTag). */
        public void addTag(class_6862<T> tag) { tags.add(tag); }

        @Override public T comp_349() {
            if (value == null) throw new IllegalStateException("Unbound entry " + key);
            return value;
        }
        @Override public boolean method_40220(class_6862<T> tag) { return tags.contains(tag); }
        @Override public boolean method_40225(class_5321<T> key) { return this.key.equals(key); }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }

        public class_5321<T> key() { return key; }
        public class_2960 id() { return key.method_29177(); }
        public class_2378<T> owner() { return owner; }
        public boolean isBound() { return value != null; }
        public void bind(T value) { this.value = value; }
        public Set<class_6862<T>> tags() { return Collections.unmodifiableSet(tags); }

        @Override public boolean equals(Object o) { return o instanceof class_6883<?> r && key.equals(r.key); }
        @Override public int hashCode() { return key.hashCode(); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }

    /** An entry that is a plain value, in no registry. */
    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
        @Override public boolean method_40225(class_5321<T> key) { return false; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }
}
