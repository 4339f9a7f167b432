/*
 * Follows tornado entities through their spawn and growth, the rules that kill them, merging, and
 * revival after a restart. Tornadoes are either spawned through the weather_mod command or made
 * with place, which enables them and adds them to Global's list. Tests then tick the server and
 * check both the server entity and the client's tracking. Advancements are built on the fly with
 * advancement so their triggers can be checked, and any config changed in a test is restored from
 * the array that Tornadoes.config returns.
 */
package net.jaltevia.storm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.advancement.DispelTornadoCriterion;
import net.jaltevia.advancement.TornadoWitnessCriterion;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.minecraft.class_161;
import net.minecraft.class_174;
import net.minecraft.class_175;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3244;

/** Job 16: a tornado's life from its first tick, its kill rules, merging and revival. */
class TornadoLifecycleTest {
    /**
     * This z keeps this class's area apart from the other tornado tests.
     */
    private static final int Z = 1000;

    @AfterEach
    void leave() {
        Tornadoes.leave();
    }

    /**
     * Loads a one-criterion advancement under the given id and returns whether the player has it
     * done. Calling it first shows the advancement starts undone, so a later isDone of true must
     * come from the event.
     */
    private static boolean advancement(String id, String criterion, class_175<?> conditions) {
        class_174.load(class_161.class_162.method_707().method_705(criterion, conditions).method_694(e -> {}, id));
        return class_174.isDone(Host.get().player, class_2960.method_60654(id));
    }

    private static TornadoEntity place(TornadoStats.Type type, int dx, int y, int dz) {
        // enable is what spares the tornado from the rule that kills unenabled ones, as seen in
        // the kill rule test.
        TornadoEntity tornado = new TornadoEntity(TornadoEntity.getEntityTypeFrom(type.getByte()), Tornadoes.world()).enable();
        tornado.method_5725(BP.of(Tornadoes.X + dx, y, Z + dz), 0, 0);
        Tornadoes.world().method_8649(tornado);
        // Adding the tornado to Global puts it in activeTornadoes, which the merge and kill checks
        // in these tests read.
        Global.addTornado(tornado);
        return tornado;
    }

    @Test
    void aForcedTornadoRisesToItsCloudSinksAndWandersTowardThePlayerWhileTheClientTracksIt() {
        Launcher host = Tornadoes.enter(0, Z);
        assertFalse(advancement("jaltevia/test_twister_6", "seen", TornadoWitnessCriterion.Conditions.createTornado()));
        host.command("weather_mod spawn tornado 2 5");
        TornadoEntity tornado = Global.activeTornadoes.get(0);
        class_2338 spot = BP.of(Tornadoes.X, 64, Z);
        double start = Utils.distanceXZ(tornado.method_24515(), spot);
        class_2338 chunkMiddle = tornado.method_31476().method_33943(0);
        Host.tick(1);
        // After one tick the cloud sits at the surface height at the middle of the tornado's
        // chunk, minus 1, plus 72.
        assertEquals(Tornadoes.world().method_8598(class_2902.class_2903.field_13197, chunkMiddle).method_10264() - 1 + 72, tornado.getCloudY());
        // While spawning, the tornado starts above y 120 and sinks toward the ground.
        assertTrue(tornado.method_23318() > 120 && tornado.getSpawning());
        assertTrue(Tornadoes.tickUntil(700, () -> !tornado.getSpawning()), "the tornado never touched down");
        // Touching down means being within 6 blocks of y 63.
        assertEquals(63, tornado.method_23318(), 6);
        int landedAt = tornado.field_6012;
        // Waits for an age of at least 320 ticks, and at least 20 past landing, that is also a
        // multiple of 20, so strength is read on a 20 tick boundary.
        Tornadoes.tickUntil(400, () -> tornado.field_6012 >= Math.max(320, landedAt + 20) && tornado.field_6012 % 20 == 0);
        assertTrue(tornado.getStrength() >= 100 && tornado.getStrength() < 130);
        // Once the tornado has landed, the cloud follows it at 72 above its block y.
        assertEquals(tornado.method_31478() + 72, tornado.getCloudY());
        // The tornado must have closed at least 10 blocks of horizontal distance to the player's
        // spot.
        assertTrue(Utils.distanceXZ(tornado.method_24515(), spot) < start - 10, "the tornado did not head for the player");
        assertTrue(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));
        assertTrue(class_174.isDone(host.player, class_2960.method_60654("jaltevia/test_twister_6")));

