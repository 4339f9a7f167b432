/*
 * Runs a fish mob that switches between a hopping mode with gravity and a flying mode without it,
 * tracked by the hopper flag. Unless world.method_8608() holds, each call of method_5773 runs one
 * branch. Hopping jumps now and then, and when touching water within maxHeightFromGround() it
 * picks a goal with getRandomGoalPos and starts flight by sending START_FLIGHT. Flying steers
 * toward goalPos through handleMovement, may target, chase and hit a player, and sends END_FLIGHT
 * after staying still too long or rising too high. method_5711 mirrors both status bytes into
 * hopper, and a tracked FROM_BUCKET flag backs the class_5761 bucket methods.
 */
package net.jaltevia.entity.flying_fish;

import com.mojang.serialization.Codec;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1480;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5761;
import net.jaltevia.global.Global;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCItems;

public class FlyingFishEntity extends class_1480 implements class_5761
{
    private final class_1937 world;
    /**
     * Flight destination, where null means none; it is cleared whenever hopper is true and set
     * from getRandomGoalPos or from the target's position while flying.
     */
    private class_2338 goalPos = null;
    /**
     * Eased toward method_5791() by updateAngles and used by handleMovement as the heading for
     * horizontal speed.
     */
    private float flyYaw;
    private float prevFlyYaw;
    /**
     * Counts steps in which the target fails method_6057 and counts back down when it passes;
     * above 100 the target is dropped.
     */
    private int noLosTicks = 0;
    /**
     * In flight, counts consecutive steps without movement in water, and past 40 it ends or nudges
     * the flight; the starting 50 is reset to 0 by the first hopping step.
     */
    private int stillTicks;
    // true while flopping/swimming with gravity, false while flying
    private boolean hopper;
    /**
     * Added to the goal's Y in handleMovement, so a targeted chase hovers up to 1.5 above the
     * target's block.
     */
    private float followOffset = 0;
    /**
     * Steps left before another hit is allowed; set to 30 after each method_6121 call.
     */
    private int attackCooldown = 0;
    // Entity status bytes sent to clients when flight starts and ends
    private final byte START_FLIGHT = 70;
    private final byte END_FLIGHT = 71;
    /**
     * Registered with a default of false in method_5693; method_6453 and method_6454 read and
     * write it.
     */
    private static final class_2940<Boolean> FROM_BUCKET = class_2945.method_12791(FlyingFishEntity.class, class_2943.field_13323);

    public FlyingFishEntity(class_1299<? extends class_1480> entityType, class_1937 world)
    {
        super(entityType, world);
        this.world = world;
        this.flyYaw = this.method_36454();
        this.prevFlyYaw = this.field_5982;
        stillTicks = 50;
        // Every fish starts in hopping mode, so it needs water before its first flight.
        hopper = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder)
    {
        super.method_5693(builder);
        builder.method_56912(FROM_BUCKET, false);
    }

    /**
     * When method_8608() holds, only method_5721 decides; otherwise any of method_5799, standing
     * in block field_10422, or rain during a Global downpour counts, where the rain case needs the
     * field_13203 heightmap Y at the fish's block to be no higher than its own block Y. Because &&
     * binds tighter than ||, the three rain conditions form one term.
     */
    public boolean isTouchingAnyWater()
    {
        if(this.world.method_8608())
        {return this.method_5721();}
        return this.method_5799() || this.method_55667().method_27852(class_2246.field_10422) ||
                world.method_8419() && Global.weather.isDownpour() &&
                world.method_8598(class_2902.class_2903.field_13203, this.method_24515()).method_10264() <= this.method_31478();
    }

    /**
     * Each call outside water stores one less than the given air; once method_5669 reads -20 it
     * restarts at 0 and deals 2.0 damage from method_48824, so from 0 a hit lands every 20 calls.
     * Water, or failing method_5805, resets it to 300.
     */
    protected void method_6673(class_3218 world, int air)
    {
        if(this.method_5805() && !this.isTouchingAnyWater())
        {
            this.method_5855(air - 1);
            if(this.method_5669() == -20)
            {
                this.method_5855(0);
                this.method_64397(world, this.method_48923().method_48824(), 2.0F);
            }
        }
        else{this.method_5855(300);}
    }

