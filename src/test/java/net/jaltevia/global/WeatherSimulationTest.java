/*
 * Runs the server tick with the player in the test region and checks that the daily roll, Weather,
 * Wind and storm clusters change the world, and that the matching ClientGlobal fields follow.
 * Tests either set config keys through Steps.config and restore them in a finally block, or start
 * weather by command and wait for it with Steps.tickUntil. watch is wrapped around tick
 * conditions, so each tick also records, in two instance fields, the first cluster and whether the
 * client learned of it. The last two tests call Wind and WeatherEventProbabilityCalculator
 * directly, without ticking.
 */
package net.jaltevia.global;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Calm;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.tools.WeatherEventProbabilityCalculator;
import net.jaltevia.global.tools.WeatherExecutor;
import net.jaltevia.mixin.ServerWorldAccessor;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

/** Jobs 13-15: the server tick drives Weather, Wind and storm clusters; their status payloads reach the client. */
class WeatherSimulationTest {

    @BeforeEach
    @AfterEach
    void calm() { Steps.calm(); }

    /**
     * Both fields start unset in each test, since JUnit makes a new instance for each test method
     * by default.
     */
    private StormClusterPE cluster;
    private boolean clientSawCluster;

    /** Notes the first cluster that spawns and whether its status reached the client. */
    private boolean watch(boolean done) {
        // Only the first cluster is kept; later spawns are ignored.
        if (cluster == null && !Global.activeClusters.isEmpty()) cluster = Global.activeClusters.get(0);
        // The or-assignment keeps the flag set once the client has seen the cluster, even after
        // its source later disappears.
        clientSawCluster |= cluster != null && ClientGlobal.activeClusterSources.containsKey(cluster.getId());
        // Returns its argument unchanged, so watch(x) can stand in for any tick condition.
        return done;
    }

    @Test
    void aSkippedNightRollsTheDayBringingRainAndAClusterThatLivesOutItsAge() {
        Launcher host = Steps.inRegion();
        class_3218 world = Steps.world();
        // Rain every day, never worsening, no storm, and a cluster on every roll, so the roll
        // forced by sleeping has one known result.
        Properties config = Steps.config("Weather_baseRainChanceOutOf100", "100", "Weather_rainWorsenChanceOutOf100", "0",
                "Weather_baseStormChanceOutOf100", "0", "Weather_maxDaysNoStorm", "20", "Clusters_baseStormChanceOutOf100", "100");
        try {
            // Sleeping at the player's own block skips the night and forces the roll.
            host.player.sleep(host.player.method_24515());
            assertTrue(Steps.tickUntil(120, () -> watch(Global.weather.getWeatherExecutor() == WeatherExecutor.WeatherToExecute.RAIN)));
            assertFalse(host.player.method_6113());
            // The world time has moved to the start of a day.
            assertEquals(0, world.method_8532() % 24000);
            // With rain pending, the local forecast at the player's spot reads 1.
            assertEquals(1, WeatherEventProbabilityCalculator.getLocalForecastAsByte(world, host.player.method_24515()));
            // The roll has either set a cluster countdown or already spawned a cluster.
            assertTrue(Global.wind.getClusterCountdown() > -1 || cluster != null);
            Steps.config("Clusters_baseStormChanceOutOf100", config.getProperty("Clusters_baseStormChanceOutOf100")); // later days roll as usual
            assertTrue(Steps.tickUntil(23300, () -> watch(world.method_8419())));
            // Once it rains, the pending rain has been carried out and cleared.
            assertNull(Global.weather.getWeatherExecutor());
            ((ServerWorldAccessor) world).getWorldProperties().method_164(100); // the rest of the rain runs out sooner
            assertTrue(Steps.tickUntil(300, () -> watch(!world.method_8419())));
            // Up to 24000 ticks are allowed for a cluster to spawn and reach the client.
            assertTrue(Steps.tickUntil(24000, () -> watch(clientSawCluster)));
            // the cluster lives out its age, then the client is told it is gone
            assertTrue(Steps.tickUntil(24100, () -> cluster.isRemoved() && !ClientGlobal.activeClusterSources.containsKey(cluster.getId())));
            // Comparing age with getMaxAge shows that the removal came from age and not from a
            // kill.
            assertTrue(cluster.age > cluster.getMaxAge());
        } finally {
            Steps.restore(config);
        }
    }

