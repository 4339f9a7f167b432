/*
 * Keeps the wind state for one world and moves it forward each time tick() is called. The state
 * covers whether a windy period is active, its strength, its direction, a gale that ramps in and
 * out, and a ghastly flag. tick() first ages player input accounts, then rolls daily events (windy
 * periods, gales, clusters) through updateWindStatusByDay, and eases windAngle toward goalAngle.
 * It also runs short random gusts and storm-forced wind, and while windy adjusts strength and
 * sends wind sounds to players. changedState() compares current values with their prev copies and
 * then overwrites those copies, so each sync should call it once. Static helpers test block tags
 * and open sky, decide blizzard immunity, and push entities along the global wind vector.
 */
package net.jaltevia.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10588;
import net.minecraft.class_10730;
import net.minecraft.class_10733;
import net.minecraft.class_10758;
import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1590;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3854;
import net.minecraft.class_4836;
import net.minecraft.class_4985;
import net.minecraft.class_5137;
import net.minecraft.class_5819;
import net.minecraft.class_9334;
import net.minecraft.class_9347;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.tools.WeatherEventProbabilityCalculator;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.player.PlayerInputAccount;
import net.jaltevia.storm.sound.StormSound;
import net.jaltevia.storm.sound.StormSoundInfo;
import net.jaltevia.storm.sound.StormSoundManager;

/**
 * Most mutable fields are paired with a prev copy, which changedState() uses to report what moved
 * since its last call.
 */
public class Wind implements IGlobal {
    private final class_3218 world;

    /**
     * Snapshot of windAngle, updated only inside changedState().
     */
    private int prevWindAngle = 0;

    //degrees, 0 to 360
    private int windAngle = 0;
    /**
     * Target that windAngle walks toward by one degree per tick; both are clamped to 0..360 rather
     * than wrapped, so going from 10 to 350 takes 340 upward steps.
     */
    private int goalAngle = 0;

    private float prevWindStrength = 0;
    /**
     * Set through setWindStrength it lies in 0..getMaxWindStrength(), which is 0.035, or 0.04
     * while isGale is set.
     */
    private float windStrength = 0;
    /**
     * Strength above which a windy period may start diminishing, and above which getWindVolume
     * returns 0.25 instead of 0.1.
     */
    private final float diminishThreshold = 0.025f;
    /**
     * gusty() needs at least this strength; updateWindStrength also uses it as the floor during
     * storms and gales.
     */
    private final float gustyThreshold = 0.01f;

    private boolean prevWindy = false;
    private boolean windy = false; //high wind
    private boolean diminishing = false; //wind dying down

    /**
     * Counts daily rolls that found no full windy period, including days spent only gusting; it
     * feeds shouldWind and resets when wind starts.
     */
    private int daysSinceWind = 0;

    private boolean prevGusty = false;

    private int endWindTimer = 0; //counts down until the windy period ends

    /**
     * Raised once each time a windy period starts and fed to shouldGale; setGale resets it.
     */
    private int daysSinceGale = 0;

    /**
     * Requested gale state; isGale() reads galeTransitionTicks instead, so it stays true for up to
     * 50 ticks after this field clears.
     */
    private boolean isGale = false; // gale force wind
    /**
     * Moves by one per tick toward 50 while isGale is set and toward 0 otherwise.
     */
    private short galeTransitionTicks = 0;
    private short prevGaleTransitionTicks = 0;

    /**
     * While true, pushItemFromWind and pushFromWind scale the wind push by 1.5.
     */
    private boolean ghastly = false;
    private boolean prevGhastly = false;

    /**
     * Counted down in handleWindTimers; when it reaches zero, setGale(true) starts the gale.
     */
    private int galeStartTimer = 0;
    /**
     * Ticks left in a short gust. While it is positive, setWindyDay keeps daysSinceWind and
     * endWindTimer instead of resetting them, so a gust does not disturb the daily bookkeeping.
     */
    private int windGustTime = 0;

    /**
     * One-shot flag that makes the next changedState() return true, then is cleared there.
     */
    private boolean singleUpdate = false;

    /**
     * Widens the random strength step in updateWindStrength from 0.003 to 0.01.
     */
    private boolean fluctuatingWind = false;

    /**
     * -1 means no cluster is pending; otherwise it counts ticks down, and the cluster spawns when
     * it reaches -1.
     */
    private short clusterCountdown = -1;
    private int daysSinceCluster = 0;

    /**
     * Keyed by player UUID; each account is ticked every tick and dropped once it reports
     * discard().
     */
    private Map<UUID, PlayerInputAccount> playerInputs = new HashMap<>();

    public Wind(class_3218 world) {
        this.world = world;
    }

