/*
 * Drives wind cores through a player set up by Hands: each test puts a core in a hand at a given
 * spot and angle, starts using it with interactItem, and advances the server with Host.tick. It
 * then stops using it with method_6075 and checks the world, the player's held debris or tornado
 * point, and the core's damage. After each test, Hands.reset clears what the helpers set up, so
 * one test's held items do not carry into the next.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.item.core_related.DebrisManipulator;
import net.jaltevia.item.core_related.TornadoSummoner;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/** Job 35: wind cores held in use: gravity gun, tornado mode (stages 4-5, off hand), wear on release, bursting. */
class WindCoreTest {
    @AfterEach void reset() { Hands.reset(); }

    @Test
    void gravityGunTearsTheAimedBlockIntoHeldDebrisAndWearsOnRelease() {
        class_3222 p = hold(new class_1799(WCItems.WIND_CORE_3), 0, 80, 0, 30);
        // This is the aimed block, which the test expects to be torn out of the world and held as
        // debris of the same block.
        class_2338 ground = at(0, 63, 83);
        p.interactItem(main());
        // The debris is only read after 21 ticks of use, and by then the block must already be
        // gone from the world.
        Host.tick(21);
        DebrisEntity debris = ((DebrisManipulator) p).getManipulatingDebris();
        assertNotNull(debris);
        assertSame(class_2246.field_10219, debris.getBlockState().method_26204());
        assertTrue(world().method_8320(ground).method_26215());
        Host.tick(10);
        // After ten more ticks, the debris must sit within 1.5 blocks of the point two units along
        // the look vector from the eyes.
        assertTrue(debris.method_73189().method_1022(p.method_33571().method_1019(p.method_5828(1).method_1021(2))) < 1.5, "held ahead of the eyes");
        // Stopping use both releases the debris and adds exactly one point of damage to the core.
        p.method_6075();
        assertNull(((DebrisManipulator) p).getManipulatingDebris());
        assertEquals(1, p.method_6047().method_7919());
    }

    @Test
    void gravityGunPullsMobsAndItemsAlongTheLookTowardThePlayer() {
        class_3222 p = hold(new class_1799(WCItems.WIND_CORE_1), 4, 80, 0, 0);
        // The item goes 6 blocks ahead on z and the pig 9 blocks ahead, which the test treats as
        // lying along the look.
        class_1542 item = new class_1542(world(), p.method_23317(), 64, p.method_23321() + 6, new class_1799(class_2246.field_10566));
        // With its spawn velocity zeroed, any negative z velocity after three ticks can only come
        // from the pull.
        item.method_18800(0, 0, 0);
        world().method_8649(item);
        class_1452 pig = new class_1452(class_1299.field_6093, world());
        pig.method_5814(p.method_23317(), 64, p.method_23321() + 9);
        world().method_8649(pig);
        p.interactItem(main());
        Host.tick(3);
        assertTrue(item.method_18798().field_1350 < -0.05, "item pulled back along -z: " + item.method_18798());
        // The pig starts at +9, so ending below +8.8 means it moved at least 0.2 toward the
        // player.
        assertTrue(pig.method_23321() < p.method_23321() + 8.8, "pig pulled: " + pig.method_73189());
    }

    @Test
    void offHandStageFourCoreMovesATornadoPointThatLiftsAndPulls() {
        // The main hand is left empty so that only the off hand's stage four core acts.
        class_3222 p = hold(class_1799.field_8037, 8, 80, 0, 30);
        p.method_6122(class_1268.field_5810, new class_1799(WCItems.WIND_CORE_4));
        p.interactItem(class_1268.field_5810);
        Host.tick(1);
        TornadoSummoner summoner = (TornadoSummoner) p;
        assertNotNull(summoner.getTornadoPosition());
        // The item is dropped one block off the tornado point on both x and z, at y 64, with no
        // velocity, so any rise comes from the tornado.
        class_1542 item = new class_1542(world(), summoner.getTornadoPosition().field_1352 + 1, 64, summoner.getTornadoPosition().field_1350 + 1, new class_1799(class_2246.field_10566));
        item.method_18800(0, 0, 0);
        world().method_8649(item);
        double top = 0;
        // This keeps the highest y over 25 ticks, and the item must climb above 64.5, half a block
        // over where it began.
        for (int i = 0; i < 25; i++, Host.tick(1)) top = Math.max(top, item.method_23318());
        assertTrue(top > 64.5, "lifted: " + top);
        p.method_6075();
        assertNull(summoner.getTornadoPosition());
    }

    @Test
    void aWornCoreBurstsToTheStageBelowAndTheFirstStageIsUsedUp() {
        class_1799 core = new class_1799(WCItems.WIND_CORE_3);
        // This much damage lets two ticks of use wear the core through, so on release it bursts
        // into the core of the stage below.
        core.method_7974(295);
        class_3222 p = hold(core, 12, 80, 0, -90);
        p.interactItem(main());
        Host.tick(2);
        p.method_6075();
        assertTrue(core.method_7960());
        class_1799 lower = find(WCItems.WIND_CORE_2);
        assertEquals(0, lower.method_7919());
        // The core from the burst is fresh, with no damage and a maximum damage of 200.
        assertEquals(200, lower.method_7936());

        class_1799 first = new class_1799(WCItems.WIND_CORE_1);
        // The core is set into the selected slot with this component at 96, and the same short use
        // then leaves it empty; a first stage core has no stage to burst into.
        first.method_57379(class_9334.field_49629, 96);
        p.method_31548().method_5447(p.method_31548().getSelectedSlot(), first);
        p.interactItem(main());
        Host.tick(2);
        p.method_6075();
        assertTrue(first.method_7960());
    }
}
