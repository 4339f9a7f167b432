/*
 * Holds the settings of one custom tornado as static fields shared by the whole class, and moves
 * them between memory and a properties file under the world's save directory.
 * updateCustomTornadoInfo is the entry point: it picks the normal or alt file and either writes
 * the current fields out or reads the file back in. When it reads, loadData forces each numeric
 * value into a fixed range afterwards. Getters hand out the fields, some filtered (rip and pull
 * types, spawn chance), and a few derived getters turn the particle level or pull type into a
 * radius, search range or grab speed. Setters change fields without range checks, so the limits
 * only apply on the next load.
 */
package net.jaltevia.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5218;
import net.jaltevia.WeatherClassic;

import org.joml.Vector3f;

public class CustomTornadoConfig {

    /**
     * When true, loadData caps the weather event type at 6 instead of 8; it has to be set before
     * loading for the cap to apply.
     */
    public static boolean USING_ALT = false;

    private static short speed = 0;
    private static byte ripType = 1;
    /**
     * Initial value is 20 * 60 = 1200; loadData keeps it within 500 to 5000.
     */
    private static short time = 20 * 60;
    private static byte pullType = 1;
    /**
     * -1 is both the initial value and the lowest value loadData allows; the loaded range is -1 to
     * 2.
     */
    private static byte destructionLvlOverride = -1;
    private static boolean chasePlayers = false;
    private static float dispellerResistance = 0.0f;

    private static short extraParticleInterval = 2;
    private static byte extraParticleDistance = 8;
    private static boolean createClouds = true;
    private static boolean colorOverride = false;
    private static boolean cloudColorOverride = false;
    /**
     * Colour channels start at 0.1, the lowest value loadData allows; a missing key reads as 0 and
     * is raised back to 0.1.
     */
    private static float red = 0.1f;
    private static float green = 0.1f;
    private static float blue = 0.1f;
    private static boolean takeSurroundingColor = true;
    private static int soundDist = 50;
    private static byte passiveSoundType = 1;

    /**
     * Selects a row of getTornadoParticleRadiusFromLvl and getTornadoParticleFindRangeFromLvl,
     * kept within 0 to 9 on load.
     */
    private static byte particleRadiusLvl = 1;
    private static short funnelWidth = 14;
    private static byte funnelPointedness = 2;
    private static float funnelTightening = 0.0f;
    private static float scaling = 1.2f;
    private static byte particleCount = 8;

    private static float baseParticleSizeIncrease = 0.15f;
    private static float bottomParticleSizeIncrease = 0.0f;
    private static float midParticleSizeIncrease = 0.0f;
    private static float topParticleSizeIncrease = 0.0f;

    private static byte biomeLockType = 0;

    private static float spawnPercent = 0.0f;
    private static byte weatherEventType = 0;

    public static float getDispellerResistance() {
        return dispellerResistance;
    }

    public static float getSpawnPercent() {
        // Returns 0 whenever custom tornadoes are turned off in ModConfig, whatever the stored
        // chance is; the stored value itself is left untouched.
        if(!ModConfig.getEnableCustomTornadoes()) return 0.0f;
        return spawnPercent;
    }

    public static byte getWeatherEventType() {
        return weatherEventType;
    }

    public static byte getBiomeLockType() {
        return biomeLockType;
    }

    public static byte getPassiveSoundType() {
        return passiveSoundType;
    }

    public static int getSoundDist() {
        return soundDist;
    }

    public static boolean getTakeSurroundingColor() {
        return takeSurroundingColor;
    }

    public static boolean getChasePlayers() {
        return chasePlayers;
    }

    public static short getFunnelWidth() {
        return funnelWidth;
    }

    public static byte getFunnelPointedness() {
        return funnelPointedness;
    }

    public static float getFunnelTightening() {
        return funnelTightening;
    }

    public static short getSpeed() {
        return speed;
    }

    public static byte getParticleRadiusLvl() { return particleRadiusLvl; }

