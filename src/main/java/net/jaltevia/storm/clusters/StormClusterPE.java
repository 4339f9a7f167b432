/*
 * Simulates one storm cluster that drifts with the global wind, or follows an attached tornado,
 * and emits storm cloud particles around its position. The constructor rolls a lifetime, an
 * overall strengthCap and five per-band sub-caps. getCurrentCap picks one sub-cap from the world
 * and Global weather state, and tick pulls clusterStrength toward it every 100 ticks. tick also
 * moves the cluster every 10 ticks and may freeze it, remove it or turn it into a tornado.
 * spawnCluster registers the object in Global.activeClusters, and killStorm only sets the flag
 * that isRemoved reports.
 */
package net.jaltevia.storm.clusters;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCParticles;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;

import org.joml.Vector3f;

public class StormClusterPE {

	private final class_3218 world;
    private class_243 pos;
    /**
     * Current strength. The 100-tick update in tick floors it at zero, and when growing it is
     * capped by strengthCap or the current sub-cap.
     */
    private float clusterStrength;
    /**
     * Advanced once per tick; once the value before the increment exceeds maxAge, the cluster is
     * killed.
     */
    public int age = 0;
    private class_1923 chunkPos;
    /**
     * Mutable and updated in place by tick; getBlockPos hands out this same instance, so holders
     * of it see later moves.
     */
    private class_2338.class_2339 blockPos;
    private boolean removed = false;
    private final class_5819 random;
    private final UUID uuid;
    private float strengthCap;
    /**
     * Index 0 chill, 1 gale, 2 simple storm, 3 strong storm, 4 insane, each rolled once in the
     * constructor and chosen by getCurrentCap.
     */
    private float[] subCaps = new float[5];
    
    private float baseStrengthInc;
    private int maxAge;
    /**
     * Position of the nearest player when that player is beyond the max tornado load distance;
     * while set, wind steps are accepted only if they bring the cluster closer.
     */
    private class_243 problemRangePlayer = null;
    /**
     * Blocks movement and particle output; tick clears it every 100 ticks and sets it again only
     * if players are still away in another dimension.
     */
    private boolean freezeStorm = false;
    public TornadoEntity tornado = null;
    public boolean spawnTornadoIfDying;
    /**
     * Counts ticks independently of age, so setAge does not change it; it gates height easing and
     * the weak-storm particle roll until past 20.
     */
    private int ephemeralAge = 0;

    /**
     * Arguments arrive in x, z, y order. A positive cap fixes strengthCap, and zero or negative
     * rolls one. Exactly -1 also starts the cluster at getCurrentCap() instead of zero.
     */
    public StormClusterPE(class_3218 world, int x, int z, int y, float cap) {
        this.world = world;
        this.pos = new class_243(x, y, z);
        this.blockPos = BP.of(this.pos).method_25503();
        this.clusterStrength = 0f;
        this.chunkPos = new class_1923(this.blockPos.method_10062());
        this.random = world.method_8409();
        this.uuid = UUID.randomUUID();
        this.clusterStrength = 0;
        // Lifetime is 6000 plus the result of random.method_43048(18000).
        this.maxAge = 6000 + random.method_43048(18000);
        this.spawnTornadoIfDying = random.method_43057() < 0.12;

        if (cap > 0)
            this.strengthCap = cap;
        else
            this.strengthCap = getRandomStrengthCap();

        // Fills subCaps so each index holds a value from its own band, e.g. index 3 always lies in
        // the strong range starting at 0.65.
        for (int i = 0; i < 5; i++) {
            float strength;
            switch (i) {
                case 1 -> strength = getRandomGaleStrength();
                case 2 -> strength = getRandomSimpleStormStrength();
                case 3 -> strength = getRandomStrongStormStrength();
                case 4 -> strength = getRandomInsaneStrength();
                default -> strength = getRandomChillStrength();
            }
            this.subCaps[i] = strength;
        }

        //Initially activated cell
        if (cap == -1)
            this.clusterStrength = getCurrentCap();
    }

    public void setAge(int age) {
        this.age = age;
    }