    /**
     * Order matters: day status and timers may start or end a windy period before the gust and
     * storm checks read windy. The early returns after the gale ramp limit strength updates to
     * windy periods, and sounds to gusty periods with players present.
     */
    public void tick() {
        tickPlayerInputsForStorms();

        // Players skipping the night force a daily roll even when the world time is not on a 12000
        // boundary.
        updateWindStatusByDay(Global.playersSkippingNight(world));

        // Moves one degree per tick, downward when the current angle is above the goal.
        if (windAngle != goalAngle) {
            incrementWindAngle(windAngle > goalAngle);
        }

        // The check interval is 100 while gusty in a gale, 250 while gusty, and 700 otherwise,
        // then a 1-in-3 roll follows. For example, calm wind re-aims about every 2100 ticks on
        // average.
        if (
                world.method_75260() % (gusty() ? isGale() ? 100 : 250 : 700) == 0 &&
                        world.method_8409().method_43048(3) == 0) {
            randomizeWindAngle();

            // Outside a windy period, strength drops to 0 on a 1-in-5 roll or to a very small
            // value otherwise, and a 12% roll starts a gust.
            if (!windy) {
                float small = world.field_9229.method_43048(5) == 0 ? 0 : Utils.getVerySmallFloat(world.field_9229, 0.006F);
                windStrength = small;

                if (world.method_8409().method_43057() < 0.12F) {
                    windGustTime = 300 + world.method_8409().method_43048(3300);//~15sec to 3min
                    singleUpdate = true;
                    // windGustTime is already positive here, so setWindyDay keeps the daily
                    // counters. The strength is 20% to 90% of max, for example 0.007 to 0.0315
                    // when not in a gale.
                    setWindyDay(true, 0.2F + world.method_8409().method_43057() * 0.7F, true);
                }
            }
        }

        if (windGustTime > 0) {
            --windGustTime;

            if (windGustTime <= 0) {
                // Setting windGustTime to 1 for the call makes setWindyDay skip resetting
                // daysSinceWind and endWindTimer when the gust ends, then the gust is cleared.
                windGustTime = 1;
                setWindyDay(false, Utils.getVerySmallFloat(world.field_9229, 0.006F), false);
                windGustTime = 0;
            }
        }

        // Every 120 ticks, an active tornado, a gale, or a severe storm forces a windy period at
        // full strength when none is running.
        if (
                world.method_75260() % 120 == 0 &&
                        (!windy || !gusty()) &&
                        (Global.tornadoActive() || isGale() || Global.weather.isSevereStorm()) &&
                        !isWindyDay()) {
            // Clearing the gust first makes setWindyDay treat this as a real windy period and
            // reset the daily counters.
            windGustTime = 0;
            setWindyDay(true, 1, true);
        }

        // The countdown only advances while the world has players, so the spawn waits until
        // someone is present.
        if (clusterCountdown > -1 && !world.method_18456().isEmpty()) {
            clusterCountdown--;

            // Reached only by counting down from 0.
            if (clusterCountdown == -1) {
                Global.weather.trySpawnCluster(Global.weather.getRandomPlayers(4), Global.weather.maxSpawnDistance(), 4, false);
                singleUpdate = true;

                //chain a new cluster after this one
                if (world.field_9229.method_43057() < 0.15) {
                    // clusterCountdown is back at -1 here, so scheduleCluster can set a new 2400
                    // to 14399 tick delay unless config or the cluster limit blocks it.
                    scheduleCluster(true);
                }
            } else if (clusterCountdown % 40 == 0) {
                // Every 40 countdown ticks, changedState is made to report a change.
                singleUpdate = true;
            }
        }

        // Once per 20 ticks, each player within sound range of a destructive closest tornado may
        // hear the tearing sound.
        if (Global.tornadoActive() && world.method_75260() % 20 == 0) {
            for (class_1657 player : world.method_18456()) {
                StormSoundManager manager = Global.serverSoundManager.get(player);

                if (manager == null) {
                    continue;
                }

                TornadoEntity tornado = Global.getClosestTornado(player.method_33571());

                if (
                        tornado == null ||
                                !tornado.isDestructiveStorm() ||
                                !Utils.withinTornadoSoundRange(player.method_33571(), tornado.method_73189(), tornado.getTornadoType(), tornado.variant)) {
                    continue;
                }

                StormSound sound = WeatherClassic.TORNADO_TEAR;

                if (!manager.isSoundPlayable(sound, false)) {
                    continue;
                }

                StormSoundInfo info = manager.begin(sound, 600 + world.field_9229.method_43048(200), false);

                if (info != null) {
                    // Volume is 0.27 to 0.47 within 28 blocks of the tornado, and 0.2 to 0.4
                    // farther out; pitch is 0.8 to 1.05.
                    float vol = (Utils.distanceXYZ(player.method_24515(), tornado.method_24515()) < 28 ? 0.27f : 0.2f) + world.method_8409().method_43057() * 0.2f;
                    float pitch = 0.8f + world.method_8409().method_43057() * 0.25f;
                    WCNetworkServer.sendWindSoundPacket(world, player, vol, pitch, info, 0);
                }
            }
        }

        // Ramps the gale in or out over 50 ticks, and isGale() and isGaleTransitioning() read this
        // counter.
        if (isGale) {
            if (galeTransitionTicks < 50) {
                ++galeTransitionTicks;
            }
        } else {
            if (galeTransitionTicks > 0) {
                --galeTransitionTicks;
            }
        }

        if (!windy) {
            return;
        }

        // Runs every 180 ticks on a 50% roll, so on average once per 360 ticks.
        if (world.method_75260() % 180 == 0 && world.method_8409().method_43048(2) == 0) {
            updateWindStrength();

            // Diminishing starts on a 22% roll, only above diminishThreshold and with no severe
            // storm, tornado, or gale field set.
            if (!diminishing && windStrength > diminishThreshold && world.method_8409().method_43057() < 0.22 &&
                    !Global.weather.isSevereStorm() && !Global.tornadoActive() &&
                    !isGale) {
                diminishing = true;
            }
        }

        // Once strength bottoms out at 0, diminishing ends so updateWindStrength can step upward
        // again.
        if (diminishing && windStrength <= 0) {
            diminishing = false;
        }

        if (!gusty() || world.method_18456().isEmpty()) {
            return;
        }

        if (world.method_75260() % 20 == 0) {
            for (class_1657 player : world.method_18456()) {
                // Inside the 20-tick loop, this fires only when the time is also a multiple of
                // 100.
                if (world.method_75260() % 100 == 0) {
                    WeatherClassic.WEATHER_ENCOUNTERED.triggerForWind((class_3222) player);
                }

                StormSoundManager manager = Global.serverSoundManager.get(player);

                if (manager == null) {
                    continue;
                }

                TornadoEntity tornado = Global.getClosestTornado(player.method_33571());
                // During a gale, the gale sound is picked on 70% of rolls.
                boolean galeSound = isGale && (world.method_8409().method_43057() < 0.7);

                // In a severe storm, the dark wind sound wins on 30% of rolls; otherwise the gale
                // or normal wind sound is used.
                StormSound sound = Global.weather.isSevereStorm() && (world.method_8409().method_43057() < 0.3) ? WeatherClassic.DARK_WIND : galeSound ? WeatherClassic.GALE_WIND : WeatherClassic.WIND_BLOWING;
                float prob = 0.4f;
                boolean ambient = true;
                boolean spout = false;

                // Being in range of the closest tornado replaces the sound with tornado wind. That
                // sound plays on 60% of rolls, or always for a spout, and skips the outdoor check
                // because it is not ambient.
                if (tornado != null) {
                    if (Utils.withinTornadoSoundRange(player.method_33571(), tornado.method_73189(), tornado.getTornadoType(), tornado.variant)) {
                        sound = WeatherClassic.TORNADO_WIND;
                        spout = tornado.method_5864() == WCEntities.SPOUT;
                        prob = spout ? 1 : 0.6f;
                        ambient = false;
                    } else if (tornado.isDemon()) {
                        sound = WeatherClassic.DARK_WIND;
                    }
                }

                if (!manager.isSoundPlayable(sound, spout)) {
                    continue;
                }

                // Ambient sounds only start when isOutsideInWindArea finds the player in open air.
                if (world.method_8409().method_43057() < prob && (!ambient || isOutsideInWindArea(player, world))) {
                    StormSoundInfo info = manager.begin(sound, world.method_8409().method_43048(100), spout);

                    if (info != null) {
                        // Volume is fixed at 0.27 whenever a closest tornado exists, even one out
                        // of sound range.
                        WCNetworkServer.sendWindSoundPacket(world, player, tornado != null ? 0.27F : getWindVolume(galeSound), getWindPitch(galeSound), info, 0);
                    }
                }
            }
        }
    }