    @Test
    void severeStormClimbsThroughItsStagesAndTheClientIsTold() {
        Launcher host = Steps.inRegion();
        Steps.tickUntil(1000, () -> Steps.world().method_75260() % 1000 == 1); // clear of the tornado roll
        // Stage 3 is stored as internal stage 1, two lower, and the client receives the same
        // value.
        host.command("weather_mod set severe_storm true 3");
        assertTrue(Steps.tickUntil(200, () -> Steps.world().method_8546() && ClientGlobal.severeStorm));
        assertEquals(1, Global.weather.getStormStage());
        assertEquals(1, ClientGlobal.stormStage);
        // Waits for the tick after a multiple of 40, after which the client's intensity matches
        // the server's.
        Steps.tickUntil(40, () -> Steps.world().method_75260() % 40 == 1);
        assertEquals(Global.weather.getStormIntensity(), ClientGlobal.stormIntensity);
        assertTrue(ClientGlobal.rainTime > 0);
        host.command("weather_mod set severe_storm true 5");
        host.tick();
        // Raising to stage 5 takes one tick and gives stage 3 on both sides.
        assertEquals(3, Global.weather.getStormStage());
        assertEquals(3, ClientGlobal.stormStage);
        int ticks = Global.weather.getStormTicks();
        for (int i = 0; i < 300; i++) host.tick();
        // Over 300 ticks the storm's ticks climb, unless it is stagnating, in which case they may
        // hold.
        assertTrue(Global.weather.getStormTicks() > ticks || Global.weather.isStagnating());
        host.command("weather_mod set severe_storm false");
        assertTrue(Steps.tickUntil(60, () -> !ClientGlobal.severeStorm));
        // Ending the storm resets the client's stage to 0 once its severe flag has cleared.
        assertEquals(0, ClientGlobal.stormStage);
    }

    @Test
    void aStormSentWhileItRainsStillBreaksOut() {
        Steps.inRegion();
        class_3218 world = Steps.world();
        // Rain comes first, so the storm is sent while it already rains.
        Global.setRaining(world);
        assertTrue(Steps.tickUntil(120, world::method_8419));
        Global.weather.sendStorm(Optional.of(1), false); // due 1200 ticks on
        // 1400 ticks leave 200 ticks of slack past the due time.
        assertTrue(Steps.tickUntil(1400, world::method_8546));
    }

    @Test
    void downpourPoolsPuddlesAndEndsWithTheRain() {
        Launcher host = Steps.inRegion();
        class_3218 world = Steps.world();
        int before = puddles(world);
        host.command("weather_mod set heavy_downfall true");
        // Up to 100 rounds of 40 ticks, stopping at the first round that adds a puddle.
        for (int i = 0; i < 100 && puddles(world) <= before; i++) for (int t = 0; t < 40; t++) host.tick();
        assertTrue(puddles(world) > before);
        assertTrue(Steps.tickUntil(60, () -> ClientGlobal.downpourTransitionTicks == 50));
        assertTrue(ClientGlobal.downpour);
        // Clearing the weather ends the rain, and the downpour then follows it off.
        Global.setClear(world);
        assertTrue(Steps.tickUntil(200, () -> !world.method_8419()));
        assertTrue(Steps.tickUntil(60, () -> !Global.weather.isDownpour()));
        assertFalse(ClientGlobal.downpour);
    }

    private static int puddles(class_3218 world) {
        int n = 0;
        // Counts puddle blocks at y 64 in the 64 by 64 square from x 4960 to 5023 and z -32 to 31,
        // which holds the player's spot at 5000.5, 0.5.
        for (int x = 4960; x < 5024; x++) for (int z = -32; z < 32; z++) if (world.method_8320(new class_2338(x, 64, z)).method_26204() == WCBlocks.PUDDLE) n++;
        return n;
    }

