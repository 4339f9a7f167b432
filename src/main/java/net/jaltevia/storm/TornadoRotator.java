package net.jaltevia.storm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.EntityVelocityDemander;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.storm.debris.DebrisEntity;
import net.jaltevia.storm.player.PlayerInputAccount;
import net.jaltevia.storm.source.TornadoParticleSource;

/**
 * Server side of a tornado's wind: pulls and spins the entities within its pull radius, lifts
 * those inside the funnel up to the ideal lift height where they circle, and carries the debris
 * its ripper tears loose. The client's TornadoParticleRotator draws the same motion.
 */
public class TornadoRotator {

    /**
     * Debris is carried this many ticks, then let go to fall and land as a block.
     */
    private static final int DEBRIS_RELEASE_AGE = 260;
    /**
     * A mob counts as held for this many ticks after the last pull, so a fall right after being
     * dropped still counts as the tornado's.
     */
    private static final int HOLD_MEMORY = 100;

    private final TornadoEntity tornado;
    private final List<DebrisEntity> debris = new ArrayList<>();
    /**
     * Maps each pulled mob to the tornado's age at its last pull.
     */
    private final Map<class_1309, Integer> heldMobs = new HashMap<>();

    private int pullRadius;
    private float grabSpeed, liftSpeed, maxGrabAnnoyance, grabMultiplierForMobs;
    private short idealLiftHeight;

    public TornadoRotator(TornadoEntity tornado) {
        this.tornado = tornado;
        // The values are copied, so later stat changes show only after updatePullVals runs again.
        updatePullVals(tornado);
    }

    /**
     * Copies the pull values from the tornado's current stats, after it turns variant or the
     * custom stats are rebuilt.
     */
    public void updatePullVals(TornadoEntity tornado) {
        TornadoStats stats = tornado.getStats();
        pullRadius = stats.grabDistance;
        grabSpeed = stats.grabSpeed;
        liftSpeed = stats.liftSpeed;
        idealLiftHeight = stats.idealLiftHeight;
        maxGrabAnnoyance = stats.maxGrabAnnoyance;
        grabMultiplierForMobs = stats.grabMultiplierForMobs;
    }

    /**
     * Runs every server tick of the tornado.
     */
    public void grabEntities() {
        class_1937 world = tornado.method_73183();
        // Pulling happens only on the server.
        if (world.method_8608()) return;
        carryDebris(world);
        // Forgets removed mobs and those not pulled for over HOLD_MEMORY ticks: a mob last pulled
        // at age 200 is dropped at age 301.
        heldMobs.keySet().removeIf(mob -> mob.method_31481() || tornado.field_6012 - heldMobs.get(mob) > HOLD_MEMORY);

        // The reach shrinks by the tornado's current strength variation, 0 to 14 blocks.
        int reach = Math.max(pullRadius - tornado.getRandomStrengthVariationFallOff(), 1);
        class_243 center = tornado.method_73189();
        // One block raised 32 and grown by 64 vertically spans from 32 below the tornado's block
        // to 97 above it; horizontally it spans reach beyond it.
        class_238 box = new class_238(BP.of(center).method_10086(32)).method_1009(reach, 64, reach);
        List<class_1297> found = world.method_8333(tornado, box, ent -> canBeGrabbed(world, ent));
        // Sorted by horizontal distance so the mob cap below keeps the nearest mobs.
        found.sort(Comparator.comparingDouble(ent -> Utils.squaredDistanceXZ(ent.method_73189(), center)));
        int mobs = 0;
        for (class_1297 ent : found) {
            // Players are always pulled; mobs only up to the configured number, nearest first.
            if (!(ent instanceof class_1657) && mobs++ >= ModConfig.getMaxMobsPerTornado()) continue;
            pull(ent, center, reach);
        }
    }

    private boolean canBeGrabbed(class_1937 world, class_1297 ent) {
        // Debris is excluded here because carryDebris moves it.
        return (ent instanceof class_1309 || ent instanceof EntityVelocityDemander) && !(ent instanceof DebrisEntity)
                && !Utils.inInvalidMode(ent) && !Utils.isWindImmuneMob(ent) && !ent.method_5869()
                && world.method_8311(ent.method_24515());
    }

