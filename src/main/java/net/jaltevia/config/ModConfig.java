/*
 * Keeps the mod's settings as static fields, read from a Properties-format text file in the Fabric
 * config directory, plus an optional second file of per-stage particle overrides. loadConfig(),
 * with no argument, makes sure the main file exists, writes defaults into a new file, adds any
 * newer keys while keeping the user's values, and then parses every key into the fields and the
 * custom block map. loadParticleOverrideConfig() depends on the generateParticleOverride flag that
 * loadConfig sets, so it must run afterwards. Callers elsewhere read the results through the
 * static getters, the public maps and the outdated-version flag.
 */
package net.jaltevia.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3532;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.tools.TornadoDestructionInfo;

public class ModConfig
{

    /**
     * Path of the main settings file. The content is written and read with java.util.Properties in
     * key=value form, even though the file name ends in .json.
     */
    private static final Path configDir = FabricLoader.getInstance().getConfigDir().resolve("WeatherMod.json");

    /**
     * Set at the end of each file load. It is true when the file's "!WCV!" key is missing or
     * differs from CUR_VER. Because addNewConfigOptions never rewrites that key, a file made by an
     * older build stays flagged until the user updates or removes it.
     */
    public static boolean WARN_DUE_TO_OUTDATED_VERSION = false;

    /**
     * Version number written as "!WCV!" into every newly created file and compared against the
     * loaded file in containsOutdatedInfo.
     */
    public static final byte CUR_VER = 14;

    private static int maxTornadoes = 2;
    private static int maxDaysNoRain = 3;
    private static int maxDaysNoStorm = 5;

    private static int maxRainNoDownpour = 5;

    /**
     * Whole-number percentages out of 100, like the other fields whose file keys end in
     * "OutOf100". After loading they are passed with the bounds 0 and 100.
     */
    private static int rainChanceBase = 62;
    private static int stormChanceBase = 35;
    private static int rainWorsenChance = 10;

    /**
     * Byte field. It is parsed with Byte.parseByte, so a file value outside -128..127 throws
     * NumberFormatException. After parsing it is passed with the bounds 0 and 2.
     */
    private static byte tornadoDestructionLvl = 2;
    private static boolean tornadoesBiasTowardsPlayers = true;
    private static boolean tornadoesExtraLongDuration = false;

    /**
     * Stored as a whole percentage. getTornadoFrequency divides by 100 when it hands the value
     * out.
     */
    private static int tornadoFrequency = 37;
    private static int waterspoutFrequency = 50;
    private static boolean allowMultipleTornadoesSameStorm = false;
    private static int maxDebrisPerTornado = 60;
    private static int maxMobsPerTornado = 40;
    private static boolean terrariaReference = true;
    private static boolean severeStormLightningStrikesMobs = true;
    private static boolean severeStormLightningStrikesPlayers = true;
    private static byte tornadoesBiasIntensityLvl = 1;

    private static boolean forceChunkRemovalOnWorldLoad = true;

    private static int stormBecomeSevereStormChance = 77;
    private static int maxTornadoLoadDistance = 464;

    private static int apexOnlyChance = 30;
    /**
     * The initializer of 45 only holds until loadConfig runs. The load fallback and the default
     * written to new files are both 50.
     */
    private static int stageForceHighIfLongStormChance = 45;

    /**
     * No file key feeds these three stage chances, so they keep their initializers. The load step
     * only passes them through the 0..100 bounds.
     */
    private static int stage2Chance = 73;
    private static int stage3ChanceIfNot2 = 80;
    private static int stage4ChanceIfNot3 = 75;

    private static int maxWindNoGale = 6;

    private static int cursedStormChance = 2;

    private static boolean cullTurbineSound = false;
    private static boolean forceDebrisVelocityUpdates = true;
    private static boolean enableCustomTornadoes = true;
    private static int passiveFirenadoChance = 1;
    private static boolean cullDebrisRendering = false;
    private static int tornadoDetectorRange = 256;

    private static boolean enableGale = true;
    private static boolean enableDownpour = true;
    private static int maxDebrisParticles = 500;
    private static boolean doFreezing = true;

    private static boolean doClusters = true;
    private static int clusterChanceBase = 22;
    private static int maxDaysNoCluster = 4;
    private static int maxClusters = 2;
    private static boolean lowerClouds = true;
    private static boolean simpleForcedChunks = false;
    private static boolean cityDestructionMode = false;

    /**
     * Read from Storm_intensitySpeed and passed with the bounds 500 and 10000 after loading.
     */
    private static int stormStageIntensitySpeed = 5000;

    private static boolean mimicOldParticles = false;
    private static boolean emissiveParticles = true;

    private static boolean generateParticleOverride = false;

    private static boolean disablePuzzleChambers = true;
    private static int constructItemSpeedLvl = 1;

    /**
     * Read from Storm_tornadoBaseDuration and passed with the bounds 500 and 8000.
     */
    private static int baseTornadoDuration = 2400;

    /**
     * Filled from the file key Storm_disableStage1_R, not from a key named after ropes.
     */
    private static boolean noRopes = false;
    /**
     * These two are stored inverted. A file value of Weather_windPushBlocks=true or
     * Weather_windPushMobs_R=true makes them false.
     */
    private static boolean noBlockWind = false;
    private static boolean noMobWind = false;
    private static boolean tornadoInd = false;

    private static boolean useDarkParticles = false;

    private static boolean debug = false;

    /**
     * Maps a block id string, the text after "BlockListAdd_" in a key, to how tornadoes treat that
     * block. Loads add to it and never clear it, so entries from an earlier load stay and a
     * repeated id overwrites the earlier entry.
     */
    public static Map<String, TornadoDestructionInfo.BlockDestroyType> CUSTOM_BLOCK_LIST = new HashMap<>();

    /**
     * True only when the file sets Weather_windPushBlocks to false, because the load step negates
     * that key.
     */
    public static boolean getNoBlockWind()
    {
        return noBlockWind;
    }

    public static boolean getNoMobWind()
    {
        return noMobWind;
    }

    public static boolean getNoRopes()
    {
        return noRopes;
    }

    public static int getBaseTornadoDuration()
    {
        return baseTornadoDuration;
    }

    public static int getConstructItemSpeedLvl()
    {
        return constructItemSpeedLvl;
    }

    public static boolean getDisablePuzzleChambers()
    {
        return disablePuzzleChambers;
    }

