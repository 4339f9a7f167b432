package net.jaltevia.storm;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/** Shared steps of the tornado tests: the player in the tornado tests' region (x = 6000), config keys, a clean end. */
final class Tornadoes {
    static final int X = 6000;

    private Tornadoes() {}

    /** No tornado or cluster left from elsewhere; the player stands at (X + dx, 64, dz), unhurt and not hurtable while tornadoes throw debris. */
    static Launcher enter(int dx, int dz) {
        Launcher host = Host.get();
        Global.killAllStorms();
        // Waits at most 40 ticks and goes on even if storms remain.
        tickUntil(40, () -> Global.activeTornadoes.isEmpty() && Global.activeClusters.isEmpty());
        host.player.method_5684(true);
        host.player.method_18799(class_243.field_1353);
        // The + 0.5 puts the player in the middle of the block.
        host.player.method_5808(X + dx + 0.5, 64, dz + 0.5, 0, 0);
        // Drops messages from earlier tests, so a test's drain() sees only its own.
        host.drain();
        return host;
    }

    static class_3218 world() {
        return Host.get().server.method_30002();
    }

    /** A tornado of the type forced at (X + dx, z): ticked once (it registers and rises to its cloud), then set back on the ground.
     *  Not one of the config's rare passive firenados, which set fires instead of making debris. */
    static TornadoEntity landed(TornadoStats.Type type, int dx, int z) {
        TornadoEntity tornado;
        // Each new entity rolls again, so the loop ends on the first one that is not a passive
        // firenado.
        do tornado = new TornadoEntity(TornadoEntity.getEntityTypeFrom(type.getByte()), world()).enable(); while (tornado.isPassiveFirenado());
        tornado.method_5725(new class_2338(X + dx, 64, z), 0, 0);
        Global.forceChunksForTornadoSpawn(world(), tornado, tornado.method_31476());
        world().method_8649(tornado);
        Host.tick(1);
        tornado.method_5808(tornado.method_23317(), 64, tornado.method_23321(), 0, 0);
        Host.tick(1);
        return tornado;
    }

    /** Clear weather, any storm ended. */
    static void clearWeather() {
        Global.setClear(world());
        // Waits at most 200 ticks; whether the storm ended is not checked.
        tickUntil(200, () -> !Global.weather.isStorming());
    }

    /** Ticks until the condition holds, at most max ticks; true when it held. */
    static boolean tickUntil(int max, BooleanSupplier done) {
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) return true;
            Host.tick(1);
        }
        // Checked once more after the last tick, so a condition met on tick max still counts.
        return done.getAsBoolean();
    }

    /** Sets config/WeatherMod.json keys and reloads them with the typed command; returns the previous values. */
    static String[] config(String... keyValues) {
        Path file = Host.gameDir().resolve("config/WeatherMod.json");
        Properties props = new Properties();
        // keyValues must come in pairs, or the loop throws. The copy keeps the keys at even
        // indices; odd indices get the old values, null where a key was absent. Passing the result
        // back restores the file, because a null value removes its key.
        String[] previous = keyValues.clone();
        try {
            // Read and written as a Java properties file whatever the extension, so store drops
            // the file's comments and key order.
            try (Reader in = Files.newBufferedReader(file)) { props.load(in); }
            for (int i = 0; i < keyValues.length; i += 2) {
                previous[i + 1] = props.getProperty(keyValues[i]);
                if (keyValues[i + 1] == null) props.remove(keyValues[i]);
                else props.setProperty(keyValues[i], keyValues[i + 1]);
            }
            try (Writer out = Files.newBufferedWriter(file)) { props.store(out, null); }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Host.get().command("weather_mod config update");
        Host.get().drain();
        return previous;
    }

    /** Ends every tornado and its debris and puts the player back at the origin. */
    static void leave() { net.jaltevia.Calm.reset(); }
}
