/*
 * Checks that the mod's world data file wswdata_c.properties and the custom tornado file are
 * written when a player leaves and read back when a server starts in the same folder. Most tests
 * first make the shared host's player leave so its data is on disk. They then start throwaway
 * servers in temp folders, and a finally block ticks the shared host again so the globals return
 * to its world. Global.weather, Global.wind and Global.activeClusters are static state that each
 * server start rebinds, so the order of starts and ticks matters.
 */
package net.jaltevia.global;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.networking.packet.DebugMenuPayload;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

/** Job 11: wswdata_c.properties and the custom tornado file, created, saved and loaded with their world. */
class WorldDataTest {

    /**
     * Annotated for both phases, so the same calm step runs before each test and again after it.
     */
    @BeforeEach
    @AfterEach
    void calm() { Steps.calm(); }

    private static void type(MinecraftServer server, String line) {
        // Runs the line through the server's command manager, from a source placed at (0.5, 64,
        // 0.5) in the method_30002 world with level argument 4.
        server.getCommandManager().execute(new class_2168(server, server.method_30002(), new class_243(0.5, 64, 0.5), null, 4), line);
    }

    /** The player leaves the world: the mod saves its data (as Launcher.stop() fires it). */
    private static void leave(MinecraftServer server) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, server);
    }

    /** A first start in the folder, where a stage-5 storm is set and thunders; then the player leaves and the game stops. */
    private static void firstStartWithAStage5Storm(Path dir) {
        MinecraftServer first = new MinecraftServer(dir, 5L);
        // The first tick binds Global.weather to this server's world and creates the data file, as
        // the two asserts below check.
        first.tick();
        assertSame(first.method_30002(), Global.weather.getWorld());
        assertTrue(Files.isRegularFile(dir.resolve("wswdata_c.properties")));
        type(first, "weather_mod set severe_storm true 5");
        type(first, "weather_mod set windy true 0.5");
        // Ticks at most 200 times until the world reports thunder, then once more before the stage
        // is read; the stage checked is 3 although the command set 5.
        for (int i = 0; i < 200 && !first.method_30002().method_8546(); i++) first.tick();
        first.tick();
        assertEquals(3, Global.weather.getStormStage());
        leave(first);
        first.save(); // the game keeps the world's own weather too (as Launcher.stop() does)
    }

    @Test
    void aSecondStartLoadsTheStormSavedOnExit() throws IOException {
        // Each run gets a fresh temp folder, and custom is the tornado file that the first start
        // creates under wm_data/custom.
        Path dir = Files.createTempDirectory("jaltevia-world5"), custom = dir.resolve("wm_data/custom/wm_stagex.properties");
        // The shared host's player leaves first, so the host's own data is saved before another
        // server takes over the globals.
        leave(Steps.host().server);
        try {
            firstStartWithAStage5Storm(dir);
            Properties saved = Steps.read(dir.resolve("wswdata_c.properties"));
            // sticks is the storm tick count at leave time, and it must already exceed the saved
            // stormProfile2 value.
            int sticks = Integer.parseInt(saved.getProperty("sticks"));
            assertTrue(sticks > Integer.parseInt(saved.getProperty("stormProfile2")));
            Properties tornado = Steps.read(custom);
            assertEquals("0", tornado.getProperty("speed"));
            // The file was saved with speed 0, so reading 7 after the restart proves the value
            // comes from the file and not from memory.
            tornado.setProperty("speed", "7");
            Steps.write(custom, tornado);

            MinecraftServer second = new MinecraftServer(dir, 5L);
            second.tick();
            assertSame(second.method_30002(), Global.weather.getWorld());
            // Every loaded value must match the file exactly; the profile entry and the wind
            // strength are compared as the strings stored in it.
            assertEquals(sticks, Global.weather.getStormTicks());
            assertEquals(saved.getProperty("stormProfile2"), String.valueOf(Global.weather.getStormStageProfile()[2]));
            assertTrue(Global.wind.isWindyDay());
            assertEquals(saved.getProperty("wstr"), String.valueOf(Global.wind.getWindStrength()));
            assertEquals(7, CustomTornadoConfig.getSpeed());
            // The loaded storm has 20 ticks to make the world thunder again, and its tick count
            // can only have grown from the saved one.
            for (int i = 0; i < 20; i++) second.tick();
            assertTrue(second.method_30002().method_8546());
            assertEquals(3, Global.weather.getStormStage());
            assertTrue(Global.weather.getStormTicks() >= sticks);
        } finally {
            Steps.host().tick(); // back in the shared world: its globals are set up and its data loaded again
        }
        // After the finally block the weather must be bound to the shared world again, or later
        // tests would act on the temp world.
        assertSame(Steps.world(), Global.weather.getWorld());
    }

    @Test
    void aSevereStormPastTheLongestThunderStagnates() throws IOException {
        Path dir = Files.createTempDirectory("jaltevia-world5"), data = dir.resolve("wswdata_c.properties");
        leave(Steps.host().server);
        try {
            firstStartWithAStage5Storm(dir);
            Properties saved = Steps.read(data);
            // The save is edited to 16000 storm ticks before the second start, a count past the
            // longest thunder according to the test name.
            saved.setProperty("sticks", "16000");
            Steps.write(data, saved);
            MinecraftServer second = new MinecraftServer(dir, 5L);
            // Ticks at most 102 times until the globals belong to the second world and report
            // stagnation; checking the world too keeps a flag left over from the first server from
            // passing.
            for (int i = 0; i < 102 && !(Global.weather.getWorld() == second.method_30002() && Global.weather.isStagnating()); i++) second.tick();
            assertTrue(Global.weather.isStagnating());
            // While stagnating, one more tick must leave the storm tick count unchanged.
            int ticks = Global.weather.getStormTicks();
            second.tick();
            assertEquals(ticks, Global.weather.getStormTicks());
        } finally {
            Steps.host().tick();
        }
    }

    @Test
    void theWorldDataIsSavedEvery800Ticks() throws IOException {
        Launcher host = Steps.host();
        // This runs in the shared host's world, whose file lives at world/wswdata_c.properties
        // under the game directory.
        Path data = Host.gameDir().resolve("world/wswdata_c.properties");
        host.tick();
        host.command("weather_mod set windy true 0.5");
        // With the file deleted, only a periodic save can bring it back.
        Files.delete(data);
        // Up to 801 ticks cover one full 800-tick period from any starting point.
        assertTrue(Steps.tickUntil(801, () -> Files.exists(data)));
        // The file reappears one tick past a multiple of 800, for example a counter of 1601 gives
        // 1601 % 800 = 1.
        assertEquals(1, Steps.world().method_75260() % 800);
        // wy holds the windy flag set by the command above, so the rewritten file reflects the
        // current state.
        assertEquals("true", Steps.read(data).getProperty("wy"));
    }

    @Test
    void aClusterComesBackAsItWasWhenTheWorldIsLoadedAgain() throws IOException {
        Launcher host = Steps.inRegion();
        // The old config is returned here and put back in the finally block, so debug_R is true
        // only for this test.
        Properties config = Steps.config("debug_R", "true");
        try {
            // Sends DebugMenuPayload with byte 6 for the player, then allows 30 ticks before
            // reading the cluster at index 0.
            ClientPlayNetworking.send(new DebugMenuPayload((byte) 6, host.player.method_5667()));
            for (int i = 0; i < 30; i++) host.tick();
            StormClusterPE before = Global.activeClusters.get(0);
            leave(host.server);
            // Starting another server in a new folder rebinds the globals, and the active cluster
            // list must be empty afterwards.
            new MinecraftServer(Files.createTempDirectory("jaltevia-other5"), 5L).tick();
            assertTrue(Global.activeClusters.isEmpty());
            // Ticking the host reloads its data; the cluster must be a new object with the same
            // position, strength, cap, age and maximum age.
            host.tick();
            StormClusterPE after = Global.activeClusters.get(0);
            assertNotSame(before, after);
            assertEquals(before.getBlockPos(), after.getBlockPos());
            assertEquals(before.getStrength(), after.getStrength());
            assertEquals(before.getStrengthCap(), after.getStrengthCap());
            assertEquals(before.age, after.age);
            assertEquals(before.getMaxAge(), after.getMaxAge());
        } finally {
            Steps.restore(config);
        }
    }
}
