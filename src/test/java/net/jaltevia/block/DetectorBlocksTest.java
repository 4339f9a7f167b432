/*
 * Checks the rainfall detector's POWER under each kind of weather and the tornado sensor's TUNING
 * cycle and output, each block at its own x offset in row Z. Weather is changed through
 * Global.setClear and the weather_mod command. Readings are taken only after
 * Hand.tickToMultipleOf, so each assertion waits for a tick at a multiple of 200 for the detector
 * or 60 for the sensor.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.minecraft.*;

/** Jobs 24 and 26: the rainfall detector's power by weather, the tornado sensor's tuning and output. */
class DetectorBlocksTest {
    private static final int X = 7000, Z = 200;

    @AfterEach
    void home() { Hand.home(); }

    private static int power(class_2338 pos) { return Hand.state(pos).method_11654(RainfallDetectorBlock.POWER); }

    @Test
    void rainfallDetectorGives15InADownpour5InRainAnd0WhenClear() {
        class_3218 world = Hand.world();
        Global.setClear(world);
        // Waits up to 200 ticks for rain and downpour to end so that the detector starts with 0;
        // if either lasts longer, the next assertion fails.
        for (int i = 0; i < 200 && (world.method_8419() || Global.weather.isDownpour()); i++) Host.tick(1);
        class_2338 detector = Hand.place(WCBlocks.RAINFALL_DETECTOR, new class_2338(X, 63, Z), Hand.UP);
        assertEquals(0, power(detector));
        // Worked sequence: a downpour gives 15, plain rain once heavy_downfall is off gives 5, and
        // a clear sky gives 0.
        Host.get().command("weather_mod set heavy_downfall true");
        Host.tick(60);
        Hand.tickToMultipleOf(200);
        assertEquals(15, power(detector));
        // The power must also reach the position above the detector.
        assertTrue(world.method_49803(detector.method_10084()));
        Host.get().command("weather_mod set heavy_downfall false");
        Host.tick(60);
        Hand.tickToMultipleOf(200);
        assertEquals(5, power(detector));
        Global.setClear(world);
        Host.tick(90);
        Hand.tickToMultipleOf(200);
        assertEquals(0, power(detector));
    }

    @Test
    void sneakUseCyclesTheSensorTuningOnTheActionBar() {
        class_2338 sensor = Hand.place(WCBlocks.TORNADO_SENSOR, new class_2338(X + 5, 63, Z), Hand.UP);
        Hand.player().method_5660(true);
        Host.get().drain();
        // Seven sneak-uses walk through all seven tunings and wrap around, so TUNING ends at 0,
        // the value shown as Default.
        for (int i = 0; i < 7; i++) Hand.use(class_1799.field_8037, sensor, Hand.UP);
        // Each line carries the host's [action bar] prefix, and the stages after Stage 1 carry §
        // colour codes.
        assertEquals(Stream.of("Stage 1", "§eStage 2", "§6Stage 3", "§cStage 4", "§4Stage 5", "§dStage X", "Default").map(s -> "[action bar] LOCK: " + s).toList(), Host.get().drain());
        assertEquals(0, Hand.state(sensor).method_11654(TornadoDetectorBlock.TUNING));
    }

    @Test
    void sensorPowersWhileATornadoOfItsTuningIsInRange() {
        class_3218 world = Hand.world();
        class_2338 sensor = Hand.place(WCBlocks.TORNADO_SENSOR, new class_2338(X + 10, 63, Z), Hand.UP);
        Hand.tickToMultipleOf(60);
        assertFalse(world.method_49803(sensor.method_10084()));
        // The sensor sits at X + 10, so this tornado is 100 blocks east of it, a distance the test
        // expects to be in range.
        Hand.tornado(WCEntities.STAGE3, X + 110, 64, Z);
        Hand.tickToMultipleOf(60);
        assertTrue(world.method_49803(sensor.method_10084()), "any tornado at tuning 0");
        Hand.player().method_5660(true);
        Hand.use(class_1799.field_8037, sensor, Hand.UP);
        // Two presses move TUNING from 0 to 2, shown as Stage 2 in the cycle above, and the STAGE3
        // tornado must match it; a third press moves TUNING to 3, and then it must not.
        Hand.use(class_1799.field_8037, sensor, Hand.UP);
        Hand.tickToMultipleOf(60);
        assertTrue(Hand.state(sensor).method_11654(TornadoDetectorBlock.ACTIVE), "tuned to its stage");
        Hand.use(class_1799.field_8037, sensor, Hand.UP);
        Hand.tickToMultipleOf(60);
        assertFalse(Hand.state(sensor).method_11654(TornadoDetectorBlock.ACTIVE), "tuned to another stage");
    }
}
