/*
 * Puts puddles in row Z of region X and checks four behaviours. A field_8469 used on a puddle
 * turns it to air and yields a bottle holding field_8991. Item entities sliding through a puddle
 * keep four fifths of their speed. Random ticks dry puddles and turn the coarse dirt beneath them
 * into dirt. Flood distance grows by one per block and stops at 4.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCBlocks;
import net.minecraft.*;

/** Job 22, the puddle: placed, filled into a bottle, slowing what crosses it, drying on random ticks, flooding. */
class PuddleTest {
    private static final int X = 7000, Z = 0;

    @AfterEach
    void home() { Hand.home(); }

    @Test
    void placedPuddleFillsABottleAndIsUsedUp() {
        // Placed on top of y 63, so the puddle is at y 64.
        class_2338 puddle = Hand.place(WCBlocks.PUDDLE, new class_2338(X, 63, Z), Hand.UP);
        assertTrue(Hand.state(puddle).method_27852(WCBlocks.PUDDLE));
        Hand.use(new class_1799(class_1802.field_8469), puddle, Hand.UP);
        assertTrue(Hand.state(puddle).method_26215());
        // Hand.take pulls the resulting stack out of the inventory, or returns an empty stack if
        // there is none.
        class_1799 bottle = Hand.take(class_1802.field_8574);
        assertEquals(class_1847.field_8991, bottle.method_58694(class_9334.POTION_CONTENTS).potion());
    }

    @Test
    void itemsCrossingAPuddleKeepFourFifthsOfTheirSpeed() {
        class_3218 world = Hand.world();
        world.method_8501(new class_2338(X, 64, Z + 4), WCBlocks.PUDDLE.method_9564());
        // Both items start alike; the dry one at Z + 8.5 is four blocks from the puddle row and
        // serves as the baseline.
        class_1542 wet = item(X + 0.5, Z + 4.5), dry = item(X + 0.5, Z + 8.5);
        Host.tick(1);
        // Taking the ratio cancels whatever slows both items alike and leaves only the puddle's
        // factor of 0.8, within 1e-6.
        assertEquals(0.8, wet.method_18798().field_1352 / dry.method_18798().field_1352, 1e-6);
    }

    private static class_1542 item(double x, double z) {
        class_1542 item = new class_1542(Hand.world(), x, 64.0, z, new class_1799(class_1802.field_8469));
        item.method_24830(true);
        // Both items get the same ground flag and a starting speed of 0.2 on the first axis before
        // they spawn.
        item.method_18800(0.2, 0, 0);
        Hand.world().method_8649(item);
        return item;
    }

    @Test
    void randomTicksOutOfTheRainDryPuddlesAndTurnCoarseDirtToDirt() {
        class_3218 world = Hand.world();
        // Needs a world without rain; a failure here points to weather that another test left
        // behind.
        assertFalse(world.method_8419());
        class_2338 onCoarse = new class_2338(X + 38, 64, Z), near = onCoarse.method_10069(3, 0, 3); // near is in the next chunk
        world.method_8501(onCoarse.method_10074(), class_2246.field_10253.method_9564());
        world.method_8501(onCoarse, WCBlocks.PUDDLE.method_9564());
        world.method_8501(near, WCBlocks.PUDDLE.method_9564());
        // Worked chunk: 7038 >> 4 is 439 and Z >> 4 is 0, the chunk that gets 4096 random-tick
        // rounds; near, at 7041 >> 4 = 440, is still expected to dry too.
        world.method_18203(world.method_8497(onCoarse.method_10263() >> 4, onCoarse.method_10260() >> 4), 4096);
        assertTrue(Hand.state(onCoarse).method_26215() && Hand.state(near).method_26215());
        // The coarse dirt under onCoarse must have become field_10566.
        assertTrue(Hand.state(onCoarse.method_10074()).method_27852(class_2246.field_10566));
    }

    @Test
    void floodPuddlesSpreadFourStepsThenStop() {
        class_3218 world = Hand.world();
        class_2338 source = new class_2338(X, 64, Z + 20);
        // The source starts at FLOOD_DIST 1.
        world.method_8501(source, WCBlocks.PUDDLE.method_9564().method_11657(PuddleBlock.FLOOD_DIST, 1));
        // Up to 200 ticks, each scheduling a tick on the first three cells, until a puddle appears
        // three blocks east.
        for (int i = 0; i < 200 && !Hand.state(source.method_10089(3)).method_27852(WCBlocks.PUDDLE); i++) {
            for (int dx = 0; dx < 3; dx++) world.method_64310(source.method_10089(dx), WCBlocks.PUDDLE, 1);
            Host.tick(1);
        }
        // 1 at the source plus one per block, so the cell three blocks east holds 4.
        assertEquals(4, Hand.state(source.method_10089(3)).method_11654(PuddleBlock.FLOOD_DIST));
        for (int i = 0; i < 20; i++) {
            // Twenty more scheduled ticks on the cell at distance 4 must not spread any further,
            // so the cell four blocks east stays air.
            world.method_64310(source.method_10089(3), WCBlocks.PUDDLE, 1);
            Host.tick(1);
        }
        assertTrue(Hand.state(source.method_10089(4)).method_26215());
    }
}
