/*
 * Runs a landed stage two tornado and follows the debris entities it tears loose, picking them out
 * by the tornado's uuid as their host. One test checks that debris rises high and stays near the
 * tornado, hurts a pig placed where it is, and, once it is 200 ticks old, is let go and lands as
 * the block it carried. The other test sets tornado dispellers around a tornado and checks that
 * one is torn loose and that the tornado then starts dying.
 */
package net.jaltevia.storm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoStats.Type;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1452;

/** Job 19: debris torn loose by a tornado. */
class DebrisTest {
    /**
     * This z keeps this test's area apart from the other tornado tests.
     */
    private static final int Z = 4000;

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    /** The debris the tornado holds, of dispellers or of other blocks. */
    private static Stream<DebrisEntity> held(TornadoEntity tornado, boolean dispeller) {
        // All entities are scanned on each call, so the stream reflects the tick in which it is
        // read.
        return Tornadoes.world().entities().stream().filter(e -> e instanceof DebrisEntity d && tornado.method_5667().equals(d.getTornadoHost()) && d.isDispeller() == dispeller).map(DebrisEntity.class::cast);
    }

    @Test
    void debrisCirclesAndRisesWithItsTornadoHurtsWhatItHitsThenFallsAndLandsAsItsBlock() {
        Tornadoes.enter(20, Z);
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE2, 20, Z);
        // Debris counts as carried when it is above y 75 and less than 14 blocks from the
        // tornado's axis in x and z.
        assertTrue(Tornadoes.tickUntil(200, () -> held(tornado, false).anyMatch(d -> d.method_23318() > 75
                && Math.hypot(d.method_23317() - tornado.method_23317(), d.method_23321() - tornado.method_23321()) < 14)), "no debris circles and rises with the tornado");
        DebrisEntity high = held(tornado, false).filter(d -> d.method_23318() > 75).findFirst().get();
        class_1452 pig = new class_1452(class_1299.field_6093, Tornadoes.world());
        // The pig is put exactly where a carried piece is, so contact within five ticks must hurt
        // it; it is discarded afterward so it does not affect the rest of the test.
        pig.method_5808(high.method_23317(), high.method_23318(), high.method_23321(), 0, 0);
        Tornadoes.world().method_8649(pig);
        assertTrue(Tornadoes.tickUntil(5, () -> pig.method_6032() < pig.method_6063()), "the debris did not hurt the pig it hit");
        pig.method_31472();

        // Debris that is 200 ticks old or more is what this test treats as released.
        assertTrue(Tornadoes.tickUntil(200, () -> held(tornado, false).anyMatch(d -> d.field_6012 >= 200)));
        List<DebrisEntity> released = held(tornado, false).filter(d -> d.field_6012 >= 200).toList();
        // each is seen as it lands (another piece landing on the same spot in the same tick may break it)
        assertTrue(Tornadoes.tickUntil(300, () -> released.stream().anyMatch(d -> d.method_31481() && (Tornadoes.world().method_8320(d.method_24515()).equals(d.getBlockState())
                || Tornadoes.world().method_8320(d.method_24515().method_10084()).equals(d.getBlockState())))), "no debris landed as its block");
    }

    @Test
    void aDispellerTornLooseDispelsItsTornado() {
        Tornadoes.enter(0, Z + 300);
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE2, 20, Z + 300);
        // Four dispellers are placed three blocks out from the tornado's block, one in each
        // horizontal direction, at the tornado's height.
        for (int[] d : new int[][] {{3, 0}, {-3, 0}, {0, 3}, {0, -3}}) Tornadoes.world().method_8501(tornado.method_24515().method_10069(d[0], 0, d[1]), WCBlocks.TORNADO_DISPELLER.method_9564());
        assertTrue(Tornadoes.tickUntil(100, () -> held(tornado, true).findAny().isPresent()), "the dispeller was not torn loose");
        assertTrue(Tornadoes.tickUntil(400, tornado::getDying), "the tornado was not dispelled");
    }
}
