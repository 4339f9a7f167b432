// Stand-in for Minecraft's DefaultAttributeContainer (intermediary class_5132): plain, for running the mod off the game.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type starts with, and their base values. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) { this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }

    public Map<class_6880<class_1320>, Double> values() { return values; }
    public boolean has(class_6880<class_1320> attribute) { return values.containsKey(attribute); }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133() {}

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) { values.put(attribute, baseValue); return this; }

        /** Adds the attribute at its default value. */
        public class_5132.class_5133 add(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().getDefaultValue()); }

        public class_5132 build() { return new class_5132(values); }
    }
}
