/*
 * Sends each kind of client payload through ClientPlayNetworking and checks what the server's
 * receivers do to the world, Global.weather, Global.wind and the active storm lists. DebugMenu
 * codes do nothing unless the debug_R key is on. With it on, codes 4 and 3 step the weather up and
 * down, 0 raises the wind, 1 toggles the downpour, and 2, 5, 6 and 7 spawn and remove tornadoes
 * and clusters. PlayerVelocity opens an input account per player and storm, and TurbineState sets
 * a turbine's range or shuts it down.
 */
package net.jaltevia.global;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.networking.packet.DebugMenuPayload;
import net.jaltevia.networking.packet.PlayerVelocityPayload;
import net.jaltevia.networking.packet.turbine.TurbineStatePayload;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.player.PlayerInputAccount;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/** Job 21: the server's receivers for DebugMenu (codes 0..7), PlayerVelocity and TurbineState payloads from the client. */
class ServerReceiversTest {

    @BeforeEach
    @AfterEach
    void calm() { Steps.calm(); }

    private static void debug(int code) {
        // The code is sent as a byte, together with the UUID of the test's player.
        ClientPlayNetworking.send(new DebugMenuPayload((byte) code, Steps.host().player.method_5667()));
    }

    @Test
    void debugCodesAreIgnoredWhileDebugIsOff() {
        assertFalse(ModConfig.getDebug());
        // All eight codes are sent with debug off; the 30 ticks that follow use a condition that
        // never holds, so the full limit runs.
        for (int code = 0; code < 8; code++) debug(code);
        Steps.tickUntil(30, () -> false);
        assertFalse(Global.wind.isWindyDay());
        assertFalse(Steps.world().method_8419());
        assertTrue(Global.activeTornadoes.isEmpty() && Global.activeClusters.isEmpty());
    }

    @Test
    void debugCodesStepTheWeatherUpAndDown() {
        Launcher host = Steps.inRegion();
        class_3218 world = Steps.world();
        Steps.tickUntil(1000, () -> world.method_75260() % 1000 == 1); // clear of the tornado roll
        // Turns debug on through the config file; the finally block writes the file back.
        Properties config = Steps.config("debug_R", "true");
        try {
            debug(4); // rain
            // Each code 4 moves up one level from the current weather; from clear it starts rain,
            // which is waited on here until its level reaches 1.
            assertTrue(Steps.tickUntil(120, () -> world.method_8430(1f) >= 1f));
            debug(4); // thunder
            assertTrue(Steps.tickUntil(120, () -> world.method_8478(1f) >= 1f));
            debug(4); // severe storm
            assertTrue(Global.weather.isSevereStorm());
            // The severe storm is set at once, but its transition ticks can take up to 20 ticks to
            // reach 50.
            assertTrue(Steps.tickUntil(20, () -> Global.weather.getSevereStormTransitionTicks() >= 50));
            debug(4); // a stage up
            host.tick();
            // With the transition complete, the stage rises to 1 one tick after the code is sent.
            assertEquals(1, Global.weather.getStormStage());
            debug(3); // a stage down
            host.tick();
            // Code 3 walks back down in reverse order: to stage 2 severe, then out of the severe
            // storm, then to clear.
            assertTrue(Global.weather.isStormStage2Severe());
            debug(3); // severe storm off
            assertTrue(Steps.tickUntil(20, () -> !Global.weather.isSevereStorm()));
            debug(3); // clear
            assertTrue(Steps.tickUntil(120, () -> !world.method_8419()));
            debug(1); // downpour on, with its rain
            host.tick();
            assertTrue(Global.weather.isDownpour());
            // The downpour must be fully in, with transition ticks at 50, before code 1 is sent
            // again.
            assertTrue(Steps.tickUntil(120, () -> world.method_8419() && Global.weather.getDownpourTransitionTicks() == 50));
            debug(1); // off once the rain has set in (a rain that sets in without a downpour may roll one)
            assertTrue(Steps.tickUntil(60, () -> !Global.weather.isDownpour()));
        } finally {
            Steps.restore(config);
        }
    }