    /**
     * True when the state carries any of seven block tags.
     */
    public static boolean windInteractableWeak(class_2680 state) {
        return
                state.method_26164(class_3481.field_15494) ||
                        state.method_26164(class_3481.field_25147) ||
                        state.method_26164(class_3481.field_15491) ||
                        state.method_26164(class_3481.field_15477) ||
                        state.method_26164(class_3481.field_15499) ||
                        state.method_26164(class_3481.field_26983) ||
                        state.method_26164(class_3481.field_26984);
    }

    /**
     * Covers every weak case plus a further tag set, a second tag, and five specific blocks.
     */
    public static boolean windInteractableStrong(class_2680 state) {
        return
                windInteractableWeak(state) ||
                        state.method_26164(class_3481.field_24076) ||
                        state.method_27852(class_2246.field_10363) ||
                        state.method_26164(class_3481.field_15493) ||
                        state.method_27852(class_2246.field_16332) ||
                        state.method_27852(class_2246.field_10528) ||
                        state.method_27852(class_2246.field_28048) ||
                        state.method_27852(class_2246.field_42752)
                ;
    }

    /**
     * Called on every tick from updateWindStatusByDay, so both timers count ticks.
     */
    private void handleWindTimers() {
        if (endWindTimer > 0) {
            --endWindTimer;

            if (endWindTimer <= 0) {
                // Clearing the gust before ending the period lets setWindyDay reset daysSinceWind
                // and endWindTimer.
                windGustTime = 0;
                setWindyDay(false, 0, true);
            }
        }

        if (galeStartTimer > 0) {
            --galeStartTimer;

            if (galeStartTimer <= 0) {
                setGale(true);
            }
        }
    }

