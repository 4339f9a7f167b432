/*
 * Checks the shockwave item. Used on the ground at z 124 while facing along +z, it clears blocks
 * ahead but not under the player, and every debris entity it spawns points back to the player. A
 * level-2 item with 345 damage wears out on one use and is replaced in the inventory by an
 * undamaged level-1 item with a maximum damage of 300.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/** Job 36: a shockwave used on the ground sends a wave along the look that lifts blocks into debris; wear drops a level. */
class ShockwaveTest {
    @AfterEach void reset() { Hands.reset(); }

    @Test
    void waveRunsAlongTheLookLiftingTheGroundIntoDebris() {
        class_1799 item = new class_1799(WCItems.SHOCKWAVE_ITEM_3);
        class_3222 p = hold(item, 0, 120, 0, 0);
        Host.tick(1);
        class_2338 start = at(0, 63, 124);
        p.interactBlock(main(), top(start));
        // A single use adds 5 damage.
        assertEquals(5, item.method_7919());
        Host.tick(4);
        assertTrue(world().method_8320(start).method_26215());
        assertTrue(world().method_8320(at(0, 63, 130)).method_26215(), "the wave went on along +z");
        // The block under the player at z 120 must still be there, so the wave runs only ahead.
        assertTrue(world().method_8320(at(0, 63, 120)).method_26204() != net.minecraft.class_2246.field_10124, "not behind the player");
        List<DebrisEntity> debris = near(DebrisEntity.class, at(0, 64, 130), 8);
        assertFalse(debris.isEmpty());
        // Every debris entity near the wave's end must return the player from method_24921.
        assertTrue(debris.stream().allMatch(d -> d.method_24921() == p));
    }

    @Test
    void wornOutShockwaveDropsToAFreshItemOfTheLevelBelow() {
        class_1799 item = new class_1799(WCItems.SHOCKWAVE_ITEM_2);
        // 345 damage is set beforehand so that this one use wears the item out.
        item.method_7974(345);
        class_3222 p = hold(item, 10, 120, 0, 0);
        p.interactBlock(main(), top(at(10, 63, 124)));
        assertTrue(item.method_7960());
        class_1799 lower = find(WCItems.SHOCKWAVE_ITEM_1);
        assertTrue(lower.method_31574(WCItems.SHOCKWAVE_ITEM_1));
        assertEquals(0, lower.method_7919());
        assertEquals(300, lower.method_7936());
    }
}
