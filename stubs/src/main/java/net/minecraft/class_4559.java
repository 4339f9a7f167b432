// Stand-in for Minecraft's StatePredicate (intermediary class_4559): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Exact property values by property name; a state matches when it has each property with that value. */
public record class_4559(Map<String, String> values) {
    /**
     * Values decode only as exact strings here; the game's codec also accepts min/max ranges.
     */
    public static final Codec<class_4559> field_45777 = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(class_4559::new, class_4559::values);

    public boolean method_22514(class_2680 state) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            class_2769<?> property = null;
            for (Object p : state.method_28501()) if (((class_2769<?>) p).method_11899().equals(e.getKey())) property = (class_2769<?>) p;
            if (property == null || !String.valueOf(state.method_11654(property)).equals(e.getValue())) return false;
        }
        return true;
    }

    public static class class_4560 {
        private final Map<String, String> values = new LinkedHashMap<>();

        protected class_4560() {}

        public static class_4559.class_4560 method_22523() { return new class_4560(); }

        public class_4559.class_4560 method_22524(class_2769<Integer> property, int value) {
            values.put(property.method_11899(), String.valueOf(value));
            return this;
        }

        public class_4559.class_4560 method_22527(class_2769<Boolean> property, boolean value) {
            values.put(property.method_11899(), String.valueOf(value));
            return this;
        }

        /** Empty when no property was given. */
        public Optional<class_4559> method_22528() {
            return values.isEmpty() ? Optional.empty() : Optional.of(new class_4559(java.util.Collections.unmodifiableMap(new LinkedHashMap<>(values))));
        }
    }
}
