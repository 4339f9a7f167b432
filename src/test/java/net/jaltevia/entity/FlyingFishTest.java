/*
 * Spawns flying fish from an egg, a bucket or a downpour, and checks how they hop on land and fly
 * in rain. The downpour helper switches heavy_downfall with a server command and records whether
 * it was ever turned on, so that reset can stop it, clear the world's weather, drain Host and call
 * Mobs.reset.
 */
package net.jaltevia.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.entity.flying_fish.FlyingFishEntity;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_3222;

/** Job 43: the flying fish, let out by its egg, its bucket or a downpour's puddles, ticked by the server. */
class FlyingFishTest {
    /**
     * Becomes true once any test switches the downpour on, and is never set back to false within
     * that test.
     */
    private boolean downpour;

    private void downpour(boolean on) {
        // The |= keeps the flag true when downpour(false) is called later in the same test, so
        // reset still cleans up the weather.
        downpour |= on;
        Host.get().command("weather_mod set heavy_downfall " + on);
    }

    @AfterEach
    void reset() {
        if (downpour) {
            downpour(false);
            // The world's weather is also reset, with both durations 0 and both flags false, after
            // the heavy_downfall setting is switched off.
            Mobs.world().method_27910(0, 0, false, false);
        }
        Host.get().drain();
        Mobs.reset();
    }

    @Test
    void eggFishFlopsAndDriesOutOnLand() {
        Mobs.stand(0, 0, 0);
        FlyingFishEntity fish = Mobs.useOnTop(WCItems.FLYING_FISH_SPAWN_EGG, Mobs.at(0, 63, 10), FlyingFishEntity.class);
        assertNotNull(fish);
        // The fish is spawned on the block at (0, 63, 10), so it starts at y 64. Rising above 64.1
        // within 40 ticks counts as a flop.
        assertTrue(Mobs.tickUntil(40, () -> fish.method_23318() > 64.1), "it flops");
        // Out of water, its health must fall below 5 within 400 ticks, and it must still be
        // hopping.
        assertTrue(Mobs.tickUntil(400, () -> fish.method_6032() < 5), "out of water it dries out");
        assertTrue(fish.isHopping());
    }

    @Test
    void downpourPuddlesLetOutFishThatBreathesFliesAndBites() {
        class_3222 player = Mobs.stand(0, 0, 0);
        downpour(true);
        // Up to 40000 ticks, in which the downpour is switched back on whenever it lapses and a
        // fish is looked for within 48 blocks of (0, 64, 0).
        assertTrue(Mobs.tickUntil(40000, () -> {
            Mobs.keep(player, Mobs.X + 0.5, 0.5);
            if (!Global.weather.isDownpour()) downpour(true); // until it rains again
            return !Mobs.near(FlyingFishEntity.class, Mobs.at(0, 64, 0), 48).isEmpty();
        }), "a puddle lets out a fish");
        FlyingFishEntity fish = Mobs.near(FlyingFishEntity.class, Mobs.at(0, 64, 0), 48).get(0);
        assertTrue(Mobs.tickUntil(200, () -> !fish.isHopping()), "the rain lets it fly");
        // An air value of 300 means it breathes while flying in the rain.
        assertEquals(300, fish.method_5669(), "and breathe");
        assertTrue(Mobs.tickUntil(400, () -> {
            if (!Global.weather.isDownpour()) downpour(true); // it hunts only in the rain
            // The player is moved onto the fish only while the fish has no target, so a fish
            // already hunting isn't disturbed.
            if (fish.method_5968() == null) Mobs.keep(player, fish.method_23317(), fish.method_23321()); // and looks for a player every 40 ticks
            return player.method_6032() < player.method_6063();
        }), "it bites the player in the rain");
    }

    @Test
    void bucketFishKeepsItsBucketFlagWhenSavedAndIsScoopedBack() {
        class_3222 player = Mobs.stand(0, 20, 0);
        // A pitch of 90 aims the player straight down, so the bucket empties at the player's feet,
        // where the fish is looked for within 1 block.
        player.method_36457(90);
        player.method_6122(class_1268.field_5808, new class_1799(WCItems.FLYING_FISH_BUCKET));
        player.interactItem(class_1268.field_5808);
        FlyingFishEntity fish = Mobs.near(FlyingFishEntity.class, Mobs.at(0, 64, 20), 1).get(0);
        assertTrue(fish.method_6453());
        // A save and load round trip through saveData and loadData must keep the bucket flag.
        assertTrue(((FlyingFishEntity) class_1297.loadData(fish.saveData(), Mobs.world())).method_6453());
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8705));
        // Using a class_1802.field_8705 stack on the fish turns the stack in hand into
        // FLYING_FISH_BUCKET and removes the fish.
        player.interactEntity(fish, class_1268.field_5808);
        assertSame(WCItems.FLYING_FISH_BUCKET, player.method_6047().method_7909());
        assertTrue(fish.method_31481());
    }

    @Test
    void fishFliesOnlyWhileTheDownpourLastsAndIgnoresFallsInFlight() {
        // The player is put in field_9220, so the fish's hunting doesn't affect this test.
        Mobs.stand(0, 0, 0).setGameMode(class_1934.field_9220);
        FlyingFishEntity fish = Mobs.useOnTop(WCItems.FLYING_FISH_SPAWN_EGG, Mobs.at(0, 63, 30), FlyingFishEntity.class);
        downpour(true);
        assertTrue(Mobs.tickUntil(300, () -> !fish.isHopping()));
        // Fall damage is refused while the fish flies in the downpour, and accepted once it is
        // hopping again after the downpour ends.
        assertFalse(fish.method_64397(Mobs.world(), Mobs.world().method_48963().method_48827(), 1));
        downpour(false);
        assertTrue(Mobs.tickUntil(300, fish::isHopping), "it lands when the downpour ends");
        assertTrue(fish.method_64397(Mobs.world(), Mobs.world().method_48963().method_48827(), 1));
    }
}
