// Stand-in for Minecraft's GameRules (intermediary class_1928): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<Boolean> field_19390 = new class_4313<>("doMobSpawning", true);
    public static final class_4313<Boolean> field_19406 = new class_4313<>("doWeatherCycle", true);
    public static final class_4313<Integer> field_28357 = new class_4313<>("playersSleepingPercentage", 100);

    private final Map<class_4313<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_76185(class_4313<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue); }

    public <T> void set(class_4313<T> rule, T value) { values.put(rule, value); }

    /** A rule: its name and default value. */
    public static final class class_4313<T> {
        private final String name;
        private final T defaultValue;

        public class_4313(String name, T defaultValue) { this.name = name; this.defaultValue = defaultValue; }

        @Override public String toString() { return name; }
    }
}
