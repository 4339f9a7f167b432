// Stand-in for Minecraft's ItemEnchantmentsComponent (intermediary class_9304): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** Enchantment entries with their levels (immutable). */
public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels)); }

    public Set<class_6880<class_1887>> method_57534() { return levels.keySet(); }

    public int getLevel(class_6880<class_1887> enchantment) { return levels.getOrDefault(enchantment, 0); }

    /** A copy with the given level set (0 removes it). */
    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> m = new LinkedHashMap<>(levels);
        if (level <= 0) m.remove(enchantment); else m.put(enchantment, level);
        return new class_9304(m);
    }

    public boolean isEmpty() { return levels.isEmpty(); }

    @Override public boolean equals(Object o) { return o instanceof class_9304 e && e.levels.equals(levels); }
    @Override public int hashCode() { return levels.hashCode(); }
    @Override public String toString() { return "Enchantments" + levels; }
}
