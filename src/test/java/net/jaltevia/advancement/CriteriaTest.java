/*
 * Fires each of the mod's criterion triggers on a new server player and checks through
 * class_174.isDone which advancements, by id, it completed. Each test builds its own player, so
 * progress from one test cannot satisfy another test's assertions. Most checks come in pairs: the
 * first call must not grant and the second must, which shows where each condition's boundary lies.
 * A solved-puzzle advancement is loaded inside the test itself because no generated one uses that
 * criterion.
 */
package net.jaltevia.advancement;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_161;
import net.minecraft.class_174;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.StormInfuserBlock;
import net.jaltevia.block.VentilatedCellBlock;
import net.jaltevia.registry.WCBlocks;

/**
 * Job 53: each criterion's trigger, fired with what the mod's call sites pass, grants the generated advancements whose
 * conditions match (the launcher's start loads them, as the server loads its data). A fresh player each test, away
 * from the shared one.
 */
class CriteriaTest {
    /**
     * A new player on every call, standing at (11000.5, 64, 0.5); the witness distances are
     * measured from here.
     */
    private static class_3222 player() {
        Launcher host = Host.get();
        class_3222 player = new class_3222(host.server, host.server.method_30002(), "Criteria");
        player.method_5814(11000.5, 64, 0.5);
        return player;
    }

    /**
     * The id strings match the generated files under data/minecraft/advancement, as parent ids
     * such as minecraft:jaltevia/dispel_stage2 show.
     */
    private static boolean done(class_3222 player, String id) { return class_174.isDone(player, class_2960.method_60654(id)); }

    @Test
    void witnessNeedsTheTypeWithin128Blocks() {
        class_3222 player = player();
        // Worked distances: from z 0.5, a trigger at z 200 is about 199.5 blocks away, beyond 128,
        // and one at z 100 is about 99.5 blocks away, within it; x differs by only 0.5.
        WeatherClassic.TWISTER.trigger(player, new class_2338(11000, 64, 200), (byte) 2);
        // At z 100 this call with byte 1 still grants nothing, while the same position with byte 0
        // further down does, so here the byte decides the result, not the distance.
        WeatherClassic.OCEAN_BREEZE.trigger(player, new class_2338(11000, 64, 100), (byte) 1);
        assertFalse(done(player, "jaltevia/tornado_witness") || done(player, "jaltevia/waterspout_witness"));
        WeatherClassic.TWISTER.trigger(player, new class_2338(11000, 64, 100), (byte) 2);
        WeatherClassic.OCEAN_BREEZE.trigger(player, new class_2338(11000, 64, 100), (byte) 0);
        assertTrue(done(player, "jaltevia/tornado_witness") && done(player, "jaltevia/waterspout_witness"));
    }

    @Test
    void dispelGrantsOnlyItsStage() {
        class_3222 player = player();
        // 2 grants dispel_stage3 alone, matching its generated 2 to 2 stage range; 5 grants
        // dispel_stagex.
        WeatherClassic.DISPEL.trigger(player, 2);
        assertTrue(done(player, "jaltevia/dispel_stage3"));
        assertFalse(done(player, "jaltevia/dispel_stage1") || done(player, "jaltevia/dispel_stage5") || done(player, "jaltevia/dispel_stagex"));
        WeatherClassic.DISPEL.trigger(player, 5);
        assertTrue(done(player, "jaltevia/dispel_stagex"));
    }

    @Test
    void weatherEncounteredSplitsWindAndStage5() {
        class_3222 player = player();
        // Byte 2 grants neither advancement, byte 3 grants stage5_witness but not root, and only
        // triggerForWind grants root.
        WeatherClassic.WEATHER_ENCOUNTERED.trigger(player, (byte) 2);
        assertFalse(done(player, "jaltevia/stage5_witness") || done(player, "jaltevia/root"));
        WeatherClassic.WEATHER_ENCOUNTERED.trigger(player, (byte) 3);
        assertTrue(done(player, "jaltevia/stage5_witness"));
        assertFalse(done(player, "jaltevia/root"));
        WeatherClassic.WEATHER_ENCOUNTERED.triggerForWind(player);
        assertTrue(done(player, "jaltevia/root"));
    }

    @Test
    void stateCriteriaMatchTheBlockState() {
        class_3222 player = player();
        // LEVEL 4 falls one short; only LEVEL 5 completes obtain_stage5_wind_core.
        WeatherClassic.STORM_INFUSE.trigger(player, WCBlocks.STORM_INFUSER.method_9564().method_11657(StormInfuserBlock.LEVEL, 4));
        assertFalse(done(player, "jaltevia/obtain_stage5_wind_core"));
        WeatherClassic.STORM_INFUSE.trigger(player, WCBlocks.STORM_INFUSER.method_9564().method_11657(StormInfuserBlock.LEVEL, 5));
        assertTrue(done(player, "jaltevia/obtain_stage5_wind_core"));
        // No generated advancement asks for a solved puzzle; one is loaded here with the mod's own conditions.
        class_174.load(class_161.class_162.method_707().method_705("solved", PuzzleChamberSolveCriterion.Conditions.create()).method_694(e -> {}, "jaltevia/test_puzzled"));
        // LENIENT true must not count as solved; the same block with LENIENT false does.
        WeatherClassic.PUZZLED.trigger(player, WCBlocks.VENTILATED_CELL.method_9564().method_11657(VentilatedCellBlock.LENIENT, true));
        assertFalse(done(player, "jaltevia/test_puzzled"));
        WeatherClassic.PUZZLED.trigger(player, WCBlocks.VENTILATED_CELL.method_9564().method_11657(VentilatedCellBlock.LENIENT, false));
        assertTrue(done(player, "jaltevia/test_puzzled"));
    }
}
