/*
 * Drives the weather_mod command tree as an operator would and checks both the printed replies and
 * the state left in Global.weather and Global.wind. Each test goes through type, which clears
 * earlier output, runs one line and returns only that line's replies. Steps.calm runs before and
 * after every test so no storm, wind or tornado carries over between them. Most tests then tick
 * the server with Steps.tickUntil so the change can take hold. The last two tests send commands
 * that the dispatcher turns away and check that the weather state is left as it was.
 */
package net.jaltevia.global;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.storm.TornadoEntity;
import net.minecraft.class_2168;

/** Jobs 4-9: the weather_mod commands typed by the operator player, and the dispatcher's rules around them. */
class CommandsTest {

    @BeforeEach
    @AfterEach
    void calm() { Steps.calm(); }

    /**
     * Draining first throws away replies queued by earlier ticks, so the returned list holds only
     * what this line printed; the second drain also leaves the queue empty for the next call.
     */
    private static List<String> type(String line) {
        Launcher host = Steps.host();
        host.drain();
        host.command(line);
        return host.drain();
    }

    @Test
    void heavyDownfallStartsRainWithADownpour() {
        Steps.inRegion();
        assertEquals(List.of("Setting heavy downfall to true"), type("weather_mod set heavy_downfall true"));
        // The command alone does not make the world rain at once, so up to 60 ticks are allowed
        // for the rain to begin before the downpour flag is checked.
        assertTrue(Steps.tickUntil(60, () -> Steps.world().method_8419()));
        assertTrue(Global.weather.isDownpour());
        assertEquals(List.of("Setting heavy downfall to false"), type("weather_mod set heavy_downfall false"));
        // Switching heavy downfall off ends only the downpour: the next line checks that the world
        // is still raining.
        assertTrue(Steps.tickUntil(60, () -> !Global.weather.isDownpour()));
        assertTrue(Steps.world().method_8419());
    }

    @Test
    void windySetsAWindyDayAtItsStartingStrength() {
        assertEquals(List.of("Setting windy to true with starting strength 0.5"), type("weather_mod set windy true 0.5"));
        assertTrue(Global.wind.isWindyDay());
        // A starting strength of 0.5 gives 0.0175, half of the 0.035 that the plain form sets
        // below.
        assertEquals(0.0175f, Global.wind.getWindStrength(), 1e-6);
        assertEquals(List.of("Setting windy to true"), type("weather_mod set windy true"));
        assertEquals(0.035f, Global.wind.getWindStrength(), 1e-6);
        // a strength given with "false" takes the plain branch: the wind ends
        assertEquals(List.of("Setting windy to false"), type("weather_mod set windy false 0.5"));
        assertFalse(Global.wind.isWindyDay());
    }

    @Test
    void severeStormThundersAtTheGivenStage() {
        Steps.inRegion();
        Steps.tickUntil(1000, () -> Steps.world().method_75260() % 1000 == 1); // clear of the tornado roll
        assertEquals(List.of("Setting severe storm to true with stage 4"), type("weather_mod set severe_storm true 4"));
        assertTrue(Steps.tickUntil(200, () -> Steps.world().method_8546()));
        // One more tick lets the requested stage take effect; the typed stage 4 reads as internal
        // stage 2, two lower, just as stage 3 reads as 1 and stage 5 as 3 in the simulation tests.
        Steps.host().tick();
        assertEquals(2, Global.weather.getStormStage());
        assertTrue(Global.weather.isSevereStorm());
        // The storm's tick count is placed beyond the second entry of its stage profile.
        assertTrue(Global.weather.getStormTicks() > Global.weather.getStormStageProfile()[1]);
        assertEquals(List.of("Setting severe storm to false"), type("weather_mod set severe_storm false"));
        // Ending the severe storm zeroes its tick count at once, with no ramp down.
        assertEquals(0, Global.weather.getStormTicks());
        // without a stage the storm starts just past its severe threshold (stage 2)
        assertEquals(List.of("Setting severe storm to true"), type("weather_mod set severe_storm true"));
        assertEquals(Global.weather.getStormThreshold() + 100, Global.weather.getStormTicks());
    }