    private void pull(class_1297 ent, class_243 center, int reach) {
        double dx = center.field_1352 - ent.method_23317();
        double dz = center.field_1350 - ent.method_23321();
        // Kept at least 0.01 so an entity at the centre does not divide by zero.
        double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        // dx and dz now form a unit vector pointing at the centre.
        dx /= dist;
        dz /= dist;
        // Closeness is 0 at the edge of the reach and 1 at the centre.
        float closeness = (float) Math.max(0, 1 - dist / reach);
        float strength = tornado.getStrength() / 100F;
        // Strength is a percentage: 50 halves the grab.
        float grab = grabSpeed * strength * (ent instanceof class_1657 ? 1 : grabMultiplierForMobs);
        // Equal pulls inward and around, so a grabbed entity spirals in to the funnel.
        double inward = grab * closeness;
        double spin = inward;
        // (-dz, dx) is the inward direction turned a quarter, so the sum points halfway between in
        // and around, with size inward * sqrt(2).
        double vx = dx * inward - dz * spin;
        double vz = dz * inward + dx * spin;
        // No tick pushes harder than the tornado's grab annoyance.
        double push = Math.sqrt(vx * vx + vz * vz);
        // With maxGrabAnnoyance 0.1 and push 0.2, both parts are halved and the direction is kept.
        if (push > maxGrabAnnoyance) {
            vx *= maxGrabAnnoyance / push;
            vz *= maxGrabAnnoyance / push;
        }
        if (ent instanceof class_1657 player) {
            PlayerInputAccount account = Global.wind.getInputAccount(player.method_5667(), tornado.method_5667());
            // The account must be live and belong to this player before its input is used.
            if (account != null && !account.discard() && account.getPlayer().equals(player.method_5667())) {
                // The player's movement keys steer against the pull, relative to where they look.
                double yaw = Math.toRadians(player.method_36454());
                double side = account.getSidewaysInput(), forward = account.getForwardInput();
                // Each unit of input adds 0.04 a tick, turned by the player's yaw.
                vx += (side * Math.cos(yaw) - forward * Math.sin(yaw)) * 0.04;
                vz += (side * Math.sin(yaw) + forward * Math.cos(yaw)) * 0.04;
            }
        }
        class_243 vel = ent.method_18798();
        // Outside the funnel the entity keeps its own vertical speed.
        double vy = vel.field_1351;
        // Inside the funnel only the wind carries an entity (no speed builds up to fling it out):
        // round and up to the ideal lift height, then it circles there.
        if (dist < tornado.getStats().particleSpawnRadius + 4) {
            vel = class_243.field_1353;
            // Below the lift height it rises at liftSpeed * 8 * strength; at or above it, vy is a
            // fixed 0.08.
            vy = ent.method_23318() < tornado.method_23318() + idealLiftHeight ? liftSpeed * 8 * strength : 0.08;
        }
        if (ent instanceof EntityVelocityDemander demander) {
            // Demanders are given the velocity through forceVelocity instead of the plain setter.
            demander.forceVelocity(vel.field_1352 + vx, vy, vel.field_1350 + vz);
        } else {
            ent.method_18800(vel.field_1352 + vx, vy, vel.field_1350 + vz);
            // Flags the player so the new velocity is sent to its client.
            if (ent instanceof class_1657) ent.field_6037 = true;
        }
        // Only living entities are remembered, each time it is pulled.
        if (ent instanceof class_1309 living) heldMobs.put(living, tornado.field_6012);
    }

