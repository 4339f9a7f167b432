/*
 * Tests wind channels in a strip near x 7000, z 700, and sends the player home after each test.
 * Weather is driven through weather_mod commands and read from Global. One test keeps a channel
 * turned into the gale until WIND_STORED rises and the block below is powered. Others turn a
 * channel by use and by a lever, align one with a running turbine, and overfill a full channel in
 * a gale until it becomes air with one BreezlingEntity.
 */
package net.jaltevia.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.block.entity.WindChannelBlockEntity;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.global.Global;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.minecraft.*;

/** Job 30, the wind channels: turned into the wind on a windy day they store wind and give power; turned by use and redstone; bursting. */
class WindChannelTest {
    private static final int X = 7000, Z = 700;

    @AfterEach
    void home() { Hand.home(); }

    private static class_2350 facing(class_2338 pos) { return Hand.state(pos).method_11654(WindChannelBlock.field_11177); }

    @Test
    void channelKeptFacingIntoAGaleStoresWindAndPowersTheBlockBelow() {
        class_3218 world = Hand.world();
        class_2338 channel = Hand.place(WCBlocks.WIND_CHANNEL, new class_2338(X, 63, Z), Hand.UP);
        // The block below starts unpowered, so the later check proves that the stored wind is what
        // powers it.
        assertFalse(world.method_49803(channel.method_10074()));
        Host.get().command("weather_mod set windy true 1");
        Host.get().command("weather_mod set gale true");
        // The facing is recomputed every tick because the wind direction can change. The loop
        // stops at the first stored unit or after 4000 ticks.
        for (int i = 0; i < 4000 && Hand.state(channel).method_11654(WindChannelBlock.WIND_STORED) == 0; i++) {
            class_243 wind = Global.getGlobalWindVectorForPosition(class_243.method_24955(channel));
            // The horizontal wind components give a direction, which is then reversed. The channel
            // must face the side the wind comes from, not the side it blows toward.
            class_2350 into = class_2350.method_10142(wind.field_1352, 0, wind.field_1350).method_10153();
            // Using a face turns the channel to that face, as the next test shows, so one use
            // keeps it pointed into the wind.
            if (facing(channel) != into) Hand.use(class_1799.field_8037, channel, into);
            Host.tick(1);
        }
        assertEquals(1, Hand.state(channel).method_11654(WindChannelBlock.WIND_STORED));
        assertTrue(world.method_49803(channel.method_10074()));
    }

    @Test
    void useTurnsItToTheClickedSideAndALeverTurnsItClockwise() {
        class_3218 world = Hand.world();
        class_2338 channel = Hand.place(WCBlocks.WEATHERED_WIND_CHANNEL, new class_2338(X + 20, 63, Z), Hand.UP);
        // Using a side face turns the channel to that side.
        Hand.use(class_1799.field_8037, channel, class_2350.field_11034);
        assertEquals(class_2350.field_11034, facing(channel));
        Hand.use(class_1799.field_8037, channel, Hand.UP);
        Hand.use(new class_1799(WCItems.WIND_VESSEL), channel, class_2350.field_11035);
        assertEquals(class_2350.field_11034, facing(channel), "not by its top nor with a wind vessel");
        class_2338 lever = channel.method_10095();
        world.method_8501(lever, class_2246.field_10363.method_9564());
        Hand.use(class_1799.field_8037, lever, Hand.UP);
        Host.tick(2);
        // The lever, two ticks after it is flipped, turns the channel one quarter-turn clockwise
        // from the side set above.
        assertEquals(class_2350.field_11035, facing(channel));
    }

    @Test
    void aRunningTurbineBlowingIntoAChannelAlignsItWithoutWind() {
        class_3218 world = Hand.world();
        class_2338 channel = new class_2338(X + 40, 64, Z + 3), turbine = new class_2338(X + 40, 64, Z);
        // The channel is set facing back toward the turbine three blocks away. No weather command
        // runs here, so any alignment comes from the turbine alone.
        world.method_8501(channel, WCBlocks.WIND_CHANNEL.method_9564().method_11657(WindChannelBlock.field_11177, class_2350.field_11043));
        world.method_8501(turbine, WCBlocks.TURBINE.method_9564().method_11657(TurbineBlock.field_10927, class_2350.field_11035));
        class_1278.hopperInsert(class_1278.inventoryAt(world, turbine), new class_1799(WCItems.FILLED_WIND_VESSEL), Hand.UP);
        Hand.stand(X + 40.5, 64, Z - 3.5, 180, 0); // within reach of the turbine, behind it
        WCNetworkClient.sendTurbineStatePayload(turbine, (byte) 0);
        // After 201 ticks of the turbine running, the channel must count as wind-aligned and power
        // the block below, as it does with natural wind.
        Host.tick(201);
        assertTrue(((WindChannelBlockEntity) world.method_8321(channel)).isWindAligned());
        assertTrue(world.method_49803(channel.method_10074()));
    }

    @Test
    void aFullChannelOverfilledInAGaleBurstsIntoABreezling() {
        class_3218 world = Hand.world();
        class_2338 channel = new class_2338(X + 60, 64, Z);
        Hand.stand(X + 60.5, 64, Z + 15.5, 0, 0);
        // WIND_STORED is set directly to 4, the value this test treats as full.
        world.method_8501(channel, WCBlocks.WIND_CHANNEL.method_9564().method_11657(WindChannelBlock.WIND_STORED, 4));
        WindChannelBlockEntity entity = (WindChannelBlockEntity) world.method_8321(channel);
        // Waits up to 60 ticks for any gale still running to end, so the first increment happens
        // without one.
        for (int i = 0; i < 60 && Global.wind.isGale(); i++) Host.tick(1);
        entity.incrementWindStorage();
        // Without a gale the extra unit is not added and the channel stays at 4.
        assertEquals(4, Hand.state(channel).method_11654(WindChannelBlock.WIND_STORED), "no burst without a gale");
        Host.get().command("weather_mod set gale true");
        Host.tick(5);
        // Increments repeat until the block is no longer a WIND_CHANNEL, capped at 200 calls. The
        // checks then require air and exactly one BreezlingEntity within two blocks.
        for (int i = 0; i < 200 && Hand.state(channel).method_27852(WCBlocks.WIND_CHANNEL); i++) entity.incrementWindStorage();
        assertTrue(Hand.state(channel).method_26215());
        assertEquals(1, world.method_18467(BreezlingEntity.class, new class_238(channel).method_1014(2)).size());
    }
}
