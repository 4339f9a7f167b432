package net.jaltevia.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.jaltevia.Host;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.minecraft.class_1294;
import net.minecraft.class_1639;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Job 44: the Waddler, let out by the siren pattern or the underground weather event, ticked by the server. */
class WaddlerTest {
    @AfterEach
    void reset() { Host.get().drain(); Mobs.reset(); }

    /** A waddler where the mod's spawners put one (a new entity moved to the block and added to the world). */
    private static WaddlerEntity waddlerAt(class_2338 pos) {
        WaddlerEntity w = new WaddlerEntity(WCEntities.WADDLER, Mobs.world());
        w.method_5725(pos, 0, 0);
        Mobs.world().method_8649(w);
        return w;
    }

    @Test
    void sirenPatternLetsOutAWaddlerThatCreepsOnlyWhileUnwatched() {
        class_3222 player = Mobs.stand(0, 0, 90);
        class_3218 world = Mobs.world();
        class_2338 siren = Mobs.at(20, 64, 0);
        world.method_8501(siren.method_10074().method_10095(), class_2246.field_10369.method_9564());
        world.method_8501(siren.method_10087(2).method_10095(), class_2246.field_9987.method_9564());
        world.method_8501(siren.method_10076(2), WCBlocks.SIREN.method_9564());
        // Emptied here, so the message check below sees only what the egg use printed.
        Host.get().drain();
        WaddlerEntity w = Mobs.useOnTop(WCBlocks.SIREN.method_8389(), siren.method_10074(), WaddlerEntity.class);
        assertNotNull(w);
        assertTrue(Host.get().drain().contains("You should not have done this."));
        assertTrue(world.method_8320(siren.method_10076(2)).method_26215());
        // The waddler comes out by the siren at X + 20; passing X + 14 shows it moved toward the
        // player while the player faced away.
        assertTrue(Mobs.tickUntil(200, () -> w.method_23317() < Mobs.X + 14), "it creeps up behind the player");
        player.method_36456(-90);
        player.method_5847(-90);
        // The 10 ticks let the turn take hold before the position is sampled.
        Host.tick(10);
        class_243 seen = w.method_73189();
        Host.tick(40);
        // Moving less than 0.1 blocks over 40 ticks counts as standing still.
        assertTrue(w.method_73189().method_1022(seen) < 0.1, "watched, it stands still");
    }

    private static void dig(class_2338 pos) {
        Mobs.world().method_8501(pos, class_2246.field_10124.method_9564());
        Mobs.world().method_8501(pos.method_10084(), class_2246.field_10124.method_9564());
    }

    @Test
    void undergroundEventLetsOutAWaddlerNearAPlayerBelowY50() {
        class_3218 world = Mobs.world();
        class_2338 bed = Mobs.at(0, 40, 300), gap = Mobs.at(10, 40, 300);
        class_3222 player = Mobs.stand(0, 300, 0);
        // Moved down to y 40, below the event's Y50 line.
        player.method_5808(bed.method_10263() + 0.5, 40, bed.method_10260() + 0.5, 0, 0);
        dig(bed);
        // Rain keeps the daily rolls from sending rain; a storm they send is let in (a pending one holds the rolls up).
        world.method_27910(0, 1000000, true, false);
        try {
            // Each night the player sleeps through forces the daily roll; 1.5% of rolls are the underground event.
            for (int i = 0; i < 150000 && Mobs.near(WaddlerEntity.class, gap, 1).isEmpty(); i++) {
                if (Global.weather.getWeatherExecutor() != null) {
                    Calm.letInPendingWeather();
                    // Rain is set again after the storm is let in, so the following rolls still
                    // send no rain.
                    world.method_27910(0, 1000000, true, false);
                }
                dig(gap); // the event's other outcome fills the gap
                // Sleep is asked for only while the player is awake; waking happens once the loop
                // ends.
                if (!player.method_6113()) player.sleep(bed);
                Host.tick(1);
            }
            player.wakeUp();
            Host.tick(2); // a rainy tick drops a storm the last roll may have sent
        } finally {
            // Runs even when an assertion fails, so clear weather and calm wind, which the rolls
            // may have set, do not leak into later tests.
            world.method_27910(0, 0, false, false);
            Host.get().command("weather_mod set windy false");
            Host.get().command("weather_mod set gale false");
        }
        assertFalse(Mobs.near(WaddlerEntity.class, gap, 1).isEmpty(), "the event let out a waddler in the hidden gap");
        WaddlerEntity w = Mobs.near(WaddlerEntity.class, gap, 1).get(0);
        // The new waddler has to pick this player as its target within 40 ticks.
        assertTrue(Mobs.tickUntil(40, () -> w.method_5968() == player));
    }

    @Test
    void playerHitsTeleportItAwayWithRageWhileACreativeHitHurts() {
        class_3222 player = Mobs.stand(0, 40, 0);
        WaddlerEntity w = waddlerAt(Mobs.at(3, 64, 40));
        w.setSafety(20); // the search for a hidden spot checks spots near the player too, which can add rage without safety
        // A survival hit returns false; up to 50 tries are allowed to earn the first rage point.
        for (int i = 0; i < 50 && w.getRage() == 0; i++) assertFalse(player.attack(w));
        assertEquals(1, w.getRage());
        // The one rage point took safety from 20 down to 10.
        assertEquals(10, w.getSafety());
        // Health is still 50, so the rage hit did no damage.
        assertEquals(50, w.method_6032());
        assertSame(player, w.method_5968());
        assertTrue(w.method_5649(Mobs.X + 3.5, 64, 40.5) > 1, "it teleported away");
        player.setGameMode(class_1934.field_9220);
        assertTrue(player.attack(w));
        assertTrue(w.method_6032() < 50);
    }

    @Test
    void fullRageBlowsItUpIntoAShrineWithAGuardian() {
        class_3222 player = Mobs.stand(0, 80, 0);
        player.method_5684(true); // out of the blast
        WaddlerEntity w = waddlerAt(Mobs.at(3, 64, 80));
        // Rage 4 is the full rage; up to 200 hits are allowed to reach it.
        for (int i = 0; i < 200 && w.getRage() < 4; i++) player.attack(w);
        assertEquals(4, w.getRage());
        assertTrue(Mobs.tickUntil(20, () -> !w.method_5805()));
        // Read after death: the shrine is centred on where the waddler last stood.
        class_2338 at = w.method_24515();
        assertTrue(Mobs.world().method_8320(at).method_27852(class_2246.field_33510), "the shrine's centre");
        class_1639 guardian = Mobs.near(class_1639.class, at, 3).get(0);
        assertEquals("§4Shrine Guardian", guardian.method_5797().getString());
        assertTrue(player.method_6059(class_1294.field_5916));
    }
}
