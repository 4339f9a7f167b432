package net.jaltevia.global;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.minecraft.class_3218;

/** Shared steps of the weather tests: the player in their region (x 5000), config keys set the user's way, a calm world after. */
final class Steps {
    private Steps() {}

    static Launcher host() { return Host.get(); }

    static class_3218 world() { return Host.get().server.method_30002(); }

    /** The player stands in the weather tests' region, where puddles, clusters and tornadoes land. */
    static Launcher inRegion() {
        Launcher host = Host.get();
        // The 0.5 centres the player on the block at x 5000.
        host.player.method_5814(5000.5, 64, 0.5);
        // Emptied so later reads see only new messages.
        host.drain();
        return host;
    }

    /** Ticks until the condition holds or the limit runs out; returns the condition. */
    static boolean tickUntil(int limit, BooleanSupplier done) {
        // The condition is checked before each tick; a limit of 0 only checks it.
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) Host.get().tick();
        return done.getAsBoolean();
    }

    static Path configFile() { return Host.gameDir().resolve("config/WeatherMod.json"); }

    static Properties read(Path file) {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            p.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }

    static void write(Path file, Properties p) {
        try (Writer out = Files.newBufferedWriter(file)) {
            // Properties.store writes a comment line with the date, and the keys may come out in a
            // different order.
            p.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sets config keys in the file (value null removes it) and runs "config update"; returns the file as it was. */
    static Properties config(String... keyValues) {
        // Read twice: one copy is kept as it was and returned, the other is edited.
        Properties old = read(configFile()), p = read(configFile());
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            // A null value removes the key, so the mod's default applies.
            if (keyValues[i + 1] == null) p.remove(keyValues[i]);
            else p.setProperty(keyValues[i], keyValues[i + 1]);
        }
        // Writes the edited file and runs "config update", so the settings take effect at once.
        restore(p);
        return old;
    }

    /** Writes the config file back and reloads it. */
    static void restore(Properties config) {
        write(configFile(), config);
        Host.get().command("weather_mod config update");
        // Emptied so the update's reply does not reach the next command's output.
        Host.get().drain();
    }

    /** Back to a calm world: no storm, rain, gale, wind day, tornado or cluster; the player at spawn, healed. */
    static void calm() { net.jaltevia.Calm.reset(); }
}