    public static boolean getGenerateOverrides()
    {
        return generateParticleOverride;
    }

    public static boolean getEmissiveParticles()
    {
        return emissiveParticles;
    }

    public static boolean getMimicOld()
    {
        return mimicOldParticles;
    }

    public static int getStormStageIntensitySpeed()
    {
        return stormStageIntensitySpeed;
    }

    public static boolean getCityDestructionMode()
    {
        return cityDestructionMode;
    }

    public static boolean getSimpleForcedChunks()
    {
        return simpleForcedChunks;
    }

    public static boolean getLowerClouds()
    {
        return lowerClouds;
    }

    public static int getMaxClusters()
    {
        return maxClusters;
    }

    public static int getMaxDaysNoCluster()
    {
        return maxDaysNoCluster;
    }

    public static int getBaseClusterChance()
    {
        return clusterChanceBase;
    }

    public static boolean enableClusters()
    {
        return doClusters;
    }

    public static int getMaxDebrisParticles()
    {
        return maxDebrisParticles;
    }

    public static boolean getFreezing()
    {
        return doFreezing;
    }

    public static boolean getEnableGale()
    {
        return enableGale;
    }

    public static int getTornadoDetectorRange()
    {
        return tornadoDetectorRange;
    }

    public static boolean getCullDebrisRendering()
    {
        return cullDebrisRendering;
    }

    public static boolean getEnableDownpour()
    {
        return enableDownpour;
    }

    public static int getPassiveFirenadoChance()
    {
        return passiveFirenadoChance;
    }

    public static boolean getEnableCustomTornadoes()
    {
        return enableCustomTornadoes;
    }

    public static boolean forceDebrisVelocityUpdates()
    {
        return forceDebrisVelocityUpdates;
    }

    public static boolean getCullTurbineSound()
    {
        return cullTurbineSound;
    }

    public static int getCursedStormChance()
    {
        return cursedStormChance;
    }

    public static int getMaxWindNoGale()
    {
        return maxWindNoGale;
    }

    public static boolean getDebug()
    {
        return debug;
    }

    public static int getApexOnlyChance()
    {
        return apexOnlyChance;
    }

    public static int getForceHighStageChanceIfLong()
    {
        return stageForceHighIfLongStormChance;
    }

    public static int getStage2Chance()
    {
        return stage2Chance;
    }

    public static int getStage3ChanceIfNot2()
    {
        return stage3ChanceIfNot2;
    }

    public static int getStage4ChanceIfNot3()
    {
        return stage4ChanceIfNot3;
    }

    public static int getMaxTornadoLoadDist()
    {
        return maxTornadoLoadDistance;
    }

    public static int getMaxTornadoes()
    {
        return maxTornadoes;
    }

    public static int getMaxDaysNoRain()
    {
        return maxDaysNoRain;
    }

    public static int getMaxDaysNoStorm()
    {
        return maxDaysNoStorm;
    }

    public static int getMaxRainDaysNoDownpour()
    {
        return maxRainNoDownpour;
    }

    public static int getRainChanceBase()
    {
        return rainChanceBase;
    }

    public static int getStormChanceBase()
    {
        return stormChanceBase;
    }

    public static int getRainWorsenChance()
    {
        return rainWorsenChance;
    }

    public static byte getTornadoDestructionLvl()
    {
        return tornadoDestructionLvl;
    }

    public static boolean getTornadoesBiasTowardsPlayers()
    {
        return tornadoesBiasTowardsPlayers;
    }

    public static boolean getTornadoesExtraLongDuration()
    {
        return tornadoesExtraLongDuration;
    }

    /**
     * Turns the stored percentage into a fraction, so the default 37 is returned as 0.37f.
     */
    public static float getTornadoFrequency()
    {
        return tornadoFrequency / 100f;
    }

    /**
     * Same scaling as getTornadoFrequency: the default 50 becomes 0.5f.
     */
    public static float getWaterspoutFrequency()
    {
        return waterspoutFrequency / 100f;
    }

    public static boolean getAllowMultipleTornadoesSameStorm()
    {
        return allowMultipleTornadoesSameStorm;
    }

    public static int getMaxMobsPerTornado()
    {
        return maxMobsPerTornado;
    }

    public static int getMaxDebrisPerTornado()
    {
        return maxDebrisPerTornado;
    }

    public static boolean getTerrariaReference()
    {
        return terrariaReference;
    }

    public static boolean getSevereStormLightningStrikesMobs()
    {
        return severeStormLightningStrikesMobs;
    }

    public static boolean getSevereStormLightningStrikesPlayers()
    {
        return severeStormLightningStrikesPlayers;
    }

    public static byte getTornadoBiasIntensityLvl()
    {
        return tornadoesBiasIntensityLvl;
    }

    public static boolean getForceChunkRemovalOnWorldLoad()
    {
        return forceChunkRemovalOnWorldLoad;
    }

    public static int getSevereStormChance()
    {
        return stormBecomeSevereStormChance;
    }

    public static boolean useTornadoind()
    {
        return tornadoInd;
    }

    public static boolean useDarkParticles()
    {
        return useDarkParticles;
    }

    /**
     * Entry point for the main settings. It creates and seeds the file if needed, merges in newer
     * keys, then parses everything into the static fields. It returns false when the file had to
     * be created on this call and true when it already existed. It throws IOException only when
     * the file is missing and createNewFile fails.
     */
    public static boolean loadConfig() throws IOException {
        boolean hadToCreate = false;

        File dataFile = configDir.toFile();
        // Defaults are written only into a file this call created, so an existing file keeps every
        // value the user set.
        if (!dataFile.exists()) {
            if (dataFile.createNewFile()) {
                // hadToCreate is set only after the defaults are written, so the return value
                // reflects the file's state before this call.
                saveDefaultConfig(dataFile);
                hadToCreate = true;
            }
            else throw new IOException("CRITICAL ERROR: Could not create config for Weather & Tornadoes Remastered!");
        }

        // Runs on both new and existing files. It fills keys that older files lack and deletes
        // retired ones before parsing, so the parse step sees an up-to-date file.
        addNewConfigOptions(dataFile);

        loadConfig(dataFile);

        // Inverted so that true means an existing configuration was used.
        return !hadToCreate;
    }

