/*
 * Runs a tornado or waterspout as a server-driven mob entity. It moves toward randomly picked or
 * player-biased targets while its ripper and rotator act on the surroundings, and it emits
 * particles and wind sounds. Life is tracked through the synced SPAWNING and DYING flags: it
 * descends from cloud height while spawning, then stays steady until getLifetime() is exceeded,
 * then rises back while dying. After that it either restarts once with a shortened life or is
 * removed through killStorm. Global holds the shared registry of active tornadoes and clusters.
 * TornadoReviver records handed to Global.weather carry the tornado's type, position and flags.
 * Colours are passed to particles as TornadoColor float ids, with -1 meaning no colour.
 */
package net.jaltevia.storm;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_6880;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.TornadoReviver;
import net.jaltevia.help.BP;
import net.jaltevia.help.Direction2D;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCParticles;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.debris.DebrisEntity;
import net.jaltevia.storm.source.TornadoParticleSource;

import org.joml.Vector3f;

/**
 * Almost all behaviour is guarded by world.method_8608() being false. The strength, spawning,
 * dying and cloud-height accessors read the entity's method_5841() data store, so they can be
 * called on either side.
 */
public class TornadoEntity extends class_1314 implements TornadoParticleSource {

    /**
     * Cached from the constructor and used for every block, player and random lookup in this
     * class.
     */
    private final class_1937 world;
    /**
     * Becomes true only when initTornado runs with worldUnload cleared in the field_25179 world.
     * While it stays false, the end of method_5773 calls killStorm, so an entity that never had
     * enable() called is removed on its first server update.
     */
    private boolean initialized = false;
    /**
     * Smoothed heading in degrees that handleMovement turns into a velocity vector; updateAngles
     * eases it toward method_5791().
     */
    private float realYaw;
    private float prevRealYaw;
    /**
     * Block the tornado steers toward. null means handleTargetting will choose a new one, and
     * getNewTarget itself can return null, in which case the choice is retried on the next update.
     */
    private class_2338 currentTarget;
    /**
     * Not final because asVariant swaps in the variant stats after construction.
     */
    private TornadoStats stats;
    private final TornadoRotator rotator;
    private final TornadoRipper ripper;
    /**
     * Extra pull falloff in 0..14, re-rolled with a 50% chance on every 300th count of field_6012
     * and read by getRandomStrengthVariationFallOff.
     */
    private int pullStrengthVariation = 0;
    /**
     * Starts true and is cleared by enable(). method_5749 sets it back to true for instances read
     * with the unload flag, which blocks initialization and also stops the kill path in
     * method_5773 from registering a TornadoReviver.
     */
    private boolean worldUnload = true;
    /**
     * Set by bias(). It raises the turn rate in handleMovement from 0.1 to 2 so a biased tornado
     * heads for its target more directly.
     */
    private boolean biasing = false;
    /**
     * Random bonus of 0..7199 counts that getLifetime adds to stats.time (only a third of it for
     * short-lived types).
     */
    private final int timeRandomness;
    /**
     * Chunk position taken before super.method_5773() runs, so it lags one update behind the
     * current one.
     */
    private class_1923 prevChunkPos;
    private final TornadoStats.Type tornadoType;

    /**
     * Remaining counts of a colour episode in tickFX; zero or less means no episode and
     * currentColor is cleared.
     */
    private int colorChangeTicks = 0;
    private TornadoColor currentColor = null;
    /**
     * Three-component colour values in the 0..1 range for each TornadoColor, filled by the static
     * block below; the map is public, static and mutable.
     */
    public final static Map<TornadoColor, Vector3f> tornadoColors = new HashMap<>();

    /**
     * Multiplies getLifetime by 0.6, forces bias level 0, and stops handleStrength from restarting
     * a dying tornado a second time.
     */
    private boolean shortenedLife = false;
    /**
     * XZ distance at which a reached target is dropped; bias() widens it and handleTargetting
     * resets it to 20 once the target is reached.
     */
    private int biasRangeEnd = 20;
    /**
     * Set when getAppropriateYVelocity finds too much stone or aggregate overhead; while it is
     * true the tornado climbs at 0.2 until it is above the heightmap.
     */
    private boolean ascendToGroundLevel = false;
    private boolean demon;
    /**
     * Speed jitter added to stats.speed and to the variant core-offset step; see the constructor
     * for its range.
     */
    private final byte speedVary;
    /**
     * Count of dispel() calls; any value above zero also prevents the dying restart.
     */
    private short dispels = 0;
    private boolean closeToPlayer = false;
    /**
     * 0 means unbound, 1 means set from CustomTornadoConfig.USING_ALT in initTornado, and 2 means
     * set explicitly by bindToAlt. initTornado leaves a value of 2 untouched.
     */
    private byte boundToAlt = 0;
    private boolean firenado;

    /**
     * Cached result of tooDeepInGround, refreshed every 60 counts; while true the tornado rises
     * until the block above it is air.
     */
    private boolean modifyGroundLevel = false;
    /**
     * Makes getAppropriateYVelocity return 0. It is set for spouts when they restart after dying.
     */
    private boolean freezeYPos = false;
    /**
     * Cluster this tornado follows. Binding slows movement by a factor of 1.5, suppresses own
     * clouds, and makes isDemonic true for every type except STAGE2.
     */
    private StormClusterPE clusterBound = null;
    /**
     * Set after one combination roll fails, so killDueToInvalidPosition stops looking for a nearby
     * tornado to merge with.
     */
    private boolean triedCombine = false;
    /**
     * When true, initTornado skips binding to a nearby cluster.
     */
    public boolean skipBinding = false;

    //Visual storm core offsets, used by variants
    public float xOffset = 0f;
    public float zOffset = 0f;
    /**
     * Targets the offsets walk toward in handleStrength; a new random goal is drawn each time an
     * offset passes its goal.
     */
    public float xOffsetGoal = 0f;
    public float zOffsetGoal = 0f;

    public boolean variant = false;
    public float scaleBonus = 0.0F;
    /**
     * Direction of the scale drift in handleStrength: true shrinks scaleBonus, false grows it.
     */
    private boolean dyingScale = false;
    /**
     * Size of one scale step, fixed per instance in the constructor.
     */
    private final float scaleVolatility;
    private final boolean alterScale;
    /**
     * Fraction of stats.maxScaleBonus at which growth may turn into shrinking.
     */
    private float maxScalePercent = 1;

    /**
     * Creates the tornado with non-variant stats and its rotator and ripper. Random per-instance
     * traits are rolled here, but nothing is registered or positioned; that waits for initTornado
     * on the first server update.
     */
    public TornadoEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.tornadoType = getTornadoTypeFromEntity(entityType);
        this.field_5960 = true;
        this.method_5875(true);
        this.stats = TornadoStats.get(tornadoType, false);
        rotator = new TornadoRotator(this);
        ripper = new TornadoRipper(this);

        this.world = world;
        // Lifetime jitter in 0..7199.
        this.timeRandomness = world.method_8409().method_43048(7200);
        prevChunkPos = null;
        // The inner rolls choose the bound: 3 for spouts, otherwise 7 with a 15% chance and 5 the
        // rest of the time. speedVary is therefore 0..2 for spouts and 0..6 or 0..4 for the other
        // types.
        speedVary = (byte) world.method_8409().method_43048(isSpout() ? 3 : world.method_8409().method_43057() < 0.15 ? 7 : 5);
        // The config value is a percentage, so 25 gives a 0.25 chance; the WCEntities.SPOUT type
        // never becomes a passive firenado.
        firenado = entityType != WCEntities.SPOUT && world.method_8409().method_43057() < ModConfig.getPassiveFirenadoChance() / 100f;
        alterScale = true;