    @Test
    void debugCodesRaiseTheWindAndSpawnAndKillStorms() {
        Launcher host = Steps.inRegion();
        Properties config = Steps.config("debug_R", "true");
        try {
            // Each code 0 raises the strength; up to 1000 sends are made until it reaches 0.035,
            // the same figure the plain windy command sets.
            for (int i = 0; i < 1000 && Global.wind.getWindStrength() < 0.035f; i++) debug(0);
            assertTrue(Global.wind.isWindyDay());
            debug(0); // at the top: a gale
            host.tick();
            assertTrue(Global.wind.isGale());
            // Past the gale's top, further code 0 sends end the windy day, so the steps wrap round
            // to calm.
            for (int i = 0; i < 1000 && Global.wind.isWindyDay(); i++) debug(0); // at the gale's top: calm
            assertFalse(Global.wind.isWindyDay());

            debug(2);
            // Code 2 puts the tornado in the list before any tick, while the client's source
            // appears only after one tick.
            TornadoEntity tornado = Global.activeTornadoes.get(0);
            host.tick();
            assertTrue(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));
            debug(5);
            host.tick();
            // Code 5 removes the tornado from the server list and, a tick later, from the client's
            // sources.
            assertTrue(tornado.method_31481() && Global.activeTornadoes.isEmpty());
            assertFalse(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));

            // Full wind strength makes the cluster from code 6 drift, so over 100 ticks its x or z
            // must change.
            host.command("weather_mod set windy true 1");
            debug(6);
            StormClusterPE cluster = Global.activeClusters.get(0);
            class_243 start = cluster.getEntityPos();
            for (int i = 0; i < 100; i++) host.tick();
            assertTrue(ClientGlobal.activeClusterSources.containsKey(cluster.getId()));
            assertTrue(cluster.getEntityPos().field_1352 != start.field_1352 || cluster.getEntityPos().field_1350 != start.field_1350);
            debug(7);
            host.tick();
            // Code 7 removes the cluster on the server and, after one tick, from the client's
            // sources.
            assertFalse(Global.activeClusters.contains(cluster));
            assertFalse(ClientGlobal.activeClusterSources.containsKey(cluster.getId()));
        } finally {
            Steps.restore(config);
        }
    }

    @Test
    void playerVelocityOpensAnInputAccountThatLapsesWithoutInput() {
        UUID player = Steps.host().player.method_5667(), storm = UUID.randomUUID();
        // Sideways input 0.5 and forward input -1, for a storm id that matches no real storm.
        ClientPlayNetworking.send(new PlayerVelocityPayload(player, 0.5f, -1f, storm));
        PlayerInputAccount account = Global.wind.getInputAccount(player, storm);
        assertEquals(0.5f, account.getSidewaysInput());
        assertEquals(-1f, account.getForwardInput());
        // Accounts are kept per player and storm, so an unknown storm id finds none.
        assertNull(Global.wind.getInputAccount(player, UUID.randomUUID()));
        Steps.tickUntil(6, () -> false);
        assertTrue(Global.wind.playerHasInputAccount(player));
        // The account is still there after 6 ticks without new input and has lapsed within 10
        // more, so it lives between 6 and 16 ticks.
        assertTrue(Steps.tickUntil(10, () -> !Global.wind.playerHasInputAccount(player)));
    }

    @Test
    void turbineStateSetsTheTurbinesRangeOrShutsItDown() {
        Steps.inRegion();
        class_3218 world = Steps.world();
        // pos lies about two blocks from the player in the region, and far lies about twenty
        // blocks away.
        class_2338 pos = new class_2338(5002, 64, 1), far = new class_2338(5010, 64, 20);
        world.method_8501(far, WCBlocks.TURBINE.method_9564());
        ClientPlayNetworking.send(new TurbineStatePayload((byte) 2, far));
        // A payload for a turbine out of reach is ignored, and the block stays inactive.
        assertFalse(world.method_8320(far).method_11654(TurbineBlock.ACTIVE), "out of the player's reach");
        world.method_8501(far, class_2246.field_10124.method_9564());
        world.method_8501(pos, WCBlocks.TURBINE.method_9564());
        ClientPlayNetworking.send(new TurbineStatePayload((byte) 2, pos));
        assertTrue(world.method_8320(pos).method_11654(TurbineBlock.ACTIVE));
        assertEquals(2, world.method_8320(pos).method_11654(TurbineBlock.RANGE));
        // A range byte of 9 shuts the turbine down and sets its range to 0 rather than storing 9.
        ClientPlayNetworking.send(new TurbineStatePayload((byte) 9, pos));
        assertFalse(world.method_8320(pos).method_11654(TurbineBlock.ACTIVE));
        assertEquals(0, world.method_8320(pos).method_11654(TurbineBlock.RANGE));
        world.method_8501(pos, class_2246.STONE.method_9564());
        ClientPlayNetworking.send(new TurbineStatePayload((byte) 1, pos));
        // On a block that is not a turbine, the payload changes nothing.
        assertSame(class_2246.STONE, world.method_8320(pos).method_26204());
        // Clears the position again so later tests find it empty.
        world.method_8501(pos, class_2246.field_10124.method_9564());
    }
}
