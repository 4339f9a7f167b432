// Stand-in for Minecraft's Advancement (intermediary class_161): plain, for running the mod off the game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/** An advancement as built: parent id, display (null when none), criteria by name (all are required). */
public record class_161(Optional<class_2960> parent, class_161.Display display, Map<String, class_175<?>> criteria) {

    /** What the advancement shows: icon, texts, background, frame and the three flags. */
    public record Display(class_1799 icon, class_2561 title, class_2561 description, class_2960 background,
                          class_189 frame, boolean showToast, boolean announceToChat, boolean hidden) {
    }

    public static class class_162 {
        private class_2960 parent;
        private Display display;
        private final Map<String, class_175<?>> criteria = new LinkedHashMap<>();

        protected class_162() {}

        public static class_161.class_162 method_707() { return new class_162(); }

        public class_161.class_162 method_701(class_8779 parent) {
            this.parent = parent.id();
            return this;
        }

        public class_161.class_162 method_697(class_1935 icon, class_2561 title, class_2561 description, class_2960 background,
                                              class_189 frame, boolean showToast, boolean announceToChat, boolean hidden) {
            this.display = new Display(new class_1799(icon), title, description, background, frame, showToast, announceToChat, hidden);
            return this;
        }

        public class_161.class_162 method_705(String name, class_175<?> criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) throw new IllegalArgumentException("Duplicate criterion " + name);
            return this;
        }

        /** Builds the entry under the given id (namespace defaults to minecraft) and hands it to the consumer. */
        public class_8779 method_694(Consumer<class_8779> consumer, String id) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            // The advancement keeps no rewards, requirements or name, unlike Minecraft's, which
            // keeps all three.
            class_8779 entry = new class_8779(class_2960.method_60654(id),
                    new class_161(Optional.ofNullable(parent), display, Collections.unmodifiableMap(new LinkedHashMap<>(criteria))));
            consumer.accept(entry);
            return entry;
        }
    }
}
