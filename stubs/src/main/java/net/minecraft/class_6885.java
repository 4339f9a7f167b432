// Stand-in for Minecraft's RegistryEntryList (intermediary class_6885): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    List<class_6880<T>> entries();

    default int size() { return entries().size(); }

    default class_6880<T> get(int index) { return entries().get(index); }

    default boolean contains(class_6880<T> entry) { return entries().contains(entry); }

    default Stream<class_6880<T>> stream() { return entries().stream(); }

    @Override default Iterator<class_6880<T>> iterator() { return entries().iterator(); }

    @SafeVarargs
    static <T> class_6885.class_6886<T> method_40246(class_6880<T>... entries) {
        return new class_6886<>(List.of(entries));
    }

    /** A fixed list of entries. */
    class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        public class_6886(List<class_6880<T>> entries) { this.entries = List.copyOf(entries); }

        @Override public List<class_6880<T>> entries() { return entries; }
    }

    /** The entries of a tag; members are bound by {@link #add}. */
    class class_6888<T> implements class_6885<T> {
        private final class_6862<T> tag;
        private final List<class_6880<T>> entries = new ArrayList<>();

        public class_6888(class_6862<T> tag) { this.tag = tag; }

        public class_6862<T> getTag() { return tag; }

        @Override public List<class_6880<T>> entries() { return Collections.unmodifiableList(entries); }

        /** Puts a registered entry in this tag (once). */
        public synchronized void add(class_6880.class_6883<T> entry) {
            if (!entries.contains(entry)) {
                entries.add(entry);
                entry.addTag(tag);
            }
        }

        @Override public String toString() { return "Named[" + tag + "]" + entries.size(); }
    }
}
