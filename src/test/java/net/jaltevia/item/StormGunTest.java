/*
 * Checks the storm guns, each used in the air at z 40. fire holds a gun, uses it, checks that the
 * stack is spent and that exactly one tornado stands within 2 blocks, then returns that tornado so
 * the caller can check its type. The worm guns must raise a single worm debris above the player,
 * and a block overhead makes them refuse.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.WeatherClassic;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

/** Jobs 33 and 34: the tornado and waterspout guns summon their tornado, the worm guns a worm of debris. */
class StormGunTest {
    @AfterEach void reset() { Global.killTornadoes(); Hands.reset(); }

    private static TornadoEntity fire(class_1792 gun, int dx) {
        class_3222 p = hold(new class_1799(gun), dx, 40, 0, 0);
        p.interactItem(main());
        assertTrue(p.method_6047().method_7960(), "one gun spent");
        List<TornadoEntity> t = near(TornadoEntity.class, at(dx, 64, 40), 2);
        assertEquals(1, t.size());
        return t.get(0);
    }

    @Test
    void tornadoAndWaterspoutGunsSummonTheirTornadoAtTheUser() {
        // Offsets 0 and 4 keep the two tornadoes apart, so each search within 2 blocks finds only
        // the new one.
        assertSame(WeatherClassic.STAGE2, fire(WCItems.TORNADO_GUN, 0).method_5864());
        assertSame(WeatherClassic.SPOUT, fire(WCItems.WATERSPOUT_GUN, 4).method_5864());
    }

    @Test
    void wormGunsRaiseAWormOfFireOrOfTheGroundBelow() {
        // Two passes: WORM_GUN at dx 10 must give a fire worm, and WORM_GUN_B at dx 14 a worm of
        // field_10219.
        for (boolean fire : new boolean[] {true, false}) {
            class_3222 p = hold(new class_1799(fire ? WCItems.WORM_GUN : WCItems.WORM_GUN_B), fire ? 10 : 14, 40, 0, 0);
            // The use must return a result of type class_1269.class_9860, and the worm is looked
            // for within 0.5 of the block above the player.
            assertInstanceOf(class_1269.class_9860.class, p.interactItem(main()));
            DebrisEntity worm = near(DebrisEntity.class, p.method_24515().method_10084(), 0.5).get(0);
            assertTrue(worm.isWorm());
            assertSame(fire ? class_2246.field_10036 : class_2246.field_10219, worm.getBlockState().method_26204());
            assertTrue(p.method_6047().method_7960());
        }
    }

    @Test
    void wormGunRefusesUnderABlock() {
        class_3222 p = hold(new class_1799(WCItems.WORM_GUN), 18, 40, 0, 0);
        set(p.method_24515().method_10084(), class_2246.STONE.method_9564());
        // The gun answers field_5814, keeps its single item and spawns no debris within 3 blocks.
        assertSame(class_1269.field_5814, p.interactItem(main()));
        assertEquals(1, p.method_6047().method_7947());
        assertTrue(near(DebrisEntity.class, p.method_24515(), 3).isEmpty());
    }
}
