/*
 * Checks how TEST_ITEM builds its template at z around -200. Used near a player, it adds one entry
 * to Global.templateBuilders, and blocks appear while MovingBlockEntity instances are present. If
 * the player is reset away right after use, blocks appear with no moving entities. built counts
 * the non-air blocks in a 4x4 column 36 high above the anchor.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.moving_block.MovingBlockEntity;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/** Jobs 39 and 46: the test item's template built from START_WORLD_TICK, by moving blocks near a player, directly otherwise. */
class TemplateBuilderTest {
    @AfterEach void reset() {
        // Only builders with x above 7000, which come from this region, are removed; any others
        // stay.
        Global.templateBuilders.removeIf(b -> b.pos.method_10263() > 7000);
        Hands.reset();
    }

    /** Blocks standing in the test template's column (4x4, rotated to face south, anchored above the ground). */
    private static int built(class_2338 anchor) {
        int n = 0;
        // x and z run from -3 to 0 for the 4x4 footprint, and y runs from 0 to 35 for the height.
        for (int x = -3; x <= 0; x++) for (int z = -3; z <= 0; z++) for (int y = 0; y < 36; y++)
            if (!world().method_8320(anchor.method_10069(x, y, z)).method_26215()) n++;
        return n;
    }

    @Test
    void nearAPlayerTheTestTemplateIsBuiltByMovingBlocks() {
        class_3222 p = hold(new class_1799(WCItems.TEST_ITEM), 0, -200, 0, 0);
        class_2338 ground = at(0, 63, -196);
        int builders = Global.templateBuilders.size();
        p.interactBlock(main(), top(ground));
        assertEquals(builders + 1, Global.templateBuilders.size());
        boolean moving = false;
        // Allows up to 200 ticks for three blocks to stand; moving records whether a moving block
        // was seen on any tick, since they vanish once placed.
        for (int i = 0; i < 200 && built(ground.method_10084()) < 3; i++) {
            Host.tick(1);
            moving |= !near(MovingBlockEntity.class, ground, 30).isEmpty();
        }
        assertTrue(moving);
        assertTrue(built(ground.method_10084()) >= 3);
    }

    @Test
    void awayFromPlayersTheTemplateIsPlacedDirectly() {
        class_3222 p = hold(new class_1799(WCItems.TEST_ITEM), 20, -200, 0, 0);
        class_2338 ground = at(20, 63, -196);
        p.interactBlock(main(), top(ground));
        // Resetting sends the player back to spawn right after the use, so the builder has no
        // player near it when it works.
        Hands.reset();
        Host.tick(40);
        assertTrue(built(ground.method_10084()) > 0);
        assertTrue(near(MovingBlockEntity.class, ground, 30).isEmpty());
    }
}
