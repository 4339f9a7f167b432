package net.jaltevia;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.global.tools.WeatherExecutor;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The shared world as the tests found it, for the next test: every test class calls {@link #reset()} after each test.
 * The mod's own day rolls and gusts also start rain, wind, gales and clusters at random; they are ended here too.
 */
public final class Calm {
    /**
     * Static, so every later reset in the same run compares against the first read.
     */
    private static String config; // the config file as the first reset found it

    private Calm() {}

    /** No tornado, cluster or other entity; no storm, rain, downpour, wind, gale or pending one; the config as found;
     *  the player at spawn in survival, still, healed, vulnerable, awake, with nothing on it; no screen open. */
    public static void reset() {
        Launcher host = Host.get();
        class_3218 world = host.server.method_30002();
        class_3222 p = host.player;
        Path file = Host.gameDir().resolve("config/WeatherMod.json");
        try {
            // The first call only records the file; later calls write it back and reload it when a
            // test changed it.
            if (config == null) config = Files.readString(file);
            else if (!config.equals(Files.readString(file))) {
                Files.writeString(file, config);
                host.command("weather_mod config update");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Global.killAllStorms();
        // The player is kept; every other entity is removed.
        for (class_1297 e : world.entities()) if (e != p) e.method_31472();
        host.command("weather_mod set severe_storm false");
        host.command("weather_mod set heavy_downfall false");
        host.command("weather_mod set gale false");
        host.command("weather_mod set windy false");
        // Pending weather would otherwise start during a later test.
        letInPendingWeather(); // then cleared
        Global.setClear(world);
        Global.weather.resetTornadoToken(); // a storm's one tornado may have been used
        Wind w = Global.wind; // no gust, gale or cluster pending
        // Keeps the wind angle and the day counters and zeroes everything else.
        w.updateWindData(false, 0, false, w.getWindAngle(), w.getDaysSinceWindy(), 0, false, w.getDaysSinceGale(), false, 0, 0, (short) -1, w.getDaysSinceCluster());
        // Waits up to 600 ticks for everything to settle, then carries on even if it has not.
        for (int i = 0; i < 600 && !(Global.activeTornadoes.isEmpty() && Global.activeClusters.isEmpty() && !world.method_8419()
                && !Global.weather.isSevereStorm() && !Global.weather.isDownpour() && Global.wind.getGaleTransitionTicks() == 0); i++) host.tick();
        if (p.method_6113()) p.wakeUp();
        p.method_6021();
        p.method_5660(false);
        p.setGameMode(class_1934.field_9215);
        // Copied first because removing effects changes the collection being read.
        for (var e : List.copyOf(p.method_6026())) p.method_6016(e.getEffectType());
        for (int i = 0; i < p.method_31548().method_5439(); i++) p.method_31548().method_5447(i, class_1799.field_8037);
        p.method_6122(class_1268.field_5810, class_1799.field_8037);
        p.method_31548().setSelectedSlot(0);
        p.method_5684(false);
        p.method_6033(p.method_6063());
        p.method_18800(0, 0, 0);
        // Places the player at 0.5, 64, 0.5 facing yaw 0, pitch 0.
        p.method_5808(0.5, 64, 0.5, 0, 0);
        p.method_5847(0);
        host.client.method_1507(null);
        host.drain();
    }

    /** A pending rain or thunder is let in: rain drops a pending rain, the start of a storm a pending thunder. */
    public static void letInPendingWeather() {
        Launcher host = Host.get();
        class_3218 world = host.server.method_30002();
        // THUNDER becomes thunder; any other pending weather becomes rain.
        if (Global.weather.getWeatherExecutor() == WeatherExecutor.WeatherToExecute.THUNDER) Global.setThundering(world);
        else if (Global.weather.getWeatherExecutor() != null) Global.setRaining(world);
        // Waits up to 200 ticks for the executor to finish.
        for (int i = 0; i < 200 && Global.weather.getWeatherExecutor() != null; i++) host.tick();
    }
}
