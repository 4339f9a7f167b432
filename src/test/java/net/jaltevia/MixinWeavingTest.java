/*
 * Checks the mixins through the interfaces they weave in. Four target classes must be assignable
 * to GaleAffected. The rainfall detector's ticker is taken from the block's class_2237 cast and
 * run by hand after the world properties are changed through ServerWorldAccessor. Calm.reset()
 * runs after each test.
 */
package net.jaltevia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.block.RainfallDetectorBlock;
import net.jaltevia.misc.GaleAffected;
import net.jaltevia.mixin.ServerWorldAccessor;
import net.jaltevia.registry.WCBlocks;
import net.minecraft.class_2237;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2401;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5558;

/** The woven interface side of the mixins, reached the way the mod's jobs reach it. */
class MixinWeavingTest {
    @AfterEach
    void calm() { Calm.reset(); }


    @Test
    void galeAffectedMixinsAddTheirInterfaceToTargetsThatReceiveNothingElse() {
        // A class that fails is named in the message through getName().
        for (Class<?> block : List.of(class_2269.class, class_2323.class, class_2349.class, class_2401.class))
            assertTrue(GaleAffected.class.isAssignableFrom(block), block.getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    void rainfallDetectorTicksThroughTheWovenInvoker() {
        class_3218 world = Host.get().server.method_30002();
        class_2338 pos = new class_2338(40, 64, 40);
        world.method_8501(pos, WCBlocks.RAINFALL_DETECTOR.method_9564());
        class_2586 detector = world.method_8321(pos);
        class_2680 state = world.method_8320(pos);
        // The unchecked cast of detector.getType() is the one that @SuppressWarnings covers; a
        // null ticker fails the next assertion.
        class_5558<class_2586> ticker = ((class_2237) WCBlocks.RAINFALL_DETECTOR).method_31645(world, state, (class_2591<class_2586>) detector.getType());
        assertNotNull(ticker);
        ((ServerWorldAccessor) world).getWorldProperties().method_157(true);
        while (world.method_75260() % 200 != 0) Host.tick(1);
        ticker.tick(world, pos, state, detector);
        // One call with method_157(true) set must raise POWER above zero; method_157(false)
        // afterwards undoes the change for later tests.
        assertTrue(world.method_8320(pos).method_11654(RainfallDetectorBlock.POWER) > 0);
        ((ServerWorldAccessor) world).getWorldProperties().method_157(false);
    }
}
