// Stand-in for Minecraft's LootTable (intermediary class_52): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class class_52 {
    /** Tables the host has loaded (the stand-in for the data pack's loot tables), by key. */
    private static final Map<class_5321<class_52>, class_52> LOADED = new ConcurrentHashMap<>();

    private final List<class_55> pools;

    public static void load(class_5321<class_52> key, class_52 table) { LOADED.put(key, table); }

    public static Optional<class_52> byKey(class_5321<class_52> key) { return Optional.ofNullable(LOADED.get(key)); }

    public class_52(List<class_55> pools) { this.pools = List.copyOf(pools); }

    public List<class_55> pools() { return pools; }

    public static class_52.class_53 method_324() { return new class_53(); }

    /** Rolls every pool and returns the stacks made. */
    public List<class_1799> generate(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        // Unlike Minecraft's loot table, no table-wide functions or loot context apply here; pools
        // get only the random source.
        for (class_55 pool : pools) pool.generate(out, random);
        return out;
    }

    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        protected class_53() {}

        public class_52.class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() { return new class_52(pools); }
    }
}
