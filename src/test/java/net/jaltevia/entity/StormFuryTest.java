/*
 * Checks how long the Storm Fury effect lasts when WeatherClassic.curseWithStormFury lays it on,
 * with and without the crit flag, and that a curse given while the effect is running doesn't renew
 * it. Mobs places the player and Mobs.reset clears the effect after the test.
 */
package net.jaltevia.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.WeatherClassic;
import net.minecraft.class_3222;

/** Job 47: the Storm Fury effect, laid on by WeatherClassic.curseWithStormFury, run out by the server's ticks. */
class StormFuryTest {
    /**
     * The effect is cleared even if an assertion fails partway through.
     */
    @AfterEach
    void reset() { Mobs.reset(); }

    @Test
    void curseGivesStormFuryThatRunsOutUnrefreshed() {
        class_3222 player = Mobs.stand(0, 200, 0);
        WeatherClassic.curseWithStormFury(player, true);
        // A curse with the crit flag gives 120 ticks.
        assertEquals(120, player.method_6112(WeatherClassic.STORM_FURY).getDuration(), "a crit curse lasts 120 ticks");
        Host.tick(20);
        WeatherClassic.curseWithStormFury(player, false);
        // 120 − 20 = 100: the second curse, given 20 ticks later, leaves the remaining 100 ticks
        // as they were.
        assertEquals(100, player.method_6112(WeatherClassic.STORM_FURY).getDuration(), "a running curse is not renewed");
        // The remaining 100 ticks run out, so after this wait the player no longer has the effect.
        Host.tick(100);
        assertFalse(player.method_6059(WeatherClassic.STORM_FURY));
        WeatherClassic.curseWithStormFury(player, false);
        // Once the effect is gone, a curse without the crit flag gives 400 ticks.
        assertEquals(400, player.method_6112(WeatherClassic.STORM_FURY).getDuration());
    }
}