    @Override
    public void method_5773()
    {
        super.method_5773();
        this.updateAngles();
        if(!world.method_8608())
        {
            // Keeps method_5740 in step with the mode, cleared while hopping and set while flying,
            // and writes only when it differs.
            if(hopper && this.method_5740()){this.method_5875(false);}
            else if(!hopper && !this.method_5740()){this.method_5875(true);}
            if(hopper)
            {
                // Entering hop mode discards any goal, still count and method_5968 target left
                // over from flight.
                if(goalPos != null || stillTicks > 0 || this.method_5968() != null)
                {
                    goalPos = null;
                    stillTicks = 0;
                    this.method_5980(null);
                }
                // Every 30 steps on ground out of water, adds 0.4 upward plus a random sideways
                // push per axis of (r*3-1)*0.05 with r from method_43057; r = 0.5 gives 0.025.
                if(field_6012 % 30 == 0 && !isTouchingAnyWater() && this.method_24828())
                {
                    this.method_18799(this.method_18798().method_1031(
                            (field_5974.method_43057() * 3.0f - 1.0f) * 0.05f, 0.4f, (field_5974.method_43057() * 3.0f - 1.0f) * 0.05f));
                    this.method_24830(false);
                    this.field_64356 = true;
                    this.method_56078(getFlopSound());
                }
                // Every 80 steps it turns toward a player within 8 who is not in
                // Utils.inInvalidMode, and in water below the height limit it picks a goal within
                // 8 and starts flying if a goal or such a player exists.
                if(field_6012 % 80 == 0)
                {
                    class_1657 player = world.method_18460(this, 8.0);
                    if(player != null && !Utils.inInvalidMode(player)){Utils.lookAtVec(this, player.method_33571(), 80, 15);}
                    if(this.isTouchingAnyWater() && !Utils.isTooHighFromGround(world,
                            this.method_24515(), maxHeightFromGround()))
                    {
                        goalPos = getRandomGoalPos(this.method_24515(), 8);
                        if(goalPos != null || player != null){world.method_8421(this, START_FLIGHT); hopper = false;}
                    }
                }
            }
            else
            {
                // Without a goal, flight applies no steering and the velocity is left as it is.
                if(goalPos != null){handleMovement();}
                boolean tooHigh = false;
                // The height check runs only every 40 steps; on other steps tooHigh stays false.
                if(field_6012 % 40 == 0 && Utils.isTooHighFromGround(world,
                        this.method_24515(), maxHeightFromGround())){tooHigh = true;}
                // Moving, in water and not too high clears the still count; otherwise the
                // post-increment means the 42nd such step in a row (41 > 40) ends the stillness
                // check, or a too-high result ends it at once.
                if(!Utils.isVelocityZero(this) && this.isTouchingAnyWater() && !tooHigh)
                {
                    if(stillTicks > 0){stillTicks = 0;}
                }
                else if(stillTicks++ > 40 || tooHigh)
                {
                    // Still holding a goal in water, it stays in flight and sets a velocity from
                    // the eye-to-goal vector scaled by -0.5; because stillTicks is not reset, each
                    // later still step repeats this. Otherwise flight ends, and the return skips
                    // the target logic.
                    if(goalPos != null && this.isTouchingAnyWater() && !tooHigh)
                    {
                        class_243 vec = this.method_33571().method_1020(
                                Utils.convertBlockPosToVec(goalPos)).method_1029().method_1021(-0.5);
                        this.method_18799(vec);
                    }
                    else{world.method_8421(this, END_FLIGHT); hopper = true;}
                    return;
                }
                // Target is dropped for Utils.inInvalidMode, over 100 sightless steps, no
                // method_8419, difficulty field_5801, or, checked every 100 steps, distance beyond
                // 1.5 times the field_23717 attribute (16 gives 24).
                if(this.method_5968() != null)
                {
                    if(!this.method_6057(this.method_5968())){noLosTicks++;}
                    else if(noLosTicks > 0){noLosTicks--;}
                    boolean outOfSight = noLosTicks > 100;
                    boolean tooFar = field_6012 % 100 == 0 && Utils.distanceXYZ(this.method_24515(),
                            this.method_5968().method_24515()) > this.method_45325(class_5134.field_23717) * 1.5;
                    if(Utils.inInvalidMode(this.method_5968()) || outOfSight || !world.method_8419() ||
                            world.method_8407() == class_1267.field_5801 || tooFar)
                    {
                        this.method_5980(null); return;
                    }
                    // The goal follows the target only when it is missing or more than 2 away from
                    // it, so it is not reset every step.
                    if(goalPos == null || Utils.distanceXYZ(this.method_5968().method_24515(), goalPos) > 2)
                    {
                        goalPos = this.method_5968().method_24515();
                    }
                    if(attackCooldown > 0){attackCooldown--;}
                    // A hit needs the eyes within 1.2, a cleared cooldown and sight of the target,
                    // so at most one lands per 30 steps.
                    if(Utils.distanceXYZ(this.method_33571(), this.method_5968().method_33571()) < 1.2
                            && attackCooldown <= 0 && this.method_6057(this.method_5968()) && !Utils.inInvalidMode(this))
                    {
                        this.method_6121((class_3218)world, this.method_5968()); attackCooldown = 30;
                    }
                }
                else
                {
                    if(noLosTicks > 0){noLosTicks = 0;}
                    // Every 40 steps under method_8419 and a difficulty other than field_5801, it
                    // targets a visible player within the field_23717 range that method_8604
                    // returns.
                    if(field_6012 % 40 == 0 && world.method_8419() && world.method_8407() != class_1267.field_5801)
                    {
                        class_1657 player = world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(),
                                this.method_45325(class_5134.field_23717), (p) ->
                                !Utils.inInvalidMode(p) && this.method_6057(p));
                        if(player != null){this.method_5980(player); return;}
                    }
                    // A wander goal is dropped within 1.2 of method_73189() or every 120 steps; a
                    // new one is chosen every 10 steps while none is set.
                    if(goalPos != null)
                    {
                        if(Utils.distanceXYZ(this.method_73189(),
                                Utils.convertBlockPosToVec(goalPos)) < 1.2 || field_6012 % 120 == 0)
                        {
                            goalPos = null;
                        }
                    }
                    else if(field_6012 % 10 == 0){goalPos = getRandomGoalPos(this.method_24515(), 8);}
                }
            }
        }
    }

    /**
     * Eases flyYaw 60% of the way to method_5791() each call after Utils.wrapAngleAround; from 0
     * toward 100 with no wrap it goes 60, then 84.
     */
    private void updateAngles()
    {
        flyYaw = Utils.wrapAngleAround(this.flyYaw, this.method_5791());
        this.prevFlyYaw = this.flyYaw;
        this.prevFlyYaw = Utils.wrapAngleAround(this.prevFlyYaw, this.flyYaw);
        this.flyYaw += (this.method_5791() - this.flyYaw) * 0.6f;
    }

    /**
     * followOffset is re-rolled every 20 steps when field_5976 is true, otherwise every 80. Speed
     * comes from the field_23720 attribute, times 1.2 under method_5799, along flyYaw + 90
     * degrees, so a yaw of 0 gives vx = 0 and full speed on z. Vertical speed is +0.12 when more
     * than 0.4 below goal Y plus followOffset, -0.12 when more than 0.4 above, else 0; at Y 60
     * with goal Y 62 it climbs.
     */
    private void handleMovement()
    {
        if(field_6012 % (this.field_5976 ? 20 : 80) == 0)
        {
            if(this.method_5968() != null)
            {
                followOffset = 1.5f * this.field_5974.method_43057();
            }
            else{followOffset = 0;}
        }
        class_243 center = Utils.convertBlockPosToVec(goalPos);
        Utils.lookAtVec(this, center, 30, 15);
        double rads = Math.toRadians(flyYaw + 90);
        double vx = Math.cos(rads) * this.method_45325(class_5134.field_23720) *
                (this.method_5799() ? 1.2 : 1.0);
        double vz = Math.sin(rads) * this.method_45325(class_5134.field_23720) *
                (this.method_5799() ? 1.2 : 1.0);
        double diff =  0.4;
        double vy = this.method_23318() - (center.method_10214() + followOffset) < -diff ? 0.12 :
                this.method_23318() - (center.method_10214() + followOffset) > diff ? -0.12 : 0;
        this.method_18800(vx, vy, vz);
    }

    /**
     * Makes up to ten tries at offsets of method_43048(range) with a random sign, using range / 3
     * vertically, so range 8 gives up to 7 across and 0 or 1 up or down. A spot is accepted when
     * it is within the height limit, Utils.canSeePosDirect agrees, and it is either passable under
     * method_8520 or water. After ten misses it returns center.method_10084() instead of null.
     */
    private class_2338 getRandomGoalPos(class_2338 center, int range)
    {
        for(int i = 0; i < 10; i++)
        {
            int dx = center.method_10263() + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            int dy = center.method_10264() + field_5974.method_43048(range / 3) * (field_5974.method_43056() ? -1 : 1);
            int dz = center.method_10260() + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            class_2338 pos = BP.of(dx, dy, dz);
            if(!Utils.isTooHighFromGround(this.world, pos, maxHeightFromGround()) &&
                    Utils.canSeePosDirect(this, pos) &&
                    (Utils.canPassThrough((class_1936)world, pos) && world.method_8520(pos) ||
                    Materials.isWater(world.method_8320(pos)))){return pos;}
        }
        return center.method_10084();
    }

    /**
     * Shared limit for starting flight, the in-flight tooHigh check and goal filtering.
     */
    public int maxHeightFromGround()
    {
        return 10;
    }

    /**
     * Client-side copy of the server's hopper changes; other status bytes go to super.
     */
    @Override
    public void method_5711(byte status)
    {
        if(status == START_FLIGHT){hopper = false;}
        else if(status == END_FLIGHT){hopper = true;}
        else{super.method_5711(status);}
    }

    /**
     * While flying, damage whose source equals method_48827() is refused.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount)
    {
        if(source == world.method_48963().method_48827() && !hopper){return false;}
        return super.method_64397(world, source, amount);
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition)
    {
        // In flight, field_6017 is zeroed so the super call sees no carried value.
        if(!hopper){this.field_6017 = 0;}
        super.method_5623(heightDifference, onGround, state, landedPosition);
    }

    public class_3419 method_5634()
    {
        return class_3419.field_15251;
    }

    /**
     * Allows a spawn only within 13 blocks below method_8615() (top 62 allows Y 49 to 62), with
     * field_15517 fluid beneath and block field_10382 above.
     */
    public boolean method_5979(class_1936 world, class_3730 spawnReason)
    {
        class_2338 pos = this.method_24515();
        int topY = world.method_8615();
        int bottomY = topY - 13;
        boolean water = pos.method_10264() >= bottomY && pos.method_10264() <= topY &&
                world.method_8316(pos.method_10074()).method_15767(class_3486.field_15517) &&
                world.method_8320(pos.method_10084()).method_27852(class_2246.field_10382);
        return water;
    }

    public int method_5945()
    {
        return 2;
    }

    protected class_3414 method_5994()
    {
        return class_3417.field_15083;
    }

    protected class_3414 method_6002()
    {
        return class_3417.field_15123;
    }

    protected class_3414 method_6011(class_1282 source)
    {
        return class_3417.field_14638;
    }

    protected class_3414 getFlopSound()
    {
        return class_3417.field_14563;
    }

    public class_1309.class_6823 method_39760()
    {
        return new class_1309.class_6823(class_3417.field_14638, class_3417.field_14563);
    }

    public boolean method_6453()
    {
        return this.field_6011.method_12789(FROM_BUCKET);
    }

    public void method_6454(boolean fromBucket)
    {
        this.field_6011.method_12778(FROM_BUCKET, fromBucket);
    }

    public void method_6455(class_1799 stack)
    {
        class_5761.method_35167(this, stack);
    }

    public void method_35170(class_2487 nbt)
    {
        class_5761.method_35168(this, nbt);
    }

    public class_1799 method_6452()
    {
        return new class_1799(WCItems.FLYING_FISH_BUCKET);
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand)
    {
        // The class_5761 bucket helper's result wins; super's result is used only when it is
        // empty.
        return class_5761.method_35169(player, hand, this)
                .orElse(super.method_5992(player, hand));
    }

    public class_3414 method_35171()
    {
        return class_3417.field_14568;
    }

    @Override
    public boolean method_17326()
    {
        // A fish that came from a bucket also counts here.
        return super.method_17326() || this.method_6453();
    }

    @Override
    public boolean method_5974(double distanceSquared)
    {return !this.method_6453() && !this.method_16914();}

    @Override
    public void method_5652(class_11372 nbt)
    {
        super.method_5652(nbt);
        nbt.method_71472("FromBucket", this.method_6453());
    }

    @Override
    public void method_5749(class_11368 nbt)
    {
        super.method_5749(nbt);
        // A missing "FromBucket" key leaves the tracked value unchanged.
        nbt.method_71426("FromBucket", Codec.BOOL).ifPresent(this::method_6454);
    }

    /**
     * Read by FlyingFishRenderer into the render state to set the flap speed.
     */
    public boolean isHopping()
    {
        return hopper;
    }
}