    //Time to live
    public void setMaxAge(int age) {
        this.maxAge = age;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean canSupportTornado() {
        return clusterStrength > 0.5 && strengthCap > 0.5;
    }

    /**
     * Other stages only need canSupportTornado. For example, strengthCap 0.8 passes STAGE4 (above
     * 0.75) but fails STAGE5 (needs above 0.85).
     */
    @SuppressWarnings("RedundantIfStatement")
    public boolean canSupportTornadoType(TornadoStats.Type type) {
        if (!canSupportTornado()) return false;

        if (type == TornadoStats.Type.STAGE5 && strengthCap <= 0.85)
            return false;
        else if (type == TornadoStats.Type.STAGE4 && strengthCap <= 0.75)
            return false;
        else if (type == TornadoStats.Type.STAGE3 && strengthCap <= 0.65)
            return false;

        return true;
    }

    /**
     * Each band interpolates from min toward max by the roll, and each band's max equals the next
     * band's min. A roll of 0.5 gives 0.2 here.
     */
    private float getRandomChillStrength() {
        final float min = 0.05f;
        final float max = 0.35f;

        return min + world.field_9229.method_43057() * (max - min);
    }

    private float getRandomGaleStrength() {
        final float min = 0.35f;
        final float max = 0.45f;

        return min + world.field_9229.method_43057() * (max - min);
    }

    private float getRandomSimpleStormStrength() {
        final float min = 0.45f;
        final float max = 0.65f;

        return min + world.field_9229.method_43057() * (max - min);
    }

    private float getRandomStrongStormStrength() {
        final float min = 0.65f;
        final float max = 0.85f;

        return min + world.field_9229.method_43057() * (max - min);
    }

    private float getRandomInsaneStrength() {
        final float min = 0.85f;
        final float max = 1.0f;

        return min + world.field_9229.method_43057() * (max - min);
    }

    /**
     * If both weather checks are off, chill is returned. If method_8546 holds, the result is
     * insane for stage 5, strong for any other greater stage, and simple storm otherwise. Any
     * remaining case gets gale. The unbraced else binds to the inner stage-5 test.
     */
    public float getCurrentCap() {
        if (!world.method_8419() && !Global.wind.isGale())
            return this.subCaps[0];

        if (world.method_8546()) {
            if (Global.weather.isGreaterStormStage())
                if (Global.weather.isStormStage5())
                    return this.subCaps[4];
                else
                    return this.subCaps[3];
            return this.subCaps[2];
        }
        return this.subCaps[1];
    }

    /**
     * A first roll below 0.27 picks one of five bands via this.random. Otherwise the cap is the
     * full 1.0.
     */
    private float getRandomStrengthCap() {
        if (world.field_9229.method_43057() < 0.27) {
            int r = this.random.method_43048(5);
            float strength;
            switch (r) {
                case 1 -> strength = getRandomGaleStrength();
                case 2 -> strength = getRandomSimpleStormStrength();
                case 3 -> strength = getRandomStrongStormStrength();
                case 4 -> strength = getRandomInsaneStrength();
                default -> strength = getRandomChillStrength();
            }
            return strength;
        }
        return 1.0f;
    }

    public float getStrengthCap() {
        return strengthCap;
    }

    public void setStrength(float str) {
        this.clusterStrength = str;
    }

    public void spawnCluster() {
        Global.activeClusters.add(this);
    }

    /**
     * True only when this world has no players, some world other than class_1937.field_25179 has
     * players, and the server player list is non-empty.
     */
    public boolean playersInOtherDimension() {
        if (!this.world.method_18456().isEmpty()) {
            return false;
        }
        boolean fullOther = false;
        for (class_3218 w : this.world.method_8503().method_3738()) {
            if (w.method_27983() != class_1937.field_25179 && !w.method_18456().isEmpty()) {
                fullOther = true;
                break;
            }
        }
        return !this.world.method_8503().method_3760().method_14571().isEmpty() && fullOther;
    }

    public void tick() {
        // Post-increment compares the old age. With maxAge 6000 the kill happens on the call where
        // age was 6001.
        if (this.age++ > this.maxAge) {
            killStorm();
            return;
        }
        this.ephemeralAge++;
        if (this.age % 10 == 0) {
            class_1923 cpos = this.world.method_22350(this.blockPos).method_12004();
            if (!cpos.equals(chunkPos)) {
                chunkPos = cpos;
            }
            // Target height is the heightmap top at blockPos plus either the tornado cloud scale
            // plus 14, when overrides are on, or a fixed 86.
            double y = world.method_67393(class_2902.class_2903.field_13197,
                    this.getBlockPos()) + (ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) + 14 : 86);

            // After the first 20 ticks the height no longer snaps to the target but moves 0.5
            // toward it per update. For example, at 150 with a target of 160 the height becomes
            // 150.5.
            if (this.ephemeralAge > 20) {
                if (this.pos.field_1351 < y) {
                    y = this.pos.field_1351 + 0.5;
                }
                else if (this.pos.field_1351 > y) {
                    y = this.pos.field_1351 - 0.5;
                }
                else {
                    y = this.pos.field_1351;
                }
            }
            if (this.tornado != null) {
                if (this.tornado.method_31481()) {
                    this.tornado = null;
                    // Returning here also skips the 100-tick update and particles for this tick.
                    return;
                }
                pos = new class_243(this.tornado.method_23317(), y, this.tornado.method_23321());
                // Int casts truncate toward zero, so -3.7 becomes -3.
                blockPos.method_33098((int) y);
                blockPos.method_33097((int) this.tornado.method_23317());
                blockPos.method_33099((int) this.tornado.method_23321());
            }
            else {
                Vector3f windMotion = Global.getSimpleGlobalWindVector();
                double dx;
                double dz;
                // JOML mul(15) scales the vector in place, so dz and the reverse step below use
                // scaled components too. Wind (0.1, 0, 0.2) moves the cluster by (1.5, 3.0), and
                // the reverse attempt by (-3.0, -6.0).
                dx = this.pos.field_1352 + windMotion.mul(15).x;
                dz = this.pos.field_1350 + windMotion.z;

                boolean ok = !freezeStorm;
                if (problemRangePlayer != null) {
                    double dist = Utils.distanceXZ(dx, 0, dz, problemRangePlayer);
                    double distOld = Utils.distanceXZ(this.pos, problemRangePlayer);
                    // A step is kept only if it lowers the XZ distance to the far player.
                    // Otherwise twice the reversed wind is tried, and if that also fails the
                    // cluster stays put.
                    if (dist >= distOld) {    //Try slamming it in the other direction
                        dx = this.pos.field_1352 + (-windMotion.x * 2);
                        dz = this.pos.field_1350 + (-windMotion.z * 2);
                        dist = Utils.distanceXZ(dx, 0, dz, problemRangePlayer);
                        if (dist >= distOld) {
                            ok = false;
                        }
                    }
                }
                if (ok) {
                    this.pos = new class_243(dx, y, dz);
                    this.blockPos.method_33097((int) dx);
                    this.blockPos.method_33099((int) dz);
                }
            }

            if (age % 100 == 0) {
                // When over the cluster limit, only the first entry of the list removes itself,
                // one per check.
                if (Global.overMaxClusters() && Global.activeClusters.get(0) == this) {
                    killStorm();
                    return;
                }
                this.freezeStorm = false;

                // The search radius is twice the max load distance. With no player found, the
                // cluster freezes if players are in another dimension and is killed otherwise.
                class_1657 pl = world.method_8604(this.pos.field_1352,
                        this.pos.field_1351, this.pos.field_1350,
                        ModConfig.getMaxTornadoLoadDist() * 2, (p) -> p != null);
                if (pl == null) {
                    if (playersInOtherDimension())
                        freezeStorm = true;
                    else
                        killStorm();
                    return;
                }

                if (Utils.distanceXZ(this.getBlockPos(), pl.method_24515()) > ModConfig.getMaxTornadoLoadDist()) {
                    problemRangePlayer = pl.method_73189();
                }
                else
                if (problemRangePlayer != null) problemRangePlayer = null;

                float cap = getCurrentCap();
                // For example, cap 0.7 gives base 0.01. The step is then base times a roll-based
                // r, or exactly 0.012 while a tornado is attached.
                final float base = cap / 70f;
                float r;
                r = 0.8F + random.method_43057();

                if (this.tornado != null) {
                    r = 1.2f;
                }
                this.baseStrengthInc = base * r;

                // Below the sub-cap, a cluster whose strengthCap is lower flips a fair coin up or
                // down and is clipped to strengthCap. Otherwise it rises 90% of the time and is
                // clipped to the sub-cap.
                if (this.clusterStrength < cap) {
                    if (this.strengthCap < cap) {
                        if (random.method_43057() < 0.5)
                            this.clusterStrength -= this.baseStrengthInc;
                        else this.clusterStrength += this.baseStrengthInc;
                        this.clusterStrength = Math.min(this.strengthCap, this.clusterStrength);
                    } else {
                        if (random.method_43057() < 0.1)
                            this.clusterStrength -= this.baseStrengthInc;
                        else this.clusterStrength += this.baseStrengthInc;
                        this.clusterStrength = Math.min(cap, this.clusterStrength);
                    }
                } else {
                    // At or above the sub-cap, strength drops by 0.01 three times in four.
                    // Otherwise a cluster above 0.5 that rolled spawnTornadoIfDying may become a
                    // tornado.
                    if (random.method_43057() < 0.75)
                        this.clusterStrength -= 0.01;
                    else if (this.clusterStrength > 0.5 && this.spawnTornadoIfDying) {
                        if (!world.method_8546() && this.tornado == null) {
                            // The cluster removes itself first, then spawns a tornado at its own
                            // position, forcing chunks around cpos before adding it to the world.
                            killStorm();
                            TornadoEntity tornado = new TornadoEntity(TornadoEntity.getEntityTypeFrom((byte) 1), world).enable();
                            tornado.method_60949(this.pos, 0f,0f);
                            tornado.skipBinding = true;
                            Global.forceChunksForTornadoSpawn(world, tornado, cpos);
                            world.method_8649(tornado);
                            return;
                        }
                    }
                }
                this.clusterStrength = Math.max(0, this.clusterStrength);
            }
        }
        if (freezeStorm) return;

        // && binds tighter than ||, so the test is strength above 0.5, or a density roll passing
        // once ephemeralAge exceeds 20. Strong clusters emit two particles, each offset by up to
        // about 63 blocks per axis.
        if (getStrength() > 0.5f || random.method_43057() < getCloudDensity() && this.ephemeralAge > 20) {
            for (int cloudCount = 0; cloudCount < (isStrong() ? 2 : 1); cloudCount++) {
                Utils.forceImportantParticles(world, WCParticles.STORM_CLOUD_PARTICLE, this.pos.field_1352 + random.method_43048(64) - random.method_43048(64),
                        this.pos.field_1351,
                        this.pos.field_1350 + random.method_43048(64) - random.method_43048(64), 0, 0, -1, 0, 100);
            }
        }
    }

    public float getCloudDensity() {
        // Density tracks strength plus 0.1, so even a zero-strength cluster passes the roll about
        // a tenth of the time.
        return getStrength() + 0.1f;
    }

    public boolean isStrong() {
        return getStrength() > 0.7f;
    }

    public boolean isWithinRadius(class_2338 pos) {
        // 16384 is 128 squared, so this compares against a 128-block radius when the helper
        // returns a squared distance.
        return Utils.squaredDistanceTo(this.getBlockPos(), pos) < 16384f;
    }

    public class_1923 getChunkPos() {
        return this.chunkPos;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public class_3218 getWorld() {
        return this.world;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    public class_243 getEntityPos() {
        return pos;
    }

    public UUID getId() {
        return this.uuid;
    }

    public float getStrength() {
        return this.clusterStrength;
    }

    public void killStorm() {
        // Only flags the cluster; Global.activeClusters keeps the object.
        this.removed = true;
    }

}
