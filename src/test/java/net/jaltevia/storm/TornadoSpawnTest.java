/*
 * Tests the weather_mod spawn and dispel_all_tornadoes commands. It checks the reply text and the
 * type each stage number gives, and the refusals for a disabled stage or a source without position
 * or player. It also tests spawning driven by weather: a severe storm, rain with wind over one
 * water block, and a trySpawnTornado call at a storm cluster. The refusal, storm and waterspout
 * tests put config and weather back before asserting, so a failure leaves none of that behind.
 */
package net.jaltevia.storm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5268;

/** Job 10 (the spawn command) and weather-driven spawning (Weather.tickTornadoSpawning / trySpawnTornado). */
class TornadoSpawnTest {

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    @Test
    void spawnCommandForcesATornadoThatTouchesDownAndRipsTheTerrain() {
        Launcher host = Tornadoes.enter(0, 0);
        Tornadoes.config("Storm_passiveFirenadoChanceOutOf100", "0"); // a passive firenado sets fires instead of making debris
        host.command("weather_mod spawn tornado 3 1");
        // The reply is the only line expected, since Tornadoes.enter drained earlier output.
        assertEquals(List.of("Spawned stage 3 tornado 1 chunks away"), host.drain());
        // Index 0 is this tornado because Tornadoes.enter ticked until the list was empty.
        TornadoEntity tornado = Global.activeTornadoes.get(0);
        assertEquals(TornadoStats.Type.STAGE3.getByte(), tornado.getTornadoType());
        Host.tick(1);
        // One tick after the command the tornado is still spawning; touching down ends that state,
        // within 800 ticks.
        assertTrue(tornado.getSpawning());
        assertTrue(Tornadoes.tickUntil(800, () -> !tornado.getSpawning()), "the tornado never touched down");
        // Within 6 of 63, so the tornado stands between y 57 and 69.
        assertEquals(63, tornado.method_23318(), 6);
        assertTrue(tornado.method_5858(host.player) < 100 * 100, "the tornado is not near the player");
        // Only debris bound to this tornado and holding an aggregate block state counts, so the
        // debris must come from ripped terrain.
        assertTrue(Tornadoes.tickUntil(300, () -> Tornadoes.world().entities().stream().anyMatch(e -> e instanceof DebrisEntity d
                && tornado.method_5667().equals(d.getTornadoHost()) && Materials.isAggregate(d.getBlockState()))), "no terrain was turned into debris");
        host.command("weather_mod dispel_all_tornadoes");
        assertTrue(host.drain().contains("Dispelling all tornadoes"));
        assertTrue(tornado.getDying());
        // After Tornadoes.leave the second dispel must find no tornado, which checks that leave
        // empties the active list.
        Tornadoes.leave();
        host.command("weather_mod dispel_all_tornadoes");
        assertTrue(host.drain().contains("No active tornadoes"));
    }

    @Test
    void type1IsTheRopeType6IsStageXUnlessStage1IsDisabledAndASourceWithoutPositionOrPlayerIsRefused() {
        Launcher host = Tornadoes.enter(0, 0);
        host.command("weather_mod spawn tornado 1 2");
        host.command("weather_mod spawn tornado 2 2");
        host.command("weather_mod spawn tornado 6 2");
        // Stage numbers 1, 2 and 6 give stage 1, stage 2 and stage x, each two chunks away.
        assertEquals(List.of("Spawned stage 1 tornado 2 chunks away", "Spawned stage 2 tornado 2 chunks away", "Spawned stage x tornado 2 chunks away"), host.drain());
        // Only the stage 1 tornado has variant set, the one the test name calls the rope type.
        assertTrue(Global.activeTornadoes.get(0).variant);
        assertFalse(Global.activeTornadoes.get(1).variant);
        assertEquals(TornadoStats.Type.STAGEX.getByte(), Global.activeTornadoes.get(2).getTornadoType());
        // Ends the three tornadoes so the final isEmpty check sees only what the refusals might
        // spawn.
        Tornadoes.leave();

        String[] previous = Tornadoes.config("Storm_disableStage1_R", "true");
        host.command("weather_mod spawn tornado 1");
        List<String> refusal = host.drain();
        // Restored before the check, so a failure still leaves stage 1 enabled.
        Tornadoes.config(previous);
        assertEquals(List.of("Could not spawn tornado: §cstage 1 tornadoes are disabled in the config"), refusal);

        // The first source has no position; the second has one, but no entity and a world other
        // than the player's.
        class_3218 empty = new class_3218(host.server, new class_5268.Plain(), class_1937.field_25179, 0);
        for (class_2168 source : List.of(new class_2168(host.server, Tornadoes.world(), null, null, 4), new class_2168(host.server, empty, class_243.field_1353, null, 4))) {
            // Runs through the server's command manager with these sources directly, so each
            // refusal lands in the source's own messages, not in host.drain.
            host.server.getCommandManager().execute(source, "weather_mod spawn tornado 3");
            assertTrue(source.messages().get(0).getString().startsWith("Could not spawn tornado"));
        }
        assertTrue(Global.activeTornadoes.isEmpty());
    }