    /**
     * Upgrades the file in place. It reads all current entries, adds each newer key only when it
     * is absent, removes the retired keys, and writes everything back. Values the user already set
     * are never changed.
     */
    private static void addNewConfigOptions(File dataFile)
    {
        Properties properties = new Properties();

        // Load existing properties
        if (dataFile.exists())
        {
            // If this read fails, the stack trace is printed and the method goes on with whatever
            // was read. The store below then writes only those entries plus the added keys.
            try (InputStream input = new FileInputStream(dataFile))
            {
                properties.load(input);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Add new config key-value pair if it doesn't exist
        // New config options
        if (!properties.containsKey("Misc_useOldParticles_R"))
            properties.setProperty("Misc_useOldParticles_R", String.valueOf(false));
        // Every check is containsKey before setProperty, so running this on every load is
        // idempotent: a second run adds nothing.
        if (!properties.containsKey("Misc_emissiveParticles_R"))
            properties.setProperty("Misc_emissiveParticles_R", String.valueOf(true));
        if (!properties.containsKey("experimental_generateParticleOverrideFile_R"))
            properties.setProperty("experimental_generateParticleOverrideFile_R", String.valueOf(false));
        if (!properties.containsKey("Misc_disablePuzzleChambers"))
            properties.setProperty("Misc_disablePuzzleChambers", String.valueOf(true));
        if (!properties.containsKey("Misc_constructItemSpeedLvl"))
            properties.setProperty("Misc_constructItemSpeedLvl", String.valueOf(1));
        if (!properties.containsKey("Storm_tornadoBaseDuration"))
            properties.setProperty("Storm_tornadoBaseDuration", String.valueOf(2400));
        // Retired key. Removing it here means the rewritten file no longer carries it, and nothing
        // in the parse step reads it.
        if (properties.containsKey("Storm_disableVariants"))
            properties.remove("Storm_disableVariants");
        if (!properties.containsKey("Weather_windPushBlocks"))
            properties.setProperty("Weather_windPushBlocks", String.valueOf(true));
        if (!properties.containsKey("Weather_windPushMobs_R"))
            properties.setProperty("Weather_windPushMobs_R", String.valueOf(true));
        if (!properties.containsKey("debug_old_tornado_info_R"))
            properties.setProperty("debug_old_tornado_info_R", String.valueOf(false));
        if (properties.containsKey("Storm_rareStage1"))
            properties.remove("Storm_rareStage1");
        if (!properties.containsKey("Storm_disableStage1_R"))
            properties.setProperty("Storm_disableStage1_R", String.valueOf(false));
        if (!properties.containsKey("Misc_useDarkParticles_R"))
            properties.setProperty("Misc_useDarkParticles_R", String.valueOf(false));

        // The default file already has this key, so this line only matters for files made before
        // the key existed.
        if (!properties.containsKey("Storm_cityDestructionMode_R"))
            properties.setProperty("Storm_cityDestructionMode_R", String.valueOf(false));

        // Save the updated properties back to the config file
        try (OutputStream output = new FileOutputStream(dataFile))
        {
            // Properties.store rewrites the whole file: any hand-written comments and the original
            // key order are lost. Keys containing ':' are written with that character escaped, so
            // they load back intact.
            properties.store(output, null);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the full default set into a freshly created, empty file. Each value here matches the
     * fallback that loadConfig(File) uses for the same key. The exception is
     * Storm_forceHighStageIfLongChanceOutOf100, where both places use 50 but the field initializer
     * uses 45.
     */
    private static void saveDefaultConfig(File dataFile)
    {
        Properties properties = new Properties();

        // Default config key-value pairs
        properties.setProperty("!WCV!", String.valueOf(CUR_VER));
        // Key names differ from the field names in places. For example,
        // Performance_maxMovingBlocksPerTornado feeds maxDebrisPerTornado and
        // Clusters_maxDaysNoStorm feeds maxDaysNoCluster. Any change here must be kept in step
        // with the parse step.
        properties.setProperty("Storm_maxTornadoes", String.valueOf(2));
        properties.setProperty("Weather_maxDaysNoRain", String.valueOf(3));
        properties.setProperty("Weather_maxDaysNoStorm", String.valueOf(5));
        properties.setProperty("Weather_maxRainNoDownpour", String.valueOf(5));
        properties.setProperty("Weather_maxWindNoGale", String.valueOf(6));
        properties.setProperty("Weather_baseRainChanceOutOf100", String.valueOf(62));
        properties.setProperty("Weather_baseStormChanceOutOf100", String.valueOf(35));
        properties.setProperty("Weather_rainWorsenChanceOutOf100", String.valueOf(10));
        properties.setProperty("Storm_tornadoDestructionLvl", String.valueOf(2));
        properties.setProperty("Storm_tornadoesBiasTowardsPlayers", String.valueOf(true));
        properties.setProperty("Storm_tornadoesExtraLongDuration", String.valueOf(false));
        properties.setProperty("Storm_tornadoFrequencyOutOf100", String.valueOf(37));
        properties.setProperty("Storm_waterspoutFrequencyOutOf100", String.valueOf(50));
        properties.setProperty("Storm_allowMultipleTornadoes", String.valueOf(false));
        properties.setProperty("Performance_maxMovingBlocksPerTornado", String.valueOf(60));
        properties.setProperty("Performance_maxMobsPerTornado", String.valueOf(40));
        properties.setProperty("Misc_terrariaReference", String.valueOf(true));
        properties.setProperty("Storm_lightningStrikesMobs", String.valueOf(true));
        properties.setProperty("Storm_lightningStrikesPlayers", String.valueOf(true));
        properties.setProperty("Storm_tornadoBiasIntensityLvl", String.valueOf(1));
        properties.setProperty("ALL_FORCE_CHUNKS_REMOVED_ON_WORLD_LOAD_DEBUG", String.valueOf(true));
        properties.setProperty("Weather_severeStormChanceOutOf100", String.valueOf(77));
        properties.setProperty("Storm_maxTornadoLoadDistance_R", String.valueOf(464));
        properties.setProperty("Performance_maxDebrisParticles_R", String.valueOf(500));
        properties.setProperty("Storm_delayedTornadoChanceOutOf100", String.valueOf(30));
        // Written as 50, while the matching field starts at 45. After a load the field holds 50
        // unless the user changes the key.
        properties.setProperty("Storm_forceHighStageIfLongChanceOutOf100", String.valueOf(50));
        properties.setProperty("debug_R", String.valueOf(false));
        properties.setProperty("Weather_cursedStormChanceOutOf100", String.valueOf(2));
        properties.setProperty("Misc_cullTurbineSound", String.valueOf(false));
        properties.setProperty("Misc_forceDebrisVelocityUpdates", String.valueOf(true));
        properties.setProperty("debug_enableCustomTornadoes_R", String.valueOf(true));
        properties.setProperty("Storm_passiveFirenadoChanceOutOf100", String.valueOf(1));
        properties.setProperty("Performance_cullDebrisRendering_R", String.valueOf(false));
        properties.setProperty("Misc_tornadoDetectorRange", String.valueOf(256));
        properties.setProperty("Weather_galeEnabled", String.valueOf(true));
        properties.setProperty("Weather_downpourEnabled", String.valueOf(true));
        properties.setProperty("Weather_doFreezing", String.valueOf(true));
        properties.setProperty("Clusters_enable", String.valueOf(true));
        properties.setProperty("Clusters_maxDaysNoStorm", String.valueOf(4));
        properties.setProperty("Clusters_baseStormChanceOutOf100", String.valueOf(22));
        properties.setProperty("Clusters_maxStorms", String.valueOf(2));
        properties.setProperty("Performance_forceMinimumChunks", String.valueOf(false));
        properties.setProperty("Storm_cityDestructionMode_R", String.valueOf(false));
        properties.setProperty("Storm_intensitySpeed", String.valueOf(5000));

        // Example usage with keys starting with "BlockListAdd_"
        properties.setProperty("BlockListAdd_minecraft:barrier", "PROTECT");
        // Sample custom block entries. Only values the parse step's switch recognizes take effect.
        // The colon inside each id is escaped on store, so the whole text after the prefix stays
        // part of the key.
        properties.setProperty("BlockListAdd_namespace:example_block", "RIP");
        properties.setProperty("BlockListAdd_namespace:example_block2", "BREAK");

        // Feeds the field lowerClouds, despite the different wording of the key.
        properties.setProperty("Misc_useOldCloudHeight", String.valueOf(true));

        // Save properties to the config file
        try (OutputStream output = new FileOutputStream(dataFile))
        {
            // A write failure is only printed. loadConfig then goes on to addNewConfigOptions,
            // which reads whatever reached the disk.
            properties.store(output, null);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses every known key into its field. A missing key takes the fallback given in
     * getProperty. After parsing, each numeric setting is passed through bounds, the custom block
     * list is built, and the version flag is set. Fields are assigned one by one, so a parse
     * exception part-way leaves the earlier fields updated and the later ones unchanged.
     */
    private static void loadConfig(File dataFile)
    {
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(dataFile))
        {
            // An empty or partly read file is not an error: every lookup below has a fallback
            // string.
            properties.load(input);

            // Load properties
            maxTornadoes = Integer.parseInt(properties.getProperty("Storm_maxTornadoes", "2"));
            // Integer.parseInt throws NumberFormatException for text such as "3.5" or "abc". The
            // catch at the end only handles IOException, so that exception propagates out of
            // loadConfig().
            maxDaysNoRain = Integer.parseInt(properties.getProperty("Weather_maxDaysNoRain", "3"));
            maxDaysNoStorm = Integer.parseInt(properties.getProperty("Weather_maxDaysNoStorm", "5"));
            maxRainNoDownpour = Integer.parseInt(properties.getProperty("Weather_maxRainNoDownpour", "5"));
            maxWindNoGale = Integer.parseInt(properties.getProperty("Weather_maxWindNoGale", "6"));
            enableGale = Boolean.parseBoolean(properties.getProperty("Weather_galeEnabled", "true"));
            enableDownpour = Boolean.parseBoolean(properties.getProperty("Weather_downpourEnabled", "true"));
            rainChanceBase = Integer.parseInt(properties.getProperty("Weather_baseRainChanceOutOf100", "62"));
            stormChanceBase = Integer.parseInt(properties.getProperty("Weather_baseStormChanceOutOf100", "35"));
            rainWorsenChance = Integer.parseInt(properties.getProperty("Weather_rainWorsenChanceOutOf100", "10"));
            // Byte-typed settings are parsed as bytes, so a value such as 300 throws instead of
            // being bounded later.
            tornadoDestructionLvl = Byte.parseByte(properties.getProperty("Storm_tornadoDestructionLvl", "2"));
            tornadoesBiasTowardsPlayers = Boolean.parseBoolean(properties.getProperty("Storm_tornadoesBiasTowardsPlayers", "true"));
            tornadoesExtraLongDuration = Boolean.parseBoolean(properties.getProperty("Storm_tornadoesExtraLongDuration", "false"));
            tornadoFrequency = Integer.parseInt(properties.getProperty("Storm_tornadoFrequencyOutOf100", "37"));
            waterspoutFrequency = Integer.parseInt(properties.getProperty("Storm_waterspoutFrequencyOutOf100", "50"));
            allowMultipleTornadoesSameStorm = Boolean.parseBoolean(properties.getProperty("Storm_allowMultipleTornadoes", "false"));
            maxDebrisPerTornado = Integer.parseInt(properties.getProperty("Performance_maxMovingBlocksPerTornado", "60"));
            maxMobsPerTornado = Integer.parseInt(properties.getProperty("Performance_maxMobsPerTornado", "40"));
            terrariaReference = Boolean.parseBoolean(properties.getProperty("Misc_terrariaReference", "true"));
            severeStormLightningStrikesMobs = Boolean.parseBoolean(properties.getProperty("Storm_lightningStrikesMobs", "true"));
            severeStormLightningStrikesPlayers = Boolean.parseBoolean(properties.getProperty("Storm_lightningStrikesPlayers", "true"));
            tornadoesBiasIntensityLvl = Byte.parseByte(properties.getProperty("Storm_tornadoBiasIntensityLvl", "1"));
            // Boolean.parseBoolean yields true only for "true", in any letter case. Any other
            // text, such as "yes" or "1", becomes false rather than failing.
            forceChunkRemovalOnWorldLoad = Boolean.parseBoolean(properties.getProperty("ALL_FORCE_CHUNKS_REMOVED_ON_WORLD_LOAD_DEBUG", "true"));
            stormBecomeSevereStormChance = Integer.parseInt(properties.getProperty("Weather_severeStormChanceOutOf100", "77"));
            maxTornadoLoadDistance = Integer.parseInt(properties.getProperty("Storm_maxTornadoLoadDistance_R", "464"));
            // The field apexOnlyChance is fed by the key Storm_delayedTornadoChanceOutOf100.
            apexOnlyChance = Integer.parseInt(properties.getProperty("Storm_delayedTornadoChanceOutOf100", "30"));
            stageForceHighIfLongStormChance = Integer.parseInt(properties.getProperty("Storm_forceHighStageIfLongChanceOutOf100", "50"));
            cursedStormChance = Integer.parseInt(properties.getProperty("Weather_cursedStormChanceOutOf100", "2"));
            cullTurbineSound = Boolean.parseBoolean(properties.getProperty("Misc_cullTurbineSound", "false"));
            forceDebrisVelocityUpdates = Boolean.parseBoolean(properties.getProperty("Misc_forceDebrisVelocityUpdates", "true"));
            enableCustomTornadoes = Boolean.parseBoolean(properties.getProperty("debug_enableCustomTornadoes_R", "true"));
            passiveFirenadoChance = Integer.parseInt(properties.getProperty("Storm_passiveFirenadoChanceOutOf100", "1"));
            cullDebrisRendering = Boolean.parseBoolean(properties.getProperty("Performance_cullDebrisRendering_R","false"));
            tornadoDetectorRange = Integer.parseInt(properties.getProperty("Misc_tornadoDetectorRange", "256"));
            maxDebrisParticles = Integer.parseInt(properties.getProperty("Performance_maxDebrisParticles_R", "500"));
            doFreezing = Boolean.parseBoolean(properties.getProperty("Weather_doFreezing", "true"));
            clusterChanceBase = Integer.parseInt(properties.getProperty("Clusters_baseStormChanceOutOf100", "22"));
            maxDaysNoCluster = Integer.parseInt(properties.getProperty("Clusters_maxDaysNoStorm", "4"));
            doClusters = Boolean.parseBoolean(properties.getProperty("Clusters_enable", "true"));
            maxClusters = Integer.parseInt(properties.getProperty("Clusters_maxStorms", "2"));
            // Misc_useOldCloudHeight, written as true by default, feeds lowerClouds.
            lowerClouds = Boolean.parseBoolean(properties.getProperty("Misc_useOldCloudHeight", "true"));
            simpleForcedChunks = Boolean.parseBoolean(properties.getProperty("Performance_forceMinimumChunks", "false"));
            cityDestructionMode = Boolean.parseBoolean(properties.getProperty("Storm_cityDestructionMode_R", "false"));
            stormStageIntensitySpeed = Integer.parseInt(properties.getProperty("Storm_intensitySpeed", "5000"));
            mimicOldParticles = Boolean.parseBoolean(properties.getProperty("Misc_useOldParticles_R", "false"));
            emissiveParticles = Boolean.parseBoolean(properties.getProperty("Misc_emissiveParticles_R", "true"));
            disablePuzzleChambers = Boolean.parseBoolean(properties.getProperty("Misc_disablePuzzleChambers", "true"));
            constructItemSpeedLvl = Integer.parseInt(properties.getProperty("Misc_constructItemSpeedLvl", "1"));
            debug = Boolean.parseBoolean(properties.getProperty("debug_R", "false"));
            generateParticleOverride = Boolean.parseBoolean(properties.getProperty("experimental_generateParticleOverrideFile_R", "false"));
            baseTornadoDuration = Integer.parseInt(properties.getProperty("Storm_tornadoBaseDuration", "2400"));
            // Negated: the file states whether wind pushes blocks or mobs, while the fields store
            // whether it does not.
            noBlockWind = !Boolean.parseBoolean(properties.getProperty("Weather_windPushBlocks", "true"));
            noMobWind = !Boolean.parseBoolean(properties.getProperty("Weather_windPushMobs_R", "true"));
            tornadoInd = Boolean.parseBoolean(properties.getProperty("debug_old_tornado_info_R", "false"));
            useDarkParticles = Boolean.parseBoolean(properties.getProperty("Misc_useDarkParticles_R", "false"));

            // The retired Storm_rareStage1 key is gone. This newer key feeds noRopes, which
            // getNoRopes exposes.
            noRopes = Boolean.parseBoolean(properties.getProperty("Storm_disableStage1_R", "false"));

            // Bounds pass. Each setting is handed to class_3532.method_15340 with its lower and
            // upper limit. For example maxTornadoes uses 0 and 10, day counters 0 and 20, and
            // percentage chances 0 and 100.
            maxTornadoes = class_3532.method_15340(maxTornadoes, 0, 10);
            maxDaysNoRain = class_3532.method_15340(maxDaysNoRain, 0, 20);
            maxDaysNoStorm = class_3532.method_15340(maxDaysNoStorm, 0, 20);
            maxRainNoDownpour = class_3532.method_15340(maxRainNoDownpour, 0, 20);
            maxWindNoGale = class_3532.method_15340(maxWindNoGale, 0, 20);
            rainChanceBase = class_3532.method_15340(rainChanceBase, 0, 100);
            stormChanceBase = class_3532.method_15340(stormChanceBase, 0, 100);
            rainWorsenChance = class_3532.method_15340(rainWorsenChance, 0, 100);
            // Byte fields are widened to int for the call and cast back to byte. The bounds 0 and
            // 2 fit in a byte, so the cast keeps the value.
            tornadoDestructionLvl = (byte) class_3532.method_15340(tornadoDestructionLvl, 0, 2);
            waterspoutFrequency = class_3532.method_15340(waterspoutFrequency, 0, 100);
            tornadoFrequency = class_3532.method_15340(tornadoFrequency, 0, 100);
            maxDebrisPerTornado = class_3532.method_15340(maxDebrisPerTornado, 0, 300);
            maxMobsPerTornado = class_3532.method_15340(maxMobsPerTornado, 0, 100);
            tornadoesBiasIntensityLvl = (byte) class_3532.method_15340(tornadoesBiasIntensityLvl, 0, 2);
            stormBecomeSevereStormChance = class_3532.method_15340(stormBecomeSevereStormChance, 0, 100);
            // Unlike most settings, this lower bound is not 0. The load distance is given 256 and
            // 1024, and the default of 464 lies inside that range.
            maxTornadoLoadDistance = class_3532.method_15340(maxTornadoLoadDistance, 256, 1024);
            apexOnlyChance = class_3532.method_15340(apexOnlyChance, 0, 100);
            stageForceHighIfLongStormChance = class_3532.method_15340(stageForceHighIfLongStormChance, 0, 100);
            stage2Chance = class_3532.method_15340(stage2Chance, 0, 100);
            stage3ChanceIfNot2 = class_3532.method_15340(stage3ChanceIfNot2, 0, 100);
            stage4ChanceIfNot3 = class_3532.method_15340(stage4ChanceIfNot3, 0, 100);
            cursedStormChance = class_3532.method_15340(cursedStormChance, 0, 100);
            passiveFirenadoChance = class_3532.method_15340(passiveFirenadoChance, 0, 100);
            // The detector range is given 16 and 512 as its bounds.
            tornadoDetectorRange = class_3532.method_15340(tornadoDetectorRange, 16, 512);
            maxDebrisParticles = class_3532.method_15340(maxDebrisParticles, 0, 1000);
            clusterChanceBase = class_3532.method_15340(clusterChanceBase, 0, 100);
            maxDaysNoCluster = class_3532.method_15340(maxDaysNoCluster, 0, 20);
            stormStageIntensitySpeed = class_3532.method_15340(stormStageIntensitySpeed, 500, 10000);
            // Declared int but cast to byte after the bounds call. Any value inside 0..2 is
            // unchanged by the cast.
            constructItemSpeedLvl = (byte) class_3532.method_15340(constructItemSpeedLvl, 0, 2);
            baseTornadoDuration = class_3532.method_15340(baseTornadoDuration, 500, 8000);

            // Custom block entries are any keys that start with this prefix. The rest of the key
            // is taken as the block id.
            String prefix = "BlockListAdd_";
            // stringPropertyNames returns a set, so the order in which entries are added to
            // CUSTOM_BLOCK_LIST is not defined.
            List<String> matchingKeys = properties.stringPropertyNames().stream()
                    .filter(k -> k.startsWith(prefix))
                    .collect(Collectors.toList());

            for (String key : matchingKeys)
            {
                String value = properties.getProperty(key);
                // For example, "BlockListAdd_minecraft:barrier" gives the id "minecraft:barrier".
                // A key that is exactly the prefix gives an empty id.
                String blockId = key.substring(prefix.length());
                TornadoDestructionInfo.BlockDestroyType type = null;

                // String switch, so matching is exact and case-sensitive: "rip" or " RIP" matches
                // no case. The value is never null here, because the key came from
                // stringPropertyNames.
                switch (value)
                {
                    case "RIP":
                        type = TornadoDestructionInfo.BlockDestroyType.RIP;
                        break;
                    case "ONLY_RIP":
                        // The file value ONLY_RIP maps to the MUST_RIP constant. The other four
                        // values map to constants of the same name.
                        type = TornadoDestructionInfo.BlockDestroyType.MUST_RIP;
                        break;
                    case "RARE_RIP":
                        type = TornadoDestructionInfo.BlockDestroyType.RARE_RIP;
                        break;
                    case "BREAK":
                        type = TornadoDestructionInfo.BlockDestroyType.BREAK;
                        break;
                    case "PROTECT":
                        type = TornadoDestructionInfo.BlockDestroyType.PROTECT;
                        break;
                }

                // Unrecognized values leave type null and are skipped without any log line, so a
                // typo simply has no effect.
                if (type != null)
                {
                    // put replaces any earlier mapping for the same id, including one left over
                    // from a previous load.
                    CUSTOM_BLOCK_LIST.put(blockId, type);
                    WeatherClassic.LOGGER.info("Added Custom Block Info for: " + blockId);
                }
            }

            // Done last, after all fields are set. The same missing-or-mismatched test decides the
            // warning for both old files and hand-edited ones.
            WARN_DUE_TO_OUTDATED_VERSION = containsOutdatedInfo(properties);

        }
        catch (IOException e)
        {
            // Only I/O failures are handled here. Number parsing errors inside the block skip the
            // rest of it, including the version check.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the version key is absent or its value differs from CUR_VER. For example,
     * "!WCV!=13" gives true and "!WCV!=14" gives false.
     */
    private static boolean containsOutdatedInfo(Properties properties)
    {
        if (!properties.containsKey("!WCV!"))
            return true;
        // A non-numeric version value, or one outside the byte range, throws NumberFormatException
        // instead of returning true.
        if (Byte.parseByte(properties.getProperty("!WCV!")) != CUR_VER)
            return true;

        return false;
    }

    // Particle Overrides //
    public static Map<Byte, TornadoParticleConfig> PARTICLE_OVERRIDE_CONFIGS = new HashMap<>();
    /**
     * Second Properties-format file, holding per-stage particle overrides and a global height
     * scale. It is only used when the main file enables it.
     */
    private static final Path overrideDir = FabricLoader.getInstance().getConfigDir().resolve("WeatherMod_ParticleOverrides.json");

    /**
     * Replaced by loadParticleConfig with the file value after bounds of 0.5 and 3.0. Until then,
     * and whenever overrides are off, 1.2f is used.
     */
    private static float globalheightScale = 1.2f;

    public static float getGlobalHeightScaleOverride()
    {
        return globalheightScale;
    }

    /**
     * Runs only when generateParticleOverride is true. That flag is set by loadConfig(), so
     * calling this first always returns false with nothing loaded. Otherwise it creates the file
     * if needed, fills missing keys with defaults and parses the file into
     * PARTICLE_OVERRIDE_CONFIGS. It returns true only when the file already existed.
     */
    public static boolean loadParticleOverrideConfig() throws IOException {
        // Early false here means "overrides disabled" and leaves PARTICLE_OVERRIDE_CONFIGS and
        // globalheightScale untouched.
        if (!generateParticleOverride)
            return false;

        boolean hadToCreate = false;

        File dataFile = overrideDir.toFile();
        if (!dataFile.exists()) {
            // The new file is left empty. The fill step below writes every key, so one code path
            // serves both new and existing files.
            if (dataFile.createNewFile()) {
                hadToCreate = true;
            } else {
                throw new IOException("CRITICAL ERROR: Could not create overrides for Weather & Tornadoes Remastered!");
            }
        }

        // Generate file
        addParticleOverrideConfigs(dataFile);

        // Read file
        loadParticleConfig(dataFile);

        // False when the file was created on this call, matching the convention of loadConfig().
        return !hadToCreate;
    }

    /**
     * Adds any missing override key with -1, and the height scale with 1.2. It keeps existing
     * values and writes the merged set back, the same merge-and-store pattern used for the main
     * file.
     */
    private static void addParticleOverrideConfigs(File dataFile)
    {
        Properties properties = new Properties();

        // Load existing properties
        if (dataFile.exists())
        {
            try (InputStream input = new FileInputStream(dataFile))
            {
                properties.load(input);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Stage 0
        if (!properties.containsKey("Spout_count"))
            properties.setProperty("Spout_count", String.valueOf(-1));
        // -1 is the value written for every count and height key. The parse step keeps -1 as a
        // valid value.
        if (!properties.containsKey("Spout_base"))
            properties.setProperty("Spout_base", String.valueOf(-1));
        if (!properties.containsKey("Spout_bottom"))
            properties.setProperty("Spout_bottom", String.valueOf(-1));
        if (!properties.containsKey("Spout_mid"))
            properties.setProperty("Spout_mid", String.valueOf(-1));
        if (!properties.containsKey("Spout_top"))
            properties.setProperty("Spout_top", String.valueOf(-1));

        // Stage 2
        if (!properties.containsKey("Stage2_count"))
            properties.setProperty("Stage2_count", String.valueOf(-1));
        if (!properties.containsKey("Stage2_base"))
            properties.setProperty("Stage2_base", String.valueOf(-1));
        if (!properties.containsKey("Stage2_bottom"))
            properties.setProperty("Stage2_bottom", String.valueOf(-1));
        if (!properties.containsKey("Stage2_mid"))
            properties.setProperty("Stage2_mid", String.valueOf(-1));
        if (!properties.containsKey("Stage2_top"))
            properties.setProperty("Stage2_top", String.valueOf(-1));

        // Stage 3
        if (!properties.containsKey("Stage3_count"))
            properties.setProperty("Stage3_count", String.valueOf(-1));
        if (!properties.containsKey("Stage3_base"))
            properties.setProperty("Stage3_base", String.valueOf(-1));
        if (!properties.containsKey("Stage3_bottom"))
            properties.setProperty("Stage3_bottom", String.valueOf(-1));
        if (!properties.containsKey("Stage3_mid"))
            properties.setProperty("Stage3_mid", String.valueOf(-1));
        if (!properties.containsKey("Stage3_top"))
            properties.setProperty("Stage3_top", String.valueOf(-1));

        // Stage 4
        if (!properties.containsKey("Stage4_count"))
            properties.setProperty("Stage4_count", String.valueOf(-1));
        if (!properties.containsKey("Stage4_base"))
            properties.setProperty("Stage4_base", String.valueOf(-1));
        if (!properties.containsKey("Stage4_bottom"))
            properties.setProperty("Stage4_bottom", String.valueOf(-1));
        if (!properties.containsKey("Stage4_mid"))
            properties.setProperty("Stage4_mid", String.valueOf(-1));
        if (!properties.containsKey("Stage4_top"))
            properties.setProperty("Stage4_top", String.valueOf(-1));

        // Stage 5
        if (!properties.containsKey("Stage5_count"))
            properties.setProperty("Stage5_count", String.valueOf(-1));
        if (!properties.containsKey("Stage5_base"))
            properties.setProperty("Stage5_base", String.valueOf(-1));
        if (!properties.containsKey("Stage5_bottom"))
            properties.setProperty("Stage5_bottom", String.valueOf(-1));
        if (!properties.containsKey("Stage5_mid"))
            properties.setProperty("Stage5_mid", String.valueOf(-1));
        if (!properties.containsKey("Stage5_top"))
            properties.setProperty("Stage5_top", String.valueOf(-1));

        // Height scale
        if (!properties.containsKey("GlobalHeight_scale"))
            properties.setProperty("GlobalHeight_scale", String.valueOf(1.2));

        // Save the updated properties back to the config file
        try (OutputStream output = new FileOutputStream(dataFile))
        {
            // Rewrites the override file in full. As with the main file, comments added by hand
            // are not kept.
            properties.store(output, null);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Parses five groups of five keys, one group per map key 0 to 4, into TornadoParticleConfig
     * entries. It then reads the global height scale. A parse exception stops the method, leaving
     * any groups already stored in the map.
     */
    private static void loadParticleConfig(File dataFile)
    {
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(dataFile))
        {
            properties.load(input);

            // Stage 0
            byte spoutCount = Byte.parseByte(properties.getProperty("Spout_count", "-1"));
            // The count is parsed as a byte and gets no bounds afterwards, so any value from -128
            // to 127 passes through as written.
            float spoutBase = Float.parseFloat(properties.getProperty("Spout_base", "-1"));
            float spoutBottom = Float.parseFloat(properties.getProperty("Spout_bottom", "-1"));
            float spoutMid = Float.parseFloat(properties.getProperty("Spout_mid", "-1"));
            float spoutTop = Float.parseFloat(properties.getProperty("Spout_top", "-1"));

            // The four height values are each passed through class_3532.method_15363 with -1f and
            // 1f as bounds. The default -1 lies at the lower end.
            spoutBase = class_3532.method_15363(spoutBase, -1f, 1f);
            spoutBottom = class_3532.method_15363(spoutBottom, -1f, 1f);
            spoutMid = class_3532.method_15363(spoutMid, -1f, 1f);
            spoutTop = class_3532.method_15363(spoutTop, -1f, 1f);

            // The map key is the stage index. The Spout_* keys fill index 0.
            PARTICLE_OVERRIDE_CONFIGS.put((byte) 0, new TornadoParticleConfig(spoutCount, spoutBase, spoutBottom, spoutMid, spoutTop));

            // Stage 1
            byte stage2count = Byte.parseByte(properties.getProperty("Stage2_count", "-1"));
            float stage2base = Float.parseFloat(properties.getProperty("Stage2_base", "-1"));
            float stage2bottom = Float.parseFloat(properties.getProperty("Stage2_bottom", "-1"));
            float stage2mid = Float.parseFloat(properties.getProperty("Stage2_mid", "-1"));
            float stage2top = Float.parseFloat(properties.getProperty("Stage2_top", "-1"));

            stage2base = class_3532.method_15363(stage2base, -1f, 1f);
            stage2bottom = class_3532.method_15363(stage2bottom, -1f, 1f);
            stage2mid = class_3532.method_15363(stage2mid, -1f, 1f);
            stage2top = class_3532.method_15363(stage2top, -1f, 1f);

            // Map keys run one below the key names: the Stage2_* keys fill index 1, and likewise
            // up to Stage5_* at index 4.
            PARTICLE_OVERRIDE_CONFIGS.put((byte) 1, new TornadoParticleConfig(stage2count, stage2base, stage2bottom, stage2mid, stage2top));

            // Stage 2
            byte stage3count = Byte.parseByte(properties.getProperty("Stage3_count", "-1"));
            float stage3base = Float.parseFloat(properties.getProperty("Stage3_base", "-1"));
            float stage3bottom = Float.parseFloat(properties.getProperty("Stage3_bottom", "-1"));
            float stage3mid = Float.parseFloat(properties.getProperty("Stage3_mid", "-1"));
            float stage3top = Float.parseFloat(properties.getProperty("Stage3_top", "-1"));

            stage3base = class_3532.method_15363(stage3base, -1f, 1f);
            stage3bottom = class_3532.method_15363(stage3bottom, -1f, 1f);
            stage3mid = class_3532.method_15363(stage3mid, -1f, 1f);
            stage3top = class_3532.method_15363(stage3top, -1f, 1f);

            // Stage3_* keys go to map index 2.
            PARTICLE_OVERRIDE_CONFIGS.put((byte) 2, new TornadoParticleConfig(stage3count, stage3base, stage3bottom, stage3mid, stage3top));

            // Stage 3
            byte stage4count = Byte.parseByte(properties.getProperty("Stage4_count", "-1"));
            float stage4base = Float.parseFloat(properties.getProperty("Stage4_base", "-1"));
            float stage4bottom = Float.parseFloat(properties.getProperty("Stage4_bottom", "-1"));
            float stage4mid = Float.parseFloat(properties.getProperty("Stage4_mid", "-1"));
            float stage4top = Float.parseFloat(properties.getProperty("Stage4_top", "-1"));

            stage4base = class_3532.method_15363(stage4base, -1f, 1f);
            stage4bottom = class_3532.method_15363(stage4bottom, -1f, 1f);
            stage4mid = class_3532.method_15363(stage4mid, -1f, 1f);
            stage4top = class_3532.method_15363(stage4top, -1f, 1f);

            // Stage4_* keys go to map index 3.
            PARTICLE_OVERRIDE_CONFIGS.put((byte) 3, new TornadoParticleConfig(stage4count, stage4base, stage4bottom, stage4mid, stage4top));

            // Stage 4
            byte stage5count = Byte.parseByte(properties.getProperty("Stage5_count", "-1"));
            float stage5base = Float.parseFloat(properties.getProperty("Stage5_base", "-1"));
            float stage5bottom = Float.parseFloat(properties.getProperty("Stage5_bottom", "-1"));
            float stage5mid = Float.parseFloat(properties.getProperty("Stage5_mid", "-1"));
            float stage5top = Float.parseFloat(properties.getProperty("Stage5_top", "-1"));

            stage5base = class_3532.method_15363(stage5base, -1f, 1f);
            stage5bottom = class_3532.method_15363(stage5bottom, -1f, 1f);
            stage5mid = class_3532.method_15363(stage5mid, -1f, 1f);
            stage5top = class_3532.method_15363(stage5top, -1f, 1f);

            // Stage5_* keys go to map index 4, the last entry this method stores.
            PARTICLE_OVERRIDE_CONFIGS.put((byte) 4, new TornadoParticleConfig(stage5count, stage5base, stage5bottom, stage5mid, stage5top));

            // A missing key falls back to 1.2, the same default that addParticleOverrideConfigs
            // writes.
            globalheightScale = Float.parseFloat(properties.getProperty("GlobalHeight_scale", "1.2"));
            // The float is widened to double for class_3532.method_15350 with bounds 0.5 and 3.0,
            // then cast back to float.
            globalheightScale = (float) class_3532.method_15350(globalheightScale, 0.5, 3.0);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps a scale factor to a whole-number height. When custom is true the factor comes from
     * CustomTornadoConfig.getScaling(), otherwise from the global override. Scales up to 1.2 give
     * 72, and from 1.2 to 3.0 the result rises linearly toward 200. For example, scale 2.1 gives t
     * = 0.9 / 1.8 = 0.5 and height 72 + 0.5 * 128 = 136.
     */
    public static int getTornadoCloudScale(boolean custom)
    {
        float scale = custom ? CustomTornadoConfig.getScaling() : getGlobalHeightScaleOverride();
        // The float 1.2f widens to a double slightly above 1.2, so it fails this test. It still
        // ends up at 72, because t is then 0.
        if (scale <= 1.2) return 72;
        float minScale = 1.2f;
        float maxScale = 3.0f;
        float minHeight = 72f;
        float maxHeight = 200f;
        float denom = maxScale - minScale;
        // denom is the constant 1.8, so the zero branch never fires. Clamping t to 0..1 caps every
        // scale from 3.0 upward at 200.
        float t = (denom == 0) ? 0 : (scale - minScale) / denom;
        t = Math.max(0.0f, Math.min(1.0f, t));
        // The cast truncates, so a computed 135.9 becomes 135.
        float height = minHeight + t * (maxHeight - minHeight);
        return (int) height;
    }

    /**
     * Like getTornadoCloudScale, but the linear range starts at scale 0.5 with height 46 and
     * reaches 200 at scale 3.0. The exact scale 1.2f is given a fixed 64 instead.
     */
    public static int getTornadoBoxScale(boolean custom)
    {
        float scale = custom ? CustomTornadoConfig.getScaling() : getGlobalHeightScaleOverride();
        // Exact float comparison, so only a scale that is exactly 1.2f, such as the default or a
        // file value of "1.2", returns 64. A nearby value such as 1.3 uses the formula below.
        if (scale == 1.2f) return 64;
        float minScale = 0.5f;
        float maxScale = 3.0f;
        float minHeight = 46f;
        float maxHeight = 200f;
        float denom = maxScale - minScale;
        // Worked cases: scale 1.75 gives t = 1.25 / 2.5 = 0.5 and height 46 + 0.5 * 154 = 123.
        // Scale 1.3 gives t = 0.32 and 46 + 49.28 = 95.28, truncated to 95.
        float t = (denom == 0) ? 0 : (scale - minScale) / denom;
        t = Math.max(0.0f, Math.min(1.0f, t));
        float height = minHeight + t * (maxHeight - minHeight);
        return (int) height;
    }
}
