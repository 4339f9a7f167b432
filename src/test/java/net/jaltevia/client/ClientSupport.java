package net.jaltevia.client;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.jaltevia.Host;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

/** Shared steps of the client tests: a config key set the user's way (file edited, config reloaded), a widget found by label. */
final class ClientSupport {
    private ClientSupport() {}

    /** Sets a key of config/WeatherMod.json and reloads it with the command; returns the old value. */
    static String config(String key, String value) {
        try {
            Path file = Host.gameDir().resolve("config/WeatherMod.json");
            Properties p = new Properties();
            // The whole file is read and written back. setProperty returns the previous value, or
            // null when the key was absent.
            try (Reader in = Files.newBufferedReader(file)) { p.load(in); }
            String old = (String) p.setProperty(key, value);
            try (Writer out = Files.newBufferedWriter(file)) { p.store(out, null); }
            Host.get().command("weather_mod config update");
            // The reload's chat output is discarded so callers see only their own messages.
            Host.get().drain();
            return old;
        } catch (java.io.IOException e) {
            // I/O failure is rethrown unchecked so the test fails without callers declaring it.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Moves the player (standing, still) to x, z; returns where it was. */
    static class_243 moveTo(double x, double z) {
        class_3222 player = Host.get().player;
        class_243 old = player.method_73189();
        player.method_5808(x, 64, z, 0, 0);
        // Velocity is zeroed so the player stands still at the new spot.
        player.method_18800(0, 0, 0);
        // The client's player is synced at once, so client-side checks see the new position
        // without waiting a tick.
        Host.get().client.field_1724.syncFromServer();
        return old;
    }

    /** The first widget of the screen whose label contains the text. */
    static class_339 widget(class_437 screen, String label) {
        for (class_364 child : screen.children()) {
            if (child instanceof class_339 w && w.message().getString().contains(label)) return w;
        }
        // A missing label fails the test, naming the label and the screen.
        throw new AssertionError("no widget '" + label + "' on " + screen);
    }
}
