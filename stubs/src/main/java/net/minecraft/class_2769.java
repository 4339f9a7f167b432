// Stand-in for Minecraft's Property (intermediary class_2769): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/**
 * Identity equality here; the game's Property compares by name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) { this.name = name; this.type = type; }

    public String method_11899() { return name; }
    public Class<T> method_11902() { return type; }
    public abstract List<T> getValues();
    public String valueName(T value) { return String.valueOf(value); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getValues() + "}"; }
}