    /**
     * Rolls the daily events every 12000 ticks of world time, or whenever force is true, and then
     * always advances the timers.
     */
    private void updateWindStatusByDay(boolean force) {
        ghastly = false;

        if (world.method_75260() % 12000 == 0 || force) {
            class_5819 rand = world.method_8409();
            ghastly = world.method_8409().method_43057() < 0.08f;
            // Counts up at each roll until shouldCluster fires, then resets to 0.
            ++daysSinceCluster;

            boolean cluster = WeatherEventProbabilityCalculator.shouldCluster(rand, daysSinceCluster);

            if (cluster) {
                scheduleCluster(false);
                daysSinceCluster = 0;
            }

            // A gust counts as a calm day for daysSinceWind.
            if (!windy || windGustTime > 0) {
                ++daysSinceWind;

                if (!windy) {
                    boolean startWind = WeatherEventProbabilityCalculator.shouldWind(rand, daysSinceWind);

                    if (startWind) {
                        // Each new windy period has a 15% chance to fluctuate more strongly.
                        fluctuatingWind = rand.method_43057() < 0.15f;
                        windGustTime = 0;
                        windy = true;
                        daysSinceWind = 0;
                        diminishing = false;

                        // Only rises when a windy period starts, so gale odds build per windy
                        // period rather than per day.
                        ++daysSinceGale;

                        // A gale is scheduled 0 to 11999 ticks ahead if none is pending or active.
                        // With gales disabled in config, the counter resets instead so it does not
                        // build up.
                        if (WeatherEventProbabilityCalculator.shouldGale(rand, daysSinceGale) && galeStartTimer <= 0 && !isGale()) {
                            if (!ModConfig.getEnableGale()) {
                                daysSinceGale = 0;
                            } else {
                                galeStartTimer = world.method_8409().method_43048(12000);
                            }
                        }
                    }
                }
            } else {
                // During a steady windy period with no end pending, the end is scheduled 0 to 5999
                // ticks ahead, or 0 to 1199 when forced by a night skip.
                if (endWindTimer <= 0) {
                    endWindTimer = world.method_8409().method_43048(force ? 1200 : 6000);
                }
            }
        }

        handleWindTimers();
    }

    /**
     * Disabling sets a very small strength and ends any gale. With asPercent, strength 0..1 scales
     * the current max, for example 0.5 gives 0.0175 outside a gale, and values outside 0..1 leave
     * strength unchanged. Otherwise strength is clamped as an absolute value. Every call
     * broadcasts the wind status packet.
     */
    public void setWindyDay(boolean enabled, float strength, boolean asPercent) {
        if (!enabled) {
            ghastly = world.method_8409().method_43057() < 0.1f;
            fluctuatingWind = false;
            windStrength = Utils.getVerySmallFloat(world.field_9229, 0.006F);

            if (isGale) {
                setGale(false);
            }
        } else if (asPercent) {
            if (strength >= 0 && strength <= 1) {
                windStrength = getMaxWindStrength() * strength;
            }
        } else {
            setWindStrength(strength);
        }

        windy = enabled;

        // A running gust keeps daysSinceWind and endWindTimer, so the gust does not reset daily
        // progress.
        if (windGustTime <= 0) {
            daysSinceWind = 0;
        }

        diminishing = false;

        if (windGustTime <= 0) {
            endWindTimer = 0;
        }

        WCNetworkServer.sendWindStatusPacket(world);
    }

    /**
     * setWindyDay runs first because it resets diminishing, daysSinceWind and endWindTimer, which
     * the later assignments override. str is clamped against the max for the gale state held
     * before this call, since isGale is assigned afterwards. Both angles take the value so no
     * easing follows. galeTransitionTicks is left alone, so isGale() ramps over the next 50 ticks.
     */
    public void updateWindData(boolean windy, float str, boolean dec, int angle, int days, int windEndTime, boolean gale, int daysSinceGale, boolean ghastly, int galeStartTimer, int windGustTime, short countdown, int daysSinceCluster) {
        setWindyDay(windy, str, false);
        diminishing = dec;
        windAngle = angle;
        goalAngle = angle;
        daysSinceWind = days;
        endWindTimer = windEndTime;
        isGale = gale;
        this.daysSinceGale = daysSinceGale;
        this.ghastly = ghastly;
        this.galeStartTimer = galeStartTimer;
        this.windGustTime = windGustTime;
        clusterCountdown = countdown;
        this.daysSinceCluster = daysSinceCluster;
    }