        long chunk = tornado.method_31476().toLong();
        Host.tick(1); // the chunk it stands in is forced at the start of the next world tick
        assertTrue(Tornadoes.world().method_17984().contains(chunk));
        Global.killTornadoes();
        // Killing the tornadoes frees the forced chunk within five ticks and removes the client's
        // entry.
        assertTrue(Tornadoes.tickUntil(5, () -> !Tornadoes.world().method_17984().contains(chunk)));
        assertFalse(ClientGlobal.activeTornadoSources.containsKey(tornado.method_5667()));
    }

    @Test
    void killRulesUnenabledOverTheMaxBelowTheWorldTooFarPastItsLifetimeAndDispelled() {
        Launcher host = Tornadoes.enter(0, Z);
        class_3218 world = Tornadoes.world();
        // This one is made without enable and only added to the world, never to Global's list, so
        // it falls under the unenabled rule.
        TornadoEntity unenabled = new TornadoEntity(TornadoEntity.getEntityTypeFrom((byte) 1), world);
        unenabled.method_5725(BP.of(Tornadoes.X + 30, 64, Z), 0, 0);
        world.method_8649(unenabled);
        // Placed first, oldest is expected to die on the first tick together with unenabled, which
        // the test name ties to the over-the-max rule.
        TornadoEntity oldest = place(TornadoStats.Type.STAGE2, 30, 64, 60);
        TornadoEntity low = place(TornadoStats.Type.STAGE2, 30, 64, -60);
        // At 456 blocks out on x this one counts as too far, and it and low must both be gone
        // within 61 ticks.
        TornadoEntity far = place(TornadoStats.Type.STAGE2, 456, 64, 0);
        Host.tick(1);
        assertTrue(unenabled.method_31481() && oldest.method_31481());
        assertFalse(Global.activeTornadoes.contains(unenabled));
        low.method_5808(low.method_23317(), -80, low.method_23321(), 0, 0);
        Tornadoes.tickUntil(61, () -> low.method_31481() && far.method_31481());
        assertTrue(low.method_31481(), "below the world");
        assertTrue(far.method_31481(), "too far");
        // Leaving and entering again starts the dying checks from a fresh area.
        Tornadoes.leave();

        Tornadoes.enter(0, Z);
        assertFalse(advancement("jaltevia/test_dispel_6", "dispelled", DispelTornadoCriterion.Conditions.create(1)));
        TornadoEntity old = place(TornadoStats.Type.STAGE2, 30, 64, 60);
        TornadoEntity dispelled = place(TornadoStats.Type.STAGE2, 30, 64, -60);
        Host.tick(1);
        old.setSpawning(false);
        // Sets the age one tick short of the 20 tick step past the lifetime: with a lifetime of
        // 2000 this gives (100+1)*20-1 = 2019, so the next tick reaches 2020.
        old.field_6012 = (old.getLifetime() / 20 + 1) * 20 - 1;
        dispelled.setSpawning(false);
        dispelled.method_5808(dispelled.method_23317(), 64, dispelled.method_23321(), 0, 0);
        // Dispelling triggers the dispel advancement, and the tornado must then die and be removed
        // within 3000 ticks.
        dispelled.dispel();
        Host.tick(1);
        assertTrue(old.getDying() && dispelled.getDying());
        assertTrue(class_174.isDone(host.player, class_2960.method_60654("jaltevia/test_dispel_6")));
        assertTrue(Tornadoes.tickUntil(3000, dispelled::method_31481), "the dispelled tornado did not end at its cloud");
    }

    @Test
    void eachTypeKeepsItsRipTypeAndConfigUpdateGivesTheStagedTypesTheBaseDuration() {
        Host.get();
        assertEquals(TornadoRipper.RipType.NONE, TornadoStats.get(TornadoStats.Type.SPOUT, true).ripType);
        assertEquals(TornadoRipper.RipType.STAGE2, TornadoStats.get(TornadoStats.Type.STAGE2, true).ripType);
        assertEquals(TornadoRipper.RipType.STAGE4, TornadoStats.get(TornadoStats.Type.STAGE4, false).ripType);
        String[] previous = Tornadoes.config("Storm_tornadoBaseDuration", "3000", "Storm_tornadoesExtraLongDuration", "true");
        // Both times are read while the changed config is active: with base 3000 and extra long
        // on, stage three gets 6000 and spout 2400. After the restore, spout is back to 800.
        int stage3 = TornadoStats.get(TornadoStats.Type.STAGE3, false).time, spout = TornadoStats.get(TornadoStats.Type.SPOUT, false).time;
        Tornadoes.config(previous);
        assertEquals(6000, stage3);
        assertEquals(2400, spout);
        assertEquals(800, TornadoStats.get(TornadoStats.Type.SPOUT, false).time);
    }

    @Test
    void tornadoesWithin28BlocksMergeOneStageUpOnAOneInTenRollTriedOnce() {
        Tornadoes.enter(0, Z);
        // A merge is a random roll, so up to 300 fresh pairs are made until one of them merges.
        for (int i = 0; i < 300; i++) {
            // b sits 20 blocks from a on x, inside the 28 block merge range.
            TornadoEntity a = place(TornadoStats.Type.STAGE2, 100, 64, 100), b = place(TornadoStats.Type.STAGE3, 120, 64, 100);
            // killDueToInvalidPosition returns true when a merge happened, in which case b is
            // killed and a stage four tornado appears where b stood.
            boolean merged = a.killDueToInvalidPosition();
            if (merged) {
                assertTrue(b.method_31481());
                TornadoEntity stage4 = null;
                for (class_1297 e : Tornadoes.world().entities()) if (e instanceof TornadoEntity t && t != a) stage4 = t;
                assertEquals(TornadoStats.Type.STAGE4.getByte(), stage4.getTornadoType());
                assertEquals(b.method_24515(), stage4.method_24515());
                a.killStorm();
                stage4.killStorm();
                return;
            }
            // A second call on the same pair must not merge, so each pair gets only one roll.
            assertFalse(a.killDueToInvalidPosition());
            a.killStorm();
            b.killStorm();
            // Removing both from Global keeps them out of the list the next pair is checked
            // against.
            Global.removeTornado(a);
            Global.removeTornado(b);
        }
        // At 1 in 10 per try, 300 misses in a row has a chance of 0.9^300, about 2 in a hundred
        // trillion.
        fail("no merge in 300 tries");
    }

    @Test
    void aTornadoSavedInTheWorldDataIsRevivedAfterARestart() throws Exception {
        Launcher host = Tornadoes.enter(0, Z);
        host.command("weather_mod spawn tornado 4 3");
        TornadoEntity tornado = Global.activeTornadoes.get(0);
        Host.tick(1);
        // Firing the disconnect event is what makes the server write the reviver entries to
        // wswdata_c.properties.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(host.player), host.server);
        Properties saved = new Properties();
        try (Reader in = Files.newBufferedReader(host.server.method_27050(net.minecraft.class_5218.field_24188).resolve("wswdata_c.properties"))) { saved.load(in); }
        String x = String.valueOf(tornado.method_31477()), z = String.valueOf(tornado.method_31479());
        // Looks for a reviver key ending in x whose value is the tornado's block x, where the same
        // key with x replaced by z holds its block z.
        assertTrue(saved.stringPropertyNames().stream().anyMatch(k -> k.startsWith("reviver") && k.endsWith("x") && saved.getProperty(k).equals(x) && z.equals(saved.getProperty(k.replace("x", "z")))));

        tornado.method_31472();
        Global.removeTornado(tornado);
        // Clearing Global.weather is how the test acts out the restart, and within 10 ticks the
        // saved tornado must come back.
        Global.weather = null;
        assertTrue(Tornadoes.tickUntil(10, () -> Global.activeTornadoes.stream().anyMatch(t -> t.method_31477() == tornado.method_31477() && t.method_31479() == tornado.method_31479())), "no tornado was revived");
        TornadoEntity revived = Global.activeTornadoes.stream().filter(t -> t.method_31477() == tornado.method_31477()).findFirst().get();
        // The revived tornado must be a new entity at the same x and z, and it keeps the stage
        // four type.
        assertNotSame(tornado, revived);
        assertEquals(TornadoStats.Type.STAGE4.getByte(), revived.getTornadoType());
    }
}
