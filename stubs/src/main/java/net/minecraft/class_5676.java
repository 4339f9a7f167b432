// Stand-in for Minecraft's CyclingButtonWidget (intermediary class_5676): plain, for running the mod off the game; a click moves to the next value.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_5676<T> extends class_339 {
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5678<T> callback;
    private T value;

    protected class_5676(int x, int y, int width, int height, class_2561 message, List<T> values, T value, Function<T, class_2561> valueToText, class_5678<T> callback) {
        super(x, y, width, height, message);
        this.values = values; this.value = value; this.valueToText = valueToText; this.callback = callback;
    }
    public static <T> class_5677<T> method_75345(Function<T, class_2561> valueToText, Supplier<T> initial) { return new class_5677<>(valueToText, initial); }
    public T getValue() { return value; }
    public class_2561 valueText() { return valueToText.apply(value); }
    /**
     * This only steps forward; Minecraft's cycling button steps back to the previous value when
     * Shift is held.
     */
    @Override public void click() {
        if (!active || values.isEmpty()) return;
        value = values.get((values.indexOf(value) + 1) % values.size());
        if (callback != null) callback.onValueChange(this, value);
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private final Supplier<T> initial;
        private List<T> values = new ArrayList<>();

        public class_5677(Function<T, class_2561> valueToText, Supplier<T> initial) { this.valueToText = valueToText; this.initial = initial; }
        public class_5677<T> method_32620(List<T> values) { this.values = List.copyOf(values); return this; }
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 message, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, message, values, initial.get(), valueToText, callback);
        }
    }

    @FunctionalInterface
    public interface class_5678<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