    public int getDaysSinceCluster() {
        return daysSinceCluster;
    }

    public short getClusterCountdown() {
        return clusterCountdown;
    }

    public int getGaleStartTimer() {
        return galeStartTimer;
    }

    public int getWindEndingTimer() {
        return endWindTimer;
    }

    public boolean ghastly() {
        return ghastly;
    }

    /**
     * True during both the ramp-in and ramp-out of a gale, not just while the isGale field is set.
     */
    public boolean isGale() {
        return galeTransitionTicks > 0;
    }

    public short getGaleTransitionTicks() {
        return galeTransitionTicks;
    }

    /**
     * prevGaleTransitionTicks only changes in changedState, so this reports ramp movement since
     * the last changedState call.
     */
    public boolean isGaleTransitioning() {
        return prevGaleTransitionTicks != galeTransitionTicks;
    }

    public int getDaysSinceGale() {
        return daysSinceGale;
    }

    /**
     * Gale sound gets a fixed volume, and greater storm stages get 0.3. Otherwise the volume is
     * 0.25 above diminishThreshold and 0.1 at or below it.
     */
    public float getWindVolume(boolean galeSound) {
        if (galeSound) {
            return 0.15732f;
        }

        if (Global.weather.isGreaterStormStage()) {
            return 0.3f;
        }

        return windStrength > diminishThreshold ? 0.25f : 0.1f;
    }

    /**
     * Gale pitch is 0.6 to 0.7, and normal wind pitch is 1.0 to 1.2.
     */
    public float getWindPitch(boolean galeSound) {
        if (galeSound) {
            return 0.6f + world.method_8409().method_43057() * 0.1f;
        }

        return 1.0f + world.method_8409().method_43057() * 0.2f;
    }

    public boolean gusty() {
        return windStrength >= gustyThreshold && windy;
    }

    public int getWindAngle() {
        return windAngle;
    }

    public float getWindStrength() {
        return windStrength;
    }

    public int getDaysSinceWindy() {
        return daysSinceWind;
    }

    public boolean isStrengthDecreasing() {
        return diminishing;
    }

    public boolean isWindyDay() {
        return windy;
    }

    /**
     * Clears the gust, the gale counter, diminishing, and the end timer. Starting a gale also
     * clears its pending start timer, while the 50-tick ramp itself happens in tick().
     */
    public void setGale(boolean gale) {
        windGustTime = 0;

        if (isGale != gale) {
            isGale = gale;
        }

        daysSinceGale = 0;
        diminishing = false;
        endWindTimer = 0;

        if (gale) {
            galeStartTimer = 0;
        }
    }

    /**
     * Draws 0 to 360 inclusive and only moves the goal; tick() then eases windAngle toward it.
     */
    private void randomizeWindAngle() {
        int newAngle = world.method_8409().method_43048(361);
        setWindAngle(newAngle);
    }

    /**
     * Clamps instead of wrapping, so the angle never passes 0 or 360.
     */
    private void incrementWindAngle(boolean neg) {
        windAngle += neg ? -1 : 1;
        windAngle = class_3532.method_15340(windAngle, 0, 360);
    }

    private void setWindAngle(int angle) {
        goalAngle = class_3532.method_15340(angle, 0, 360);
    }

    /**
     * The range depends on the isGale field at the time of the call.
     */
    private void setWindStrength(float strength) {
        windStrength = class_3532.method_15363(strength, 0, getMaxWindStrength());
    }

    private float getMaxWindStrength() {
        return isGale ? 0.04F : 0.035F;
    }

    public void setWindGustTime(int time) {
        windGustTime = time;
    }

    public int getWindGustTime() {
        return windGustTime;
    }

    /**
     * With no tornado, severe storm, or gale, strength takes a random step of up to 0.01 (0.003
     * when neither world.method_8419() nor fluctuatingWind holds). The step points up on 5 of 6
     * rolls and always down while diminishing. Otherwise strength is set to 70% to 100% of max in
     * a gale or 80% to 110% outside, clamped to max.
     */
    private void updateWindStrength() {
        if (
                !Global.tornadoActive() &&
                        !Global.weather.isSevereStorm() &&
                        !isGale()) {
            float small = Utils.getVerySmallFloat(world.field_9229, world.method_8419() || fluctuatingWind ? 0.01F : 0.003f);
            small *= !diminishing && world.method_8409().method_43048(6) != 0 ? 1 : -1;
            // The += updates the field before the call, and the clamped result then overwrites it.
            setWindStrength(windStrength += small);
        } else {
            float minValue = isGale() ? 0.7f : 0.8f;
            setWindStrength(getMaxWindStrength() * (minValue + world.method_8409().method_43057() * 0.3F));
            // Raising the floor to gustyThreshold keeps gusty() true throughout storms and gales.
            windStrength = class_3532.method_15363(windStrength, gustyThreshold, getMaxWindStrength());
        }
    }

