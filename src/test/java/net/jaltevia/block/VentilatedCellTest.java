/*
 * Tests the ventilated cell in a strip near x 7000, z 800, and sends the player home after each
 * test. Items go into the cell's block entity by use. They come out as dropped item entities when
 * a south-facing turbine blows them out or when a tornado pops the cell, and bottlesNear counts
 * those drops. Breaking a full cell only sends a warning and drops nothing nearby.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.advancement.PuzzleChamberSolveCriterion;
import net.jaltevia.block.entity.VentilatedCellBlockEntity;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.minecraft.*;

/** Job 31, the ventilated cell: holds an item put in by hand, a turbine blows it out, a tornado pops it (PUZZLED). */
class VentilatedCellTest {
    private static final int X = 7000, Z = 800;

    @AfterEach
    void home() { Hand.home(); }

    /**
     * The block entity is read from the world on every call, so polling loops see its current
     * stack. The cast expects a cell at pos.
     */
    private static VentilatedCellBlockEntity cell(class_2338 pos) { return (VentilatedCellBlockEntity) Hand.world().method_8321(pos); }

    /**
     * Collects the dropped item entities within three blocks of pos that hold the item the tests
     * put in.
     */
    private static List<class_1542> bottlesNear(class_2338 pos) {
        return Hand.world().method_18467(class_1542.class, new class_238(pos).method_1014(3)).stream().filter(i -> i.method_6983().method_31574(class_1802.field_8469)).toList();
    }

    @Test
    void bottlesPutInACellAreBlownOutByATurbine() {
        class_3218 world = Hand.world();
        class_2338 cell = Hand.place(WCBlocks.VENTILATED_CELL, new class_2338(X, 63, Z), Hand.UP);
        // The whole stack of 3 goes in with one use: the hand ends up empty and the cell's count
        // is 3.
        Hand.use(new class_1799(class_1802.field_8469, 3), cell, Hand.UP);
        assertTrue(Hand.player().method_6047().method_7960());
        assertEquals(3, cell(cell).getStack().method_7947());
        class_2338 turbine = cell.method_10076(3);
        // The turbine is set directly with its facing fixed to south, so no placement rules apply.
        // It is then fueled through its hopper interface.
        world.method_8501(turbine, WCBlocks.TURBINE.method_9564().method_11657(TurbineBlock.field_10927, class_2350.field_11035));
        class_1278.hopperInsert(class_1278.inventoryAt(world, turbine), new class_1799(WCItems.FILLED_WIND_VESSEL), Hand.UP);
        Hand.stand(X + 0.5, 64, Z - 6.5, 180, 0); // within reach of the turbine, behind it
        WCNetworkClient.sendTurbineStatePayload(turbine, (byte) 0);
        // Ticks one at a time until the cell empties, capped at 800 ticks, so a stuck cell fails
        // the assertion instead of looping forever.
        for (int i = 0; i < 800 && !cell(cell).getStack().method_7960(); i++) Host.tick(1);
        assertTrue(cell(cell).getStack().method_7960());
        // The three bottles leave as one stack of 3, so the first drop found holds the whole
        // count.
        assertEquals(3, bottlesNear(cell).get(0).method_6983().method_7947());
    }

    @Test
    void aTornadoPopsAPuzzleCellAndPuzzlesThePlayersNearIt() {
        // A test advancement with the puzzle-chamber criterion is registered, so Hand.granted can
        // check it later.
        class_2960 puzzled = Hand.advancement("puzzled", PuzzleChamberSolveCriterion.Conditions.create());
        class_3218 world = Hand.world();
        class_2338 cell = new class_2338(X + 20, 64, Z);
        // The cell is set with LENIENT false, the setting under which this test expects the
        // tornado to pop it and grant the criterion.
        world.method_8501(cell, WCBlocks.VENTILATED_CELL.method_9564().method_11657(VentilatedCellBlock.LENIENT, false));
        Hand.use(new class_1799(class_1802.field_8469), cell, Hand.UP);
        Hand.stand(X + 30.5, 64, Z + 0.5, 0, 0);
        Hand.tornado(WCEntities.STAGE3, X + 25.5, 64, Z + 0.5);
        // The tornado 5 blocks away is checked against a 100-tick cycle, so the test advances to
        // the next multiple of 100 before reading the cell.
        Hand.tickToMultipleOf(100);
        assertTrue(cell(cell).getStack().method_7960());
        assertEquals(1, bottlesNear(cell).size());
        assertTrue(Hand.granted(puzzled));
    }

    @Test
    void breakingAFullCellOnlyWarnsThePlayer() {
        class_2338 cell = Hand.place(WCBlocks.VENTILATED_CELL, new class_2338(X + 40, 63, Z), Hand.UP);
        Hand.use(new class_1799(class_1802.field_8469), cell, Hand.UP);
        // Earlier chat is drained, so the next drain holds only the message caused by the break.
        Host.get().drain();
        Hand.player().breakBlock(cell);
        assertEquals(List.of("§cYou must use a turbine or a tornado to retrieve items from cells!"), Host.get().drain());
        assertTrue(bottlesNear(cell).isEmpty());
    }
}
