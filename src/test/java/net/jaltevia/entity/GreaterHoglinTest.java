/*
 * Spawns greater hoglins from their egg and checks their territory, their healing by eating
 * crimson fungus, how they fight back, their spawn rules and their save data. Hoglins are spawned
 * on the top of a block through Mobs.useOnTop, and Mobs.tickUntil runs the server until the
 * expected result shows.
 */
package net.jaltevia.entity;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.entity.random.GreaterHoglinEntity;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

/** Job 45: the greater hoglin, let out by its egg, ticked by the server. */
class GreaterHoglinTest {
    /**
     * Mobs.reset clears spawned hoglins, placed blocks and the player's state after each test.
     */
    @AfterEach
    void reset() { Mobs.reset(); }

    @Test
    void eggHoglinWandersBackToItsTerritory() {
        Mobs.stand(0, 110, 0);
        GreaterHoglinEntity hog = Mobs.useOnTop(WCItems.GREATER_HOGLIN_SPAWN_EGG, Mobs.at(0, 63, 120), GreaterHoglinEntity.class);
        assertNotNull(hog);
        // A newly spawned hoglin has 80 health. The healing check below depends on this starting
        // value.
        assertEquals(80, hog.method_6032());
        class_2338 home = Mobs.at(0, 64, 120);
        // The territory is the block above the one the egg was used on, so it is (0, 64, 120) for
        // a click on (0, 63, 120).
        assertEquals(home, hog.getTerritoryPos());
        hog.method_5808(Mobs.X + 12.5, 64, 120.5, 0, 0);
        // The hoglin is moved 12 blocks east of home, a squared distance of 144. It must come back
        // to a squared distance of at most 49, which is 7 squared.
        assertTrue(Mobs.tickUntil(4000, () -> hog.method_5649(home.method_10263() + 0.5, 64, home.method_10260() + 0.5) <= 49), "it walks back within 7 blocks of home");
    }

    @Test
    void injuredHoglinEatsCrimsonFungusToHeal() {
        Mobs.stand(0, 140, 0);
        GreaterHoglinEntity hog = Mobs.useOnTop(WCItems.GREATER_HOGLIN_SPAWN_EGG, Mobs.at(0, 63, 150), GreaterHoglinEntity.class);
        class_3218 world = Mobs.world();
        class_2338 fungus = Mobs.at(4, 64, 150);
        world.method_8501(fungus, class_2246.field_22121.method_9564());
        // 50 damage brings health from 80 to 30. Eating the fungus must then raise it to 70.
        hog.method_64397(world, world.method_48963().method_51847(), 50);
        assertTrue(Mobs.tickUntil(20000, () -> world.method_8320(fungus).method_26215()), "it eats the fungus");
        assertEquals(70, hog.method_6032());
        // method_24657 reading 9 shows the head swing has started.
        assertEquals(9, hog.method_24657(), "eating starts its 10-tick head swing");
    }

    @Test
    void aSurvivalPlayersHitStartsAFightACreativeOnesDoesNot() {
        class_3222 p = Mobs.stand(0, 200, 0);
        GreaterHoglinEntity hog = Mobs.useOnTop(WCItems.GREATER_HOGLIN_SPAWN_EGG, Mobs.at(0, 63, 203), GreaterHoglinEntity.class);
        p.setGameMode(class_1934.field_9220);
        p.attack(hog);
        // After 60 ticks, a hit from a player in field_9220 has still not given the hoglin a
        // target.
        Host.tick(60);
        assertNull(hog.method_5968());
        p.setGameMode(class_1934.field_9215);
        p.attack(hog);
        // A hit from a player in field_9215 sets the target at once, before any tick.
        assertSame(p, hog.method_5968());
        float health = p.method_6032();
        assertTrue(Mobs.tickUntil(100, () -> p.method_6032() < health), "it hits back");
        assertEquals(9, hog.method_24657(), "the hit starts its head swing");
    }

    @Test
    void spawnsOnGroundAndKeepsItsTerritoryWhenSaved() {
        class_3218 world = Mobs.world();
        // canSpawn allows y 64, just above the row the tests treat as ground, and refuses y 70.
        assertTrue(GreaterHoglinEntity.canSpawn(WCEntities.GREATER_HOGLIN, world, class_3730.field_16469, Mobs.at(0, 64, 180), world.method_8409()));
        assertFalse(GreaterHoglinEntity.canSpawn(WCEntities.GREATER_HOGLIN, world, class_3730.field_16469, Mobs.at(0, 70, 180), world.method_8409()));
        Mobs.stand(0, 170, 0);
        GreaterHoglinEntity hog = Mobs.useOnTop(WCItems.GREATER_HOGLIN_SPAWN_EGG, Mobs.at(0, 63, 180), GreaterHoglinEntity.class);
        // The copy made from saveData must keep the territory position of the original hoglin.
        GreaterHoglinEntity copy = (GreaterHoglinEntity) class_1297.loadData(hog.saveData(), world);
        assertEquals(Mobs.at(0, 64, 180), copy.getTerritoryPos());
    }
}
