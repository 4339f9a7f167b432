/*
 * Tests the storm infuser in a strip near x 7000, z 500, and sends the player home after each
 * test. An item goes in when used on the block. A nearby tornado then raises the block's LEVEL to
 * the tornado's stage on a 20-tick cycle, and an empty-handed use gives back the item of that
 * level. The tests also cover the stage 5 advancement, refusing a second item, dropping the
 * charged item when the block is broken, and dropping the returned item at a player whose
 * inventory is full.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.minecraft.*;

/** Job 28, the storm infuser: holds a core or shockwave item, charges its level from a near tornado, gives it back charged. */
class StormInfuserTest {
    private static final int X = 7000, Z = 500;
    private static final class_238 AREA = new class_238(X - 10, 40, Z - 10, X + 70, 120, Z + 10);

    @AfterEach
    void home() { Hand.home(); }

    @Test
    void coreChargedByAStage4TornadoComesBackAsAStage4Core() {
        class_3218 world = Hand.world();
        Hand.stand(X + 30.5, 64, Z + 0.5, 0, 0);
        class_2338 infuser = Hand.place(WCBlocks.STORM_INFUSER, new class_2338(X, 63, Z), Hand.UP);
        // The empty main hand checked next proves that the core moved from the player into the
        // infuser.
        Hand.use(new class_1799(WCItems.WIND_CORE_1), infuser, Hand.UP);
        assertTrue(Hand.player().method_6047().method_7960());
        // One tick lets the block take in its held item before CHARGED is read.
        Host.tick(1);
        assertTrue(Hand.state(infuser).method_11654(StormInfuserBlock.CHARGED));
        Hand.tornado(WCEntities.STAGE4, X + 3.5, 50, Z + 0.5);
        // The level is checked against the tornado on a 20-tick cycle, so the test advances to the
        // next multiple of 20 and does not count a fixed number of ticks.
        Hand.tickToMultipleOf(20);
        assertEquals(4, Hand.state(infuser).method_11654(StormInfuserBlock.LEVEL));
        assertFalse(world.method_18467(class_1538.class, AREA).isEmpty(), "lightning on top");
        Hand.use(class_1799.field_8037, infuser, Hand.UP);
        // WIND_CORE_4 follows from the LEVEL of 4 read above. Hand.take finds that item among what
        // the player now holds.
        class_1799 core = Hand.take(WCItems.WIND_CORE_4);
        assertEquals(400, core.method_7936());
        assertEquals(0, core.method_58694(class_9334.field_49629));
        Host.tick(1);
        assertFalse(Hand.state(infuser).method_11654(StormInfuserBlock.CHARGED));
        // Once the item is taken, LEVEL goes back to 1, not 0, so 1 is the level of an empty
        // infuser.
        assertEquals(1, Hand.state(infuser).method_11654(StormInfuserBlock.LEVEL));
    }

    @Test
    void aStage5ChargeOfACoreGrantsTheStormInfuseCriterion() {
        Hand.stand(X + 50.5, 64, Z + 0.5, 0, 0);
        class_2338 infuser = Hand.place(WCBlocks.STORM_INFUSER, new class_2338(X + 30, 63, Z), Hand.UP);
        Hand.use(new class_1799(WCItems.WIND_CORE_2), infuser, Hand.UP);
        Hand.tornado(WCEntities.STAGE5, X + 30.5, 50, Z + 3.5);
        // The first tick registers the core, and the next multiple of 20 charges it. A stage 5
        // tornado gives LEVEL 5, and that charge grants the obtain_stage5_wind_core advancement.
        Host.tick(1);
        Hand.tickToMultipleOf(20);
        assertEquals(5, Hand.state(infuser).method_11654(StormInfuserBlock.LEVEL));
        assertTrue(class_174.isDone(Hand.player(), class_2960.method_60654("jaltevia/obtain_stage5_wind_core")));
    }

    @Test
    void anOccupiedInfuserRefusesItemsAndDropsItsChargedItemWhenBroken() {
        class_3218 world = Hand.world();
        class_2338 infuser = Hand.place(WCBlocks.STORM_INFUSER, new class_2338(X + 60, 63, Z), Hand.UP);
        Hand.use(new class_1799(WCItems.SHOCKWAVE_ITEM_1), infuser, Hand.UP);
        Hand.use(new class_1799(WCItems.WIND_CORE_1), infuser, Hand.UP);
        // The core stays in the hand, so an infuser that already holds an item refuses another.
        assertTrue(Hand.player().method_6047().method_31574(WCItems.WIND_CORE_1), "refused");
        // LEVEL is set to 3 directly and no tornado is used. Breaking the block must then drop the
        // shockwave item of that level, SHOCKWAVE_ITEM_3.
        world.method_8501(infuser, Hand.state(infuser).method_11657(StormInfuserBlock.LEVEL, 3));
        Hand.player().breakBlock(infuser);
        assertTrue(world.method_18467(class_1542.class, new class_238(infuser).method_1014(1)).stream().anyMatch(i -> i.method_6983().method_31574(WCItems.SHOCKWAVE_ITEM_3)));
    }

    @Test
    void aPlayerWithAFullInventoryGetsTheChargedItemDropped() {
        class_2338 infuser = Hand.place(WCBlocks.STORM_INFUSER, new class_2338(X + 40, 63, Z), Hand.UP);
        Hand.use(new class_1799(WCItems.SHOCKWAVE_ITEM_1), infuser, Hand.UP);
        class_1661 inventory = Hand.player().method_31548();
        // Every slot gets 64 stone, so the player has no room for the returned item.
        for (int i = 0; i < inventory.method_5439(); i++) inventory.method_5447(i, new class_1799(class_2246.STONE, 64));
        // Using stone on the occupied infuser still hands back its item. With no free slot, the
        // item must land as a drop within two blocks of the player.
        Hand.use(new class_1799(class_2246.STONE, 64), infuser, Hand.UP);
        assertTrue(Hand.world().method_18467(class_1542.class, new class_238(Hand.player().method_24515()).method_1014(2)).stream()
                .anyMatch(i -> i.method_6983().method_31574(WCItems.SHOCKWAVE_ITEM_1)));
    }
}