    @Test
    void galeBringsAFullWindyDayAndTheClientFollows() {
        Launcher host = Steps.host();
        // just past a roll for a gust (every 700 ticks in calm wind) that started none (a gust stands for the windy day and
        // keeps its strength), and clear of the day roll (it may end the day)
        do Calm.reset();
        // The loop starts again from a reset whenever the tick window is missed or a windy day is
        // already on.
        while (!Steps.tickUntil(1400, () -> Steps.world().method_75260() % 700 == 1 && Steps.world().method_75260() % 12000 < 11300)
                || Global.wind.isWindyDay());
        host.command("weather_mod set gale true");
        assertTrue(Steps.tickUntil(200, () -> Global.wind.isWindyDay() && ClientGlobal.gale));
        for (int i = 0; i < 400; i++) {
            host.tick();
            // The gale keeps the strength at or above 0.028, which is 70% of 0.04, with a little
            // slack for float error.
            assertTrue(Global.wind.getWindStrength() >= 0.04f * 0.7f - 1e-6f);
            // On every tick the client's strength and angle equal the server's exactly.
            assertEquals(Global.wind.getWindStrength(), ClientGlobal.windStrength);
            assertEquals(Global.wind.getWindAngle(), ClientGlobal.windAngle);
        }
        assertTrue(ClientGlobal.windy && ClientGlobal.gusty);
        host.command("weather_mod set gale false");
        assertTrue(Steps.tickUntil(60, () -> !ClientGlobal.gale));
    }

    @Test
    void aPlaceUnderARoofWithOneOpenCornerIsSheltered() {
        class_3218 world = Steps.world();
        // open is one corner of a 7 by 7 slab three blocks above at; every other block of the slab
        // is set to stone, giving a roof with one gap.
        class_2338 at = new class_2338(5100, 64, 100), open = at.method_10069(-3, 3, -3); // the first column looked at
        for (class_2338 p : class_2338.method_10097(open, at.method_10069(3, 3, 3))) if (!p.equals(open)) world.method_8501(p, class_2246.STONE.method_9564());
        try {
            // A point under that roof counts as not outside, even with one corner open.
            assertFalse(Wind.isOutsideInWindArea(new class_243(5100.5, 64.5, 100.5), world));
        } finally {
            // All 49 blocks are cleared, the open corner included.
            for (class_2338 p : class_2338.method_10097(open, at.method_10069(3, 3, 3))) world.method_8501(p, class_2246.field_10124.method_9564());
        }
    }

    @Test
    void dailyRollRulesFollowTheirDayCounters() {
        // A fixed seed makes the draws repeat on each run.
        class_5819 random = class_5819.method_43049(5);
        for (int i = 0; i < 100; i++) {
            // The second argument is a day counter: low values make these rolls fail and high
            // enough values make them pass whatever the draw, checked over 100 draws.
            assertFalse(WeatherEventProbabilityCalculator.shouldRain(random, 1));
            assertTrue(WeatherEventProbabilityCalculator.shouldRain(random, 4));
            assertFalse(WeatherEventProbabilityCalculator.shouldStorm(random, 1, false));
            assertTrue(WeatherEventProbabilityCalculator.shouldStorm(random, 6, false));
            assertFalse(WeatherEventProbabilityCalculator.shouldDownpour(random, 0));
            assertTrue(WeatherEventProbabilityCalculator.shouldDownpour(random, 6));
            assertTrue(WeatherEventProbabilityCalculator.shouldWind(random, 5));
            assertTrue(WeatherEventProbabilityCalculator.shouldGale(random, 7));
            assertTrue(WeatherEventProbabilityCalculator.shouldCluster(random, 5));
        }
        // With counters that force nothing, 2000 draws should give rain about 62% of the time and
        // clusters about 22%, each within 0.05.
        int rain = 0, clusters = 0;
        for (int i = 0; i < 2000; i++) {
            if (WeatherEventProbabilityCalculator.shouldRain(random, 2)) rain++;
            if (WeatherEventProbabilityCalculator.shouldCluster(random, 0)) clusters++;
        }
        assertEquals(0.62, rain / 2000.0, 0.05);
        assertEquals(0.22, clusters / 2000.0, 0.05);
    }
}