    @Test
    void aSevereStormSpawnsATornadoOfItsStageNearThePlayer() {
        Launcher host = Tornadoes.enter(0, 0);
        // a cursed storm at night spawns stage 1 demons instead; the curse is rolled as the storm before ends
        String[] previous = Tornadoes.config("Storm_tornadoFrequencyOutOf100", "100", "Weather_cursedStormChanceOutOf100", "0");
        Global.setThundering(Tornadoes.world());
        // Waits up to 200 ticks for this first storm to begin, so its end is rolled under the new
        // config.
        assertTrue(Tornadoes.tickUntil(200, Global.weather::isStorming));
        Tornadoes.clearWeather();
        boolean spawned = Tornadoes.tickUntil(30000, () -> {
            // The 5 matches the stage 5 checked below; up to 30000 ticks leave room for several
            // storms.
            if (!Tornadoes.world().method_8546()) host.command("weather_mod set severe_storm true 5"); // again when one ends without a tornado
            return !Global.activeTornadoes.isEmpty();
        });
        // Results are read before the cleanup, which ends the storm and restores the config ahead
        // of any assertion.
        TornadoEntity tornado = spawned ? Global.activeTornadoes.get(0) : null;
        double distance = spawned ? Utils.distanceXZ(tornado.method_24515(), host.player.method_24515()) : 0;
        host.command("weather_mod set severe_storm false");
        Tornadoes.clearWeather();
        Tornadoes.config(previous);
        assertTrue(spawned, "no tornado in the storm");
        assertEquals(TornadoStats.Type.STAGE5.getByte(), tornado.getTornadoType());
        // 24 * 16 * 1.5 = 576 blocks in x and z.
        assertTrue(distance < 24 * 16 * 1.5);
    }

    @Test
    void rainWithGustsSpawnsAWaterspoutOverWater() {
        Launcher host = Tornadoes.enter(0, 0);
        // X = 6000 is exactly 375 chunks, so this is the middle column (offset 8) of the chunk
        // eight chunks along x and z from the player's chunk.
        class_2338 water = BP.of(Tornadoes.X + 8 * 16 + 8, 63, 8 * 16 + 8);
        Tornadoes.world().method_8501(water, class_2246.field_10382.method_9564());
        String[] previous = Tornadoes.config("Storm_waterspoutFrequencyOutOf100", "100");
        host.command("weather_mod set windy true 1");
        Tornadoes.clearWeather();
        Global.setRaining(Tornadoes.world());
        boolean spawned = Tornadoes.tickUntil(12000, () -> {
            if (!Global.wind.isWindyDay()) host.command("weather_mod set windy true 1"); // again when the rain or wind ends first
            if (!Tornadoes.world().method_8419()) Global.setRaining(Tornadoes.world());
            return !Global.activeTornadoes.isEmpty();
        });
        TornadoEntity spout = spawned ? Global.activeTornadoes.get(0) : null;
        class_2338 at = spawned ? spout.method_24515() : null;
        host.command("weather_mod set windy false");
        Tornadoes.clearWeather();
        Tornadoes.config(previous);
        // Puts another block back in the column once the readings are taken, before assertions
        // that may throw.
        Tornadoes.world().method_8501(water, class_2246.field_10219.method_9564());
        assertTrue(spawned, "no waterspout in the rain");
        assertTrue(spout.isSpout());
        // Same x and z as the water block: the spout formed over that single water column.
        assertEquals(water.method_10263(), at.method_10263());
        assertEquals(water.method_10260(), at.method_10260());
    }

    @Test
    void aTornadoSpawnsAtAClusterWithoutOneAndGrowsAStage() {
        Launcher host = Tornadoes.enter(0, 0);
        // Adds a cluster at the player's column; the last entry of activeClusters is taken as the
        // one just revived.
        Global.weather.reviveClusterAt(BP.of(Tornadoes.X, 64, 0), 1, 0, 6000, 1);
        StormClusterPE cluster = Global.activeClusters.get(Global.activeClusters.size() - 1);
        // Asked for stage 2, the tornado at a cluster with no tornado of its own comes out one
        // stage higher, bound to that cluster and at its block position.
        assertTrue(Global.weather.trySpawnTornado(1, 1, TornadoStats.Type.STAGE2.getByte(), List.of(host.player), false, false));
        TornadoEntity tornado = Global.activeTornadoes.get(0);
        assertSame(cluster, tornado.getBoundCluster());
        assertEquals(TornadoStats.Type.STAGE3.getByte(), tornado.getTornadoType());
        assertEquals(cluster.getBlockPos(), tornado.method_24515());
        // Reached only when the assertions pass; otherwise the next Tornadoes.enter kills all
        // storms.
        cluster.killStorm();
    }
}
