// Stand-in for Minecraft's environment attribute access (intermediary class_12205) and its builder: plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.UnaryOperator;

public class class_12205 {
    private final Map<class_12206<?>, List<BiFunction<Object, Float, Object>>> modifiers;

    private class_12205(Map<class_12206<?>, List<BiFunction<Object, Float, Object>>> modifiers) { this.modifiers = modifiers; }
    /** The attribute's default value passed through its modifiers in the order they were added. */
    @SuppressWarnings("unchecked")
    public <T> T get(class_12206<T> attribute, float tickProgress) {
        Object value = attribute.defaultValue();
        for (BiFunction<Object, Float, Object> modifier : modifiers.getOrDefault(attribute, List.of())) value = modifier.apply(value, tickProgress);
        return (T) value;
    }

    public static class class_12314 {
        private final Map<class_12206<?>, List<BiFunction<Object, Float, Object>>> modifiers = new HashMap<>();
        private class_1937 world;

        public class_12314() {}
        public class_12314 method_76418(class_1937 world) { this.world = world; return this; }
        public <T> class_12314 method_76412(class_12206<T> attribute, UnaryOperator<T> modifier) {
            return method_76414(attribute, (value, tickProgress) -> modifier.apply(value));
        }
        @SuppressWarnings("unchecked")
        public <T> class_12314 method_76414(class_12206<T> attribute, BiFunction<T, Float, T> modifier) {
            modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add((value, tickProgress) -> modifier.apply((T) value, tickProgress));
            return this;
        }
        public class_1937 world() { return world; }
        public class_12205 build() { return new class_12205(modifiers); }
    }
}
