// Stand-in for Minecraft's ServerWorld (intermediary class_3218): plain, for running the mod off the game.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's world: a {@link class_1937} with its server, properties, game rules, sleep manager and forced
 * chunks, ticked by {@link #tick()} (weather, time, scheduled ticks, chunks near players, block entities, entities).
 */
public class class_3218 extends class_1937 implements class_5281 {
    public static final class_6017 field_41749 = class_6019.method_35017(12000, 180000);
    public static final class_6017 field_41750 = class_6019.method_35017(12000, 24000);
    public static final class_6017 field_41751 = class_6019.method_35017(3600, 15600);
    private static final int RANDOM_TICK_SPEED = 3, TICKED_CHUNK_RADIUS = 4;

    private final net.minecraft.server.MinecraftServer field_13959;
    private final class_5268 field_24456;
    private final class_5838 field_28859 = new class_5838();
    private final class_1928 rules = new class_1928();
    private final class_3215 chunkManager = new class_3215();
    private final LongSet forcedChunks = new LongOpenHashSet();

    public class_3218(net.minecraft.server.MinecraftServer server, class_5268 properties, class_5321<class_1937> key, long seed) {
        super(properties, key, class_5455.host(), class_6880.method_40223(new class_2874(true)), false, false, seed, 1000000);
        this.field_13959 = server;
        this.field_24456 = properties;
    }

    @Override public class_3218 method_8410() { return this; }

    @Override public net.minecraft.server.MinecraftServer method_8503() { return field_13959; }

    public class_1928 method_64395() { return rules; }

    public class_3485 method_14183() { return field_13959.getStructureTemplateManager(); }

    public class_3215 method_14178() { return chunkManager; }

    @Override public class_3215 method_8398() { return chunkManager; }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    /** The stand-in world is a normal world with flat default terrain, not a superflat world. */
    public boolean method_28125() { return false; }

    // ---- particles: nothing is drawn; the count of players in reach is what the packets would reach

    public boolean method_14191(class_3222 player, boolean force, double x, double y, double z, class_2596<?> packet) {
        if (player.method_51469() != this) return false;
        double reach = force ? 512 : 32;
        double dx = player.method_23317() - x, dy = player.method_23318() - y, dz = player.method_23321() - z;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public int method_14199(class_2394 particle, boolean force, boolean important, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int reached = 0;
        for (class_3222 p : method_18456()) if (method_14191(p, force, x, y, z, null)) reached++;
        return reached;
    }

    public int method_65096(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return method_14199(particle, false, false, x, y, z, count, dx, dy, dz, speed);
    }

    // ---- forced chunks

    public LongSet method_17984() { return new LongOpenHashSet(forcedChunks); }

    public boolean method_17988(int chunkX, int chunkZ, boolean forced) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    // ---- weather

    /** The part of the level file the host keeps across a restart: time of day and weather. */
    public void saveLevel(java.nio.file.Path file) {
        java.util.Properties p = new java.util.Properties();
        p.setProperty("timeOfDay", String.valueOf(field_24456.method_217()));
        p.setProperty("raining", String.valueOf(field_24456.method_156()));
        p.setProperty("thundering", String.valueOf(field_24456.method_203()));
        p.setProperty("rainTime", String.valueOf(field_24456.method_190()));
        p.setProperty("thunderTime", String.valueOf(field_24456.method_145()));
        p.setProperty("clearWeatherTime", String.valueOf(field_24456.method_155()));
        try (java.io.Writer out = java.nio.file.Files.newBufferedWriter(file)) {
            p.store(out, null);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Reads what {@link #saveLevel} kept, if there is a file; a world loaded in rain or thunder starts in it. */
    public void loadLevel(java.nio.file.Path file) {
        if (!java.nio.file.Files.isRegularFile(file)) return;
        java.util.Properties p = new java.util.Properties();
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(file)) {
            p.load(in);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        field_24456.setTimeOfDay(Long.parseLong(p.getProperty("timeOfDay", "0")));
        field_24456.method_157(Boolean.parseBoolean(p.getProperty("raining")));
        field_24456.method_147(Boolean.parseBoolean(p.getProperty("thundering")));
        field_24456.method_164(Integer.parseInt(p.getProperty("rainTime", "0")));
        field_24456.method_173(Integer.parseInt(p.getProperty("thunderTime", "0")));
        field_24456.method_167(Integer.parseInt(p.getProperty("clearWeatherTime", "0")));
        field_9253 = field_9235 = field_24456.method_156() ? 1f : 0f;
        field_9251 = field_9234 = field_24456.method_203() ? 1f : 0f;
    }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        field_24456.method_167(clearDuration);
        field_24456.method_164(rainDuration);
        field_24456.method_173(rainDuration);
        field_24456.method_157(raining);
        field_24456.method_147(thundering);
    }

    /**
     * Weather timers count down and end rain or thunder when they run out (the stand-in starts no weather of
     * its own: the mod decides when it rains); the gradients move 0.01 a tick toward the flags.
     */
    public void method_39501() {
        if (method_63020()) {
            if (rules.method_76185(class_1928.field_19406)) {
                int clear = field_24456.method_155(), rain = field_24456.method_190(), thunder = field_24456.method_145();
                if (clear > 0) field_24456.method_167(clear - 1);
                if (rain > 0) {
                    field_24456.method_164(--rain);
                    if (rain == 0) field_24456.method_157(false);
                }
                if (thunder > 0) {
                    field_24456.method_173(--thunder);
                    if (thunder == 0) field_24456.method_147(false);
                }
            }
            field_9251 = field_9234;
            field_9234 = class_3532.method_15363(field_9234 + (field_9232.method_203() ? 0.01f : -0.01f), 0f, 1f);
            field_9253 = field_9235;
            field_9235 = class_3532.method_15363(field_9235 + (field_9232.method_156() ? 0.01f : -0.01f), 0f, 1f);
        }
    }

    // ---- sleeping

    /** Wakes the sleeping players (after the night is skipped). */
    public void method_23660() {
        for (class_3222 p : method_18456()) if (p.method_6113()) p.wakeUp();
    }

    // ---- ticking

    /** One server tick of this world. */
    public void tick() {
        method_39501();
        advanceTime();
        // Time always advances here; the game's tick stops it when the daylight cycle rule is off.
        field_24456.setTimeOfDay(field_24456.method_217() + 1);
        field_28859.update(method_18456());
        int percent = rules.method_76185(class_1928.field_28357);
        if (field_28859.method_33812(percent) && field_28859.method_33813(percent, method_18456())) {
            long t = field_24456.method_217() + 24000L;
            field_24456.setTimeOfDay(t - t % 24000L);
            // Unlike the game, skipping the night does not clear rain or thunder here.
            method_23660();
        }
        runScheduledTicks(this);
        // The random tick speed is fixed at 3 here, not read from the game rule as in the game.
        for (long chunk : tickedChunks()) method_18203(method_8497(class_1923.method_8325(chunk), class_1923.method_8332(chunk)), RANDOM_TICK_SPEED);
        for (class_2586 be : blockEntities()) {
            if (be.method_11010().method_26204() instanceof class_2343 provider) tickBlockEntity(provider, be);
        }
        for (class_1297 e : entities()) {
            if (!e.method_31481()) e.method_5982();
            if (!e.method_31481()) e.method_5773();
        }
        purgeRemovedEntities();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(class_2343 provider, class_2586 be) {
        class_5558 ticker = provider.method_31645(this, be.method_11010(), be.getType());
        if (ticker != null) ticker.tick(this, be.method_11016(), be.method_11010(), be);
    }

    /** Chunks within a few chunks of a player, and forced chunks. */
    private LongSet tickedChunks() {
        LongSet out = new LongOpenHashSet(forcedChunks);
        for (class_3222 p : method_18456()) {
            int cx = p.method_31477() >> 4, cz = p.method_31479() >> 4;
            for (int x = cx - TICKED_CHUNK_RADIUS; x <= cx + TICKED_CHUNK_RADIUS; x++)
                for (int z = cz - TICKED_CHUNK_RADIUS; z <= cz + TICKED_CHUNK_RADIUS; z++) out.add(class_1923.method_8331(x, z));
        }
        return out;
    }

    /**
     * A ticked chunk: in a thunderstorm, a 1 in 100000 chance of lightning at a random column; each block with
     * random ticks gets one with chance randomTickSpeed in 4096 (per 16x16x16 section, as blocks are picked).
     */
    public void method_18203(class_2818 chunk, int randomTickSpeed) {
        class_1923 pos = chunk.method_12004();
        if (method_8419() && method_8546() && field_9229.method_43048(100000) == 0) {
            class_2338 strike = method_18210(method_8536(pos.method_8326(), 0, pos.method_8328(), 15));
            if (method_8520(strike)) {
                class_1538 bolt = class_1299.field_6112.method_5883(this, class_3730.field_16459);
                if (bolt != null) {
                    bolt.method_29495(class_243.method_24955(strike));
                    method_8649(bolt);
                }
            }
        }
        // Unlike the game, no snow or ice forms in a ticked chunk in this stub.
        for (class_2338 p : randomTickingIn(pos.field_9181, pos.field_9180)) {
            if (field_9229.method_43048(4096) >= randomTickSpeed) continue;
            class_2680 state = method_8320(p);
            if (state.method_26229()) state.method_26204().method_9514(state, this, p, field_9229);
        }
    }

    /** The top of the column (motion-blocking heightmap). */
    public class_2338 method_18210(class_2338 pos) {
        return method_8598(class_2902.class_2903.field_13197, pos);
    }
}
