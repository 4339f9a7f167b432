// Stand-in for Minecraft's Stat (intermediary class_3445): plain, for running the mod off the game.
package net.minecraft;

/** A statistic: a stat type applied to one value (e.g. "used" of an item). */
public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public class_3448<T> getType() { return type; }
    public T getValue() { return value; }

    @Override public String toString() { return type.getName() + ":" + value; }
}
