/*
 * Checks the mod's dispenser behaviours and two in-hand item uses in the Hands region around z
 * 240. dispense builds an east-facing dispenser and loads slot 0, then puts a lever on top. The
 * player, standing two blocks west with an empty hand, pulls the lever, and the helper ticks five
 * times and returns the slot's stack. Each test uses its own x offset so that blocks and mobs from
 * different tests stay apart.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.entity.flying_fish.FlyingFishEntity;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.TornadoEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

/** Job 41: the mod's dispenser behaviours, fired by a lever the player pulls; spawn eggs and the fish bucket in hand. */
class DispenserTest {
    /**
     * Tornadoes are killed after each test because the storm gun case leaves one standing.
     */
    @AfterEach void reset() { Global.killTornadoes(); Hands.reset(); }

    /** A dispenser at (dx, 64, dz) facing east with the stack, fired by a lever on top; the slot's stack afterwards. */
    private static class_1799 dispense(int dx, int dz, class_1799 stack) {
        class_2338 d = at(dx, 64, dz);
        set(d, class_2246.DISPENSER.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034));
        // The dispenser's block entity; the stack placed in slot 0 is read back from the same
        // object after firing.
        class_2315.Entity slots = (class_2315.Entity) world().method_8321(d);
        slots.method_5447(0, stack);
        set(d.method_10084(), class_2246.field_10363.method_9564());
        // Standing at dx - 2 keeps the player out of the dispenser's east-facing output, and the
        // empty hand means pulling the lever uses no item.
        class_3222 p = hold(class_1799.field_8037, dx - 2, dz, 0, 0);
        p.interactBlock(main(), top(d.method_10084()));
        // Five ticks give the powered dispenser time to fire before the slot is read.
        Host.tick(5);
        return slots.method_5438(0);
    }

    @Test
    void dispensedVesselFillsFromTheChannelItFaces() {
        // The channel sits at dx 1, the block the dispenser at dx 0 faces; it holds 3 wind, and
        // filling one vessel leaves 2.
        class_2338 channel = at(1, 64, 240);
        set(channel, WCBlocks.WIND_CHANNEL.method_9564().method_11657(WindChannelBlock.WIND_STORED, 3));
        assertTrue(dispense(0, 240, new class_1799(WCItems.WIND_VESSEL)).method_31574(WCItems.FILLED_WIND_VESSEL));
        assertEquals(2, world().method_8320(channel).method_11654(WindChannelBlock.WIND_STORED));
    }

    @Test
    void dispensedReaderFacingASirenTellsNearbyPlayersTheForecast() {
        set(at(5, 64, 240), WCBlocks.SIREN.method_9564());
        // Draining the captured output first means only lines from this firing are checked.
        Host.get().drain();
        class_1799 left = dispense(4, 240, new class_1799(WCItems.WEATHER_READER));
        assertTrue(left.method_31574(WCItems.WEATHER_READER), "the reader is kept");
        assertTrue(Host.get().drain().stream().anyMatch(l -> l.startsWith("forecast.jaltevia.")));
    }

    @Test
    void dispensedStormGunSummonsAtTheDispenser() {
        // The gun is used up; the tornado is chosen by its x of Hands.X + 8 so that no other
        // tornado matches, and its z must be within 2 of 240.
        assertTrue(dispense(8, 240, new class_1799(WCItems.TORNADO_GUN)).method_7960());
        TornadoEntity t = Global.activeTornadoes.stream().filter(e -> e.method_24515().method_10263() == Hands.X + 8).findFirst().orElseThrow();
        assertSame(WeatherClassic.STAGE2, t.method_5864());
        assertEquals(240, t.method_23321(), 2);
    }

    @Test
    void dispensedSpawnEggSpawnsInFrontOfTheDispenser() {
        assertTrue(dispense(12, 240, new class_1799(WCItems.BREEZLING_SPAWN_EGG)).method_7960());
        // The egg must place exactly one Breezling within 1 block of dx 13, the block in front of
        // the dispenser.
        assertEquals(1, near(BreezlingEntity.class, at(13, 64, 240), 1).size());
    }

    @Test
    void spawnEggAndFishBucketInHandLetTheirMobOut() {
        class_2338 ground = at(16, 63, 244);
        // Using the egg on the ground four blocks ahead puts one fish above that block and uses up
        // the egg.
        class_3222 p = hold(new class_1799(WCItems.FLYING_FISH_SPAWN_EGG), 16, 240, 0, 0);
        p.interactBlock(main(), top(ground));
        assertEquals(1, near(FlyingFishEntity.class, ground.method_10084(), 1).size());
        assertTrue(p.method_6047().method_7960());

        // With pitch 40 the player looks down, and the bucket used in air must release one fish
        // within 5 blocks of the player.
        p = hold(new class_1799(WCItems.FLYING_FISH_BUCKET), 30, 240, 0, 40);
        p.interactItem(class_1268.field_5808);
        assertEquals(1, near(FlyingFishEntity.class, p.method_24515(), 5).size());
    }
}
