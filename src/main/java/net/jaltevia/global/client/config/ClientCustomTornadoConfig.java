/*
 * Keeps the client's copy of the custom tornado settings in public static fields, so every part of
 * the client reads and writes one shared set of values, and the latest setter call (or direct
 * field write) wins. Most accessors pass the stored value through unchanged. A few derive a value:
 * getRipType and getPullType can fold codes above 4 into a smaller set, the particle radius level
 * maps to a radius and then to a search range, and getGrabSpeed picks a stage config from
 * WeatherClassic by pull type. There is no synchronization and no range checking on any setter.
 */
package net.jaltevia.global.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.jaltevia.WeatherClassic;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class ClientCustomTornadoConfig 
{


    public static boolean USING_ALT = false;

    /**
     * These defaults are what every getter returns until a setter runs.
     */
    public static short speed = 0;
    public static byte ripType = 1;
    public static short time = 1200;
    public static byte pullType = 1;
    public static byte destructionLvlOverride = -1;
    public static boolean chasePlayers = false;

    public static float dispellerResistance = 0.0f;

    public static short extraParticleInterval = 2;
    public static byte extraParticleDistance = 8;

    public static boolean createClouds = true;
    public static boolean colorOverride = false;

    public static boolean cloudColorOverride = false;
    /**
     * red, green and blue are read together only through getColors.
     */
    public static float red = 0.1f;
    public static float green = 0.1f;
    public static float blue = 0.1f;

    public static boolean takeSurroundingColor = true;

    public static int soundDist = 50;
    public static byte passiveSoundType = 1;
    

    /**
     * The default of 1 has no case of its own in the radius and range switches, so it lands in
     * their default branches: radius 2 and find range 14.
     */
    public static byte particleRadiusLvl = 1;

    public static short funnelWidth = 14;
    public static byte funnelPointedness = 2;

    public static float funnelTightening = 0.0f;
    public static float scaling = 1.2f;

    public static byte particleCount = 8;
    public static float baseParticleSizeIncrease = 0.15f;
    public static float bottomParticleSizeIncrease = 0.0f;
    public static float midParticleSizeIncrease = 0.0f;
    public static float topParticleSizeIncrease = 0.0f;

    public static byte biomeLockType = 0;

    public static float spawnPercent = 0.0f;
    public static byte weatherEventType = 0;
    /**
     * Plain getters return the stored value, so a caller sees whatever was last set, including
     * values outside the ranges the derived getters handle.
     */
    public static float getDispellerResistance() {return dispellerResistance;}

    public static float getSpawnPercent() {return spawnPercent;}
    public static byte getWeatherEventType() {return weatherEventType;}
    public static byte getBiomeLockType() {return biomeLockType;}


    public static byte getPassiveSoundType() {return passiveSoundType;}
    public static int getSoundDist() {return soundDist;}
    public static boolean getTakeSurroundingColor() {return takeSurroundingColor;}
    public static boolean getChasePlayers() {return chasePlayers;}

    public static short getFunnelWidth() {return funnelWidth;}
    public static byte getFunnelPointedness() {return funnelPointedness;}
    public static float getFunnelTightening() {return funnelTightening;}
    public static short getSpeed() {return speed;}
    public static byte getParticleRadiusLvl() {return particleRadiusLvl;}
    /**
     * With includeBonus false, codes above 4 are folded: 7 becomes 1, and 5, 6 and anything from 8
     * up become 4. Codes of 4 or less, including negatives, pass through. For example, ripType 6
     * returns 4, and with includeBonus true it returns 6.
     */
    public static byte getRipType(boolean includeBonus) 
    {
        return includeBonus ? ripType : 
        (ripType > 4 ? (ripType == 7 ? (byte)1 : (byte)4) : ripType);
    }
    public static short getTime() {return time;}
    public static float getScaling() {return scaling;}
    /**
     * With includeBonus false, any pullType above 4 is reported as 0. For example, 5 returns 0.
     * getGrabSpeed passes true, so it still sees 5 and picks its own branch.
     */
    public static byte getPullType(boolean includeBonus) 
    {
        return includeBonus ? pullType : 
        (pullType > 4 ? (byte)0 : pullType);
        
    }
    public static short getExtraParticleInterval() {return extraParticleInterval;}
    public static byte getExtraParticleDistance() {return extraParticleDistance;}
    public static boolean getCreateClouds() {return createClouds;}
    public static boolean getColorOverride() {return colorOverride;}

    public static boolean getCloudColorOverride() {return cloudColorOverride;}

    public static byte getDestructionLvlOverride() {return destructionLvlOverride;}

    /**
     * A new Vector3f is built from the three primitive fields on each call, so changing the
     * returned vector does not touch the stored color.
     */
    public static Vector3f getColors() {return new Vector3f(red, green, blue);}

    public static byte getParticleCount() {return particleCount;}
    public static float getBaseParticleSizeIncrease() {return baseParticleSizeIncrease;}
    public static float getBottomParticleSizeIncrease() {return bottomParticleSizeIncrease;}
    public static float getMidParticleSizeIncrease() {return midParticleSizeIncrease;}
    public static float getTopParticleSizeIncrease() {return topParticleSizeIncrease;}


    /**
     * Setters store the argument as given. Out-of-range codes are only handled later, by the
     * default branches of the derived getters.
     */
    public static void setDispellerResistance(float res) {dispellerResistance = res;}

    public static void setSpawnPercent(float spawn) {spawnPercent = spawn;}
    public static void setBiomeLockType(byte b) {biomeLockType = b;}
    public static void setWeatherEventType(byte b) {weatherEventType = b;} 

    public static void setPassiveeSoundType(byte b) {passiveSoundType = b;}
    public static void setSoundDist(int d) {soundDist = d;}
    public static void setTakeSurroundingColor(boolean surroundingColor) {takeSurroundingColor = surroundingColor;}
    public static void setChasePlayers(boolean chase) {chasePlayers = chase;}

    public static void setDestructionLvlOverride(byte lvl) {destructionLvlOverride = lvl;}

    public static void setSpeed(short speed) {ClientCustomTornadoConfig.speed = speed;}
    public static void setRipType(byte ripType) {ClientCustomTornadoConfig.ripType = ripType;}
    public static void setTime(short time) {ClientCustomTornadoConfig.time = time;}
    public static void setPullType(byte pullType) {ClientCustomTornadoConfig.pullType = pullType;}
    public static void setScaling(float scaling) {ClientCustomTornadoConfig.scaling = scaling;}
    public static void setExtraParticleInterval(short extraParticleInterval) {ClientCustomTornadoConfig.extraParticleInterval = extraParticleInterval;}
    public static void setExtraParticleDistance(byte extraParticleDistance) {ClientCustomTornadoConfig.extraParticleDistance = extraParticleDistance;}
    public static void setCreateClouds(boolean createClouds) {ClientCustomTornadoConfig.createClouds = createClouds;}
    public static void setColorOverride(boolean colorOverride) {ClientCustomTornadoConfig.colorOverride = colorOverride;}


   
    public static void setCloudColorOverride(boolean cloudColorOverride) {ClientCustomTornadoConfig.cloudColorOverride = cloudColorOverride;}
    public static void setRed(float red) {ClientCustomTornadoConfig.red = red;}
    public static void setGreen(float green) {ClientCustomTornadoConfig.green = green;}
    public static void setBlue(float blue) {ClientCustomTornadoConfig.blue = blue;}

    public static void setParticleRadiusLvl(byte particleRadiusLvl) {ClientCustomTornadoConfig.particleRadiusLvl = particleRadiusLvl;}

    public static void setFunnelWidth(short funnelWidth) {ClientCustomTornadoConfig.funnelWidth = funnelWidth;}
    public static void setFunnelPointedness(byte funnelPointedness) {ClientCustomTornadoConfig.funnelPointedness = funnelPointedness;}
    public static void setFunnelTightening(float funnelTightening) {ClientCustomTornadoConfig.funnelTightening = funnelTightening;}

    public static void setParticleCount(byte particleCount) {ClientCustomTornadoConfig.particleCount = particleCount;}
    public static void setBaseParticleSizeIncrease(float baseParticleSizeIncrease) {ClientCustomTornadoConfig.baseParticleSizeIncrease = baseParticleSizeIncrease;}
    public static void setBottomParticleSizeIncrease(float bottomParticleSizeIncrease) {ClientCustomTornadoConfig.bottomParticleSizeIncrease = bottomParticleSizeIncrease;}
    public static void setMidParticleSizeIncrease(float midParticleSizeIncrease) {ClientCustomTornadoConfig.midParticleSizeIncrease = midParticleSizeIncrease;}
    public static void setTopParticleSizeIncrease(float topParticleSizeIncrease) {ClientCustomTornadoConfig.topParticleSizeIncrease = topParticleSizeIncrease;}

    /**
     * Maps particleRadiusLvl to a particle radius. Level 1 and any level outside 0 to 9, negatives
     * included, fall to the default of 2.
     */
    public static float getTornadoParticleRadiusFromLvl()
    {
        switch (getParticleRadiusLvl())
        {
            default: return 2f;
            case 0: return 1.5f;
            case 2: return 3f;
            case 3: return 5f;
            case 4: return 8f;
            case 5: return 10f;
            case 6: return 16f;
            case 7: return 24f;
            case 8: return 40f;
            case 9: return 60f;
        }
    }

    /**
     * Builds on the radius: the default branch adds 12, levels 0 and 2 to 6 add 16, and levels 7
     * to 9 double it. The short cast truncates. For example, level 1 gives 2 + 12 = 14, level 0
     * gives 1.5 + 16 = 17.5 → 17, and level 7 gives 24 × 2 = 48.
     */
    public static short getTornadoParticleFindRangeFromLvl()
    {
        float range = getTornadoParticleRadiusFromLvl();
        switch (getParticleRadiusLvl())
        {
            default: return (short)(range + 12f);
            case 0: return (short)(range + 16f);
            case 2: return (short)(range + 16f);
            case 3: return (short)(range + 16f);
            case 4: return (short)(range + 16f);
            case 5: return (short)(range + 16f);
            case 6: return (short)(range + 16f);
            case 7: return (short)(range * 2f);
            case 8: return (short)(range * 2f);
            case 9: return (short)(range * 2f);
        }
    }

    /**
     * Chooses a grab speed from the raw pull type. 0 uses SPOUT_CONFIG plus 0.05, 2 to 4 use the
     * stage 3 to 5 configs, 5 uses SPOUT_CONFIG plus 0.01, and 1 or any other code uses
     * STAGE2_CONFIG.
     */
    public static float getGrabSpeed()
    {
        float rs;
        switch (getPullType(true))
        {
            default: {rs = WeatherClassic.STAGE2_CONFIG.grabSpeed; break;}
            case 0: {rs = WeatherClassic.SPOUT_CONFIG.grabSpeed + 0.05f; break;}
            case 2: {rs = WeatherClassic.STAGE3_CONFIG.grabSpeed; break;}
            case 3: {rs = WeatherClassic.STAGE4_CONFIG.grabSpeed; break;}
            case 4: {rs = WeatherClassic.STAGE5_CONFIG.grabSpeed; break;}
            case 5: {rs = WeatherClassic.SPOUT_CONFIG.grabSpeed + 0.01f; break;}
        }
        return rs;
    }

  }
