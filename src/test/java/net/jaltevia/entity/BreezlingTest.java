/*
 * Spawns Breezlings from their egg, or from wind channels that burst during a gale, and runs them
 * on server ticks until each behaviour shows. Mobs places the player and items around x 9000 and
 * ticks until a condition holds, within a limit. Tests that change the wind undo it with
 * weather_mod commands in finally. After each test, Host drains pending work and Mobs.reset clears
 * what the test spawned.
 */
package net.jaltevia.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.IntStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

/** Job 42: the Breezling, let out by its egg or a bursting wind channel, ticked by the server. */
class BreezlingTest {
    /**
     * drain runs before Mobs.reset, so work left over from a test finishes before its entities and
     * player state are cleared.
     */
    @AfterEach
    void reset() { Host.get().drain(); Mobs.reset(); }

    @Test
    void eggBreezlingTargetsThePlayerChargesAndBursts() {
        class_3222 player = Mobs.stand(0, 0, 0);
        // The egg is used on the top of the block at (6, 63, 0). useOnTop returns null unless
        // exactly one Breezling is within 1 block of the block above.
        BreezlingEntity b = Mobs.useOnTop(WCItems.BREEZLING_SPAWN_EGG, Mobs.at(6, 63, 0), BreezlingEntity.class);
        assertNotNull(b);
        // The player's health dropping below its maximum within 800 ticks is taken as the burst
        // landing.
        assertTrue(Mobs.tickUntil(800, () -> player.method_6032() < player.method_6063()), "it finds the player, charges and its burst hurts them");
        assertSame(player, b.method_5968());
        assertTrue(b.method_5805());
    }

    @Test
    void overfilledWindChannelBurstsIntoABreezlingInAGale() {
        // The player stands at z 230, ten blocks short of the row of channels at z 240.
        class_3222 player = Mobs.stand(27, 230, 0);
        player.method_5684(true); // gales bring tornadoes
        Host.get().command("weather_mod set windy true 1.0");
        class_2350[] facing = {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039};
        // Eight channels at x offsets 20, 22, … 34, with facing cycling north, east, south and
        // west twice. For example, i = 5 gives x offset 30 and facing field_11034. Each holds
        // WIND_STORED 4.
        for (int i = 0; i < 8; i++)
            Mobs.world().method_8501(Mobs.at(20 + 2 * i, 64, 240), WCBlocks.WIND_CHANNEL.method_9564().method_11657(WindChannelBlock.field_11177, facing[i % 4]).method_11657(WindChannelBlock.WIND_STORED, 4));
        try {
            // Each tick of the up to 60000 checks puts the player back, switches wind and gale on
            // again if either has lapsed, and dispels any tornado.
            assertTrue(Mobs.tickUntil(60000, () -> {
                Mobs.keep(player, Mobs.X + 27.5, 230.5);
                if (!Global.wind.isWindyDay()) Host.get().command("weather_mod set windy true 1.0");
                if (!Global.wind.isGale()) Host.get().command("weather_mod set gale true");
                if (!Global.activeTornadoes.isEmpty()) Host.get().command("weather_mod dispel_all_tornadoes"); // they would rip the channels
                // A radius of 8 around x offset 27 spans 19 to 35, which covers every channel from
                // 20 to 34.
                return !Mobs.near(BreezlingEntity.class, Mobs.at(27, 64, 240), 8).isEmpty();
            }), "a full channel bursts");
        } finally {
            // Weather is reset in finally, so a test that times out doesn't leave a gale running
            // for the next tests.
            Host.get().command("weather_mod set gale false");
            Host.get().command("weather_mod set windy false");
            Host.get().command("weather_mod dispel_all_tornadoes");
        }
        BreezlingEntity b = Mobs.near(BreezlingEntity.class, Mobs.at(27, 64, 240), 8).get(0);
        // The Breezling's block position is air, because the bursting channel is gone and the
        // Breezling stands where it was.
        assertTrue(Mobs.world().method_8320(b.method_24515()).method_26215(), "in place of the channel");
        assertTrue(Mobs.tickUntil(120, () -> { // it looks for a player every 40 ticks as it wanders
            // The player is put six blocks north (z − 6) of the Breezling each tick, so it is
            // within reach as the Breezling moves.
            Mobs.keep(player, b.method_23317(), b.method_23321() - 6);
            return b.method_5968() == player;
        }));
    }

    @Test
    void shrugsOffFallsAndBreezlingsAndDropsACreativeTarget() {
        class_3222 player = Mobs.stand(0, 260, 0);
        class_3218 world = Mobs.world();
        BreezlingEntity b = Mobs.useOnTop(WCItems.BREEZLING_SPAWN_EGG, Mobs.at(5, 63, 260), BreezlingEntity.class);
        BreezlingEntity other = Mobs.useOnTop(WCItems.BREEZLING_SPAWN_EGG, Mobs.at(-5, 63, 260), BreezlingEntity.class);
        // Damage from method_48827 is refused, so method_64397 returns false. The same happens
        // below for damage caused by the other Breezling.
        assertFalse(b.method_64397(world, world.method_48963().method_48827(), 2));
        assertFalse(b.method_64397(world, world.method_48963().method_48812(other), 2));
        // Hitting the Breezling as a survival player makes that player its target within 120
        // ticks.
        assertTrue(player.attack(b));
        assertTrue(Mobs.tickUntil(120, () -> b.method_5968() == player));
        player.setGameMode(class_1934.field_9220);
        // One tick after the player switches to field_9220, the Breezling no longer has a target.
        Host.tick(1);
        assertNull(b.method_5968());
    }

    @Test
    void spawnsNaturallyOnlyInGustyWind() {
        class_3218 world = Mobs.world();
        class_2338 pos = Mobs.at(0, 64, 280);
        Host.get().command("weather_mod set windy false");
        // With wind off, canSpawn must refuse even a single try.
        assertFalse(BreezlingEntity.canSpawn(WCEntities.BREEZLING, world, class_3730.field_16469, pos, world.method_8409()));
        Host.get().command("weather_mod set windy true 1.0");
        try {
            assertTrue(Global.wind.gusty());
            // Spawning is random, so 20 tries with the world's random source are made and one
            // success is enough.
            assertTrue(IntStream.range(0, 20).anyMatch(i -> BreezlingEntity.canSpawn(WCEntities.BREEZLING, world, class_3730.field_16469, pos, world.method_8409())));
        } finally {
            Host.get().command("weather_mod set windy false");
        }
    }
}
