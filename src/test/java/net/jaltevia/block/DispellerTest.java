/*
 * Sets off tornado dispellers three ways: breaking by hand, an explosion beside one and water next
 * to one. Each time, a villager four blocks east must be pushed east and upwards. A dispeller can
 * also be ripped by a STAGE2 tornado; the one debris entity this leaves must be marked as a
 * dispeller, and the tornado must be dying within 800 ticks. Each setup takes its own x offset in
 * row Z.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.*;

/** Job 27, the tornado dispeller: set off by breaking, an explosion or water; ripped by a tornado, its debris dispels it. */
class DispellerTest {
    private static final int X = 7000, Z = 400;

    @AfterEach
    void home() { Hand.home(); }

    /** A dispeller placed by the player at (x, 64, Z) and a villager 4 blocks east of it. */
    private static class_1646 dispellerWithVillager(int x) {
        // Placed on top of y 63, so the dispeller sits at y 64, where the breaks and checks look.
        Hand.place(WCBlocks.TORNADO_DISPELLER, new class_2338(x, 63, Z), Hand.UP);
        class_1646 villager = new class_1646(class_1299.field_6077, Hand.world());
        villager.method_5814(x + 4.5, 64, Z + 0.5);
        Hand.world().method_8649(villager);
        return villager;
    }

    private static void assertPushedEastAndUp(class_1646 villager) {
        class_243 v = villager.method_18798();
        // The first compared component must exceed 0.5 and the second must be positive; the
        // message prints the whole vector.
        assertTrue(v.field_1352 > 0.5 && v.field_1351 > 0, "pushed away: " + v);
    }

    @Test
    void breakingItWithoutAPickaxePushesMobsAway() {
        class_1646 villager = dispellerWithVillager(X);
        assertTrue(Hand.player().breakBlock(new class_2338(X, 64, Z)));
        assertPushedEastAndUp(villager);
        // A second dispeller 10 blocks east is broken with a tagged pickaxe in hand, and its
        // villager must not move at all.
        class_1646 spared = dispellerWithVillager(X + 10);
        class_7923.field_41178.addToTag(class_3489.field_42614, class_1802.field_8725); // as the game's data pack tags pickaxes
        Hand.player().method_6122(class_1268.field_5808, new class_1799(class_1802.field_8725));
        Hand.player().breakBlock(new class_2338(X + 10, 64, Z));
        // Exact equality with class_243.field_1353, so any velocity other than zero fails.
        assertEquals(class_243.field_1353, spared.method_18798());
    }

    @Test
    void anExplosionOrWaterSetsItOff() {
        class_3218 world = Hand.world();
        class_1646 blasted = dispellerWithVillager(X + 20);
        // The explosion is centred one block west of the dispeller at X + 20; afterwards that spot
        // must be air and the villager pushed.
        world.method_8537(null, X + 19.0, 64.5, Z + 0.5, 2, false, class_1937.class_7867.field_40891);
        assertTrue(Hand.state(new class_2338(X + 20, 64, Z)).method_26215());
        assertPushedEastAndUp(blasted);
        class_1646 wetted = dispellerWithVillager(X + 40);
        // Water goes at Z - 1, beside the dispeller; the push is expected at once, but the block
        // is checked as gone only after 4 ticks.
        world.method_8501(new class_2338(X + 40, 64, Z - 1), class_2246.field_10382.method_9564());
        assertPushedEastAndUp(wetted);
        Host.tick(4);
        assertTrue(Hand.state(new class_2338(X + 40, 64, Z)).method_26215());
    }

    @Test
    void aTornadoRipsItIntoDebrisThatDispelsThatTornado() {
        class_3218 world = Hand.world();
        // The player stands 20 blocks east of the dispeller, clear of where the tornado is put.
        Hand.stand(X + 80.5, 64, Z + 0.5, 0, 0);
        Hand.place(WCBlocks.TORNADO_DISPELLER, new class_2338(X + 60, 63, Z), Hand.UP);
        TornadoEntity tornado = Hand.tornado(WCEntities.STAGE2, X + 62.5, 64, Z + 0.5);
        Hand.tickToMultipleOf(40);
        assertTrue(Hand.state(new class_2338(X + 60, 64, Z)).method_26215());
        // The box spans 20 by 30 by 20 blocks around the dispeller, and exactly one debris entity
        // must be found in it.
        List<? extends DebrisEntity> debris = world.method_18467(DebrisEntity.class, new class_238(X + 50, 50, Z - 10, X + 70, 80, Z + 10));
        assertEquals(1, debris.size());
        assertTrue(debris.get(0).isDispeller());
        // At most 800 ticks; the loop stops early once the tornado is dying.
        for (int i = 0; i < 800 && !tornado.getDying(); i++) Host.tick(1);
        assertTrue(tornado.getDying());
    }
}
