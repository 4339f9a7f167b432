/*
 * Covers the wind vessel's round trip. An empty vessel used at a wind channel that holds stored
 * wind becomes a filled vessel and lowers the channel's WIND_STORED by one. Drinking the filled
 * vessel over 40 ticks applies an effect and gives back an empty vessel. At a channel with no
 * stored wind, the vessel stays empty.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/** Job 32: a wind vessel filled from a wind channel's stored wind, then drunk for its effects. */
class WindVesselTest {
    @AfterEach void reset() { Hands.reset(); }

    @Test
    void vesselFillsFromAChannelAndIsDrunkBackToAnEmptyVessel() {
        class_2338 channel = at(0, 65, 2);
        set(channel, WCBlocks.WIND_CHANNEL.method_9564().method_11657(WindChannelBlock.WIND_STORED, 2));
        class_3222 p = hold(new class_1799(WCItems.WIND_VESSEL), 0, 0, 0, 0);
        // The channel's top face is aimed at before the item is used, which is what the vessel
        // draws from; WIND_STORED then goes from 2 to 1.
        p.interactBlock(main(), top(channel));
        p.interactItem(main());
        assertTrue(p.method_6047().method_31574(WCItems.FILLED_WIND_VESSEL));
        assertEquals(1, world().method_8320(channel).method_11654(WindChannelBlock.WIND_STORED));

        p.interactItem(main());
        // The filled vessel starts a use that lasts over ticks, and 40 ticks are enough to finish
        // drinking it.
        assertTrue(p.method_6115());
        Host.tick(40);
        assertTrue(p.method_6059(class_1294.field_50118));
        assertTrue(p.method_6047().method_31574(WCItems.WIND_VESSEL));
    }

    @Test
    void vesselStaysEmptyAtAChannelWithoutWind() {
        class_2338 channel = at(3, 65, 2);
        set(channel, WCBlocks.WIND_CHANNEL.method_9564());
        class_3222 p = hold(new class_1799(WCItems.WIND_VESSEL), 3, 0, 0, 0);
        p.interactItem(main());
        assertTrue(p.method_6047().method_31574(WCItems.WIND_VESSEL));
    }
}
