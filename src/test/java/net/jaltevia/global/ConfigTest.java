/*
 * Checks how the mod reads its config file, rebuilds it when it is missing, upgrades it, refuses
 * reloads when its version key is old, and writes a particle overrides file. Steps reads and
 * writes the file as key=value Properties, and "weather_mod config update" makes the mod read it
 * again. Each test saves the file first and puts it back in a finally block. Calm.reset runs after
 * every test.
 */
package net.jaltevia.global;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.config.TornadoParticleConfig;
import net.jaltevia.global.tools.TornadoDestructionInfo;

/** Job 12 and "config update": config/WeatherMod.json created, read and upgraded; the particle overrides file. */
class ConfigTest {
    @AfterEach
    void calm() { Calm.reset(); }


    /**
     * Clears earlier output, runs the line and returns only the replies that line produced.
     */
    private static List<String> type(String line) {
        Steps.host().drain();
        Steps.host().command(line);
        return Steps.host().drain();
    }

    @Test
    void configUpdateReadsAnEditedValue() {
        // The same file is read twice: old stays untouched for the restore, while edited takes the
        // changes.
        Properties old = Steps.read(Steps.configFile()), edited = Steps.read(Steps.configFile());
        edited.setProperty("Weather_baseRainChanceOutOf100", "100");
        edited.setProperty("Weather_baseStormChanceOutOf100", "0");
        edited.setProperty("Weather_maxDaysNoStorm", "20");
        Steps.write(Steps.configFile(), edited);
        try {
            assertEquals(List.of("§2Updated config on server!"), type("weather_mod config update"));
            assertEquals(100, ModConfig.getRainChanceBase());
            // With rain at 100 and storm at 0, all eight sample days are rain or downpour and
            // never none or thunder; subList 1 to 9 cuts off the header and footer.
            List<String> days = type("weather_mod config preview_weather_probabilities").subList(1, 9);
            assertTrue(days.stream().allMatch(day -> day.endsWith("RAIN") || day.endsWith("DOWNPOUR")), days::toString);
        } finally {
            Steps.restore(old);
        }
        // Restoring through "config update" puts the old rain chance back into ModConfig as well
        // as into the file.
        assertEquals(old.getProperty("Weather_baseRainChanceOutOf100"), String.valueOf(ModConfig.getRainChanceBase()));
    }

    @Test
    void aMissingFileIsCreatedWithDefaultsAndAnOldOneUpgraded() throws IOException {
        Properties old = Steps.read(Steps.configFile());
        try {
            Files.delete(Steps.configFile());
            // With the file deleted, update writes a new one with defaults and says so instead of
            // giving the usual reply.
            assertEquals(List.of("No config found! Created new file."), type("weather_mod config update"));
            Properties created = Steps.read(Steps.configFile());
            assertEquals("14", created.getProperty("!WCV!"));
            assertEquals("62", created.getProperty("Weather_baseRainChanceOutOf100"));
            assertEquals("2400", created.getProperty("Storm_tornadoBaseDuration"));
            // An unknown key is added and a known one removed, to see how the next update treats
            // each.
            created.setProperty("Storm_disableVariants", "true");
            created.remove("Misc_useDarkParticles_R");
            Steps.write(Steps.configFile(), created);
            assertEquals(List.of("§2Updated config on server!"), type("weather_mod config update"));
            Properties upgraded = Steps.read(Steps.configFile());
            // The upgrade drops the key the mod no longer knows and writes the removed one back
            // with its default.
            assertNull(upgraded.getProperty("Storm_disableVariants"));
            assertEquals("false", upgraded.getProperty("Misc_useDarkParticles_R"));
        } finally {
            Steps.restore(old);
        }
    }

