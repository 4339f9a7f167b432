// Stand-in for Minecraft's World (intermediary class_1937): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.Predicate;

/**
 * A world: block states in a map over a flat default terrain (bedrock at the bottom, stone up to 59, dirt
 * 60-62, grass block at 63, air above), block entities by position, entities in a set, world time, weather
 * gradients and scheduled block ticks. The server world ({@link class_3218}) ticks it.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.WORLD, class_2960.method_60656("overworld"));
    private static final int BOTTOM_Y = -64, TOP_Y = 319, SEA_LEVEL = 63, MAX_UPDATE_DEPTH = 512;
    private static final class_1959 PLAINS = new class_1959(true, 0.8f);
    private static final class_6880<class_1959> PLAINS_ENTRY = class_6880.class_6883.ofKeyed(class_1972.PLAINS, PLAINS);

    public final class_5819 field_9229;
    protected final class_5269 field_9232;
    protected float field_9251, field_9234, field_9253, field_9235;
    private final class_5321<class_1937> key;
    private final class_5455 registryManager;
    private final class_6880<class_2874> dimension;
    private final boolean isClient;
    private final class_8109 damageSources = new class_8109();
    private final class_2784 border = new class_2784();
    private final class_12204 environment = new class_12204();
    private final class_2802 chunkManager = new class_2802() { };
    private Store store;
    private final class_1937 weather;
    private int updateDepth;

    /** The state a world keeps; a client view shares its server world's. */
    private static final class Store {
        final Map<Long, class_2680> blocks = new HashMap<>();
        final Map<Long, Integer> columnTop = new HashMap<>();
        final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
        final Map<Long, Set<Long>> randomTicking = new HashMap<>();
        final Set<class_1297> entities = new LinkedHashSet<>();
        final PriorityQueue<ScheduledTick> ticks = new PriorityQueue<>();
        final Set<ScheduledTick> queued = new HashSet<>();
        long time, tickOrder;
        class_1267 difficulty = class_1267.field_5802;
    }

    /** A scheduled block tick; equal when position and block are (a block is queued once per position). */
    protected record ScheduledTick(long pos, class_2248 block, long due, long order) implements Comparable<ScheduledTick> {
        @Override public boolean equals(Object o) { return o instanceof ScheduledTick t && t.pos == pos && t.block == block; }
        @Override public int hashCode() { return Long.hashCode(pos) * 31 + System.identityHashCode(block); }
        @Override public int compareTo(ScheduledTick o) { return due != o.due ? Long.compare(due, o.due) : Long.compare(order, o.order); }
    }

    private final class_6756<class_2248> scheduler = (pos, block) -> this.store.queued.contains(new ScheduledTick(pos.method_10063(), block, 0, 0));

    /**
     * The maxChainedNeighborUpdates and debugWorld arguments are ignored here. In the game's
     * world, the first limits chained neighbour updates and the second marks a debug world.
     */
    protected class_1937(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry,
                         boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
        this.field_9232 = properties;
        this.key = registryRef;
        this.registryManager = registryManager;
        this.dimension = dimensionEntry;
        this.isClient = isClient;
        this.field_9229 = class_5819.method_43049(seed);
        this.store = new Store();
        this.weather = this;
    }

    /**
     * A client view of {@code shared}: the same blocks, block entities, entities, time, properties, random and
     * key, and its rain and thunder gradients.
     */
    protected class_1937(class_1937 shared) {
        this.field_9232 = shared.field_9232;
        this.key = shared.key;
        this.registryManager = shared.registryManager;
        this.dimension = shared.dimension;
        this.isClient = true;
        this.field_9229 = shared.field_9229;
        this.store = shared.store;
        this.weather = shared;
    }

    // ---- blocks

    private static class_2680 terrain(int y) {
        if (y < BOTTOM_Y || y > SEA_LEVEL) return class_2246.field_10124.method_9564();
        if (y == BOTTOM_Y) return class_2246.field_9987.method_9564();
        if (y <= 59) return class_2246.STONE.method_9564();
        if (y <= 62) return class_2246.field_10566.method_9564();
        return class_2246.field_10219.method_9564();
    }

    private static long column(int x, int z) { return ((long) x << 32) | (z & 0xffffffffL); }

    private static long chunkKey(int x, int z) { return column(x >> 4, z >> 4); }

    private class_2680 stateAt(int x, int y, int z) {
        if (y < BOTTOM_Y || y > TOP_Y) return class_2246.field_10124.method_9564();
        class_2680 s = store.blocks.get(class_2338.method_10064(x, y, z));
        return s != null ? s : terrain(y);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) { return stateAt(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    @Override
    public class_2586 method_8321(class_2338 pos) { return store.blockEntities.get(pos.method_10063()); }

    Set<class_2338> blockEntityPositionsIn(int chunkX, int chunkZ) {
        Set<class_2338> out = new LinkedHashSet<>();
        for (class_2586 be : store.blockEntities.values()) {
            class_2338 p = be.method_11016();
            if (p.method_10263() >> 4 == chunkX && p.method_10260() >> 4 == chunkZ) out.add(p);
        }
        return out;
    }

    /** Block entities in insertion order (the server ticks them). */
    protected List<class_2586> blockEntities() { return new ArrayList<>(store.blockEntities.values()); }

    /**
     * Flags: 1 notifies the neighbours' neighborUpdate, 16 skips the neighbours' shape update
     * (getStateForNeighborUpdate), 32 keeps neighbours broken by a shape update from dropping.
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        if (y < BOTTOM_Y || y > TOP_Y) return false;
        pos = new class_2338(x, y, z);
        class_2680 old = stateAt(x, y, z);
        if (old == state) return false;
        long key = pos.method_10063();
        if (state == terrain(y)) store.blocks.remove(key);
        else {
            store.blocks.put(key, state);
            if (!state.method_26215()) store.columnTop.merge(column(x, z), y, Math::max);
        }
        Set<Long> ticking = store.randomTicking.computeIfAbsent(chunkKey(x, z), k -> new HashSet<>());
        if (state.method_26229()) ticking.add(key);
        else ticking.remove(key);
        class_2248 oldBlock = old.method_26204(), block = state.method_26204();
        class_2586 be = store.blockEntities.get(key);
        if (be != null && oldBlock != block) {
            store.blockEntities.remove(key);
            be.markRemoved();
            be = null;
        }
        if (!isClient) block.method_9615(state, this, pos, old, false);
        if (be != null) be.setCachedState(state);
        else if (block instanceof class_2343 provider) {
            be = provider.method_10123(pos, state);
            if (be != null) {
                be.setWorld(this);
                store.blockEntities.put(key, be);
            }
        }
        // Neighbour updates here run recursively and stop past a depth of MAX_UPDATE_DEPTH, while
        // the block change itself still stands. The game's world queues such updates instead.
        if (updateDepth >= MAX_UPDATE_DEPTH) return true;
        updateDepth++;
        try {
            // Flag 2 has no effect here, although in the game it sends the change to clients. The
            // client view shares this store, so it already sees the change.
            if ((flags & 1) != 0) {
                for (class_2350 dir : class_2350.values()) {
                    class_2338 n = pos.method_10093(dir);
                    method_41410(method_8320(n), n, block, null, false);
                }
            }
            if ((flags & 16) == 0) {
                for (class_2350 dir : class_2350.values()) {
                    class_2338 n = pos.method_10093(dir);
                    class_2680 ns = method_8320(n);
                    class_2680 updated = ns.method_26204().method_9559(ns, this, this, n, dir.method_10153(), pos, state, field_9229);
                    if (updated == ns) continue;
                    if (updated.method_26215() && !ns.method_26215()) method_22352(n, (flags & 32) == 0);
                    else method_8652(n, updated, flags & ~(1 | 32));
                }
            }
        } finally {
            updateDepth--;
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && !isClient) class_2248.method_9497(state, this, pos);
        // This stub always leaves air. The game's world puts the block's fluid state there
        // instead, so a waterlogged block leaves water.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public void method_41410(class_2680 state, class_2338 pos, class_2248 sourceBlock, class_9904 orientation, boolean notify) {
        state.method_26204().method_9612(state, this, pos, sourceBlock, orientation, notify);
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = Math.max(SEA_LEVEL, store.columnTop.getOrDefault(column(x, z), BOTTOM_Y));
        for (int y = top; y >= BOTTOM_Y; y--) if (type.counts(stateAt(x, y, z))) return y + 1;
        return BOTTOM_Y;
    }

    @Override
    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        ScheduledTick t = new ScheduledTick(pos.method_10063(), block, store.time + delay, store.tickOrder++);
        if (store.queued.add(t)) store.ticks.add(t);
    }

    @Override
    public class_6756<class_2248> method_8397() { return scheduler; }

    /** Runs the scheduled block ticks that are due (those whose block is still there). */
    protected void runScheduledTicks(class_3218 world) {
        List<ScheduledTick> due = new ArrayList<>();
        while (!store.ticks.isEmpty() && store.ticks.peek().due() <= store.time) {
            ScheduledTick t = store.ticks.poll();
            store.queued.remove(t);
            due.add(t);
        }
        for (ScheduledTick t : due) {
            class_2338 pos = class_2338.method_10092(t.pos());
            class_2680 state = method_8320(pos);
            if (state.method_26204() == t.block()) t.block().method_9588(state, world, pos, field_9229);
        }
    }

    /** Positions in the chunk whose state has random ticks. */
    protected List<class_2338> randomTickingIn(int chunkX, int chunkZ) {
        List<class_2338> out = new ArrayList<>();
        for (long p : store.randomTicking.getOrDefault(column(chunkX, chunkZ), Set.of())) out.add(class_2338.method_10092(p));
        return out;
    }

    // ---- chunks, dimension, biome

    @Override
    public class_2791 method_8392(int chunkX, int chunkZ) { return method_8497(chunkX, chunkZ); }

    /**
     * Each call makes a new chunk object, so two calls give different objects. The game returns
     * the loaded chunk.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) { return new class_2818(this, new class_1923(chunkX, chunkZ)); }

    /** The world is endless and flat: every chunk is there. */
    @Override
    public boolean method_8393(int chunkX, int chunkZ) { return true; }

    @Override
    public class_2802 method_8398() { return chunkManager; }

    @Override public int method_31607() { return BOTTOM_Y; }

    @Override public int method_31600() { return TOP_Y; }

    @Override public int method_8615() { return SEA_LEVEL; }

    @Override public class_2874 method_8597() { return dimension.comp_349(); }

    /**
     * Every position is plains here, whatever biome the game would place there.
     */
    @Override public class_6880<class_1959> method_23753(class_2338 pos) { return PLAINS_ENTRY; }

    @Override public class_5455 method_30349() { return registryManager; }

    @Override public class_2784 method_8621() { return border; }

    @Override public boolean method_8608() { return isClient; }

    @Override public class_5819 method_8409() { return field_9229; }

    @Override public net.minecraft.server.MinecraftServer method_8503() { return null; }

    @Override public class_1267 method_8407() { return store.difficulty; }

    public void setDifficulty(class_1267 difficulty) { store.difficulty = difficulty; }

    public class_5321<class_1937> method_27983() { return key; }

    public class_8109 method_48963() { return damageSources; }

    public class_12204 method_75728() { return environment; }

    public boolean method_8505(class_1657 player, class_2338 pos) { return border.method_11952(pos); }

    public class_2338 method_8536(int x, int y, int z, int mask) {
        int r = field_9229.method_43054();
        return new class_2338(x + (r & mask), y + (r >> 16 & mask), z + (r >> 8 & mask));
    }

    // ---- time and weather

    public long method_75260() { return store.time; }

    protected void advanceTime() { store.time++; }

    public long method_8532() { return field_9232.method_217(); }

    /** Night from dusk (13000) to dawn (23000) in the day's 24000 ticks. */
    public boolean method_23886() {
        long t = Math.floorMod(method_8532(), 24000L);
        return t >= 13000 && t < 23000;
    }

    public boolean method_63020() { return method_8597().comp_642(); }

    public float method_8430(float delta) { return weather.field_9253 + (weather.field_9235 - weather.field_9253) * delta; }

    public float method_8478(float delta) { return (weather.field_9251 + (weather.field_9234 - weather.field_9251) * delta) * method_8430(delta); }

    public boolean method_8419() { return method_8430(1.0f) > 0.2f; }

    public boolean method_8546() { return method_63020() && method_8478(1.0f) > 0.9f; }

    /** Rain falls here: it rains, the sky is open above and the biome's precipitation is rain. */
    public boolean method_8520(class_2338 pos) {
        return method_8419() && method_8311(pos) && method_23753(pos).comp_349().method_48162(pos, method_8615()) == class_1959.class_1963.field_9382;
    }

    // ---- entities

    @Override
    public boolean method_8649(class_1297 entity) {
        // This stub always returns true. The game's server world refuses an entity whose UUID is
        // already present and returns false.
        store.entities.add(entity);
        return true;
    }

    /** Live entities (a copy, safe to iterate while entities spawn). */
    public List<class_1297> entities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : store.entities) if (!e.method_31481()) out.add(e);
        return out;
    }

    protected void purgeRemovedEntities() { store.entities.removeIf(class_1297::method_31481); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities()) if (e.method_5628() == id) return e;
        return null;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e != except && e.method_5829().method_994(box) && (predicate == null || predicate.test(e))) out.add(e);
        return out;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    /** The stand-in client shares the server's entities, so the status reaches the entity itself. */
    public void method_8421(class_1297 entity, byte status) { entity.method_5711(status); }

    // ---- explosions

    public void method_8454(class_1297 entity, class_1282 source, class_5362 behavior, double x, double y, double z, float power, boolean createFire,
                            class_1937.class_7867 sourceType, class_2394 smallParticle, class_2394 largeParticle, class_6012<class_11749> blockParticles, class_6880<class_3414> sound) {
        // The particle and sound arguments are ignored. The game's server world sends them to
        // nearby players.
        method_55117(entity, source, behavior, x, y, z, power, createFire, sourceType);
    }

    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        method_55117(entity, null, null, x, y, z, power, createFire, sourceType);
    }

    public void method_55117(class_1297 entity, class_1282 source, class_5362 behavior, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        if (!(this instanceof class_3218 world)) return;
        // Every source but a trigger destroys blocks here. The game chooses between keeping,
        // destroying and destroying with decay from the source and its game rules.
        class_1927.class_4179 type = sourceType == class_7867.field_51779 ? class_1927.class_4179.field_47331 : class_1927.class_4179.DESTROY;
        new class_9892(world, entity, source, behavior, new class_243(x, y, z), power, createFire, type).explode();
    }

    /** field_40890: caused by a mob; field_40891: TNT; field_51779: a trigger (wind burst) that only triggers blocks. */
    public enum class_7867 {
        field_40890, field_40891, field_51779
    }

    // ---- sounds and particles: the stand-in plays and draws none

    public void method_8466(class_2394 particle, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double vx, double vy, double vz) { }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }

    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { }

    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { }

    public void method_55116(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { }

    @Override
    public void close() { }
}
