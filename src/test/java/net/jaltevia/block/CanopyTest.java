/*
 * Builds wood canopy lines through Hand and checks their OPEN, ZAXIS and INVERTED properties and
 * whether they fall. Each test uses its own z row or x offset so that no two setups touch, and
 * Hand.home() runs after each test.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCBlocks;
import net.minecraft.*;

/** Job 23, the wood canopy: a line placed between two supports, closed and opened by a lever at its end, support rule. */
class CanopyTest {
    /**
     * line() rows sit at Z and Z + 10, and the axis test works at X + 20 and X + 30, away from
     * both rows.
     */
    private static final int X = 7000, Y = 66, Z = 100;

    @AfterEach
    void home() { Hand.home(); }

    /** Stone supports at X and X+6, five canopies placed from the west support eastwards. */
    private static void line(int z) {
        class_3218 world = Hand.world();
        world.method_8501(new class_2338(X, Y, z), class_2246.STONE.method_9564());
        world.method_8501(new class_2338(X + 6, Y, z), class_2246.STONE.method_9564());
        class_2338 at = new class_2338(X, Y, z);
        // Each place returns the new block's position, so the next click lands on that block's
        // east face. Starting from the west support at X, the canopies land at X+1 through X+5 and
        // fill the gap up to the east support at X+6.
        for (int i = 0; i < 5; i++) at = Hand.place(WCBlocks.WOOD_CANOPY, at, class_2350.field_11034);
    }

    /**
     * dx is the offset from the west support, from 1 to 5 along the line.
     */
    private static boolean open(int dx, int z) { return Hand.state(new class_2338(X + dx, Y, z)).method_11654(AdjustableCanopyBlock.OPEN); }

    @Test
    void leverAtTheLineEndClosesThenOpensTheWholeLine() {
        line(Z);
        class_3218 world = Hand.world();
        // Placed against east faces, the line runs along x, so ZAXIS must be false.
        assertFalse(Hand.state(new class_2338(X + 3, Y, Z)).method_11654(AdjustableCanopyBlock.ZAXIS));
        // The lever goes on top of the first canopy at X+1, the west end of the line.
        class_2338 lever = new class_2338(X + 1, Y + 1, Z);
        world.method_8501(lever, class_2246.field_10363.method_9564());
        Hand.use(class_1799.field_8037, lever, Hand.UP);
        assertTrue(Hand.state(lever).method_11654(class_2401.POWERED));
        // The check waits 20 ticks, so the whole line need not change on the same tick as the
        // lever.
        Host.tick(20);
        for (int dx = 1; dx <= 5; dx++) assertFalse(open(dx, Z), "closed at +" + dx);
        Hand.use(class_1799.field_8037, lever, Hand.UP);
        Host.tick(20);
        for (int dx = 1; dx <= 5; dx++) assertTrue(open(dx, Z), "open at +" + dx);
    }

    @Test
    void placementAxisFollowsTheClickedFace() {
        class_3218 world = Hand.world();
        class_2338 support = new class_2338(X + 20, Y, Z);
        world.method_8501(support, class_2246.STONE.method_9564());
        // Clicking the support's field_11043 face must give a canopy on the z axis with INVERTED
        // set.
        class_2338 canopy = Hand.place(WCBlocks.WOOD_CANOPY, support, class_2350.field_11043);
        assertTrue(Hand.state(canopy).method_11654(AdjustableCanopyBlock.ZAXIS));
        assertTrue(Hand.state(canopy).method_11654(AdjustableCanopyBlock.INVERTED));
        // Placed on top of a block at y 63 with nothing along its axis, the block must end up as
        // air.
        assertTrue(Hand.state(Hand.place(WCBlocks.WOOD_CANOPY, new class_2338(X + 30, 63, Z), Hand.UP)).method_26215(), "no support on its axis");
    }

    @Test
    void aLineFallsWhenItsLastSupportGoes() {
        line(Z + 10);
        // Breaking only the east support leaves the line standing while the west support at X
        // remains.
        Hand.player().breakBlock(new class_2338(X + 6, Y, Z + 10));
        Host.tick(5);
        assertTrue(Hand.state(new class_2338(X + 5, Y, Z + 10)).method_27852(WCBlocks.WOOD_CANOPY));
        Hand.player().breakBlock(new class_2338(X, Y, Z + 10));
        // Once both supports are gone, all five canopies must be air within 20 ticks.
        Host.tick(20);
        for (int dx = 1; dx <= 5; dx++) assertTrue(Hand.state(new class_2338(X + dx, Y, Z + 10)).method_26215(), "fallen at +" + dx);
    }
}
