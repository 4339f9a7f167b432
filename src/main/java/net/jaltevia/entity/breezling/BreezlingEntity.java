/*
 * A flying mob that drifts around its own spot when it has no target and, once it has one, circles
 * it and now and then winds up a dash that ends in a small blast. On the server, each tick finds
 * or drops the target, advances the charge counter and picks goalPos; handleMovement then turns
 * goalPos into velocity. beginCharge broadcasts status 58, so each client sets charging and runs
 * its own chargeUpTicks only to animate windBodyScale, which the renderer reads through
 * getWindBodyScale. charging, chargeUpTicks and goalPos are shared by the tick branches and
 * movement, and isCharging decides the dash speed.
 */
package net.jaltevia.entity.breezling;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5362;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_8949;
import net.minecraft.class_9749;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCParticles;

public class BreezlingEntity extends class_1308 implements WindManipulator {
    private final class_1937 world;
    private class_2338 goalPos = null;
    private float flyYaw = method_36454();
    private float prevFlyYaw = this.field_5982;
    /**
     * Rises on each server tick the target cannot be seen and falls on each tick it can; above 200
     * the target is dropped.
     */
    private int noLosTicks = 0;
    /**
     * On the server this counts one charge: a sound at 45, a dash toward the target once it passes
     * 50, and the charge is given up after 100. On the client it is a separate count to 60 that
     * only drives the swell animation.
     */
    private short chargeUpTicks = 0;
    private boolean charging = false;
    private int ticksUntilWhirlSound = 0;
    /**
     * Client-only. The previous value is kept so getWindBodyScale can interpolate between ticks.
     */
    float windBodyScale = 1.0f;
    float prevWindBodyScale = 1.0f;
    /**
     * Refreshed every 120 server ticks. When set, roaming range is halved, sampling tries are
     * doubled, wandering checks slow down, charges fire every 40 ticks and method_20240 returns 35
     * instead of 20.
     */
    private boolean isIndoors = false;
    /**
     * Shared by every instance and used only for the blast at the end of a dash.
     */
    private static final class_5362 EXPLOSION_BEHAVIOR = new class_9749(true, true, Optional.of(1.22F), class_7923.field_41175.method_46733(class_3481.field_49051).map(Function.identity()));
    public BreezlingEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.world = world;
        this.field_6194 = 2;
    }

    @Override
    public void method_5711(byte status) {
        // 58 is the byte beginCharge broadcasts. Other statuses go to the base handling.
        if (status == 58) charging = true;
        else super.method_5711(status);
    }
    @Override
    public void method_5773() {
        // Gravity is switched off again whenever the mob is out of water, undoing the change
        // handleMovement makes when it is submerged.
        if (!method_5740() && !method_5869()) this.method_5875(true);
        super.method_5773();
        if (ticksUntilWhirlSound <= 0) playWhirlSound();
        // A zero counter draws a fresh random delay of roughly 1 to 60 ticks after the sound
        // plays. Any other value counts down, so the counter never goes below zero.
        ticksUntilWhirlSound = (ticksUntilWhirlSound == 0) ? field_5974.method_39332(1, 60) : ticksUntilWhirlSound - 1;
        updateAngles();
        if (!world.method_8608()) {
            if (field_6012 % 120 == 0) isIndoors = !Wind.isOutsideInWindArea(this, world);
            if (method_5968() != null) {
                if (!method_6057(method_5968())) noLosTicks++;
                else if (noLosTicks > 0) noLosTicks--;
                // At 20 ticks a second, 200 ticks is about ten seconds out of sight. Returning
                // here also skips handleMovement for this tick.
                boolean oos = noLosTicks > 200;
                if (Utils.inInvalidMode(method_5968()) || oos || method_5869()) {
                    method_5980(null);
                    return;
                }
                if (charging) {
                    if (chargeUpTicks == 45) Utils.playSound(this, world, method_24515(), class_3417.field_47724, class_3419.field_15251, 2.0f, 1.5f);
                    // The increment happens after the comparison. The tick that moves the count
                    // from 51 to 52 is the first dash tick, and the later check for 55 sees the
                    // new value.
                    if (chargeUpTicks++ > 50) {
                        if (chargeUpTicks == 55) Utils.playSound(this, world, method_24515(), class_3417.field_47196, class_3419.field_15251, 2.0f, 1.5f);
                        // During the dash the goal follows the target's current block each tick,
                        // and isCharging (count above 50) makes handleMovement four times faster.
                        goalPos = method_5968().method_24515();
                        if (chargeUpTicks > 100) {
                            Utils.playSound(null, world, method_24515(), class_3417.field_47198, class_3419.field_15251, 2.0f, 1.2f);
                            chargeUpTicks = 0;
                            charging = false;
                            goalPos = null;
                            return;
                        }
                        boolean close = Utils.distanceXYZ(method_73189(), Utils.convertBlockPosToVec(goalPos)) < 1.2;
                        // The dash ends early when the mob comes within 1.2 blocks of the goal
                        // centre or either collision flag is set.
                        if (close || field_5976 || field_5992) {
                            Utils.playSound(null, world, method_24515(), class_3417.field_49049.comp_349(), class_3419.field_15251, 1.0f, 1.2f);
                            chargeUpTicks = 0;
                            charging = false;
                            goalPos = null;
                            // The blast is centred on the middle of the mob's own block, at power
                            // 1.0, using EXPLOSION_BEHAVIOR.
                            world.method_8454(this, null, EXPLOSION_BEHAVIOR, method_24515().method_10263() + 0.5, method_24515().method_10264() + 0.5, method_24515().method_10260() + 0.5, 1.0f, false, class_1937.class_7867.field_51779, class_2398.field_49139, class_2398.field_49140,
                                    Utils.EXPLOSION_BLOCK_PARTICLES_COPY, class_3417.field_49044);
                            return;
                        }
                    } else {
                        // Wind-up phase: clearing the goal makes handleMovement return at once, so
                        // the mob hangs in place while it turns to face the target.
                        if (goalPos != null) goalPos = null;
                        Utils.lookAtVec(this, method_5968().method_33571(), 30F, 30F);
                        method_5988().method_35111(method_5968());
                    }
                } else {
                    // Read as (farther than 8 blocks and visible) or (indoors on a 40-tick
                    // boundary), so indoors it charges even at close range.
                    if (Utils.distanceXYZ(method_5968().method_24515(), method_24515()) > 8 && method_6057(method_5968()) || (isIndoors && field_6012 % 40 == 0)) beginCharge();
                    else {
                        if (goalPos != null) {
                            // Reaching the goal clears it, and the next tick picks a new point
                            // around the target.
                            if (Utils.distanceXYZ(method_73189(), Utils.convertBlockPosToVec(goalPos)) < 1.2) {
                                goalPos = null;
                                return;
                            } else if (Utils.isVelocityZero(this) && field_6012 % 40 == 0) {
                                beginCharge();
                                return;
                            }
                        } else goalPos = getRandomGoalPos(method_5968().method_24515(), 24, false, true);
                    }
                }
            } else {
                if (charging) charging = false;
                if (noLosTicks > 0) noLosTicks = 0;
                if (field_6012 % 40 == 0 && !method_5869()) {
                    // The search radius comes from the attribute read here. Players in an invalid
                    // mode, and players it cannot see, are skipped.
                    class_1657 player = world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(), this.method_45325(class_5134.field_23717), p -> !Utils.inInvalidMode(p) && method_6057(p));
                    if (player != null) {
                        method_5980(player);
                        chargeUpTicks = 0;
                        return;
                    }
                }
                // Reset on every idle tick, so a new target always starts a charge count from
                // zero.
                chargeUpTicks = 0;
                if (goalPos != null) {
                    // The goal expires on arrival or at each 120-tick boundary. A mob left
                    // motionless gets a small downward push.
                    if (Utils.distanceXYZ(method_73189(), Utils.convertBlockPosToVec(goalPos)) < 1.2 || field_6012 % 120 == 0) {
                        goalPos = null;
                        if (Utils.isVelocityZero(this)) Utils.setVelocityY(this, -0.1);
                    }
                } else {
                    // Checks run every 10 ticks outdoors and every 120 indoors.
                    if (field_6012 % (isIndoors ? 120 : 10) == 0) {
                        if (field_5974.method_43048(4) != 0) return; //25% chance of finding new position
                        class_2338 center = method_24515();
                        for (int i = 0; i < 3; i++) {
                            // Up to three calls, each sampling 10 or 20 points. When the mob is
                            // more than maxHeightFromGround above the ground, goToGround is
                            // passed, so only points below its current height qualify.
                            goalPos = getRandomGoalPos(center, 16, Utils.isTooHighFromGround(world, method_24515(), maxHeightFromGround()), false);
                            if (goalPos != null) break;
                        }
                    }
                }
            }
            // The early returns above skip this call for that tick.
            handleMovement();
        } else {
            prevWindBodyScale = windBodyScale;
            if (charging) {
                chargeUpTicks++;
                // Tick 20 gives 1.25 and tick 40 gives 1.5. The middle branch always gives 2.0 or
                // more, so the cap below holds it at 1.5 until tick 55, and after that it is 1.0.
                if (chargeUpTicks <= 40) windBodyScale = 1.0f + ((float) chargeUpTicks / 80.0f);
                else if (chargeUpTicks <= 55) windBodyScale = 2.0f - ((float) (chargeUpTicks - 55) / 5.0f);
                else windBodyScale = 1.0f;
                windBodyScale = Math.min(windBodyScale, 1.5f);
                // The client ends its own animation after 60 ticks, independently of the server.
                if (chargeUpTicks > 60) {
                    charging = false;
                    chargeUpTicks = 0;
                }
            }
            // One wind particle every 5 ticks, at a random point around the body.
            if (field_6012 % 5 == 0) world.method_8406(WCParticles.WIND_PARTICLE, this.method_23322(2D), this.method_23318() - 0.25D + field_5974.method_43057(), this.method_23325(2D), 0D, 302, 0D);
        }
    }
    private void beginCharge() {
        charging = true;
        Utils.playSound(null, world, method_24515(), class_3417.field_47192, class_3419.field_15251, 2.0f, 1.2f);
        // Status 58 reaches method_5711 on clients and starts their swell animation.
        world.method_8421(this, (byte) 58);
    }
    /**
     * True only during the dash phase, and only while a target exists.
     */
    private boolean isCharging() {
        return chargeUpTicks > 50 && method_5968() != null;
    }
    /**
     * After Utils.wrapAngleAround, flyYaw moves 60% of the remaining gap toward the head yaw each
     * tick: 0 easing toward 100 gives 60. prevFlyYaw keeps the value from before that step.
     */
    private void updateAngles() {
        flyYaw = Utils.wrapAngleAround(flyYaw, method_5791());
        prevFlyYaw = this.flyYaw;
        prevFlyYaw = Utils.wrapAngleAround(prevFlyYaw, this.flyYaw);
        flyYaw = flyYaw + (method_5791() - flyYaw) * 0.6F;
    }
    private void handleMovement() {
        if (goalPos == null) return;
        if (method_5869()) {
            if (method_5740()) this.method_5875(false);
            return;
        }
        class_243 center = Utils.convertBlockPosToVec(goalPos);
        Utils.lookAtVec(this, center, 30F, 30F);
        // The push follows the eased flyYaw rather than pointing straight at the goal, so the path
        // curves while the yaw catches up. Speed is the attribute value, four times higher during
        // a dash.
        double rads = Math.toRadians(flyYaw + 90F);
        double vx = Math.cos(rads) * method_45325(class_5134.field_23720) * (isCharging() ? 4 : 1);
        double vz = Math.sin(rads) * method_45325(class_5134.field_23720) * (isCharging() ? 4 : 1);
        double yVel = isCharging() ? 0.25 : 0.12;
        double vy = 0.0;
        // There is a dead band of 0.4 blocks around the goal height. Outside it the mob climbs or
        // sinks at 0.12 (0.25 dashing), doubled beyond 2 blocks: 3 blocks below while idle gives
        // 0.24 up.
        if (method_23318() < (center.method_10214() - 0.4)) {
            vy = yVel;
            if (method_23318() < (center.method_10214() - 2)) vy *= 2;
        } else if (method_23318() > (center.method_10214() + 0.4)) {
            vy = -yVel;
            if (method_23318() > (center.method_10214() + 2)) vy *= 2;
        }
        this.method_18800(vx, vy, vz);
    }
    /**
     * Callers pass 16 or 24, so even the indoor halving leaves range/3 at 2 or more, which keeps
     * the random bound positive. Returns null when no sample qualifies.
     */
    private class_2338 getRandomGoalPos(class_2338 center, int range, boolean goToGround, boolean goFar) {
        if (isIndoors) range /= 2;
        for (int i = 0; i < (isIndoors ? 20 : 10); i++) {
            // Each axis offset is 0 to range-1 with a random sign. The vertical offset uses a
            // third of the range.
            int dx = center.method_10263() + (field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1));
            int dy = center.method_10264() + (field_5974.method_43048(range / 3) * (field_5974.method_43056() ? -1 : 1));
            int dz = center.method_10260() + (field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1));
            class_2338 pos = BP.of(dx, dy, dz);
            // With goFar, samples closer than 8 blocks are rejected only for the first eight
            // tries, and never indoors. With goToGround, the point must lie below the mob's
            // current Y. Every sample must also be visible through air and passable.
            if ((!goFar || !(Utils.distanceXYZ(center, pos) < 8) || i >= 8 || isIndoors) && (!goToGround || !(pos.method_10264() >= method_23318())) && Utils.canSeePosDirectOnlyAir(this, pos) && Utils.canPassThrough(world, pos)) return pos;
        }
        return null;
    }
    public int maxHeightFromGround() {
        return 12;
    }
    /**
     * Returns zero when submerged, which scales the wind layer to nothing. Otherwise it
     * interpolates between the last two tick values.
     */
    public float getWindBodyScale(float tickDelta) {
        if (method_5869()) return 0.0f;
        return class_3532.method_16439(tickDelta, prevWindBodyScale, windBodyScale);
    }
    public void playWhirlSound() {
        // Pitch falls between 1.0 and 1.4 and volume between 0.8 and 1.0.
        float pitch = 1.0f + 0.4f * this.field_5974.method_43057();
        float volume = 0.8f + 0.2f * this.field_5974.method_43057();
        this.method_73183().method_55116(this, class_3417.field_47723, this.method_5634(), volume, pitch);
    }
    @Override
    public class_243 getManipulationPosition() {
        return method_33571();
    }
    @Override
    public boolean isValid() {
        return !this.method_31481();
    }
    @Override
    public boolean isBreeze() {
        return true;
    }
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // The one world damage source compared here is ignored entirely, as are hits caused by
        // other Breezlings or class_8949 entities.
        if (source == world.method_48963().method_48827()) return false;
        if (source.method_5529() != null) {
            if (source.method_5529() instanceof BreezlingEntity || source.method_5529() instanceof class_8949) return false;
            // When method_5709 holds for the attacker, there is a one-in-three chance the mob
            // switches its target to that attacker.
            if (source.method_5529().method_5709() && this.field_5974.method_43057() < 0.33) this.method_5980((class_1309) source.method_5529());
        }
        return super.method_64397(world, source, amount);
    }
    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        // Zeroes field_6017 on every landing in place of the base landing logic.
        this.field_6017 = 0;
    }
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_47194;
    }
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_47200;
    }
    @Override
    protected class_3414 method_6002() {
        return class_3417.field_47199;
    }
    @Override
    public float method_6017() {
        // The difference of two random floats keeps the pitch between about 1.3 and 1.7.
        return (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2f + 1.5f;
    }
    @Override
    public boolean method_5747(double fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }
    @Override
    public int method_5978() {
        return 180;
    }
    @Override
    public int method_20240() {
        return isIndoors ? 35 : 20;
    }
    @Override
    public boolean method_5979(class_1936 world, class_3730 spawnReason) {
        // Only the spawn reason compared here is limited. It allows at most 5 Breezlings in the
        // expanded box on the difficulty compared, and 3 otherwise.
        return spawnReason != class_3730.field_16469 || world.method_18467(BreezlingEntity.class, this.method_5829().method_1009(36.0, 24.0, 36.0)).size() <= (world.method_8407() == class_1267.field_5807 ? 5 : 3);
    }
    public static boolean canSpawn(class_1299<BreezlingEntity> type, class_1936 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        // Spawning needs the global wind state. In the wind's own world it also needs a gust, and
        // then passes three times in four.
        if (Global.wind == null) return false;
        if (Global.wind.getWorld() == world && !Global.wind.gusty()) return false;
        return random.method_43057() < 0.75f;
    }
    @Override
    public class_3419 method_5634() {
        return class_3419.field_15251;
    }
    @Override
    public boolean method_6054() {
        return true;
    }
    @Override
    protected boolean method_27071(class_3218 world) {
        return true;
    }
    public boolean isAngryAt(class_1657 player) {
        return true;
    }
    @Override
    public void method_5982() {
        // On the difficulty compared here, failing the type check removes the mob at once.
        // Otherwise, the checks below measure squared distance to the nearest player.
        if (this.method_73183().method_8407() == class_1267.field_5801 && !this.method_5864().method_72390()) method_31472();
        else if (this.method_5947() || this.method_17326()) field_6278 = 0;
        else {
            class_1297 entity = this.method_73183().method_18460(this, -1.0D);
            if (entity != null) {
                double d = entity.method_5858(this);
                int i = 64;
                int j = i * i;
                // 64 squared is 4096, so beyond 64 blocks the mob is removed when method_5974
                // agrees.
                if (d > (double)j && this.method_5974(d)) method_31472();
                int k = 26;
                int l = k * k;
                // Beyond 26 blocks (676 squared) and after field_6278 passes 600, there is a
                // 1-in-800 chance per call to remove the mob. Within 26 blocks the counter resets.
                if (field_6278 > 600 && this.field_5974.method_43048(800) == 0 && d > (double)l && this.method_5974(d)) method_31472();
                else if (d < (double)l) field_6278 = 0;
            }
        }
    }
    @Override
    public byte getFXIndex() {
        return 0;
    }
}