    @Test
    void anOutdatedFileWarnsAndRefusesUntilARestart() throws IOException {
        // Setting the version key to 13 makes the reload mark the file as outdated.
        Properties old = Steps.config("!WCV!", "13");
        try {
            assertTrue(ModConfig.WARN_DUE_TO_OUTDATED_VERSION);
            // Both an update and a preview answer with the restart notice followed by the outdated
            // warning, so neither command runs.
            for (String command : List.of("weather_mod config update", "weather_mod config preview_cluster_probabilities")) {
                List<String> out = type(command);
                assertEquals("§cGame restart required after updating config versions.", out.get(0));
                assertTrue(out.get(1).startsWith("§cOutdated config file detected"), out::toString);
            }
        } finally {
            // The old file is written directly rather than through Steps.restore, whose update
            // command is refused while the warning stands; loadConfig then reads it.
            Steps.write(Steps.configFile(), old);
            ModConfig.loadConfig(); // what the restart does
        }
        assertFalse(ModConfig.WARN_DUE_TO_OUTDATED_VERSION);
    }

    @Test
    void particleOverridesAreWrittenReadAndSentWhenSwitchedOn() throws IOException {
        Path overrides = Host.gameDir().resolve("config/WeatherMod_ParticleOverrides.json");
        // client is the live override map itself; had is a copy of it, so the original entries can
        // be put back afterwards.
        Map<Byte, TornadoParticleConfig> client = WeatherClassicClient.CLIENT_PARTICLE_OVERRIDE_CONFIGS, had = new HashMap<>(client);
        Properties old = Steps.config("experimental_generateParticleOverrideFile_R", "true");
        try {
            // Switching the key on writes the overrides file with -1 as the Stage5 count and fills
            // five client entries.
            assertEquals("-1", Steps.read(overrides).getProperty("Stage5_count"));
            assertEquals(5, client.size());
            Properties edited = Steps.read(overrides);
            edited.setProperty("Stage5_count", "12");
            edited.setProperty("Stage5_top", "4");
            Steps.write(overrides, edited);
            type("weather_mod config update");
            // Key 4 holds the Stage5 entry: the count of 12 is taken as written, while a top of 4
            // is read back as 1.
            assertEquals(12, client.get((byte) 4).count());
            assertEquals(1f, client.get((byte) 4).top());
        } finally {
            Steps.restore(old);
            Files.deleteIfExists(overrides);
            client.clear();
            client.putAll(had);
        }
    }

    @Test
    void keysMapToTheirSettingsWithinLimitsOrFallBackToDefaults() {
        // Key and value pairs in one call; Steps.config writes them all and reloads once.
        Properties old = Steps.config("Performance_maxMovingBlocksPerTornado", "70", "Weather_windPushBlocks", "false",
                "Storm_disableStage1_R", "true", "Storm_delayedTornadoChanceOutOf100", "40", "Storm_maxTornadoes", "50",
                "Storm_maxTornadoLoadDistance_R", "10", "Weather_maxDaysNoRain", "7", "BlockListAdd_jaltevia_test:block", "ONLY_RIP");
        try {
            assertEquals(70, ModConfig.getMaxDebrisPerTornado());
            // Setting wind pushing blocks to false makes the no-block-wind getter return true, the
            // inverse.
            assertTrue(ModConfig.getNoBlockWind());
            assertTrue(ModConfig.getNoRopes());
            assertEquals(40, ModConfig.getApexOnlyChance());
            // Some values are not kept as written: 50 for max tornadoes reads as 10, and a load
            // distance of 10 reads as 256.
            assertEquals(10, ModConfig.getMaxTornadoes());
            assertEquals(256, ModConfig.getMaxTornadoLoadDist());
            assertEquals(7, ModConfig.getMaxDaysNoRain());
            // The entry added through a BlockListAdd key maps the block id to MUST_RIP, not to the
            // ONLY_RIP that was typed.
            assertEquals(TornadoDestructionInfo.BlockDestroyType.MUST_RIP, ModConfig.CUSTOM_BLOCK_LIST.get("jaltevia_test:block"));
            // A null value removes the key, after which the getter gives 3.
            Steps.config("Weather_maxDaysNoRain", null);
            assertEquals(3, ModConfig.getMaxDaysNoRain());
        } finally {
            Steps.restore(old);
            // Besides the file being restored, the custom block entry is removed by hand.
            ModConfig.CUSTOM_BLOCK_LIST.remove("jaltevia_test:block");
        }
    }
}