    /**
     * Returns true if anything tracked differs from its prev copy or singleUpdate is set, then
     * copies every value and clears the flag. A second call with nothing changed returns false.
     */
    public boolean changedState() {
        boolean changed = prevGusty != gusty() ||
                prevWindAngle != windAngle ||
                windStrength != prevWindStrength ||
                prevWindy != windy ||
                isGaleTransitioning() ||
                ghastly != prevGhastly ||
                singleUpdate;

        singleUpdate = false;

        if (prevGusty != gusty()) {
            prevGusty = gusty();
        }

        if (prevWindy != windy) {
            prevWindy = windy;
        }

        if (prevWindAngle != windAngle) {
            prevWindAngle = windAngle;
        }

        if (prevWindStrength != windStrength) {
            prevWindStrength = windStrength;
        }

        if (isGaleTransitioning()) {
            prevGaleTransitionTicks = galeTransitionTicks;

            // Reaching either end of the 50-tick gale ramp also asks the network layer for a big
            // update.
            if ((galeTransitionTicks == 50 || galeTransitionTicks == 0)) {
                WCNetworkServer.forceBigUpdate();
            }
        }

        if (prevGhastly != ghastly) {
            prevGhastly = ghastly;
        }

        return changed;
    }

    /**
     * Open sky at the entity's own block is enough. Otherwise it samples a 7x7 grid, 49 columns,
     * at the height from method_23320. needed is int(49*0.3) = 14, and a column counts when it is
     * sky-visible and visible via canSeePosDirect. It returns true once 15 columns are open (15/49
     * > 0.3). It returns false as soon as open plus the remaining samples falls below 14, for
     * example after 36 samples with none open.
     */
    public static boolean isOutsideInWindArea(class_1297 ent, class_1937 world) {
        if (isSkyVisibleThroughLeaves(world, ent.method_24515())) {
            return true;
        }

        int size = 3;
        int yy = (int) ent.method_23320();
        int total = 0;
        float open = 0;
        int expected = (size * 2 + 1) * (size * 2 + 1);
        int needed = (int) (expected * 0.3f);
        class_2338.class_2339 mpos = new class_2338.class_2339();

        for (int xx = -size; xx <= size; ++xx) {
            for (int zz = -size; zz <= size; ++zz) {
                mpos.method_10102(ent.method_23317() + xx, yy, ent.method_23321() + zz);
                ++total;
                int remaining = expected - total;

                if (open + remaining < needed) {
                    return false;
                }

                if (isSkyVisibleThroughLeaves(world, mpos) && Utils.canSeePosDirect(ent, mpos)) {
                    ++open;

                    if (open / expected > 0.3) {
                        return true;
                    }
                }
            }
        }

        return (open / total) > 0.3;
    }

    /**
     * Same sampling as the entity version, centred on the vector and checked with canSeePos from
     * that point.
     */
    public static boolean isOutsideInWindArea(class_243 vec, class_1937 world) {
        if (isSkyVisibleThroughLeaves(world, vec)) {
            return true;
        }

        int size = 3;
        int yy = (int) vec.field_1351;
        int total = 0;
        float open = 0;
        int expected = (size * 2 + 1) * (size * 2 + 1);
        int needed = (int) (expected * 0.3f);
        class_2338.class_2339 mpos = new class_2338.class_2339();

        for (int xx = -size; xx <= size; ++xx) {
            for (int zz = -size; zz <= size; ++zz) {
                mpos.method_10102(vec.field_1352 + xx, yy, vec.field_1350 + zz);
                ++total;
                int remaining = expected - total;

                if (open + remaining < needed) {
                    return false;
                }

                if (isSkyVisibleThroughLeaves(world, mpos) && Utils.canSeePos(world, vec, mpos)) {
                    ++open;

                    if (open / expected > 0.3) {
                        return true;
                    }
                }
            }
        }

        return (open / total) > 0.3;
    }