    /**
     * Without the bonus, values above 4 are folded back into the basic range: 5 and 6 become 4, 7
     * becomes 1, and 0 to 4 pass through unchanged.
     */
    public static byte getRipType(boolean includeBonus) {
        return (byte) (includeBonus ? ripType : (ripType > 4 ? (ripType == 7 ? 1 : 4) : ripType));
    }

    public static short getTime() {
        return time;
    }

    public static float getScaling() {
        return scaling;
    }

    public static byte getPullType(boolean includeBonus) {
        // Without the bonus, 5 (the only value above 4 that loadData allows) becomes 0, while 0 to
        // 4 pass through.
        return (byte) (includeBonus ? pullType : (pullType > 4 ? 0 : pullType));
    }

    public static short getExtraParticleInterval() {
        return extraParticleInterval;
    }

    public static byte getExtraParticleDistance() {
        return extraParticleDistance;
    }

    public static boolean getCreateClouds() {
        return createClouds;
    }

    public static boolean getColorOverride() {
        return colorOverride;
    }

    public static boolean getCloudColorOverride() {
        return cloudColorOverride;
    }

    public static byte getDestructionLvlOverride() {
        return destructionLvlOverride;
    }

    public static Vector3f getColors() {
        // Builds a fresh vector on each call, so changing the returned vector does not touch the
        // stored channels.
        return new Vector3f(red, green, blue);
    }

    public static byte getParticleCount() {
        return particleCount;
    }

    public static float getBaseParticleSizeIncrease() {
        return baseParticleSizeIncrease;
    }

    public static float getBottomParticleSizeIncrease() {
        return bottomParticleSizeIncrease;
    }

    public static float getMidParticleSizeIncrease() {
        return midParticleSizeIncrease;
    }

    public static float getTopParticleSizeIncrease() {
        return topParticleSizeIncrease;
    }

    /**
     * Returns true when the data file already existed before this call; an IOException from
     * creating or opening it is printed and rethrown as an unchecked exception.
     */
    public static boolean updateCustomTornadoInfo(class_3218 world, boolean upload, boolean alt) {
        boolean success = false;
        try {
            success = manageCustomTornadoData(world, upload, alt);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to create custom tornado data!", e);
        }
        return success;
    }

    private static boolean manageCustomTornadoData(class_3218 world, boolean updateFile, boolean alt) throws IOException {
        // Resolves the world's save root on the server and places the data under wm_data/custom,
        // in one file for the normal tornado and another for the alt.
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        String file = alt ? "wm_stagex_alt.properties" : "wm_stagex.properties";
        File dataFile = new File(worldDir, "wm_data/custom/" + file);

        boolean hadToCreate = false;
        // On first use the folder and an empty file are created. loadData on the empty file then
        // resets every field to its fallback value (clamped), and that set is written so the file
        // holds every key.
        if (!dataFile.exists()) {
            File parent = dataFile.getParentFile();
            parent.mkdirs();
            if (parent == null || !parent.exists()) {
                throw new IOException("CRITICAL ERROR: Could not create world folder: wm_data/custom for Weather Mod!");
            }
            if (!dataFile.createNewFile()) {
                throw new IOException("CRITICAL ERROR: Could not create stagex data for Weather Mod!");
            }

            loadData(dataFile);
            saveTornadoData(dataFile);
            hadToCreate = true;
        }

        // Upload writes the in-memory fields over an existing file; otherwise the file is read
        // into the fields. A freshly created file always takes the read branch, so on that call
        // the fields end up as the defaults just written.
        if (updateFile && !hadToCreate) {
            saveTornadoData(dataFile);
        } else {
            loadData(dataFile);
        }

        // True means the file was already there and its contents were read or overwritten by the
        // upload; false means a default file was just created.
        return !hadToCreate; //!!data used!!
    }

