// Stand-in for Minecraft's StatType (intermediary class_3448): plain, for running the mod off the game.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic over values of one registry; one stat per value. */
public class class_3448<T> {
    private final String name;
    private final Map<T, class_3445<T>> stats = new IdentityHashMap<>();

    public class_3448(String name) { this.name = name; }

    public String getName() { return name; }

    public synchronized class_3445<T> method_14956(T value) { return stats.computeIfAbsent(value, v -> new class_3445<>(this, v)); }
}
