// Stand-in for Minecraft's SpawnRestriction (intermediary class_1317): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The placement rule of each entity type for natural spawns. */
public class class_1317 {
    private record Entry(class_9168 location, class_2902.class_2903 heightmap, class_4306<?> predicate) {}
    private static final Map<class_1299<?>, Entry> RULES = new HashMap<>();

    private class_1317() {}

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (RULES.putIfAbsent(type, new Entry(location, heightmap, predicate)) != null) throw new IllegalStateException("Spawn restriction already registered for " + type);
    }

    /** Whether a natural spawn of the type may happen there (true for types without a rule). */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean canSpawn(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry e = RULES.get(type);
        return e == null || ((class_4306<T>) e.predicate()).test(type, world, reason, pos, random);
    }

    @FunctionalInterface
    public static interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