    /**
     * Tests the centre with the leaves heightmap, but each sample with isSkyVisible, which uses a
     * different heightmap type.
     */
    public static boolean isOutsideInWindAreaClient(class_243 vec, class_1937 world) {
        if (isSkyVisibleThroughLeaves(world, vec)) {
            return true;
        }

        int size = 3;
        int yy = (int) vec.field_1351;
        int total = 0;
        float open = 0;
        int expected = (size * 2 + 1) * (size * 2 + 1);
        int needed = (int) (expected * 0.3f);
        class_2338.class_2339 mpos = new class_2338.class_2339();

        for (int xx = -size; xx <= size; ++xx) {
            for (int zz = -size; zz <= size; ++zz) {
                mpos.method_10102(vec.field_1352 + xx, yy, vec.field_1350 + zz);
                ++total;
                int remaining = expected - total;

                if (open + remaining < needed) {
                    return false;
                }

                if (isSkyVisible(world, mpos) && Utils.canSeePos(world, vec, mpos)) {
                    ++open;

                    if (open / expected > 0.3) {
                        return true;
                    }
                }
            }
        }

        return (open / total) > 0.3;
    }

    /**
     * Sky is visible when the heightmap field_13197 top for the column is not above the position's
     * y.
     */
    public static boolean isSkyVisible(class_1937 world, class_2338 pos) {
        if (world.method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) > pos.method_10264()) {
            return false;
        }