    /**
     * Writes every field as text under its own key; dispellerResistance is stored as dispellerRes,
     * the same key loadData reads. Write failures are only printed, so callers cannot tell that a
     * save failed.
     */
    private static void saveTornadoData(File dataFile) {
        Properties properties = new Properties();

        properties.setProperty("biomeLockType", String.valueOf(biomeLockType));
        properties.setProperty("weatherEventType", String.valueOf(weatherEventType));
        properties.setProperty("spawnPercent", String.valueOf(spawnPercent));
        properties.setProperty("passiveSoundType", String.valueOf(passiveSoundType));
        properties.setProperty("soundDist", String.valueOf(soundDist));
        properties.setProperty("chasePlayers", String.valueOf(chasePlayers));
        properties.setProperty("speed", String.valueOf(speed));
        properties.setProperty("particleRadiusLvl", String.valueOf(particleRadiusLvl));
        properties.setProperty("ripType", String.valueOf(ripType));
        properties.setProperty("time", String.valueOf(time));
        properties.setProperty("scaling", String.valueOf(scaling));
        properties.setProperty("pullType", String.valueOf(pullType));
        properties.setProperty("extraParticleInterval", String.valueOf(extraParticleInterval));
        properties.setProperty("extraParticleDistance", String.valueOf(extraParticleDistance));
        properties.setProperty("createClouds", String.valueOf(createClouds));
        properties.setProperty("colorOverride", String.valueOf(colorOverride));
        properties.setProperty("destructionLvlOverride", String.valueOf(destructionLvlOverride));
        properties.setProperty("cloudColorOverride", String.valueOf(cloudColorOverride));
        properties.setProperty("red", String.valueOf(red));
        properties.setProperty("green", String.valueOf(green));
        properties.setProperty("blue", String.valueOf(blue));
        properties.setProperty("particleCount", String.valueOf(particleCount));
        properties.setProperty("funnelWidth", String.valueOf(funnelWidth));
        properties.setProperty("funnelPointedness", String.valueOf(funnelPointedness));
        properties.setProperty("funnelTightening", String.valueOf(funnelTightening));
        properties.setProperty("takeSurroundingColor", String.valueOf(takeSurroundingColor));

        properties.setProperty("dispellerRes", String.valueOf(dispellerResistance));

        properties.setProperty("baseParticleSizeIncrease", String.valueOf(baseParticleSizeIncrease));
        properties.setProperty("bottomParticleSizeIncrease", String.valueOf(bottomParticleSizeIncrease));
        properties.setProperty("midParticleSizeIncrease", String.valueOf(midParticleSizeIncrease));
        properties.setProperty("topParticleSizeIncrease", String.valueOf(topParticleSizeIncrease));

        try (OutputStream output = new FileOutputStream(dataFile)) {
            // Properties.store still writes its timestamp line at the top even with a null
            // comment.
            properties.store(output, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every key with a fallback that matches the field's initial value, except the colour
     * channels, which fall back to 0. Each number must fit its field's type before clamping:
     * speed=40000, for example, makes Short.parseShort throw NumberFormatException. That exception
     * is not caught here and leaves the fields read before it already changed.
     */
    private static void loadData(File dataFile) {
        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(dataFile)) {
            properties.load(input);
            biomeLockType = Byte.parseByte(properties.getProperty("biomeLockType", "0"));
            weatherEventType = Byte.parseByte(properties.getProperty("weatherEventType", "0"));
            // With USING_ALT set, a stored 7 or 8 becomes 6 here, before the 0 to 8 clamp further
            // down.
            if (USING_ALT && weatherEventType > 6) weatherEventType = 6;
            spawnPercent = Float.parseFloat(properties.getProperty("spawnPercent", "0"));
            passiveSoundType = Byte.parseByte(properties.getProperty("passiveSoundType", "1"));
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
            // even "yes", loads as false.
            chasePlayers = Boolean.parseBoolean(properties.getProperty("chasePlayers", "false"));
            speed = Short.parseShort(properties.getProperty("speed", "0"));
            particleRadiusLvl = Byte.parseByte(properties.getProperty("particleRadiusLvl", "1"));
            ripType = Byte.parseByte(properties.getProperty("ripType", "1"));
            // The fallback 20 * 60 gives the same 1200 as the field's initial value.
            time = Short.parseShort(properties.getProperty("time", Integer.toString(20 * 60)));
            scaling = Float.parseFloat(properties.getProperty("scaling", "1.2"));
            pullType = Byte.parseByte(properties.getProperty("pullType", "1"));
            extraParticleInterval = Short.parseShort(properties.getProperty("extraParticleInterval", "2"));
            extraParticleDistance = Byte.parseByte(properties.getProperty("extraParticleDistance", "8"));
            createClouds = Boolean.parseBoolean(properties.getProperty("createClouds", "true"));
            colorOverride = Boolean.parseBoolean(properties.getProperty("colorOverride", "false"));
            cloudColorOverride = Boolean.parseBoolean(properties.getProperty("cloudColorOverride", "false"));
            destructionLvlOverride = Byte.parseByte(properties.getProperty("destructionLvlOverride", "-1"));
            red = Float.parseFloat(properties.getProperty("red", "0"));
            green = Float.parseFloat(properties.getProperty("green", "0"));
            blue = Float.parseFloat(properties.getProperty("blue", "0"));
            particleCount = Byte.parseByte(properties.getProperty("particleCount", "8"));
            funnelPointedness = Byte.parseByte(properties.getProperty("funnelPointedness", "2"));
            funnelTightening = Float.parseFloat(properties.getProperty("funnelTightening", "0"));
            funnelWidth = Short.parseShort(properties.getProperty("funnelWidth", "14"));
            takeSurroundingColor = Boolean.parseBoolean(properties.getProperty("takeSurroundingColor", "true"));
            soundDist = Integer.parseInt(properties.getProperty("soundDist", "50"));

            baseParticleSizeIncrease = Float.parseFloat(properties.getProperty("baseParticleSizeIncrease", "0.15"));
            bottomParticleSizeIncrease = Float.parseFloat(properties.getProperty("bottomParticleSizeIncrease", "0"));
            midParticleSizeIncrease = Float.parseFloat(properties.getProperty("midParticleSizeIncrease", "0"));
            topParticleSizeIncrease = Float.parseFloat(properties.getProperty("topParticleSizeIncrease", "0"));

            dispellerResistance = Float.parseFloat(properties.getProperty("dispellerRes", "0"));

            //lock values
            passiveSoundType = (byte) class_3532.method_15340(passiveSoundType, 0, 4);
            // Each value is forced into its range only after all keys are read, so out-of-range
            // edits in the file are corrected silently: speed 12 loads as 9, and time 200 loads as
            // 500.
            speed = (short) class_3532.method_15340(speed, 0, 9);
            particleRadiusLvl = (byte) class_3532.method_15340(particleRadiusLvl, 0, 9);
            ripType = (byte) class_3532.method_15340(ripType, 0, 7);
            time = (short) class_3532.method_15340(time, 500, 5000);
            scaling = class_3532.method_15363(scaling, 0.5f, 3f);
            pullType = (byte) class_3532.method_15340(pullType, 0, 5);
            extraParticleInterval = (short) class_3532.method_15340(extraParticleInterval, 1, 10);
            extraParticleDistance = (byte) class_3532.method_15340(extraParticleDistance, 1, 9);
            destructionLvlOverride = (byte) class_3532.method_15340(destructionLvlOverride, -1, 2);
            // Channels stay within 0.1 to 1, so a stored 0 loads as 0.1 and a channel can never
            // reach zero.
            red = (float) class_3532.method_15350(red, 0.1, 1);
            green = (float) class_3532.method_15350(green, 0.1, 1);
            blue = (float) class_3532.method_15350(blue, 0.1, 1);
            particleCount = (byte) class_3532.method_15340(particleCount, 1, 20);
            funnelPointedness = (byte) class_3532.method_15340(funnelPointedness, 1, 4);
            funnelTightening = class_3532.method_15363(funnelTightening, 0, 1);
            funnelWidth = (short) class_3532.method_15340(funnelWidth, 0, 50);
            soundDist = class_3532.method_15340(soundDist, 0, 150);

            baseParticleSizeIncrease = class_3532.method_15363(baseParticleSizeIncrease, 0, 0.3f);
            bottomParticleSizeIncrease = class_3532.method_15363(bottomParticleSizeIncrease, 0, 0.3f);
            midParticleSizeIncrease = class_3532.method_15363(midParticleSizeIncrease, 0, 0.3f);
            topParticleSizeIncrease = class_3532.method_15363(topParticleSizeIncrease, 0, 0.3f);

            dispellerResistance = class_3532.method_15363(dispellerResistance, 0, 1f);

            // The event type may reach 8 here unless USING_ALT has already lowered it to 6.
            biomeLockType = (byte) class_3532.method_15340(biomeLockType, 0, 5);
            weatherEventType = (byte) class_3532.method_15340(weatherEventType, 0, 8);
            // Stored as a fraction between 0 and 1.
            spawnPercent = class_3532.method_15363(spawnPercent, 0, 1f);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setters store values as given with no clamping. An out-of-range value stays in memory, and
     * saveTornadoData writes it as is, until the next load limits it.
     */
    public static void setDispellerResistance(float res) { dispellerResistance = res; }
    public static void setSpawnPercent(float spawn) { spawnPercent = spawn; }
    public static void setBiomeLockType(byte type) { biomeLockType = type; }
    public static void setWeatherEventType(byte type) { weatherEventType = type; }
    public static void setPassiveeSoundType(byte type) { passiveSoundType = type; }
    public static void setSoundDist(int d) { soundDist = d; }
    public static void setTakeSurroundingColor(boolean surroundingColor) { takeSurroundingColor = surroundingColor; }
    public static void setChasePlayers(boolean chase) { chasePlayers = chase; }
    public static void setDestructionLvlOverride(byte lvl) { destructionLvlOverride = lvl; }
    public static void setSpeed(short speed) { CustomTornadoConfig.speed = speed; }
    public static void setRipType(byte ripType) { CustomTornadoConfig.ripType = ripType; }
    public static void setTime(short time) { CustomTornadoConfig.time = time; }
    public static void setPullType(byte pullType) { CustomTornadoConfig.pullType = pullType; }
    public static void setScaling(float scaling) { CustomTornadoConfig.scaling = scaling; }
    public static void setExtraParticleInterval(short extraParticleInterval) { CustomTornadoConfig.extraParticleInterval = extraParticleInterval; }
    public static void setExtraParticleDistance(byte extraParticleDistance) { CustomTornadoConfig.extraParticleDistance = extraParticleDistance; }
    public static void setCreateClouds(boolean createClouds) { CustomTornadoConfig.createClouds = createClouds; }
    public static void setColorOverride(boolean colorOverride) { CustomTornadoConfig.colorOverride = colorOverride; }
    public static void setCloudColorOverride(boolean cloudColorOverride) { CustomTornadoConfig.cloudColorOverride = cloudColorOverride; }
    public static void setRed(float red) { CustomTornadoConfig.red = red; }
    public static void setGreen(float green) { CustomTornadoConfig.green = green; }
    public static void setBlue(float blue) { CustomTornadoConfig.blue = blue; }
    public static void setParticleRadiusLvl(byte particleRadiusLvl) { CustomTornadoConfig.particleRadiusLvl = particleRadiusLvl; }
    public static void setFunnelWidth(short funnelWidth) { CustomTornadoConfig.funnelWidth = funnelWidth; }
    public static void setFunnelPointedness(byte funnelPointedness) { CustomTornadoConfig.funnelPointedness = funnelPointedness; }
    public static void setFunnelTightening(float funnelTightening) { CustomTornadoConfig.funnelTightening = funnelTightening; }
    public static void setParticleCount(byte particleCount) { CustomTornadoConfig.particleCount = particleCount; }
    public static void setBaseParticleSizeIncrease(float baseParticleSizeIncrease) { CustomTornadoConfig.baseParticleSizeIncrease = baseParticleSizeIncrease; }
    public static void setBottomParticleSizeIncrease(float bottomParticleSizeIncrease) { CustomTornadoConfig.bottomParticleSizeIncrease = bottomParticleSizeIncrease; }
    public static void setMidParticleSizeIncrease(float midParticleSizeIncrease) { CustomTornadoConfig.midParticleSizeIncrease = midParticleSizeIncrease; }
    public static void setTopParticleSizeIncrease(float topParticleSizeIncrease) { CustomTornadoConfig.topParticleSizeIncrease = topParticleSizeIncrease; }

    /**
     * Maps the particle level to a radius; level 1 and any value outside the listed cases fall
     * back to 2. For example, level 4 gives 8 and level 9 gives 60.
     */
    public static float getTornadoParticleRadiusFromLvl() {
        float r = 2;
        switch (getParticleRadiusLvl()) {
            case 0 -> r = 1.5F;
            case 2 -> r = 3.0F;
            case 3 -> r = 5.0F;
            case 4 -> r = 8.0F;
            case 5 -> r = 10.0F;
            case 6 -> r = 16.0F;
            case 7 -> r = 24.0F;
            case 8 -> r = 40.0F;
            case 9 -> r = 60.0F;
        }
        return r;
    }

    /**
     * Adds a margin to the radius: 16 for levels 0 and 2 to 6, doubling for 7 to 9, and 12
     * otherwise. Level 1 gives 2 + 12 = 14, level 7 gives 24 * 2 = 48, and level 0 gives 17.5,
     * which the short cast truncates to 17.
     */
    public static short getTornadoParticleFindRangeFromLvl() {
        float r = getTornadoParticleRadiusFromLvl();
        switch (getParticleRadiusLvl()) {
            case 0 -> r += 16;
            case 2 -> r += 16;
            case 3 -> r += 16;
            case 4 -> r += 16;
            case 5 -> r += 16;
            case 6 -> r += 16;
            case 7 -> r *= 2;
            case 8 -> r *= 2;
            case 9 -> r *= 2;
            default -> r += 12;
        }
        return (short) r;
    }

    /**
     * Reads the pull type with the bonus value kept, so 5 is reachable here. Types 0 and 5 use the
     * spout grab speed plus 0.05 or 0.01, types 2 to 4 use the matching stage config, and 1 or
     * anything else uses the stage 2 config. Where the default sits among the arrow cases does not
     * change which case matches.
     */
    public static float getGrabSpeed() {
        float rs;
        switch(getPullType(true)) {
            case 0 -> rs = WeatherClassic.SPOUT_CONFIG.grabSpeed + 0.05f;
            default -> rs = WeatherClassic.STAGE2_CONFIG.grabSpeed;
            case 2 -> rs = WeatherClassic.STAGE3_CONFIG.grabSpeed;
            case 3 -> rs = WeatherClassic.STAGE4_CONFIG.grabSpeed;
            case 4 -> rs = WeatherClassic.STAGE5_CONFIG.grabSpeed;
            case 5 -> rs = WeatherClassic.SPOUT_CONFIG.grabSpeed + 0.01f;
        }
        return rs;
    }

    /**
     * Reads only the event type from the alt file and changes no field; -1 means the file does not
     * exist yet. The value is returned without clamping and without the USING_ALT cap. A read
     * failure becomes an unchecked exception, and a non-numeric value throws
     * NumberFormatException.
     */
    public static byte getWeatherEventForAlt(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        String file = "wm_stagex_alt.properties";
        File dataFile = new File(worldDir, "wm_data/custom/" + file);
        if(!dataFile.exists()) return -1;

        Properties properties = new Properties();
        try (InputStream input = new FileInputStream(dataFile)) {
            properties.load(input);
            return Byte.parseByte(properties.getProperty("weatherEventType", "0"));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Could not access alternative tornado data! wm_stagex_alt is missing or corrupted!", e);
        }
    }
}
