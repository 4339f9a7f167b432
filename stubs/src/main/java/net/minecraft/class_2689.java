// Stand-in for Minecraft's StateManager (intermediary class_2689): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class class_2689<O, S extends class_2688<O, S>> {
    private static final Pattern VALID_NAME = Pattern.compile("^[a-z0-9_]+$");
    private final List<S> states;

    /** Builds a state from its owner and its property values. */
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    protected class_2689(O owner, Factory<O, S> factory, Map<String, class_2769<?>> properties) {
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.getValues()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> byEntries = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> c : combos) {
            S s = factory.create(owner, c);
            byEntries.put(new HashMap<>(c), s);
            list.add(s);
        }
        for (S s : list) s.fillWithTable(byEntries);
        this.states = Collections.unmodifiableList(list);
    }

    public List<S> getStates() { return states; }
    public S method_11664() { return states.get(0); }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> p : added) {
                // Only the name pattern and duplicates are checked, and re-adding the same
                // property object passes; Minecraft also rejects one-valued properties, badly
                // named values and any repeated name.
                if (!VALID_NAME.matcher(p.method_11899()).matches()) throw new IllegalArgumentException(owner + " has invalidly named property: " + p.method_11899());
                class_2769<?> old = properties.get(p.method_11899());
                if (old != null && old != p) throw new IllegalArgumentException(owner + " has duplicate property: " + p.method_11899());
                properties.put(p.method_11899(), p);
            }
            return this;
        }

        /**
         * Minecraft's builder also takes a default-state function; here the factory alone builds
         * states.
         */
        public class_2689<O, S> build(Factory<O, S> factory) { return new class_2689<>(owner, factory, properties); }
    }
}