        return true;
    }

    /**
     * Same test as isSkyVisible, using heightmap field_13203.
     */
    public static boolean isSkyVisibleThroughLeaves(class_1937 world, class_2338 pos) {
        if (world.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260()) > pos.method_10264()) {
            return false;
        }

        return true;
    }

    /**
     * Underwater positions compare against heightmap field_13200; others against field_13203.
     */
    public static boolean isSkyVisibleThroughLeavesAndSea(class_1937 world, class_2338 pos, boolean underwater) {
        if (underwater) {
            return world.method_8624(class_2902.class_2903.field_13200, pos.method_10263(), pos.method_10260()) <= pos.method_10264();
        }

        return world.method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260()) <= pos.method_10264();
    }

    /**
     * Floors each vector coordinate before the same field_13203 comparison.
     */
    public static boolean isSkyVisibleThroughLeaves(class_1937 world, class_243 vec) {
        if (world.method_8624(class_2902.class_2903.field_13203, class_3532.method_15357(vec.method_10216()), class_3532.method_15357(vec.method_10215())) > class_3532.method_15357(vec.method_10214())) {
            return false;
        }

        return true;
    }

    /**
     * Scans a 9x9 area three blocks tall, 243 positions, and returns at the first block
     * Materials.isHeat accepts.
     */
    public static boolean hasNearbyHeatSource(class_243 vec, class_1937 world) {
        int size = 4;

        for (int xx = -size; xx <= size; ++xx) {
            for (int zz = -size; zz <= size; ++zz) {
                for (int yy = -1; yy <= 1; ++yy) {
                    class_2338 pos = BP.of(vec.field_1352 + xx, vec.field_1351 + yy, vec.field_1350 + zz);
                    class_2680 state = world.method_8320(pos);

                    if (Materials.isHeat(state)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Strength is taken relative to a fixed 0.035, so gale strengths up to 0.04 give ratios above
     * 1 and the 100 tier. For example, 0.021 gives 0.6, which is 400. When world.method_23886()
     * holds, 50 is subtracted.
     */
    public int getTimeForBlizzardFreeze() {
        float max = 0.035f;
        float strPerc = windStrength / max;
        int time = strPerc > 1 ? 100 : strPerc > 0.7f ? 250 : strPerc > 0.4f ? 400 : 600;
        return world.method_23886() ? time - 50 : time;
    }

    /**
     * Players are never immune. Each listed mob type is immune unless its variant is one of those
     * named, and a villager with null data falls through to the last check. Any other entity is
     * immune unless it is one of four listed classes.
     */
    public static boolean isBlizzardImmune(class_1297 entity) {
        if (entity instanceof class_1657) {
            return false;
        }

        if (entity instanceof class_1493 mobA) {
            return !mobA.method_58694(class_9334.field_56146).method_40225(class_9347.field_49733) &&
                    !mobA.method_58694(class_9334.field_56146).method_40225(class_9347.field_49726) &&
                    !mobA.method_58694(class_9334.field_56146).method_40225(class_9347.field_49730);
        } else if (entity instanceof class_1452 mobB) {
            return mobB.method_66299() != class_10588.field_55697;
        } else if (entity instanceof class_10730 mobC) {
            return mobC.method_67349() != class_10733.field_56436;
        } else if (entity instanceof class_1428 mobD) {
            return mobD.method_67522() != class_10758.field_56548;
        } else if (entity instanceof class_1463 mobE) {
            return mobE.method_47855() != class_1463.class_7990.field_41565;
        } else if (entity instanceof class_1646 villager && villager.method_7231() != null) {
            return !villager.method_7231().comp_3520().method_40225(class_3854.field_17071) &&
                    !villager.method_7231().comp_3520().method_40225(class_3854.field_17074) &&
                    !villager.method_7231().comp_3520().method_40225(class_3854.field_17076) &&
                    !villager.method_7231().comp_3520().method_40225(class_3854.field_17072);
        }

        return !(entity instanceof class_4836) && !(entity instanceof class_1590) && !(entity instanceof class_5137) && !(entity instanceof class_4985);
    }

    @Override
    public class_1937 getWorld() {
        return world;
    }

    /**
     * Ids are gathered and removed after the loop, because removing from a HashMap while iterating
     * its key set would throw ConcurrentModificationException.
     */
    public void tickPlayerInputsForStorms() {
        List<UUID> blackList = new ArrayList<>();
        //remove input accounts that are flagged for discarding

        for (UUID id : playerInputs.keySet()) {
            PlayerInputAccount account = playerInputs.get(id);
            account.tick();

            if (account.discard()) {
                blackList.add(id);
            }
        }

        blackList.forEach(playerInputs::remove);
    }

    public boolean playerHasInputAccount(UUID id) {
        return playerInputs.containsKey(id);
    }

    /**
     * An existing account keeps the storm id it was created with; only its input is updated.
     */
    public void createOrUpdatePlayerInput(UUID id, float sideways, float forward, UUID stormId) {
        if (playerInputs.containsKey(id)) {
            playerInputs.get(id).updateInput(sideways, forward);
        } else {
            playerInputs.put(id, new PlayerInputAccount(id, stormId).updateInput(sideways, forward));
        }
    }

    /**
     * Returns null when the player has no account or the account is bound to a different tornado.
     */
    public PlayerInputAccount getInputAccount(UUID playerID, UUID tornadoID) {
        PlayerInputAccount account = playerInputs.get(playerID);
        return account == null || !account.getStorm().equals(tornadoID) ? null : account;
    }

    /**
     * Each call starts calm wind at strength 0, then adds a small random step. At max it first
     * promotes to a gale and sets strength to 1, which clamps to 0.04. The next call at that max
     * turns the wind off, so repeated calls cycle calm, windy, gale, calm.
     */
    public void increaseWindFromDebug() {
        windGustTime = 0;

        if (!isWindyDay()) {
            setWindyDay(true, 0, false);
        }

        if (windStrength >= getMaxWindStrength()) {
            if (!isGale) {
                setGale(true);
                setWindStrength(1);
            } else {
                setWindStrength(0);
                setWindyDay(false, 0, false);
            }

            return;
        }

        setWindStrength(windStrength + Utils.getVerySmallFloat(world.field_9229, 0.005F));
    }

    /**
     * Item entities for which method_5799() holds get class_243.field_1353 with no push. Near a
     * tornado, the entity-minus-tornado offset goes through method_1029 and is scaled by -0.08,
     * reversing its direction. Otherwise the global wind vector is used, scaled 1.5 when ghastly.
     * Only x and z are applied, with y 0.
     */
    public static class_243 pushItemFromWind(class_1297 ent, TornadoEntity tornado) {
        if (ent instanceof class_1542 && ent.method_5799()) {
            return class_243.field_1353;
        }

        if (tornado != null) {
            class_243 v = ent.method_73189().method_1020(tornado.method_73189()).method_1029().method_1021(-0.08);
            ent.method_5762(v.field_1352, 0, v.field_1350);
            return v;
        } else {
            class_243 v = Global.getGlobalWindVectorForPosition(ent.method_73189());
            float mult = (float) (Global.wind.ghastly() ? 1.5 : 1.0);
            ent.method_5762(v.field_1352 * mult, 0, v.field_1350 * mult);
            return v;
        }
    }

    /**
     * The returned vector is the unscaled wind vector; only the applied push carries mult and the
     * ghastly factor.
     */
    public static class_243 pushFromWind(class_1297 ent, float mult) {
        class_243 v = Global.getGlobalWindVectorForPosition(ent.method_73189());
        mult *= Global.wind.ghastly() ? 1.5 : 1;
        ent.method_5762(v.field_1352 * mult, 0, v.field_1350 * mult);
        return v;
    }

    /**
     * Does nothing while a cluster is pending, when clusters are disabled in config, or when the
     * cluster limit is reached, so it never shortens an existing countdown.
     */
    public void scheduleCluster(boolean fast) {
        if (clusterCountdown > -1 || !ModConfig.enableClusters() || Global.maxClustersReached()) {
            return;
        }

        clusterCountdown = getClusterCooldown(fast);
    }

    /**
     * A fast cooldown lands in 2400 to 14399 ticks and a normal one in 0 to 22999; both fit in a
     * short.
     */
    private short getClusterCooldown(boolean underDay) {
        if (underDay) {
            return (short) (2400 + world.field_9229.method_43048(12000));
        }

        return (short) world.field_9229.method_43048(23000);
    }
}