    @Test
    void galeRampsUpAndLingersAsItRampsDown() {
        assertEquals(List.of("Setting gale to true"), type("weather_mod set gale true"));
        Steps.host().tick();
        assertTrue(Global.wind.isGale());
        // Once started, the gale counts its transition ticks up to 50.
        assertTrue(Steps.tickUntil(60, () -> Global.wind.getGaleTransitionTicks() == 50));
        assertEquals(List.of("Setting gale to false"), type("weather_mod set gale false"));
        // Switching it off counts back down: after 49 ticks the gale still holds, and the 50th
        // tick ends it.
        for (int i = 0; i < 49; i++) Steps.host().tick();
        assertTrue(Global.wind.isGale());
        Steps.host().tick();
        assertFalse(Global.wind.isGale());
    }

    @Test
    void dispelAllTornadoesKillsThemOrSaysThereAreNone() {
        Steps.inRegion();
        assertEquals(List.of("No active tornadoes"), type("weather_mod dispel_all_tornadoes"));
        // The test relies only on this creating exactly one tracked tornado.
        type("weather_mod spawn tornado 2 5");
        assertEquals(1, Global.activeTornadoes.size());
        TornadoEntity tornado = Global.activeTornadoes.get(0);
        // With none active the command prints a notice and does nothing; with one active it
        // answers with a single line.
        assertEquals(List.of("Dispelling all tornadoes"), type("weather_mod dispel_all_tornadoes"));
        assertTrue(tornado.getDying()); // the kill starts its dissipation
    }

    @Test
    void previewsPrintEightSampleLinesEach() {
        // Each kind pairs a command suffix with a pattern for one sample line: a numbered label
        // and one of the outcomes the preview can print, colour codes included.
        String[][] kinds = {{"weather", "Day \\d: (NONE|§3RAIN|§9DOWNPOUR|§5THUNDER)"},
                {"storm_stage", "Storm \\d: (STAGE1|§eSTAGE2|§6STAGE3|§cSTAGE4|§4STAGE5)"}, {"cluster", "Day \\d: (NONE|§6STORM( x 2)?)"}};
        for (String[] kind : kinds) {
            List<String> out = type("weather_mod config preview_" + kind[0] + "_probabilities");
            // Ten lines are expected: a header, eight samples numbered 0 to 7, and a footer; the
            // supplier builds the failure message only when the check fails.
            assertEquals(10, out.size(), out::toString);
            assertEquals("§2PROBABILITY TEST:", out.get(0));
            // Both the pattern and the index are checked, so line i must carry the label i - 1.
            for (int i = 1; i <= 8; i++) assertTrue(out.get(i).matches(kind[1]) && out.get(i).contains(" " + (i - 1) + ": "), out.get(i));
            assertEquals("§2REPEAT COMMAND FOR MORE EXAMPLES", out.get(9));
        }
    }

    @Test
    void withoutPermissionLevelTwoTheCommandsAreUnknown() {
        Launcher host = Steps.host();
        // A source for the same player built with level 1, below the required level two.
        class_2168 source = new class_2168(host.server, Steps.world(), host.player.method_73189(), host.player, 1);
        // The weather_mod node's requirement rejects this source, so the dispatcher behaves as if
        // the node were absent.
        assertFalse(host.server.getCommandManager().getDispatcher().getRoot().getChildren().stream()
                .filter(node -> node.getName().equals("weather_mod")).findFirst().orElseThrow().canUse(source));
        host.server.getCommandManager().execute(source, "weather_mod set windy true 0.5");
        // The reply is "Unknown command" rather than a permission error, and the wind command had
        // no effect.
        assertTrue(source.messages().get(0).getString().startsWith("Unknown command"), source.messages().toString());
        assertFalse(Global.wind.isWindyDay());
    }

    @Test
    void badArgumentsAreRefusedByTheDispatcher() {
        // Noting the tick count first lets the test confirm that none of the refused commands
        // touched the storm.
        int ticks = Global.weather.getStormTicks();
        // The stage must lie between 2 and 5 and the strength must be at most 1.0; the state
        // checks at the end show that refused values change nothing.
        assertTrue(type("weather_mod set severe_storm true 9").get(0).startsWith("Integer must not be more than 5, found 9"));
        assertTrue(type("weather_mod set severe_storm true 1").get(0).startsWith("Integer must not be less than 2, found 1"));
        assertTrue(type("weather_mod set windy true 1.5").get(0).startsWith("Float must not be more than 1.0, found 1.5"));
        assertTrue(type("weather_mod set gale maybe").get(0).startsWith("Invalid bool"));
        // A bare "set" names no setting and cannot run.
        assertTrue(type("weather_mod set").get(0).startsWith("Unknown or incomplete command"));
        assertEquals(ticks, Global.weather.getStormTicks());
        assertFalse(Global.wind.isWindyDay());
        assertFalse(Global.wind.isGale());
    }
}
