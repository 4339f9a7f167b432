/*
 * Checks that a landed tornado draws living entities in its pull radius toward its axis and turns
 * them around it, lifts a close one, and leaves one 150 blocks out in place. It also checks that
 * the debris a tornado owns peaks at exactly the configured cap. Tornadoes.leave runs after every
 * test to end what the test left behind.
 */
package net.jaltevia.storm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.storm.TornadoStats.Type;
import net.jaltevia.storm.debris.DebrisEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_243;

/** Job 18: storm/TornadoRotator, the tornado's grabbing of living entities and its debris cap. */
class TornadoRotatorTest {
    /**
     * The z where these tests run; the debris test works 300 blocks further along.
     */
    private static final int Z = 3000;

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    /** A pig, which the debris cannot hurt, at the tornado's height (64) and the offset from it. */
    private static class_1452 pig(TornadoEntity tornado, int dx, int dz) {
        class_1452 pig = new class_1452(class_1299.field_6093, Tornadoes.world());
        pig.method_5808(tornado.method_23317() + dx, 64, tornado.method_23321() + dz, 0, 0);
        pig.method_5684(true);
        Tornadoes.world().method_8649(pig);
        return pig;
    }

    /** The entity's motion has a part toward the tornado's axis and a part around it. */
    private static void assertPulledAndSpun(class_1297 entity, TornadoEntity tornado) {
        double rx = tornado.method_23317() - entity.method_23317(), rz = tornado.method_23321() - entity.method_23321(), r = Math.hypot(rx, rz);
        class_243 v = entity.method_18798();
        // inward is the velocity's part along the unit vector to the axis, and around is its part
        // across it. For the pig 15 blocks along +z (rx = 0, rz = -15, r = 15), inward is -vz and
        // around is vx, so it must move toward -z and toward +x. An entity exactly on the axis
        // gives r = 0 and NaN, which fails.
        double inward = (v.field_1352 * rx + v.field_1350 * rz) / r, around = (v.field_1350 * rx - v.field_1352 * rz) / r;
        assertTrue(inward > 0 && around > 0, "inward " + inward + ", around " + around);
    }

    @Test
    void theTornadoPullsSpinsAndLiftsLivingEntitiesWithinItsPullRadius() {
        Launcher host = Tornadoes.enter(0, Z);
        // The tornado stands about 20 blocks along x from the player, so the player is pulled like
        // the pig 15 blocks off.
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE2, 20, Z);
        Host.tick(20);
        class_1452 lifted = pig(tornado, 3, 0), pulled = pig(tornado, 0, 15), beyond = pig(tornado, 0, 150);
        class_243 beyondAt = beyond.method_73189();
        Host.tick(10);
        assertPulledAndSpun(pulled, tornado);
        assertPulledAndSpun(host.player, tornado);
        Host.tick(30);
        assertTrue(lifted.method_23318() > 67, "not lifted: " + lifted.method_73189());
        // Exact equality: the pig 150 blocks out must not have moved at all in 40 ticks.
        assertEquals(beyondAt, beyond.method_73189());
        assertTrue(tornado.getRotator().hasMob(pulled) && tornado.getRotator().hasMob(host.player));
        assertFalse(tornado.getRotator().hasMob(beyond));
        // Runs only when every assertion passed, as a failing one throws first.
        for (class_1452 pig : new class_1452[] {lifted, pulled, beyond}) pig.method_31472();
    }

    @Test
    void aTornadoCarriesNoMoreDebrisThanTheConfigAllows() {
        Tornadoes.enter(0, Z + 300);
        String[] previous = Tornadoes.config("Performance_maxMovingBlocksPerTornado", "5");
        TornadoEntity tornado = Tornadoes.landed(Type.STAGE3, 20, Z + 300);
        long most = 0;
        for (int i = 0; i < 100; i++) {
            Host.tick(1);
            most = Math.max(most, Tornadoes.world().entities().stream().filter(e -> e instanceof DebrisEntity d && tornado.method_5667().equals(d.getTornadoHost())).count());
        }
        // Restored before the assertion, so a failure does not leave the cap at 5 for later tests.
        Tornadoes.config(previous);
        // Equality, not at-most: the count must reach the cap of 5 within 100 ticks and never go
        // past it.
        assertEquals(5, most);
    }
}
