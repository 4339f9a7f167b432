/*
 * Tests the turbine in a strip near x 7000, z 600, and sends the player home after each test. The
 * turbine helper places every turbine from a spot that makes it face south. Fuel goes in through
 * the hopper interface, and a state payload starts the turbine at a range. The tests check that
 * mobs in front are pushed and that its sound plays, that a lever cycles the ranges, that the fuel
 * screen opens, that fuel enters only through the sides, and the order in which fuel burns.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.block.screenhandler.TurbineScreenHandler;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.sound.TurbineSoundInstance;
import net.minecraft.*;

/** Job 29, the turbine: placed facing away from the player, fueled by a hopper, pushing what is in front; its screen, payloads, redstone. */
class TurbineTest {
    private static final int X = 7000, Z = 600;

    @AfterEach
    void home() { Hand.home(); }

    /** A turbine placed on the ground at (x, 64, Z) by the player standing north of it looking north, so it faces south. */
    private static class_2338 turbine(int x) {
        // The player stands 4.5 blocks from the block centre, behind the face opposite the one the
        // turbine ends up facing. Yaw 180 is what sets that facing.
        Hand.stand(x + 0.5, 64, Z - 4.5, 180, 0);
        return Hand.place(WCBlocks.TURBINE, new class_2338(x, 63, Z), Hand.UP);
    }

    @Test
    void hopperFueledTurbinePushesMobsInFrontAndPlaysToNearPlayers() {
        class_3218 world = Hand.world();
        class_2338 pos = turbine(X);
        assertEquals(class_2350.field_11035, Hand.state(pos).method_11654(TurbineBlock.field_10927));
        assertTrue(world.method_18467(class_1542.class, new class_238(pos).method_1014(2)).isEmpty(), "placing drops nothing");
        class_1263 inventory = class_1278.inventoryAt(world, pos);
        assertTrue(class_1278.hopperInsert(inventory, new class_1799(WCItems.FILLED_WIND_VESSEL), Hand.UP));
        // Byte 0 starts the turbine at range 0. After one tick both ACTIVE and POWERED must hold,
        // and POWERED depends on the hopper-inserted vessel.
        WCNetworkClient.sendTurbineStatePayload(pos, (byte) 0);
        Host.tick(1);
        assertTrue(Hand.state(pos).method_11654(TurbineBlock.ACTIVE) && Hand.state(pos).method_11654(TurbineBlock.POWERED));
        class_1646 villager = new class_1646(class_1299.field_6077, world);
        // The villager starts 3 blocks in front of the south face. It must end past Z + 4.5, which
        // means it was pushed at least one more block within 45 ticks.
        villager.method_5814(X + 0.5, 64, Z + 3.5);
        villager.method_5971();
        world.method_8649(villager);
        Host.tick(45);
        assertTrue(villager.method_23321() > Z + 4.5, "pushed south to " + villager.method_23321());
        // The sound is checked among the client's playing sounds, which shows that the running
        // state reached the client of a player about four blocks away.
        assertTrue(Host.get().client.method_1483().playing().stream().anyMatch(s -> s instanceof TurbineSoundInstance));
    }

    @Test
    void aLeverCyclesOffRange0Range1Range2Off() {
        class_3218 world = Hand.world();
        class_2338 pos = turbine(X + 20), lever = pos.method_10078();
        world.method_8501(lever, class_2246.field_10363.method_9564());
        String cycle = "";
        // Each pass gives the lever a full on-then-off pulse. Four pulses must read 0, 1, 2 and
        // then off, so each pulse steps the range and the fourth wraps to off. RANGE is recorded
        // only while ACTIVE.
        for (int i = 0; i < 4; i++) {
            Hand.use(class_1799.field_8037, lever, Hand.UP);
            Host.tick(2);
            Hand.use(class_1799.field_8037, lever, Hand.UP);
            cycle += (Hand.state(pos).method_11654(TurbineBlock.ACTIVE) ? "" + Hand.state(pos).method_11654(TurbineBlock.RANGE) : "off") + " ";
        }
        assertEquals("0 1 2 off ", cycle);
    }

    @Test
    void useOpensTheFuelScreenExceptOnItsFaceOrOnAWeatheredTurbine() {
        class_2338 pos = turbine(X + 40);
        // Using the turbine's south face, its front, opens no screen. Using the top face does open
        // TurbineScreenHandler.
        Hand.use(class_1799.field_8037, pos, class_2350.field_11035);
        assertNull(Hand.player().field_7512);
        Hand.use(class_1799.field_8037, pos, Hand.UP);
        assertInstanceOf(TurbineScreenHandler.class, Hand.player().field_7512);
        // The screen is closed first, so the null check after the swap shows the weathered
        // turbine's behaviour and not a screen left open.
        Hand.player().method_7346();
        // Swapping in WEATHERED_TURBINE at the same spot removes both the fuel screen and the
        // hopper inventory.
        Hand.world().method_8501(pos, WCBlocks.WEATHERED_TURBINE.method_9564());
        Hand.use(class_1799.field_8037, pos, Hand.UP);
        assertNull(Hand.player().field_7512);
        assertNull(class_1278.inventoryAt(Hand.world(), pos), "no hopper access");
    }

    @Test
    void fuelGoesInThroughItsSidesOnlyAndAtRange2AWindChargeIsBurntFirstAfter2700Ticks() {
        class_2338 pos = turbine(X + 50);
        class_1263 inventory = class_1278.inventoryAt(Hand.world(), pos);
        // The filled vessel is refused through the south face and the other item is refused from
        // above. A vessel and a wind charge then go in through two side faces.
        assertFalse(class_1278.hopperInsert(inventory, new class_1799(WCItems.FILLED_WIND_VESSEL), class_2350.field_11035), "not through its face");
        assertFalse(class_1278.hopperInsert(inventory, new class_1799(class_1802.field_8469), Hand.UP));
        assertTrue(class_1278.hopperInsert(inventory, new class_1799(WCItems.FILLED_WIND_VESSEL), class_2350.field_11039));
        assertTrue(class_1278.hopperInsert(inventory, new class_1799(class_1802.field_49098), class_2350.field_11034));
        WCNetworkClient.sendTurbineStatePayload(pos, (byte) 2);
        // At range 2 the wind charge is still present after 2650 ticks and gone by 2750, which
        // brackets its burn at 2700 ticks. It burns before the vessel, which keeps the turbine
        // powered.
        Host.tick(2650);
        assertTrue(inventory.method_43256(s -> s.method_31574(class_1802.field_49098)));
        Host.tick(100);
        assertFalse(inventory.method_43256(s -> s.method_31574(class_1802.field_49098)));
        assertTrue(Hand.state(pos).method_11654(TurbineBlock.POWERED), "the vessel still powers it");
        inventory.clear();
        // With all fuel cleared, one tick is enough for POWERED to drop.
        Host.tick(1);
        assertFalse(Hand.state(pos).method_11654(TurbineBlock.POWERED));
    }
}