        // Starting scale is uniform in [0, maxScaleBonus).
        scaleBonus = this.field_5974.method_43057() * stats.maxScaleBonus;
        dyingScale = this.field_5974.method_43056();
        // Growth limit falls in [0.75, 1.0) of maxScaleBonus.
        maxScalePercent = 0.75f + this.field_5974.method_43057() * 0.25F;
        // Step size is 3% to 10% of maxScaleBonus; for example, with maxScaleBonus 10 each step is
        // between 0.3 and 1.0.
        scaleVolatility = stats.maxScaleBonus * Math.max(this.field_5974.method_43057() * 0.1f, 0.03f);
    }


    /**
     * Only STAGE2 and SPOUT tornadoes become variants; other types are returned unchanged. The
     * rotator's pull values are refreshed so they follow the newly loaded variant stats. Returns
     * this for chaining after construction.
     */
    public TornadoEntity asVariant() {
        if (tornadoType != TornadoStats.Type.STAGE2 && tornadoType != TornadoStats.Type.SPOUT) return this;
        this.variant = true;
        this.stats = TornadoStats.get(tornadoType, true);

        rotator.updatePullVals(this);

        return this;
    }

    /**
     * Must be called before spawning a tornado that should live. Without it initTornado never
     * marks the entity initialized and it is killed on its first server update.
     */
    public TornadoEntity enable() {
        this.worldUnload = false;
        return this;
    }

    /**
     * Synced state flags and values; method_5693 registers them with the defaults false, false, 0
     * and 128.
     */
    public static final class_2940<Boolean> DYING = class_2945.method_12791(TornadoEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> SPAWNING = class_2945.method_12791(TornadoEntity.class, class_2943.field_13323);
    public static final class_2940<Float> STRENGTH = class_2945.method_12791(TornadoEntity.class, class_2943.field_13320);
    public static final class_2940<Integer> STORM_CLOUD_Y = class_2945.method_12791(TornadoEntity.class, class_2943.field_13327);

    static {
        tornadoColors.put(TornadoColor.SANDY, new Vector3f(0.95F, 0.9F, 0.75F));
        tornadoColors.put(TornadoColor.RED, new Vector3f(0.92F, 0.57F, 0.33F));
        tornadoColors.put(TornadoColor.WHITISH, new Vector3f(0.93F, 1.0F, 1.0F));
        tornadoColors.put(TornadoColor.BLUE, new Vector3f(0.0F, 0.26F, 0.86F));
        tornadoColors.put(TornadoColor.AQUA_BLUE, new Vector3f(0.0F, 0.55F, 0.84F));
        tornadoColors.put(TornadoColor.BROWN, new Vector3f(0.76F, 0.51F, 0.3F));
        tornadoColors.put(TornadoColor.GREEN, new Vector3f(0.18F, 0.92F, 0.0F));
        tornadoColors.put(TornadoColor.FIRE, new Vector3f(0.9F, 0.3F, 0.0F));
    }

    /**
     * Default cloud height 128 lasts only until initTornado or the steady phase of handleStrength
     * writes the real value.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DYING, false);
        builder.method_56912(SPAWNING, false);
        builder.method_56912(STRENGTH, 0.0F);
        builder.method_56912(STORM_CLOUD_Y, 128);
        super.method_5693(builder);
    }

    /**
     * A demon is never a firenado. initTornado later clears demon again when the stats lack
     * hasDemons.
     */
    public TornadoEntity asDemon() {
        this.demon = true;
        this.firenado = false;
        return this;
    }

    public TornadoEntity getWithShorterLifespan() {
        this.shortenedLife = true;
        return this;
    }


    public boolean isPassiveFirenado() {
        return firenado;
    }

    /**
     * True for both the config-driven value 1 and the explicit value 2.
     */
    public boolean boundToAlt() {
        return boundToAlt > 0;
    }

    /**
     * Only the type whose byte is 5 can be bound. Using 2 keeps the binding when initTornado
     * recomputes boundToAlt.
     */
    public void bindToAlt() {
        if (getTornadoType() != 5) return;
        boundToAlt = 2;
    }

    /**
     * STAGEX and SPOUT tornadoes ignore cluster binding.
     */
    public void bindToCluster(StormClusterPE cluster) {
        if (tornadoType == TornadoStats.Type.STAGEX || tornadoType == TornadoStats.Type.SPOUT) return;
        clusterBound = cluster;
    }

    public boolean isBoundToCluster() {
        return clusterBound != null;
    }

    public StormClusterPE getBoundCluster() {
        return clusterBound;
    }

    /**
     * Status 35 is the value handleStrength broadcasts through world.method_8421 when a dying
     * tornado restarts. Receiving it resets field_6012, shortens the life, and freezes spouts
     * vertically to mirror that restart; every other status goes to super.
     */
    @Override
    public void method_5711(byte status) {
        if (status == 35) {
            this.field_6012 = 0;
            shortenedLife = true;
            if (isSpout()) freezeYPos = true;
        } else {
            super.method_5711(status);
        }
    }

    /**
     * Runs on every server update until initialized is true. It therefore registers the tornado
     * with Global only in the field_25179 world with worldUnload cleared, but it also repositions
     * the entity to cloud height and registers a disabled reviver each time it runs.
     */
    private void initTornado() {
        if (!worldUnload && world.method_27983() == class_1937.field_25179) {
            Global.addTornado(this);
            initialized = true;
            if (!getStats().hasDemons && demon) demon = false;
        }
        if (boundToAlt != 2) {
            // Custom tornadoes take config-driven alt binding; all others are reset to 0.
            boundToAlt = (byte) (tornadoType == TornadoStats.Type.STAGEX && CustomTornadoConfig.USING_ALT ? 1 : 0);
        }

        class_2791 chunk = world.method_22350(this.method_24515());
        // The surface height comes from the containing chunk's heightmap at arguments 8, 8.
        int surfaceY = chunk.method_12005(class_2902.class_2903.field_13197, 8, 8);
        // Non-custom tornadoes without generate overrides get a fixed 72 blocks; otherwise the
        // config cloud scale is used, passing whether the tornado is custom.
        int heightAdd = getTornadoType() != 5 && !ModConfig.getGenerateOverrides() ? 72 : ModConfig.getTornadoCloudScale(getTornadoType() == 5);
        // Capped at 256; for example, a surface at 200 plus 72 gives 272, which is reduced to 256.
        int height = Math.min(surfaceY + heightAdd, 256);

        // Starting at cloud height with SPAWNING set lets handleStrength lower the funnel until it
        // reaches solid ground.
        this.method_5725(new class_2338(method_31477(), height, method_31479()), 0.0F, 0.0F);
        this.setCloudY(height);
        this.setSpawning(true);
        updateDisabledReviver();
        if (!isSpout()) Utils.playSound(this, world, method_24515().method_10086(20), WeatherClassic.TORNADO_WIND_DIRECTIONAL, method_5634(), 4, 1);

        StormClusterPE cluster = Global.getClosestClusterNoTornado(this.method_24515());
        // Binds only to the closest cluster that has no tornado, and only when it lies within 10
        // blocks horizontally; variants and skipBinding opt out.
        if (!skipBinding && cluster != null && Utils.distanceXZ(cluster.getBlockPos(), method_24515()) <= 10 && !variant) this.bindToCluster(cluster);
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15252;
    }

    @Override
    public boolean isDestructiveStorm() {
        return getStats().ripType != TornadoRipper.RipType.NONE;
    }

    @Override
    public boolean isSpout() {
        return tornadoType == TornadoStats.Type.SPOUT;
    }

    @Override
    public byte getTornadoType() {
        return tornadoType.getByte();
    }

    @Override
    public byte getTornadoTypeForRotator() {
        // Custom tornadoes borrow a pull type from config so the rotator behaves like one of the
        // built-in types.
        return tornadoType == TornadoStats.Type.STAGEX ? CustomTornadoConfig.getPullType(false) : getTornadoType();
    }


    /**
     * Checks run on every 10th count of field_6012, and a payload is sent only when the count is
     * also a multiple of the chosen period. For type 3 that means a wind sound at counts 200, 400
     * and so on. Custom types (byte 5 or more) take their sound profile from config, and type 1
     * uses the default branch.
     */
    private void handleDirectionalWindSound() {
        if ((field_6012 % 10 == 0 || field_6012 == 20) && !world.method_8608()) {
            //Optimize Volume and change it based on tornado type
            byte type = getTornadoType();
            if (type >= 5) type = CustomTornadoConfig.getPassiveSoundType();

            float pitch;
            short time;
            float vol;

            switch (type) {
                case 0 -> {
                    pitch = 1.00f;
                    time = 140;
                    vol = variant ? 8 : 6;
                }
                case 2 -> {
                    pitch = 0.90f;
                    time = 160;
                    vol = 14;
                }
                case 3 -> {
                    pitch = 0.6f;
                    time = 200;
                    vol = 18;
                }
                case 4 -> {
                    pitch = 0.4f;
                    time = 210;
                    vol = 22;
                }
                default -> { //Normal Tornado
                    pitch = 0.95f;
                    time = 150;
                    vol = 10;
                }
            }
            // Lowers every wind volume by half a unit, so the default 10 is sent as 9.5; tear
            // volumes are not reduced.
            vol -= 0.5f;
            if (field_6012 % time == 0) {
                WCNetworkServer.sendDirectionalWindPayload((class_3218) world, this, vol, pitch, false);
            }

            //Tear Sound
            boolean tear = isDestructiveStorm() && world.method_8409().method_43048(2) == 0; //Note Chance of Tearing sound
            // The tear periods of 50 and 60 combine with the outer 10-count check, so a tear plays
            // only on counts divisible by both, and then only when the coin flip above succeeded.
            if (tear) {
                switch (type) {
                    case 0 -> {
                        pitch = 0.9f;
                        time = 50;
                        vol = 4;
                    }
                    case 2 -> {
                        pitch = 0.85f;
                        time = 50;
                        vol = 12;
                    }
                    case 3 -> {
                        pitch = 0.83f;
                        time = 50;
                        vol = 16;
                    }
                    case 4 -> {
                        pitch = 0.8f;
                        time = 60;
                        vol = 20;
                    }
                    default -> { //Normal Tornado
                        pitch = 0.88f;
                        time = 50;
                        vol = 8;
                    }
                }
                if (field_6012 % time == 0) {
                    WCNetworkServer.sendDirectionalWindPayload((class_3218) world, this, vol, pitch, true);
                }
            }
        }
    }


    @Override
    public void method_5773() {
        // Captured before super.method_5773() so getPrevChunkPos still reports the chunk from
        // before this update.
        prevChunkPos = this.method_31476();
        super.method_5773();
        if (!world.method_8608()) {
            // Global.addTornado is called again on every later update while the entity has not
            // been removed.
            if (!initialized) initTornado();
            else if (!method_31481()) Global.addTornado(this);

            // Custom tornadoes are killed and the server is messaged when custom tornadoes are
            // disabled in config.
            if (getTornadoType() == 5) {
                if (!ModConfig.getEnableCustomTornadoes()) {
                    killStorm();
                    Global.messageServer("§cCustom Tornadoes are Currently Disabled", (class_3218) world);
                    return;
                }
                // Config rip type 6 turns every custom tornado into a firenado.
                if (CustomTornadoConfig.getRipType(true) == 6 && !firenado) firenado = true;
                // A mismatch between the alt config and this tornado's binding removes it, unless
                // a big network update is pending. The rest of the update is skipped either way.
                if (CustomTornadoConfig.USING_ALT != boundToAlt > 0) {
                    if (!WCNetworkServer.awaitingBigUpdate()) killStorm();
                    return;
                }
            }
            if (field_6012 % 300 == 0 && this.field_5974.method_43048(2) == 0) pullStrengthVariation = this.field_5974.method_43048(15);

            // Order matters: targeting sets the velocity first, then the ripper, the pull on
            // entities, strength and lifecycle, effects and sound each see that update's state.
            handleTargetting();
            ripper.tick();
            rotator.grabEntities();
            handleStrength();
            tickFX();
            if (!demon) handleDirectionalWindSound();

            // Over the tornado limit, only the first entry of Global.activeTornadoes removes
            // itself, so at most one tornado is culled per update.
            if (Global.overMaxTornadoes() && Global.activeTornadoes.get(0) == this) {
                killStorm();
                return;
            }
            // Clearing initialized here sends the tornado through the kill-and-reviver path at the
            // end of this method.
            if (killDueToPlayersUnavailable()) {
                initialized = false;
            }
            // Uses the world's own counter rather than field_6012, so every tornado refreshes its
            // reviver and position check on the same updates.
            if (world.method_75260() % 60 == 0) {
                updateDisabledReviver();
                if (killDueToInvalidPosition()) {
                    killStorm();
                }
            }
            if (!initialized) {
                killStorm();
                // A non-dying tornado that is not unloading is replaced by an active reviver that
                // carries its type, flags, scale and current target.
                if (!worldUnload && !getDying()) Global.weather.addTornadoReviver(new TornadoReviver((class_3218) world, method_24515(), getTornadoType(), demon, variant, scaleBonus).with(currentTarget).binded(boundToAlt()));
            }
        }
    }

    /**
     * Registers a reviver switched off with this entity's id and dying flag; killStorm later
     * removes the off revivers carrying this id.
     */
    private void updateDisabledReviver() {
        Global.weather.addTornadoReviver(new TornadoReviver((class_3218) world, method_24515(), getTornadoType(), demon, variant, scaleBonus).off(this.method_5628(), getDying()).binded(boundToAlt()));
    }

    public int getRandomStrengthVariationFallOff() {
        return pullStrengthVariation;
    }

    @Override
    public TornadoStats getStats() {
        return stats;
    }

    /**
     * For example, with stats.time 6000 and timeRandomness 3000 the lifetime is 9000, or 5400 with
     * shortenedLife. When stats.time is below 1000 only a third of the jitter is used, so 600 +
     * 3000/3 = 1600.
     */
    public int getLifetime() {
        int randomTime = stats.time < 1000 ? timeRandomness / 3 : timeRandomness;
        int end = getStats().time + randomTime;
        end = (int) (end * (shortenedLife ? 0.6 : 1));
        return end;
    }

    public class_1923 getPrevChunkPos() {
        return prevChunkPos;
    }


    public boolean shouldPursuePlayers() {
        return demon || tornadoType == TornadoStats.Type.STAGEX && CustomTornadoConfig.getChasePlayers();
    }

    /**
     * With a target, it moves and, on every 20th count, drops the target once within biasRangeEnd.
     * Without one, it stops moving and either biases toward the nearest player that is farther
     * than biasRangeEnd (spawning with the bias option, or pursuing) or picks a random target.
     * When it biases, it returns without picking a random target.
     */
    public void handleTargetting() {
        if (currentTarget != null) {
            handleMovement();
            if (field_6012 % 20 == 0) {
                if (Utils.distanceXZ(currentTarget, method_24515()) < biasRangeEnd) {
                    currentTarget = null;
                    biasing = false;
                    biasRangeEnd = 20;
                }
            }
        } else {
            this.method_18800(0, 0, 0);
            if ((getSpawning() && ModConfig.getTornadoesBiasTowardsPlayers()) || shouldPursuePlayers()) {
                class_1657 player = world.method_18460(this, -1);
                if (player != null) {
                    if (Utils.distanceXZ(player.method_24515(), method_24515()) > biasRangeEnd) {
                        bias(BP.of(player.method_23317(), player.method_23318(), player.method_23321()));
                        // Demons curse the player they start chasing.
                        if (demon) WeatherClassic.curseWithStormFury(player, false);
                        return;
                    }
                }
            }
            currentTarget = getNewTarget();
        }
    }

    /**
     * Each leg is 40 blocks when pursuing, otherwise 80 with chance 1/4, 120 with 3/8 or 200 with
     * 3/8, plus 0..39. A leg whose direction is the opposite of method_5755() is skipped. Two legs
     * are applied one after the other, and when both are skipped the result is null.
     */
    private class_2338 getNewTarget() {
        Direction2D dir = getTornadoDirections();
        class_2338 pos = null;
        boolean shortPath = shouldPursuePlayers();
        int dist1 = shortPath ? 40 : this.field_5974.method_43048(4) == 0 ? 80 : this.field_5974.method_43056() ? 120 : 200;
        int dist2 = shortPath ? 40 : this.field_5974.method_43048(4) == 0 ? 80 : this.field_5974.method_43056() ? 120 : 200;
        dist1 += this.field_5974.method_43048(40);
        dist2 += this.field_5974.method_43048(40);
        if (dir.getDirection1() != null && dir.getDirection1() != method_5755().method_10153())
            pos = method_24515().method_10079(dir.getDirection1(), dist1);
        if (dir.getDirection2() != null && dir.getDirection2() != method_5755().method_10153())
            pos = pos == null ? method_24515().method_10079(dir.getDirection2(), dist2) : pos.method_10079(dir.getDirection2(), dist2);
        return pos;
    }

    /**
     * Bias level 0 (always used with shortenedLife) stops 80..119 blocks away with jitter range
     * 50. Level 2 stops at 20..59 with range 18, and any other level at 40..79 with range 30.
     * Pursuers that are not spawning aim at the exact position and stop at 20. Otherwise the
     * target is shifted along two random horizontal directions by 1..range and then 1..range/2
     * blocks, for example up to 30 and 15 with range 30.
     */
    public void bias(class_2338 pos) {
        byte lvl = shortenedLife ? 0 : ModConfig.getTornadoBiasIntensityLvl();
        int range;
        switch (lvl) {
            default -> {
                biasRangeEnd = 40 + this.field_5974.method_43048(40);
                range = 30;
            }
            case 0 -> {
                biasRangeEnd = 80 + this.field_5974.method_43048(40);
                range = 50;
            }
            case 2 -> {
                biasRangeEnd = 20 + this.field_5974.method_43048(40);
                range = 18;
            }
        }
        if (shouldPursuePlayers() && !getSpawning()) biasRangeEnd = 20;
        currentTarget = shouldPursuePlayers() ? pos : pos.method_10079(Utils.randomHorizontal(field_5974), 1 + field_5974.method_43048(range)).method_10079(Utils.randomHorizontal(field_5974), 1 + field_5974.method_43048(range / 2));
        biasing = true;
    }

    /**
     * Rolls 0..17. Rolls 0 to 7 each give a distinct two-direction pair, 8 to 15 give one of four
     * single directions with two rolls each, and 16 and 17 fall to the default. That gives
     * field_11043 alone a 4/18 chance.
     */
    private Direction2D getTornadoDirections() {
        int roll = this.field_5974.method_43048(18);
        switch (roll) {
            default -> {
                return new Direction2D(class_2350.field_11043, null);
            }
            case 0 -> {
                return new Direction2D(class_2350.field_11043, class_2350.field_11034);
            }
            case 1 -> {
                return new Direction2D(class_2350.field_11035, class_2350.field_11034);
            }
            case 2 -> {
                return new Direction2D(class_2350.field_11043, class_2350.field_11039);
            }
            case 3 -> {
                return new Direction2D(class_2350.field_11035, class_2350.field_11039);
            }
            case 4 -> {
                return new Direction2D(class_2350.field_11034, class_2350.field_11043);
            }
            case 5 -> {
                return new Direction2D(class_2350.field_11034, class_2350.field_11035);
            }
            case 6 -> {
                return new Direction2D(class_2350.field_11039, class_2350.field_11043);
            }
            case 7 -> {
                return new Direction2D(class_2350.field_11039, class_2350.field_11035);
            }
            case 8, 9 -> {
                return new Direction2D(class_2350.field_11035, null);
            }
            case 10, 11 -> {
                return new Direction2D(class_2350.field_11043, null);
            }
            case 12, 13 -> {
                return new Direction2D(class_2350.field_11034, null);
            }
            case 14, 15 -> {
                return new Direction2D(class_2350.field_11039, null);
            }
        }
    }

    /**
     * On every 200th count (100th for demons) it scans players in a box inflated by 128, 64 and
     * 128, skipping those for which method_7325() is true. closeToPlayer becomes true when any
     * remaining player is within squared distance 3600, which is 60 blocks. The OCEAN_BREEZE or
     * TWISTER trigger fires for every scanned player, not only close ones, and the cast assumes
     * each is a class_3222.
     */
    private void handleMovement() {
        if (field_6012 % (demon ? 100 : 200) == 0) {
            closeToPlayer = false;
            for (class_1657 player : Utils.getPlayersIn(world, this.method_5829().method_1009(128, 64, 128))) {
                if (player.method_7325()) continue;
                if (!closeToPlayer && method_5858(player) < 3600) {
                    closeToPlayer = true;
                    if (demon && this.field_5974.method_43057() < 0.55) {
                        Utils.playSound(this, world, method_24515(), WeatherClassic.GALE_WIGHT_RAGE, method_5634(), 5, 0.2f + this.field_5974.method_43057() * 0.1f);
                    }
                }
                if (isSpout()) WeatherClassic.OCEAN_BREEZE.trigger((class_3222) player, method_24515(), getTornadoType());
                else if (!demon) WeatherClassic.TWISTER.trigger((class_3222) player, method_24515(), getTornadoType());
            }
        }
        updateAngles();
        class_243 vec = Utils.convertBlockPosToVec(this.currentTarget);
        // During the first 20 counts it turns up to 90 degrees at once to face the target; after
        // that the turn rate is 2 while biasing or pursuing and 0.1 otherwise.
        Utils.lookAtVec(this, vec, this.field_6012 < 20 ? 90 : !biasing && !shouldPursuePlayers() ? 0.1F : 2, 0);
        double rads = Math.toRadians(realYaw + 90);
        // For example, speed 10 plus speedVary 3 gives 13, which binding cuts to 8 (the short cast
        // truncates), so the horizontal step is 8 × 0.015 = 0.12. A stat speed of 0 stops even
        // demons, whose speed is otherwise fixed at 15.
        short speed = (short) (!demon ? getStats().speed + speedVary : 15);
        if (getStats().speed == 0) speed = 0;
        if (isBoundToCluster()) speed = (short) (speed / 1.5);
        double vx = Math.cos(rads) * speed * 0.015;
        double vz = Math.sin(rads) * speed * 0.015;
        double vy = getAppropriateYVelocity();
        this.method_18800(vx, vy, vz);
    }

    /**
     * Returns the vertical velocity for handleMovement. Demons only move toward the target's Y:
     * down at 0.2 while above it, and up at 0.2 while more than one block below it with a non-air
     * block overhead. Other tornadoes check, in priority order, the ascend mode, sinking through
     * air and the too-deep flag.
     */
    public double getAppropriateYVelocity() {
        if (freezeYPos) return 0;

        if (demon) {
            if (currentTarget != null) {
                if (this.method_23318() > currentTarget.method_10264()) {
                    if (this.method_23318() < world.method_31607() + 1) return 0;
                    return -0.2;
                } else if (this.method_23318() < currentTarget.method_10264() - 1 && !world.method_8320(this.method_24515().method_10084()).method_26215()) {
                    return 0.2;
                }
            }
            return 0;
        } else {
            int generousness = 3; //Blocks of freedom
            // Every 100 counts, if the tornado is more than 3 blocks under the field_13203
            // heightmap, the loop scans up to 53 blocks upward. Stone or aggregate adds 1, other
            // solid blocks subtract 1 and passable blocks are ignored; a total above 8 switches on
            // the climb.
            if (field_6012 % 100 == 0 && !ascendToGroundLevel) {
                int y = world.method_8598(class_2902.class_2903.field_13203, method_24515()).method_10264();
                int thicknessThreshold = 8;
                if (this.method_23318() < y - generousness) {
                    int thickness = 0;
                    for (int i = 0; i < Math.abs(y - method_31478()) && i <= 52; i++) {
                        class_2680 state = world.method_8320(this.method_24515().method_10086(i));
                        if (Utils.canPassThrough(state.method_26204())) continue;

                        if (Materials.isGeneralStone(state) || Materials.isAggregate(state)) {
                            thickness++;
                            if (thickness > thicknessThreshold) {
                                ascendToGroundLevel = true;
                                break;
                            }
                        } else thickness--;
                    }
                }
            }
            // Climbs at 0.2 until the tornado is more than one block above the heightmap height,
            // then leaves ascend mode on that same update.
            if (ascendToGroundLevel) {
                int y = world.method_8598(class_2902.class_2903.field_13203, method_24515()).method_10264();
                if (this.method_23318() > y + 1) ascendToGroundLevel = false;
                else return 0.2;
            }

            // Sinks at 0.2 while its own block is air, stopping within one block of the world's
            // minimum Y.
            if (world.method_8320(this.method_24515()).method_26215()) {
                if (this.method_23318() < world.method_31607() + 1) return 0;
                else return -0.20f;
            }
            if (field_6012 % 60 == 0) modifyGroundLevel = tooDeepInGround();
            if (modifyGroundLevel) {
                if (world.method_8320(this.method_24515().method_10084()).method_26215()) modifyGroundLevel = false;
                return 0.2;
            }
            return 0;
        }
    }

    /**
     * With a destruction level above 1 (global, or the custom override), the tornado counts as too
     * deep only when the four blocks above it are all non-air. At lower levels a single non-air
     * block above is enough.
     */
    private boolean tooDeepInGround() {
        if (ModConfig.getTornadoDestructionLvl() > 1 || getTornadoType() == 5 && CustomTornadoConfig.getDestructionLvlOverride() > 1) {
            class_2338.class_2339 pos = method_24515().method_25503();
            for (int i = 1; i < 5; i++) {
                pos.method_33098(method_31478() + i);
                if (world.method_8320(pos).method_26215()) return false;
            }
            return true;
        }
        return !world.method_8320(this.method_24515().method_10084()).method_26215();
    }

    /**
     * First wraps realYaw relative to method_5791() so the difference stays short, then moves 60%
     * of the way. For example, 0 toward 100 becomes 60.
     */
    private void updateAngles() {
        realYaw = Utils.wrapAngleAround(realYaw, method_5791());
        prevRealYaw = realYaw;
        prevRealYaw = Utils.wrapAngleAround(prevRealYaw, realYaw);
        realYaw += (this.method_5791() - realYaw) * 0.6f;
    }

    //Kills the Tornado
    public void killStorm() {
        // Destructive storms have a 30% chance to reset the global tornado token when they end.
        if (isDestructiveStorm() && this.field_5974.method_43057() < 0.3) {
            Global.weather.resetTornadoToken();
        }
        for (DebrisEntity debris : rotator.getDebris()) { //Check if still being used. if so make sure they aren't invalid entities
            if (debris.getTornadoHost() != null || debris.method_24921() instanceof TornadoEntity) {
                debris.setTornadoHost(null);
                debris.method_7432(null);
            }
        }
        // Death particles appear with a 75% chance, only for non-custom, non-demon tornadoes older
        // than 20 counts. Their count is particleCount × (type + 1), each placed on the
        // field_13202 heightmap 2..width+1 blocks away along two random horizontal directions.
        // Non-variant spouts use width 4; others use width pathSize × 2.5, but at least 8.
        if (this.field_5974.method_43057() < 0.75 && getTornadoType() != 5 && !world.method_8608() && field_6012 > 20 && !demon) {
            boolean useColor = isSpout() || this.field_5974.method_43057() < 0.6;
            int width = isSpout() && !variant ? 4 : Math.max((int) (stats.pathSize * 2.5), 8);
            for (int i = 0; i < stats.particleCount * (getTornadoType() + 1); i++) {
                class_2338 floor = world.method_8598(class_2902.class_2903.field_13202, method_24515().method_10079(Utils.randomHorizontal(field_5974), 2 + field_5974.method_43048(width)).method_10079(Utils.randomHorizontal(field_5974), 2 + field_5974.method_43048(width)));
                // -1 is passed when no colour applies: either the 60% colour roll failed or the
                // ground gave no colour.
                float ctu = -1.0f;
                if (useColor) {
                    TornadoColor color = getTornadoColorFromAround(floor);
                    if (color != null) ctu = color.asFloat();
                }
                Utils.forceImportantParticles((class_3218) world, WCParticles.TORNADO_DEATH_PARTICLE, floor.method_10263() + 0.5, floor.method_10264() + 0.5, floor.method_10260() + 0.5, 0, 0D, 1D, isSpout() ? 1D : 0D, ctu);
            }
        }

        // Matching revivers are collected first and removed afterwards so the collection is not
        // changed while it is being iterated. Only revivers that are switched off and carry this
        // entity's id are removed.
        List<TornadoReviver> blackList = new ArrayList<>();
        for (TornadoReviver reviver : Global.weather.getRevivers()) {
            if (reviver.isOn() || reviver.getID() != this.method_5628()) continue;
            blackList.add(reviver);
        }
        blackList.forEach(r -> Global.weather.getRevivers().remove(r));

        if (!method_31481()) {
            this.method_31472();
        }
        // Removing a custom tornado forces a big network update.
        if (getTornadoType() == 5) WCNetworkServer.forceBigUpdate();
    }

    /**
     * Spawning: strength is held in 40..100 and grows by 0.05 each update while the tornado drops
     * through air; reaching a solid block ends spawning. Dying: strength falls by 0.01 while it
     * climbs to the cloud, then it restarts or is killed. Steady: every 20 counts it re-rolls
     * strength, moves the cloud, checks lifetime and drifts scale. Variants also move their visual
     * core every 7 counts.
     */
    private void handleStrength() {
        if (getSpawning()) {
            if (getStrength() < 40) {
                setStrength(40);
            } else if (getStrength() >= 100) {
                setStrength(100);
            }

            // The clamp runs before the increment, so the value can reach 100.05; for example 40
            // becomes 40.05 after one update.
            setStrength(getStrength() + 0.05f);

            if (this.method_55667().method_26215() && world.method_8320(method_24515().method_10074()).method_26215()) {
                double yPos = method_23318();
                // The step is a Gaussian sample × 2 minus 0.2, so it can also move up. A result
                // below min Y + 2 leaves the height unchanged.
                yPos -= 0.2f - this.field_5974.method_43059() * 2;
                if (yPos < world.method_31607() + 2) yPos = method_23318();
                this.method_5808(method_23317(), yPos, method_23321(), method_36454(), 0.0F);
            } else setSpawning(false);
        } else if (getDying()) {
            if (getStrength() < 40) {
                setStrength(40);
            } else if (getStrength() >= 100) {
                setStrength(100);
            }

            setStrength(getStrength() - 0.01f);

            //Move up
            if (method_23318() < getCloudY()) {
                double yPos = method_23318();
                // Rises by 0.3 plus a Gaussian sample × 2. The move is cancelled when it is not
                // upward while the block two below is solid, or when it would go below min Y + 2.
                yPos += 0.3f + this.field_5974.method_43059() * 2;
                if (!world.method_8320(method_24515().method_10087(2)).method_26215() && yPos <= method_23318() || yPos < world.method_31607() + 2) yPos = method_23318();
                this.method_5808(method_23317(), yPos, method_23321(), method_36454(), 0.0F);
            } else {
                float persistProb = 0.02f;
                if (Global.weather.isSevereStorm() && !Global.weather.isStormDying()) persistProb = 0.05f;
                // Restarts only when the roll is under persistProb (0.02, or 0.05 during a severe
                // storm that is not dying), the life has not been shortened yet, and no dispel has
                // happened.
                if (!(this.field_5974.method_43057() >= persistProb) && !shortenedLife && dispels <= 0) {
                    setDying(false);
                    this.field_6012 = 0;
                    shortenedLife = true;
                    currentTarget = null;
                    if (isSpout()) {
                        freezeYPos = true;
                        // Spouts drop 0..4 blocks and freeze their height; other tornadoes descend
                        // again by restarting the spawning phase.
                        this.method_5725(BP.of(field_6014, this.method_23318() - field_5974.method_43048(5), field_5969), this.method_36454(), this.method_36455());
                    }
                    else setSpawning(true);
                    // Broadcasts status 35 so method_5711 repeats the restart on the receiving
                    // side.
                    world.method_8421(this, (byte) 35);
                } else {
                    killStorm();
                }
            }
        } else if (field_6012 % 20 == 0) {
            // Strength is re-rolled to 100..129 every 20 counts, which also places the steady
            // phase above the 40..100 range used while spawning or dying.
            setStrength(((float) this.field_5974.method_43048(30)) + 100.0F);
            int height = getTornadoType() != 5 && !ModConfig.getGenerateOverrides() ? 72 : ModConfig.getTornadoCloudScale(getTornadoType() == 5);
            setCloudY(method_31478() + height);
            if (field_6012 > getLifetime()) startDissipate();
            else if (isSpout() && isInvalidForSpout(method_55667(), (class_3218) world)) startDissipate();

            // A 5.1% chance per 20-count check moves scaleBonus by one scaleVolatility step. At
            // the upper limit (maxScaleBonus × maxScalePercent) shrinking starts with a 40%
            // chance; otherwise growth continues. The lower floor is 0, or 2 for rotator type 4.
            if (alterScale && this.field_5974.method_43057() < 0.051) {
                float jump = scaleVolatility;
                if (!dyingScale) scaleBonus += jump;
                else scaleBonus -= jump;

                if (scaleBonus >= stats.maxScaleBonus * maxScalePercent) dyingScale = this.field_5974.method_43057() < 0.4;
                else if (scaleBonus <= 0.0001 || getTornadoTypeForRotator() == 4 && scaleBonus < 2) {
                    scaleBonus = getTornadoTypeForRotator() == 4 ? 2 : 0;
                    dyingScale = false;
                }
            }
            // Non-variants sync here; variants sync every 7 counts in the core block instead.
            if (!variant) WCNetworkServer.sendTornadoMiscPacket((class_3218) world, this);
        }

        //Core Behavior
        if (variant && field_6012 % 7 == 0) {
            if (!isSpout()) {
                float max = 12;
                if (xOffset <= xOffsetGoal) {
                    // speedVary / 3 is integer division, so the step is 0.2, 1.2 or 2.2. After
                    // passing its goal, each offset gets a new goal in (-12, 12); the z goal's
                    // sign is negative whenever the x goal is positive.
                    xOffset += 0.2 + speedVary / 3;
                    if (xOffset > xOffsetGoal) {
                        xOffsetGoal = this.field_5974.method_43057() * max;
                        xOffsetGoal *= this.field_5974.method_43056() ? -1 : 1;
                    }
                } else if (xOffset > xOffsetGoal) {
                    xOffset -= 0.2 + speedVary / 3;
                    if (xOffset <= xOffsetGoal) {
                        xOffsetGoal = this.field_5974.method_43057() * max;
                        xOffsetGoal *= this.field_5974.method_43056() ? -1 : 1;
                    }
                }
                if (zOffset <= zOffsetGoal) {
                    zOffset += 0.2 + speedVary / 3;
                    if (zOffset > zOffsetGoal) {
                        zOffsetGoal = this.field_5974.method_43057() * max;
                        zOffsetGoal *= xOffsetGoal > 0 ? -1 : 1;
                    }
                } else if (zOffset > zOffsetGoal) {
                    zOffset -= 0.2 + speedVary / 3;
                    if (zOffset <= zOffsetGoal) {
                        zOffsetGoal = this.field_5974.method_43057() * max;
                        zOffsetGoal *= xOffsetGoal > 0 ? -1 : 1;
                    }
                }
            } else {
                // Variant spouts keep both offsets fixed at -1.
                zOffset = -1;
                xOffset = -1;
            }
            WCNetworkServer.sendTornadoMiscPacket((class_3218) world, this);
        }
    }

    /**
     * The counter keeps rising after the threshold, so later calls dissipate again and re-trigger
     * DISPEL for players in a box inflated by 86, 64 and 86. Variant type-1 storms report type 0,
     * and with the no-ropes option a type-1 dispel also triggers type 0.
     */
    public void dispel() {
        dispels++;
        if (dispels > getDispellerCountForResistance()) {
            startDissipate();
            for (class_1657 player : Utils.getPlayersIn(world, this.method_5829().method_1009(86, 64, 86))) {
                byte type = getTornadoType();
                if (variant && getTornadoType() == 1) type = 0;
                if (type == 1 && ModConfig.getNoRopes()) WeatherClassic.DISPEL.trigger((class_3222) player, 0);
                WeatherClassic.DISPEL.trigger((class_3222) player, type);
            }
        }
    }

    public void startDissipate() {
        setDying(true);
        setSpawning(false);
    }

    private void tickFX() {
        // No effects for the first 5 counts.
        if (this.field_6012 < 5) return;
        class_3218 sworld = (class_3218) this.world;

        //Color Changing "Storm Fury"
        boolean allowColor = tornadoType != TornadoStats.Type.STAGEX && !demon || tornadoType == TornadoStats.Type.STAGEX && CustomTornadoConfig.getTakeSurroundingColor();
        // Outside an episode, every 30th count has a 1/8 chance to start one lasting 10..49
        // counts, or 80..199 counts 30% of the time. The episode colour is picked once (FIRE for
        // firenados). When no colour is found, the episode is cancelled and this update emits no
        // particles at all. Blue colours renew the episode while water is still found.
        if (!isSpout()) {
            if (colorChangeTicks <= 0) {
                if (currentColor != null) currentColor = null;
                if (field_6012 % 30 == 0 && this.field_5974.method_43048(8) == 0 && allowColor) { //Start Chance of changing color
                    colorChangeTicks = 10 + this.field_5974.method_43048(40);
                    if (this.field_5974.method_43057() < 0.3) colorChangeTicks = 80 + this.field_5974.method_43048(120);
                }
            } else {
                if (currentColor == null) {
                    currentColor = firenado ? TornadoColor.FIRE : getTornadoColorFromAround(method_24515());
                    if (currentColor == null) {
                        colorChangeTicks = 0;
                        return;
                    }
                }
                colorChangeTicks--;
                if (colorChangeTicks <= 0 && (currentColor == TornadoColor.BLUE || currentColor == TornadoColor.AQUA_BLUE)) {
                    currentColor = getTornadoColorFromAround(method_24515());
                    if (currentColor == TornadoColor.BLUE || currentColor == TornadoColor.AQUA_BLUE)
                        colorChangeTicks = 80 + this.field_5974.method_43048(120);
                }
            }
        } else if (getCurrentTornadoColor() == null || field_6012 % 50 == 0) currentColor = getTornadoColorFromAround(method_24515());


        float cval = currentColor != null ? currentColor.asFloat() : -1;


        int totalTornadoes = Global.activeTornadoes.size();
        int totalClusters = Global.activeClusters.size();
        int totalStorms = totalClusters + totalTornadoes;

        //Particle Culling
        boolean beyondRange = this.getRipper().isFarOut() && (totalTornadoes > 1 || totalClusters > 1);
        boolean cullFunnel = beyondRange || totalTornadoes > 3 || totalClusters > 3 || totalStorms > 4;
        boolean cullClouds = cullFunnel || totalTornadoes > 1 || totalClusters > 2 || totalStorms > 3;
        boolean cullCloudsGreatly = cullFunnel || totalTornadoes > 2;
        short pCount = (short) (byte) getStats().particleCount;
        //Particle Count Adjuster
        boolean override = ModConfig.getGenerateOverrides() && getTornadoType() != 5 && ModConfig.PARTICLE_OVERRIDE_CONFIGS.containsKey(getTornadoType());
        // A config override count is used only when it is zero or more.
        if (override) {
            byte c = ModConfig.PARTICLE_OVERRIDE_CONFIGS.get(getTornadoType()).count();
            if (c >= 0) pCount = c;
        }
        // Culling cuts the funnel to 2 particles. Demonic tornadoes, which include cluster-bound
        // ones, use particleCount / 1.5 truncated. Otherwise, a scale above bigScaleThreshold adds
        // 2.
        int count = (int) (cullFunnel ? 2 : this.isDemonic() ? getStats().particleCount / 1.5 : pCount + (scaleBonus > stats.bigScaleThreshold ? 2 : 0));

        float add = demon ? 0.5f : 0;
        // The extra roll widens the spawn spread from 2 to extraParticleDistance and never happens
        // while dying.
        boolean extra = this.field_5974.method_43057() < getStats().extraParticleChance && !getDying();
        int multiple = extra ? (int) stats.extraParticleDistance : 2;

        for (int funnelCount = 0; funnelCount < count; funnelCount++) {
            // On extra updates with no colour episode, each particle has a 1/5 chance to re-sample
            // the ground colour, or to take UNIQUE_FLARE when colours are disabled and the config
            // override is on.
            if (this.field_5974.method_43048(5) == 0 && extra && colorChangeTicks <= 0) {
                if (allowColor) {
                    TornadoColor color = getTornadoColorFromAround(method_24515());
                    if (color != null) {
                        cval = color.asFloat();
                        if (firenado) cval = TornadoColor.FIRE.asFloat();
                    }
                } else if (CustomTornadoConfig.getColorOverride() && !demon) {
                    cval = TornadoColor.UNIQUE_FLARE.asFloat();
                }
            }
            if (demon && isCloseToPlayer()) cval = TornadoColor.FIRE.asFloat();

            // Subtracting two uniform samples gives an offset in (-R, R) × multiple that clusters
            // around the centre. For example, radius 3 with multiple 2 stays within ±6 blocks.
            double tryX = this.method_23317() + this.field_5974.method_43057() * (getStats().particleSpawnRadius + add) * multiple - this.field_5974.method_43057() * (getStats().particleSpawnRadius + add) * multiple;
            double tryZ = this.method_23321() + this.field_5974.method_43057() * (getStats().particleSpawnRadius + add) * multiple - this.field_5974.method_43057() * (getStats().particleSpawnRadius + add) * multiple;

            Utils.forceImportantParticles(sworld, WCParticles.TORNADO_PARTICLE, tryX, this.method_23318() + 0.01, tryZ, 0, 0D, 1D, 0D, cval);
        }

        // Wind particles appear with a 50% chance per update. Rotator types below 1 get 4 and
        // others get 8, each 10..9+particleGetRange blocks out on both axes with random signs and
        // 0..19 blocks above the field_13202 height.
        if (this.method_59922().method_43048(2) == 0 && (!demon || isCloseToPlayer())) {
            double gy = world.method_67393(class_2902.class_2903.field_13202, method_24515());
            byte tfr = getTornadoTypeForRotator();
            for (int windCount = 0; windCount < (tfr < 1 ? 4 : 8); windCount++) {
                //Wind Particle
                double tryX = 10 + this.field_5974.method_43048(getStats().particleGetRange);
                double tryZ = 10 + this.field_5974.method_43048(getStats().particleGetRange);
                tryX = tryX * (this.field_5974.method_43056() ? -1 : 1);
                tryZ = tryZ * (this.field_5974.method_43056() ? -1 : 1);
                tryX += this.method_23317();
                tryZ += this.method_23321();
                double tryY = gy + this.field_5974.method_43048(20);
                if (!demon) {
                    // The value passed is 0.6..0.9 scaled by 10, so the particle receives 6..9.
                    float randOpacity = 0.9f - this.field_5974.method_43057() * 0.3f;
                    randOpacity *= 10f;
                    Utils.forceImportantParticles(sworld, WCParticles.TORNADO_WIND_PARTICLE, tryX, tryY, tryZ, 0, 0D, 1D, 0D, randOpacity);
                } else Utils.forceImportantParticles(sworld, class_2398.field_11240, tryX, tryY, tryZ, 0, 0D, 0D, 0D, 0D);
            }
        }

        // Cluster-bound tornadoes leave clouds to their cluster; under heavy culling clouds still
        // appear 80% of the time.
        if (getStats().createClouds && !isBoundToCluster() && (!cullCloudsGreatly || this.field_5974.method_43057() < 0.8)) {
            int num = field_6012 < 100 ? 4 : 2;
            boolean override1 = ModConfig.getGenerateOverrides();
            // Four clouds are used during the first 100 counts, otherwise two. This drops to one
            // under culling or small height scaling, and one more is added when the global height
            // scale exceeds 2.
            if (cullClouds || getTornadoType() == 5 && CustomTornadoConfig.getScaling() < 0.75f || override1 && ModConfig.getGlobalHeightScaleOverride() < 0.75f) num = 1;
            if (override1 && ModConfig.getGlobalHeightScaleOverride() > 2) num++;
            for (int cloudCount = 0; cloudCount < num; cloudCount++) {
                // After 100 counts, offsets of up to ±particleGetRange are used only on every 20th
                // count (5th for rotator type 4); at other times the cloud spawns directly above
                // the tornado.
                byte distX = (byte) ((field_6012 >= 100 && (field_6012 % (getTornadoTypeForRotator() == 4 ? 5 : 20) == 0)) || field_6012 < 100 ? stats.particleGetRange * this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1) : 0);
                byte distZ = (byte) ((field_6012 >= 100 && (field_6012 % (getTornadoTypeForRotator() == 4 ? 5 : 20) == 0)) || field_6012 < 100 ? stats.particleGetRange * this.field_5974.method_43057() * (this.field_5974.method_43056() ? -1 : 1) : 0);
                Utils.forceImportantParticles(sworld, WCParticles.STORM_CLOUD_PARTICLE, this.method_23317() + distX, this.getCloudY(), this.method_23321() + distZ, 0, 0D, 0D, 0D, 0D);
            }
        }
    }

    /**
     * Spouts, or water at or just below pos, give AQUA_BLUE in a tropical ocean (unless mimicking
     * old behaviour) and BLUE elsewhere. Otherwise the sampled materials decide, and null is
     * returned when nothing dominates.
     */
    private TornadoColor getTornadoColorFromAround(class_2338 pos) {
        class_2338 down = pos.method_10074();
        if (isSpout() || (Materials.isWater(world.method_8320(pos)) || Materials.isWater(world.method_8320(down)))) {
            TornadoColor c = !ModConfig.getMimicOld() && Utils.isTropicalOcean(world.method_23753(pos).method_40230().get()) ? TornadoColor.AQUA_BLUE : TornadoColor.BLUE;
            return c;
        }

        //Count the materials around the tornado to pick a color
        int dirt = 0;
        int snow = 0;
        int sand = 0;
        int red = 0;
        int leaves = 0;

        class_2338.class_2339 test = pos.method_25503();
        int range = 4;
        // The grid covers 4 x values, 4 z values and 5 y values from one below to seven above,
        // which is 80 samples.
        for (int xx = pos.method_10263() - range; xx < pos.method_10263() + range; xx += 2) {
            for (int zz = pos.method_10260() - range; zz < pos.method_10260() + range; zz += 2) { //Only check blocks every two blocks
                for (int yy = pos.method_10264() - 1; yy < pos.method_10264() + 8; yy += 2) {
                    test.method_10103(xx, yy, zz);
                    class_2680 state = world.method_8320(test);
                    if (state.method_26215()) continue;

                    // The leaves count stops at 4; after that, leaf blocks fall through to the
                    // later material checks.
                    if (leaves < 4 && Materials.isLeaves(state)) leaves++;
                    else if (Materials.isSand(state)) {
                        if (Materials.isRedSand(state)) red++;
                        else sand++;
                    } else if (Materials.isDirt(state)) dirt++;
                    else if (Materials.isSnow(state)) snow++;
                }
            }
        }

        boolean dirtG = dirt > 4;
        class_6880<class_1959> biome = world.method_23753(pos);
        // Dense leaves or a forest biome give GREEN only 30% of the time.
        boolean leavesG = (leaves > 3 || Utils.isBiomeForest(biome)) && this.field_5974.method_43057() < 0.3f;
        boolean snowG = snow > 4;
        boolean sandG = !ModConfig.getMimicOld() && sand > 4;
        boolean redG = red > 4;

        if (leavesG) return TornadoColor.GREEN;
        // Priority is red sand, sand, snow and then dirt, each needing more than 4 of the 80
        // samples; sand is ignored when mimicking old behaviour.
        return redG ? TornadoColor.RED : (sandG ? TornadoColor.SANDY : (snowG ? TornadoColor.WHITISH : (dirtG ? TornadoColor.BROWN : null)));
    }

    public TornadoColor getCurrentTornadoColor() {
        return currentColor;
    }

    @Override
    protected boolean method_5876() {
        return false;
    }

    protected class_3414 method_5737() {
        return null;
    }

    public TornadoRipper getRipper() {
        return ripper;
    }

    public TornadoRotator getRotator() {
        return rotator;
    }

    public boolean isCloseToPlayer() {
        return closeToPlayer;
    }


    //Prevent tornadoes from taking damage
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (source == world.method_48963().method_51847()) {
            startDissipate();
        } else if (source == world.method_48963().method_48829()) {
            killStorm();
        }
        return false;
    }

    public int getMaxRangeForTracking(boolean inChunks) {
        // Multiplies method_18387() by 16 unless the result is wanted in chunks.
        return this.method_5864().method_18387() * (inChunks ? 1 : 16);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        int dist = ModConfig.getMaxTornadoLoadDist();
        boolean despawn = (distanceSquared > dist * dist);
        return despawn;
    }

    /**
     * Each removal path uses killStorm rather than a plain removal, so revivers and debris are
     * cleaned up. At difficulty class_1267.field_5801 the tornado is killed unless its type's
     * method_72390() is true. Otherwise the nearest player's squared distance is compared with the
     * squares of the spawn group's two ranges.
     */
    @Override
    public void method_5982() {
        if (this.method_73183().method_8407() == class_1267.field_5801 && !this.method_5864().method_72390()) {
            killStorm();
        } else if (!this.method_5947() && !this.method_17326()) {
            class_1297 entity = this.method_73183().method_18460(this, -1.0D);
            if (entity != null) {
                double d = entity.method_5858(this);
                int i = this.method_5864().method_5891().method_27919();
                int j = i * i;
                if (d > (double) j && this.method_5974(d)) {
                    killStorm();
                }

                int k = this.method_5864().method_5891().method_27920();
                int l = k * k;
                // Beyond the second range, and with field_6278 over 600, there is a 1/800 chance
                // per call to kill; closer players reset field_6278.
                if (this.field_6278 > 600 && this.field_5974.method_43048(800) == 0 && d > (double) l && this.method_5974(d)) {
                    killStorm();
                } else if (d < (double) l) {
                    this.field_6278 = 0;
                }
            }

        } else {
            this.field_6278 = 0;
        }
    }

    @Override
    public boolean method_17326() {
        return false;
    }

    @Override
    public boolean method_5947() {
        return method_17326();
    }

    /**
     * These accessors read and write the synced values registered in method_5693, so server
     * changes such as strength and cloud height reach the entity's data store.
     */
    @Override
    public float getStrength() {
        return (Float) this.method_5841().method_12789(STRENGTH);
    }

    public void setStrength(float strength) {
        this.method_5841().method_12778(STRENGTH, strength);
    }

    public void setSpawning(boolean spawning) {
        this.method_5841().method_12778(SPAWNING, spawning);
    }

    public boolean getSpawning() {
        return (Boolean) this.method_5841().method_12789(SPAWNING);
    }

    public void setDying(boolean dying) {
        this.method_5841().method_12778(DYING, dying);
    }

    public boolean getDying() {
        return (Boolean) this.method_5841().method_12789(DYING);
    }

    public void setCloudY(int cloudY) {
        this.method_5841().method_12778(STORM_CLOUD_Y, cloudY);
    }

    @Override
    public int getCloudY() {
        return (Integer) this.method_5841().method_12789(STORM_CLOUD_Y);
    }

    /**
     * Sets the target directly, without bias() jitter or a change to biasRangeEnd.
     */
    public void setCurrentTarget(class_2338 pos) {
        currentTarget = pos;
    }

    public boolean method_5732() {
        return false;
    }

    public boolean method_5873(class_1297 entity, boolean force, boolean event) {
        return false;
    }

    public boolean method_5931() {
        return false;
    }

    @Override
    public void method_5749(class_11368 nbt) {
        super.method_5749(nbt);
        if (!world.method_8608()) {
            if (nbt.method_71426("unload", Codec.BOOL).isPresent()) {
                nbt.method_71426("unload", Codec.BOOL).ifPresent(unload -> {
                    if (unload) {
                        worldUnload = true;
                        // Read with the "targ" prefix, matching the targX, targY and targZ keys
                        // written in method_5652.
                        currentTarget = Utils.readBlockPos(nbt, "targ");
                    }
                });
            }
        }
    }

    @Override
    public void method_5652(class_11372 nbt) {
        if (!world.method_8608() && world.method_18456().isEmpty()) {
            //Mark as unloaded while no players are left in this world
            nbt.method_71472("unload", true);
            if (currentTarget != null) {
                nbt.method_71465("targX", currentTarget.method_10263());
                nbt.method_71465("targY", currentTarget.method_10264());
                nbt.method_71465("targZ", currentTarget.method_10260());
            }
            Global.removeTornado(this);
        }
        super.method_5652(nbt);
    }

    /**
     * True when the block is neither ocean nor air and world.method_28125() is false;
     * handleStrength uses it to end spouts.
     */
    public static boolean isInvalidForSpout(class_2680 state, class_3218 world) {
        return !Materials.isOcean(state) && !state.method_26215() && !world.method_28125();
    }

    /**
     * These three adapt entity members to the TornadoParticleSource interface.
     */
    @Override
    public class_243 getEmitter() {
        return this.method_73189();
    }

    @Override
    public UUID getUuid() {
        return method_5667();
    }

    @Override
    public boolean isRemoved() {
        return method_31481();
    }

    /**
     * True only when this world has no players, some world other than field_25179 does, and the
     * server player list is not empty. With players present only elsewhere, method_5773 sends the
     * tornado through the kill-and-reviver path.
     */
    public boolean killDueToPlayersUnavailable() {
        if (!world.method_18456().isEmpty()) return false;

        boolean fullOther = false;
        for (class_3218 w : world.method_8503().method_3738()) {
            if (w.method_27983() != class_1937.field_25179 && !w.method_18456().isEmpty()) {
                fullOther = true;
                break;
            }
        }
        return !world.method_8503().method_3760().method_14571().isEmpty() && fullOther;
    }

    //Ensures the tornado isn't outside of the world border or out of range
    //Also combines it with another tornado that is close enough
    public boolean killDueToInvalidPosition() {
        // The first checks, in order, are: outside the world border, more than one block under min
        // Y, or not in field_25179.
        if (!world.method_8621().method_11952(method_24515()) || method_31478() < world.method_31607() - 1 || world.method_27983() != class_1937.field_25179) {
            return true;
        } else {
            class_1657 player = world.method_8604(method_23317(), method_23318(), method_23321(), -1, p -> !p.method_7325());
            if (player != null) {
                // A tornado farther than the configured load distance minus 16 from the nearest
                // player returned by the filter is discarded.
                int distLimit = ModConfig.getMaxTornadoLoadDist() - 16;
                if (method_5707(player.method_33571()) > distLimit * distLimit) return true;
            }
            if (isBoundToCluster()) {
                // Each check writes this tornado back into the cluster, and the tornado dies along
                // with a removed cluster.
                clusterBound.tornado = this;
                if (clusterBound.isRemoved()) return true;
            }
            if (demon) if (invalidForDemon(world)) return true;
            if (triedCombine) return false;

            //Handle Chunk Loading Collisions and Combinations
            TornadoEntity tornado = Global.getClosestOtherTornado(this);
            if (tornado == null) return false;
            // Only tornadoes within 28 blocks horizontally (784 = 28 × 28) are considered.
            if (Utils.squaredDistanceXZ(method_73189(), tornado.method_73189()) >= 784) return false;
            byte his = tornado.getTornadoType();
            byte mine = this.getTornadoType();
            byte higher = (byte) Math.max(his, mine);
            TornadoEntity better = null;
            if (higher == his) better = tornado;
            else better = this;
            // Below STAGE5's byte, a non-spout has a 10% chance to merge: a tornado one level
            // above the higher of the two is spawned at the stronger one's position, and both
            // originals end. A failed roll sets triedCombine, while pairs at STAGE5 or above are
            // checked again every time. For example, types 1 and 2 produce level 3. On a tie the
            // other tornado counts as the stronger one.
            if (higher < TornadoStats.Type.STAGE5.getByte()) {
                if (field_5974.method_43057() < 0.1 && !isSpout()) {
                    byte level = (byte) (higher + 1);

                    TornadoEntity newT = new TornadoEntity(getEntityTypeFrom(level), world).enable();

                    newT.method_5725(better.method_24515(), 0.0F, 0.0F);
                    Global.forceChunksForTornadoSpawn((class_3218) world, tornado, better.method_31476());
                    world.method_8649(newT);
                    tornado.killStorm();
                    // Returning true makes the caller kill this tornado as well, after the other
                    // one was killed directly.
                    return true;
                } else {
                    triedCombine = true;
                }
            }
        }
        return false;
    }

    /**
     * Demons are valid only when world.method_8546() is true and the day time t satisfies 12000 <
     * t < 22000; for example, t = 18000 passes.
     */
    public static boolean invalidForDemon(class_1937 world) {
        long t = world.method_8532() % 24000;
        return t <= 12000 || t >= 22000 || !world.method_8546();
    }

    /**
     * Particles carry colours as these float ids, with -1 meaning none.
     */
    public enum TornadoColor {
        BROWN(0f),
        GREEN(1f),
        SANDY(2f),
        RED(3f),
        WHITISH(4f),
        BLUE(5f),
        AQUA_BLUE(6f),
        UNIQUE_FLARE(7f),
        FIRE(10f);

        final float colorFloat;

        TornadoColor(float value) {
            colorFloat = value;
        }

        public float asFloat() {
            return colorFloat;
        }

        /**
         * Truncates before matching, so get(5.7f) returns BLUE; ids 8, 9, negatives and anything
         * above 10 give null.
         */
        public static TornadoColor get(float value) {
            int id = (int) value;
            return switch (id) {
                case 0 -> BROWN;
                case 1 -> GREEN;
                case 2 -> SANDY;
                case 3 -> RED;
                case 4 -> WHITISH;
                case 5 -> BLUE;
                case 6 -> AQUA_BLUE;
                case 7 -> UNIQUE_FLARE;
                case 10 -> FIRE;
                default -> null;
            };
        }
    }

    @Override
    public int getPullRadius() {
        return rotator.getPullRadius();
    }

    @Override
    public double method_23320() {
        return method_23318() + getMidCalculation();
    }

    public static int getMidCalculation() {
        return 20;
    }

    @Override
    public boolean isDemonic() {
        return demon || isBoundToCluster() && tornadoType != TornadoStats.Type.STAGE2;
    }

    /**
     * Scales dispellerResistance by 10 and passes it through class_3532.method_15375, then
     * method_15340 with bounds 0 and 10. dispel() uses a strict >, so one more dispel than this
     * value is needed.
     */
    public short getDispellerCountForResistance() {
        float res = getStats().dispellerResistance;
        short r = (short) class_3532.method_15375(res * 10);
        return (short) class_3532.method_15340(r, 0, 10);
    }


    public static TornadoStats.Type getTornadoTypeFrom(byte type) {
        // Maps type bytes 0..5 to the spout and stages; any other byte falls back to STAGE2.
        return switch (type) {
            case 0 -> TornadoStats.Type.SPOUT;
            case 1 -> TornadoStats.Type.STAGE2;
            case 2 -> TornadoStats.Type.STAGE3;
            case 3 -> TornadoStats.Type.STAGE4;
            case 4 -> TornadoStats.Type.STAGE5;
            case 5 -> TornadoStats.Type.STAGEX;
            default -> TornadoStats.Type.STAGE2;
        };
    }

    public static class_1299<? extends class_1314> getEntityTypeFrom(byte type) {
        // Same byte mapping to entity types; killDueToInvalidPosition uses it to spawn merged
        // tornadoes.
        return switch (type) {
            case 0 -> WeatherClassic.SPOUT;
            case 1 -> WeatherClassic.STAGE2;
            case 2 -> WeatherClassic.STAGE3;
            case 3 -> WeatherClassic.STAGE4;
            case 4 -> WeatherClassic.STAGE5;
            case 5 -> WeatherClassic.STAGEX;
            default -> WeatherClassic.STAGE2;
        };
    }


    /**
     * Any entity type not listed here, including STAGE2's own, resolves to STAGE2.
     */
    public static TornadoStats.Type getTornadoTypeFromEntity(class_1299<? extends class_1314> type) {
        return type == WeatherClassic.SPOUT ? TornadoStats.Type.SPOUT : (type == WeatherClassic.STAGE3 ? TornadoStats.Type.STAGE3 : (type == WeatherClassic.STAGE4 ? TornadoStats.Type.STAGE4 : (type == WeatherClassic.STAGE5 ? TornadoStats.Type.STAGE5 : (type == WeatherClassic.STAGEX ? TornadoStats.Type.STAGEX : TornadoStats.Type.STAGE2))));
    }
}