    /**
     * Bound debris does not move itself on the server: it circles the tornado, rises to the lift
     * height and is let go (a dispeller thrown down) after DEBRIS_RELEASE_AGE ticks.
     */
    private void carryDebris(class_1937 world) {
        // Debris whose host is no longer this tornado, including a null host, is dropped from the
        // list.
        debris.removeIf(d -> d.method_31481() || !tornado.method_5667().equals(d.getTornadoHost()));
        if (debris.isEmpty()) return;
        class_243 center = tornado.method_73189();
        // Debris rises to the lower of the cloud base and the ideal lift height.
        double ceiling = Math.min(tornado.getCloudY(), tornado.method_23318() + idealLiftHeight);
        double ring = tornado.getStats().particleSpawnRadius + 6;
        float strength = tornado.getStrength() / 100F;
        // Velocity updates go to players within 128 blocks, only on every fifth tick and only when
        // the config asks for them.
        List<class_1657> watchers = ModConfig.forceDebrisVelocityUpdates() && tornado.field_6012 % 5 == 0
                ? Utils.getPlayersIn(world, tornado.method_5829().method_1009(128, 128, 128)) : null;
        // Iterates a copy because released debris is removed from the list inside the loop.
        for (DebrisEntity d : new ArrayList<>(debris)) {
            // Released on its 261st tick, once it is older than DEBRIS_RELEASE_AGE.
            if (d.field_6012 > DEBRIS_RELEASE_AGE) {
                // A dispeller is thrown down still bound, so its impact dispels this tornado.
                if (d.isDispeller()) {
                    d.forceCollide();
                    d.tickM();
                } else {
                    d.setTornadoHost(null);
                    d.method_7432(null);
                    d.method_5875(false);
                }
                debris.remove(d);
                continue;
            }
            double ox = d.method_23317() - center.field_1352;
            double oz = d.method_23321() - center.field_1350;
            double dist = Math.sqrt(ox * ox + oz * oz);
            // The orbit advances by half the grab speed in radians a tick and closes in on the ring.
            double angle = Math.atan2(oz, ox) + grabSpeed / 2;
            // Outside the ring, 5% of the gap closes each tick: distance 30 with ring 10 becomes
            // 29. Inside the ring the radius holds.
            double radius = dist > ring ? dist - (dist - ring) * 0.05 : dist;
            // The velocity is the whole step to the next orbit point, so one tick's move lands on
            // it.
            double vx = center.field_1352 + radius * Math.cos(angle) - d.method_23317();
            double vz = center.field_1350 + radius * Math.sin(angle) - d.method_23321();
            // Debris stops rising once it reaches the ceiling.
            double vy = d.method_23318() < ceiling ? liftSpeed * 8 * strength : 0;
            d.method_18800(vx, vy, vz);
            d.tickM();
            if (watchers != null) WCNetworkServer.sendDebrisVelocityPacket(d, vx, vy, vz, watchers);
        }
    }

    public List<DebrisEntity> getDebris() {
        return debris;
    }

    public boolean maxDebrisReached() {
        // A cap of 0 counts as already reached.
        return debris.size() >= ModConfig.getMaxDebrisPerTornado();
    }

    public int getPullRadius() {
        return pullRadius;
    }

    /**
     * True for up to HOLD_MEMORY ticks after the mob's last pull.
     */
    public boolean hasMob(class_1309 mob) {
        return heldMobs.containsKey(mob);
    }

    public boolean canEntitySeeTornado(class_1309 living) {
        return canEntitySeeSource(living, tornado);
    }

    /**
     * True when a ray from the entity's eyes reaches the funnel near its base, at 10 or at 20
     * blocks up.
     */
    public static boolean canEntitySeeSource(class_1309 living, TornadoParticleSource source) {
        class_243 emitter = source.getEmitter();
        // up takes 2, 10, then 20, and the loop stops at 30.
        for (int up = 2; up <= 20; up += up < 10 ? 8 : 10) {
            if (Utils.canSeePos(living.method_73183(), living.method_33571(), BP.of(emitter).method_10086(up))) return true;
        }
        return false;
    }

    /**
     * The most a tornado pulls from beyond its grab distance, by pull type (0 spout .. 4 stage 5).
     * The client pulls its player a little less, since the player steers against it.
     */
    public static float getTornadoFarSuction(byte typeForRotator, boolean serverSide) {
        // Type 1 and any unlisted type use the default 0.03.
        float suction = switch (typeForRotator) {
            case 0 -> 0.025F;
            case 2 -> 0.04F;
            case 3 -> 0.055F;
            case 4 -> 0.07F;
            default -> 0.03F;
        };
        // Stage 5's 0.07 becomes 0.056 on the client.
        return serverSide ? suction : suction * 0.8F;
    }
}
