/*
 * Carries a block as a thrown entity, holding the block state in the synced BLOCK entry so server
 * and client read the same value. Debris is lifted by a tornado or an owner, and each tick
 * method_5773 decides whether tickM runs. tickM applies velocity and gravity in travel, handles
 * water, damages or knocks back nearby entities, and in handleCollision places the carried block,
 * breaks blocks, explodes or dispels a tornado before removing itself. A worm head adds one
 * segment entity at each 40-tick step into its segments array, and tickSegments chains each
 * segment two blocks behind its leader. Status bytes 55, 51 and 49 copy the knockback, worm and
 * segment flags to clients.
 */
package net.jaltevia.storm.debris;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2358;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.jaltevia.block.TornadoDispellerBlock;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.BP;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.item.core_related.DebrisManipulator;
import net.jaltevia.moving_block.IMovingBlockState;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.TornadoEntity;

public class DebrisEntity extends class_1676 implements IMovingBlockState {

    public final class_1937 world;
    /**
     * UUID of the lifting tornado, or null. While it is set, method_5773 skips tickM on the server
     * until field_6012 passes 700, and tickM then removes the debris; checkCollideWithEntities
     * also never hits that tornado.
     */
    private UUID tornadoHost = null;
    /**
     * Computed only in createDebris from the block passed in; setBlockState and NBT loading do not
     * recompute it.
     */
    private boolean isDispeller;
    /**
     * Lets handleCollision act without field_5976 or field_5992 and without any solid neighbour.
     */
    private boolean forceCollide = false;
    /**
     * Scales the 8.0 base damage and the knockback velocity, so worm segments at 1.1 deal 8.8.
     * Values above 1 force entity checks, and water caps it back to 1.
     */
    private double damageMultiplier = 1;
    /**
     * Refreshed every 20 ticks while spinning from a non-null world.method_18460(this, 24) result;
     * it keeps entity checks running even when method_5715 is true.
     */
    private boolean doDebrisImpact = false;

    private float roll = 0;
    private float lastRoll = 0;

    /**
     * Knockback mode, set by setKnockbackInstead or status 55; cleared after the first entity
     * whose method_24828 is true is pushed.
     */
    private boolean doKnockbackInsteadOfDamage = false;
    private boolean worm = false;

    /**
     * Allocated lazily by doWormAI with wormLength slots. Slots fill in index order, and index 0
     * follows the head.
     */
    public DebrisEntity[] segments = null;
    private boolean segment = false;

    /**
     * Client-only rotation for worms and segments, advanced 16 per tick and read through the lerp
     * getters.
     */
    private float fakeYaw = 0;
    private float fakePitch = 0;
    private float prevFakeYaw = 0;
    private float prevFakePitch = 0;

    private DebrisEntity wormHead = null;
    /**
     * Used two ways: for plain debris, the spot where it turns into a block once within 2.2
     * blocks; for a worm head, the current wander waypoint.
     */
    private class_2338 targetEntityPosition = null;

    /**
     * Stays 0 except on a server head after setAsWorm, so doWormAI removes anything else that
     * reaches it.
     */
    private byte wormLength = 0;

    /**
     * Degrees added to yaw each spinning tick; roll and, for some debris, pitch gain half of it.
     */
    private final float rotationSpeed;

    public DebrisEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
        this.world = world;
        this.method_5803(true);
        this.rotationSpeed = 14.0F + world.field_9229.method_43048(8);
    }

    /**
     * Holds the block's raw id, written through class_2248.method_9507 and read back through
     * method_9531.
     */
    public static final class_2940<Integer> BLOCK = class_2945.method_12791(DebrisEntity.class, class_2943.field_13327);

    public static DebrisEntity createDebris(class_1299<? extends class_1676> entityType, class_1309 owner, class_2680 block, boolean spinning, class_1937 world) {
        DebrisEntity debris = new DebrisEntity(entityType, world);
        debris.setBlockState(block);
        debris.method_5660(spinning);
        debris.method_7432(owner);
        debris.isDispeller = block.method_27852(WCBlocks.TORNADO_DISPELLER);
        return debris;
    }

    /**
     * Setting the host UUID and owner to the tornado is what holds off tickM on the server until
     * field_6012 passes 700.
     */
    public static DebrisEntity createDebris(class_1299<? extends class_1676> entityType, TornadoEntity tornado, class_2338 pos, class_2680 block, boolean spinning) {
        DebrisEntity debris = new DebrisEntity(entityType, tornado.method_73183());
        debris.setBlockState(block);
        debris.method_5660(spinning);
        if (tornado != null) {
            debris.setTornadoHost(tornado.method_5667());
            debris.method_7432(tornado);
        }

        debris.isDispeller = block.method_27852(WCBlocks.TORNADO_DISPELLER);
        return debris;
    }

    /**
     * Status 51 sets worm on clients. The length is 4 plus method_43048(12), and when
     * method_43048(20) returns 0 a further method_43048(12) is added.
     */
    public void setAsWorm() {
        this.worm = true;
        world.method_8421(this, (byte) 51);
        this.method_5875(true);
        this.wormLength = (byte) (4 + field_5974.method_43048(12));
        if (field_5974.method_43048(20) == 0) {
            this.wormLength += field_5974.method_43048(12);
        }
    }

    /**
     * On its next server tickM the segment sees the null head, leaves segment mode and flies off
     * with random velocity.
     */
    public void disconnectFromHead() {
        this.wormHead = null;
    }

    /**
     * Each segment is placed distanceForSeg blocks from its leader. The direction is from the
     * leader to the segment, bent toward the leader's back axis and normalized. A removed segment,
     * or a non-null segment after a null slot, ends the loop and removes the head.
     */
    private void tickSegments() {
        float diminishY = 1.0f;
        boolean failedToLoadSegments = false;
        for (int i = 0; i < wormLength; i++) {
            if (segments[i] != null) {
                if (segments[i].method_31481()) {
                    failedToLoadSegments = true;
                    break;
                }
                DebrisEntity leader = i == 0 ? this : segments[i - 1];
                if (leader == null) {
                    failedToLoadSegments = true;
                    break;
                }
                double followX = leader.method_23317();
                double followY = leader.method_23318();
                double followZ = leader.method_23321();

                float pitchThreshold = 10.0f;

                // Pitch beyond ±10 lifts or lowers each follow point, fading down the chain: at
                // pitch 45, clam is 0.9, so i=0 gets 0.9/2.7≈0.33 and i=1 gets 0.9/4.4≈0.20.
                if (this.method_36455() > pitchThreshold || this.method_36455() < -pitchThreshold) {
                    diminishY += 1.7;
                    float clam = this.method_36455() / 50.0f;
                    clam = class_3532.method_15363(clam, -1.8f, 1.8f);
                    followY += clam / diminishY;
                }

                // Yaw plus 180 points behind the leader.
                float angle = (leader.method_36454() + 180.0f) * 3.141593f / 180.0f;
                // The pull toward that axis weakens with index: 0.55 for i=0, 0.30 for i=1, 0.175
                // for i=3.
                double align = 0.05 + (1.0 / (float) (i + 1)) * 0.5;

                float pitchRad = (float) Math.toRadians(leader.method_36455());
                double straightX = -Math.cos(pitchRad) * class_3532.method_15374(angle) * align;
                double straightZ = Math.cos(pitchRad) * class_3532.method_15362(angle) * align;
                double forwardY = Math.sin(pitchRad) * align;

                class_243 dif = new class_243(
                        segments[i].method_23317() - followX,
                        segments[i].method_23318() - followY,
                        segments[i].method_23321() - followZ
                );
                // Normalizing before adding the offset keeps the offset's weight independent of
                // the current gap.
                dif = dif.method_1029();

                dif = dif.method_1031(straightX, forwardY, straightZ);

                dif = dif.method_1029();

                double segmentSpacing = distanceForSeg();
                double destX = followX + segmentSpacing * dif.field_1352;
                double destY = followY + segmentSpacing * dif.field_1351;
                double destZ = followZ + segmentSpacing * dif.field_1350;

                segments[i].method_5808(destX, destY, destZ, segments[i].method_36455(), segments[i].method_36454());

                segments[i].field_64356 = true;

                Utils.lookAtVec(segments[i], leader.method_73189(), 90.0f, 90.0f);
            }
        }
        if (failedToLoadSegments) this.method_31472();
    }

    /**
     * Gap between consecutive segment centres; tickSegments multiplies the unit direction by it.
     */
    private float distanceForSeg() {
        return 2f;
    }

    public boolean isWorm() {
        return this.worm;
    }

    public boolean isSegmentOfWorm() {
        return this.segment;
    }

    // Status bytes sent from the server: 55 = knockback mode, 51 = worm head, 49 = worm segment
    public void method_5711(byte status) {
        super.method_5711(status);
        if (status == 55) doKnockbackInsteadOfDamage = true;
        else if (status == 51) {
            worm = true;
        } else if (status == 49) segment = true;
    }

    /**
     * Called from tickM only on the server. The first call only allocates segments, and
     * tickSegments runs from the next tick onward.
     */
    public void doWormAI() {
        if (wormLength <= 0) {
            this.method_31472();
            return;
        }
        if (segments != null) {
            tickSegments();
        } else segments = new DebrisEntity[wormLength];

        if (this.field_6012 % 40 == 0) {
            int noBody = -1;
            for (int i = 0; i < wormLength; i++) {
                if (segments[i] == null) {
                    noBody = i;
                    break;
                }
            }
            if (noBody > -1) {
                segments[noBody] = createDebris(WCEntities.DEBRIS, method_24921() instanceof class_1309 lo ? lo : null, getBlockState(), false, world);
                // A new segment starts at the previous segment's block position, or the head's for
                // slot 0, and tickSegments pulls it into line on the next tick.
                segments[noBody].method_5725(noBody != 0 && segments[noBody - 1] != null ? segments[noBody - 1].method_24515() : this.method_24515(), 0, 0);
                segments[noBody].method_5875(true);
                segments[noBody].segment = true;
                segments[noBody].method_5728(field_5974.method_43056());
                segments[noBody].wormHead = this;
                segments[noBody].setDamageMultiplier(1.1);
                world.method_8649(segments[noBody]);
                // Status 49 sets the segment flag on clients, which the server-side field
                // assignment above does not reach.
                world.method_8421(segments[noBody], (byte) 49);
            }
            // The limit is re-rolled at every 40-tick check, so past 1200 a head is removed at the
            // first check whose roll falls below its field_6012.
            if (this.field_6012 > 1200 + field_5974.method_43048(2000)) {
                this.method_31472();
            }
            return;
        }
    }

    /**
     * Makes up to 20 tries: each axis is offset by method_43048 of range, or range/2 for Y, with a
     * random sign, and a candidate passes only if all three Utils checks accept it. Null after 20
     * failures makes tickM remove the worm.
     */
    private class_2338 getRandomTargetEntityPos(class_2338 center, int range) {
        for (int i = 0; i < 20; i++) {
            int dx = center.method_10263() + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            int dy = center.method_10264() + field_5974.method_43048(range / 2) * (field_5974.method_43056() ? -1 : 1);
            int dz = center.method_10260() + field_5974.method_43048(range) * (field_5974.method_43056() ? -1 : 1);
            class_2338 pos = BP.of(dx, dy, dz);
            if (Utils.isTooHighFromGround(world, pos, 2) && Utils.canSeePosDirectOnlyAir(this, pos) && Utils.canPassThrough(world, pos)) {
                return pos;
            }
        }
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Because && binds tighter than ||, tickM runs on the client, for debris with no tornado
        // owner and no tornadoHost, or once field_6012 exceeds 700.
        if (world.method_8608() || !(this.method_24921() instanceof TornadoEntity) && this.tornadoHost == null || this.field_6012 > 700) {
            tickM();
        }
    }

    public void tickM() {
        // Saved before roll changes so getLerpedRoll spans this tick.
        this.lastRoll = this.roll;

        if (!worm && !segment) {
            // Distances are compared squared: 2.2² = 4.84. Placing returns before physics runs.
            if (this.targetEntityPosition != null && Utils.squaredDistanceTo(this.targetEntityPosition.method_46558(), this.method_33571()) < 2.2 * 2.2) {
                blockifyAt(targetEntityPosition);
                return;
            }
        } else {
            if (worm) {
                if (!world.method_8608()) {
                    doWormAI();
                    if (targetEntityPosition == null) {
                        targetEntityPosition = getRandomTargetEntityPos(this.method_24515(), 15);
                        if (targetEntityPosition == null) this.method_31472();
                    } else {
                        class_243 vec = targetEntityPosition.method_46558();
                        // Sets a velocity of 0.15 from the eye position toward the waypoint's
                        // centre.
                        this.method_18799(this.method_33571().method_1020(vec).method_1029().method_1021(-0.15));
                        this.method_5702(class_2183.class_2184.field_9851, vec);
                        // Within 2 blocks (squared 4) the waypoint is dropped, and the next tick
                        // picks a new one.
                        if (Utils.squaredDistanceTo(this.method_73189(), vec) < 4) {
                            this.targetEntityPosition = null;
                        }
                    }
                }
            } else {
                // A segment is released when its head is null or removed, or at every 10th tick
                // when method_55667 is not air. It then gets a random velocity from method_43057
                // on each axis with a random sign.
                if (!world.method_8608() && (this.wormHead == null || this.wormHead.method_31481() || (this.field_6012 % 10 == 0 && !this.method_55667().method_26215()))) {
                    this.method_5875(false);
                    this.segment = false;
                    this.method_18800(field_5974.method_43057() * (field_5974.method_43056() ? -1 : 1), field_5974.method_43057() * (field_5974.method_43056() ? -1 : 1), field_5974.method_43057() * (field_5974.method_43056() ? -1 : 1));
                }
            }
            if (world.method_8608()) {
                this.prevFakePitch = fakePitch;
                this.prevFakeYaw = fakeYaw;
                this.fakePitch += 16;
                // Example: from 352 the value becomes 368, which exceeds 360, so it resets to 0.
                if (this.fakePitch > 360) this.fakePitch = 0;
                this.fakeYaw += 16;
                if (this.fakeYaw > 360) this.fakeYaw = 0;
            }
        }
        this.travel(this.method_18798());
        boolean water = this.method_5869();
        if (water) {
            // In water the damage boost is dropped and the fall speed is forced: -0.4 for
            // protective blocks, -0.3 otherwise.
            if (damageMultiplier > 1) damageMultiplier = 1;
            Utils.setVelocityY(this, TornadoDestructionInfo.isProtectiveBlock(this.getBlockState(), (byte) 1) ? -0.4f : -0.3);
            // A dispeller dispels at its own position and is discarded, returning before any
            // collision handling.
            if (isDispeller() && !world.method_8608()) {
                TornadoDispellerBlock.dispel((class_3218) world, this.method_24515(), false);
                this.method_5650(class_1297.class_5529.field_26999);
                return;
            }
        }

        if (!this.method_5715() || doDebrisImpact || doKnockbackInsteadOfDamage) {
            checkCollideWithEntities(damageMultiplier > 1 || doKnockbackInsteadOfDamage);
        }
        // While field_5960 is set, block collisions are skipped; it is cleared once field_6012
        // passes 5.
        if (!this.field_5960) {
            handleCollision();
        } else {
            if (this.field_6012 > 5) {
                field_5960 = false;
            }
        }
        if (this.method_24921() instanceof class_1657 player) {
            if (!world.method_8608()) {
                // The cast requires every class_1657 to implement DebrisManipulator, or a
                // ClassCastException is thrown.
                DebrisManipulator data = (DebrisManipulator) player;
                // Debris that is not the one the owner is manipulating gets method_5875(false)
                // while method_5740 is true.
                if (data.getManipulatingDebris() != this && this.method_5740()) {
                    this.method_5875(false);
                }
            }
        }

        if (this.shouldSpin()) {
            if (this.field_6012 % 20 == 0) {
                doDebrisImpact = world.method_18460(this, 24) != null;
            }
            this.method_36456(this.method_36454() + this.rotationSpeed);
            this.roll += this.rotationSpeed / 2;
            // Only debris whose method_5628 is a multiple of 3 also tumbles in pitch.
            if (this.method_5628() % 3 == 0) {
                this.method_36457(this.method_36455() + this.rotationSpeed / 2);
            }
        }
        if (!world.method_8608()) {
            // Tornado-bound debris reaches this line only after method_5773 lets tickM run past
            // 700, so it is removed in the same tick.
            if (this.field_6012 > 700 && (this.tornadoHost != null || this.method_24921() instanceof TornadoEntity)) this.method_31472();
            if (this.isWorm() || this.isSegmentOfWorm()) {
                this.field_64356 = true;
            }
        }
    }

    public float getLerpedFakeYaw(float delta) {
        // Interpolates between the last and current value by the partial tick delta; the next four
        // getters work the same way.
        return class_3532.method_17821(delta, this.prevFakeYaw, this.fakeYaw);
    }

    public float getLerpedFakePitch(float delta) {
        return class_3532.method_17821(delta, this.prevFakePitch, this.fakePitch);
    }

    public float getLerpedRoll(float delta) {
        return class_3532.method_17821(delta, this.lastRoll, this.roll);
    }

    public float method_61415(float delta) {
        return class_3532.method_17821(delta, this.field_5982, this.method_36454());
    }

    public float method_61414(float delta) {
        return class_3532.method_17821(delta, this.field_6004, this.method_36455());
    }

    /**
     * Status 55 mirrors the flag on clients.
     */
    public void setKnockbackInstead() {
        doKnockbackInsteadOfDamage = true;
        world.method_8421(this, (byte) 55);
        this.method_5728(field_5974.method_43056());
    }

    public void setDamageMultiplier(double multiplier) {
        this.damageMultiplier = multiplier;
    }

    public void checkCollideWithEntities(boolean force) {
        boolean tornado = this.getTornadoHost() != null;
        // Tornado debris counts as moving at any nonzero velocity, other debris only when
        // method_60478 has a length above 1, and force skips the test.
        boolean movingFast = force || (tornado ? !Utils.isVelocityZero(this) : this.method_60478().method_1033() > 1);
        if (movingFast) {
            // The box is grown by 1.5 for tornado debris and by 1 otherwise, and keeps only
            // entities passing method_5709.
            List<class_1297> entities = world.method_8333(this, this.method_5829().method_1014(tornado ? 1.5 : 1), p -> p.method_5709());
            if (!entities.isEmpty()) {
                for (class_1297 ent : entities) {
                    // With force, the owner is spared except in knockback mode, and the host
                    // tornado is always skipped.
                    if ((force && ent == this.method_24921() && !this.doKnockbackInsteadOfDamage) || (tornado && ent.method_5667().equals(this.getTornadoHost()))) {
                        continue;
                    }
                    if (this.world.method_8608()) continue;
                    if (this.doKnockbackInsteadOfDamage) {
                        // Copies the debris velocity times damageMultiplier onto the entity and
                        // marks players with field_6037. Only this case ends knockback mode, but
                        // doDebrisImpact is cleared for any entity met in this mode.
                        if (ent.method_24828()) {
                            ent.method_18800(this.method_18798().field_1352 * this.damageMultiplier, this.method_18798().field_1351 * this.damageMultiplier, this.method_18798().field_1350 * this.damageMultiplier);
                            if (ent.method_31747()) ent.field_6037 = true;
                            this.doKnockbackInsteadOfDamage = false;
                        }
                        this.doDebrisImpact = false;
                        continue;
                    }
                    try {
                        // Exceptions from applying damage are swallowed, so one failing entity
                        // does not stop the loop.
                        ent.method_64397((class_3218) world, world.method_48963().method_48798(this), 8.0F * (float) this.damageMultiplier);
                    } catch (Exception e) {
                    }
                    if (this.getBlockState().method_26204() instanceof class_2358) ent.method_5639(10);
                }
            }
        }
    }

    private void handleCollision() {
        if (this.world.method_8608()) return;
        // Spinning debris must pass field_6012 40 and other debris 10 before landing. It also
        // needs field_5976, field_5992 or forceCollide.
        if (this.field_6012 > (this.shouldSpin() ? 40 : 10) && (this.field_5976 || this.field_5992 || this.forceCollide)) {
            class_2350 validDir = null;

            // Finds the first direction whose neighbour is not passable; any solid neighbour
            // allows the block to land.
            for (class_2350 dir : class_2350.values()) {
                if (!Utils.canPassThrough(world, this.method_24515().method_10093(dir))) {
                    validDir = dir;
                    break;
                }
            }

            // With no solid neighbour, the debris keeps flying, snapping to the block centre only
            // when it is still and method_24828 is true.
            if (validDir == null && !this.forceCollide) {
                if (Utils.isVelocityZero(this) && this.method_24828()) this.method_5814(this.method_31477() + 0.5, this.method_23318(), this.method_31479() + 0.5);
                return;
            }

            if (this.getBlockState() != null) {
                if (this.getBlockState().method_27852(class_2246.field_10375)) {
                    this.createTntExplosion();
                } else {
                    if (!this.isDispeller()) {
                        class_2338 placePos = this.method_24515();
                        // When its own spot is solid: with 25% chance that block is broken, else a
                        // solid block above is broken, else placement moves up one. The break flag
                        // always comes from the original spot.
                        if (!Utils.canPassThrough(world, placePos)) {
                            if (this.method_59922().method_43057() < 0.25f) world.method_22352(placePos, this.shouldBreakBlockOnImpact(placePos));
                            else if (!Utils.canPassThrough(world, placePos.method_10084()))
                                world.method_22352(placePos.method_10084(), this.shouldBreakBlockOnImpact(placePos));
                            else placePos = placePos.method_10084();
                        }
                        if (placePos != null) {
                            // Anything non-air but passable at the final spot is broken before the
                            // carried block overwrites it.
                            if (!world.method_8320(placePos).method_26215() && (Utils.canPassThrough(world, placePos))) world.method_22352(placePos, this.shouldBreakBlockOnImpact(placePos));
                            world.method_8501(placePos, this.getBlockState());
                            Utils.playSound(null, this.world, placePos, this.getBlockState().method_26231().method_10598(), this.method_5634(), 1f, 1f);
                        }
                    } else {
                        if (this.tornadoHost != null) {
                            // The return only leaves the lambda, so every other active tornado is
                            // still checked.
                            Global.activeTornadoes.forEach(p -> {
                                if (p.method_5667().equals(this.tornadoHost)) {
                                    p.dispel();
                                    for (int i = 0; i < 5; i++) {
                                        ((class_3218) this.world).method_65096(class_2398.field_11221, this.method_31477() + field_5974.method_43057(), this.method_23318() + 0.5, this.method_31479() + field_5974.method_43057(), 0, 0.0, 0.0, 0.0, 0.0);
                                    }
                                    return;
                                }
                            });
                        } else TornadoDispellerBlock.dispel((class_3218) world, this.method_24515(), false);
                    }
                }
                // Runs after any landing branch, so the debris never survives a landing.
                this.method_31472();
            }
        }
    }

    /**
     * Non-worm debris turns into a block at pos once within 2.2 blocks; a worm head treats pos as
     * its waypoint.
     */
    public void setBiasedBlockifyPosition(class_2338 pos) {
        this.targetEntityPosition = pos;
    }

    public void blockifyAt(class_2338 pos) {
        // Overwrites whatever is at pos, without handleCollision's break checks.
        world.method_8501(pos, this.getBlockState());
        Utils.playSound(null, this.world, pos, this.getBlockState().method_26231().method_10598(), this.method_5634(), 1f, 1f);
        this.method_31472();
    }

    private boolean shouldBreakBlockOnImpact(class_2338 pos) {
        // Aggregates and general stone return false here, and the result is passed as
        // method_22352's second argument.
        return !Materials.isAggregate(world.method_8320(pos)) && !Materials.isGeneralStone(world.method_8320(pos));
    }

    public boolean shouldSpin() {
        // Requires method_5715 true, method_5799 false and nonzero velocity.
        return method_5715() && !method_5799() && !Utils.isVelocityZero(this);
    }

    private void createTntExplosion() {
        this.method_73183().method_55117(this, class_1927.method_55108(method_73183(), this), null, this.method_23317(), this.method_23323(0.0625), this.method_23321(), 4f, false, class_1937.class_7867.field_40891);
    }

    /**
     * Empty on purpose: entity hits are handled in checkCollideWithEntities.
     */
    protected void method_7454(class_3966 entityHitResult) {
    }

    @Override
    public boolean method_26958(class_1297 entity) {
        return super.method_5863() && !entity.field_5960;
    }

    @Override
    public void method_5697(class_1297 entity) {
    }

    @Override
    public boolean method_30949(class_1297 other) {
        // Never true against tornadoes or other IMovingBlockState entities, including other
        // debris.
        return other instanceof TornadoEntity || other instanceof IMovingBlockState ? false : other.method_30948(this) && !this.method_5794(other);
    }

    public void method_5982() {
        // Debris is kept only if method_8604 finds a player within the 256 limit; otherwise it is
        // removed.
        class_1657 entity = this.method_73183().method_8604(this.method_23317(), this.method_23318(), this.method_23321(), 256, null);
        if (entity != null) {
            return;
        }

        this.method_31472();
    }

    public void setBlockState(class_2680 state) {
        this.method_5841().method_12778(BLOCK, class_2248.method_9507(state));
    }

    public class_2680 getBlockState() {
        return class_2248.method_9531(this.method_5841().method_12789(BLOCK));
    }

    public void setTornadoHost(UUID tornado) {
        this.tornadoHost = tornado;
    }

    public UUID getTornadoHost() {
        return this.tornadoHost;
    }

    @Override
    public boolean method_5640(double distance) {
        // Compared squared: 60² = 3600 with culling on, else 128² = 16384.
        int dist = ModConfig.getCullDebrisRendering() ? 60 : 128;
        return distance < dist * dist;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Only the two sources from method_48829 and method_51847 reach super; every other source
        // returns false.
        return source != world.method_48963().method_48829() && source != world.method_48963().method_51847() ? false : super.method_64397(world, source, amount);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Registers BLOCK with the default id, which setBlockState and getBlockState rely on.
        builder.method_56912(BLOCK, class_2248.method_9507(class_2246.field_10566.method_9564()));
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15245;
    }

    @Override
    public void method_5749(class_11368 nbt) {
        super.method_5749(nbt);
        if (!world.method_8608()) {
            nbt.method_71426("blockID", Codec.INT).ifPresent(i -> this.setBlockState(class_2248.method_9531(i)));
            // A saved tornadoBound flag means the debris is removed as soon as it loads.
            nbt.method_71426("tornadoBound", Codec.BOOL).ifPresent(i -> this.method_31472());
        }
    }

    @Override
    public void method_5652(class_11372 nbt) {
        if (!world.method_8608()) {
            nbt.method_71465("blockID", this.field_6011.method_12789(BLOCK));
            // tornadoBound is written only while the host UUID still matches an entry in
            // Global.activeTornadoes.
            if (tornadoHost != null && Global.activeTornadoes.stream().anyMatch(p -> p.method_5667().equals(tornadoHost)))
                nbt.method_71472("tornadoBound", true);
        }
        super.method_5652(nbt);
    }

    @Override
    public void method_18800(double x, double y, double z) {
        // Routes every three-component velocity set, including those in travel and
        // checkCollideWithEntities, through method_18799.
        this.method_18799(new class_243(x, y, z));
    }

    public void travel(class_243 vel) {
        // Worms and segments skip friction and gravity and move only by the velocity set
        // elsewhere.
        if (!worm && !segment) {
            class_2338 blockPos = this.method_23314();
            float slipperiness = this.method_73183().method_8320(blockPos).method_26204().method_9499();
            // On method_24828 the block's slipperiness times 0.91 applies, in the air 0.91, or
            // 0.95 in knockback mode; method_5740 gives 1.
            float horizontalFactor = this.method_24828() ? slipperiness * 0.91f : (this.doKnockbackInsteadOfDamage ? 0.95f : 0.91f);
            if (this.method_5740()) {
                horizontalFactor = 1f;
            }
            double verticalVelocity = vel.field_1351;
            if (!this.method_5740()) {
                // Gravity then drag: vy 0 becomes (0−0.08)×0.96 = −0.0768, then −0.1505.
                vel = new class_243(vel.field_1352, (verticalVelocity -= 0.08) * 0.96, vel.field_1350);
            }
            this.method_18800(vel.field_1352 * (double) horizontalFactor, vel.field_1351, vel.field_1350 * (double) horizontalFactor);
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
    }

    public boolean isDispeller() {
        return this.isDispeller;
    }

    public void forceCollide() {
        this.forceCollide = true;
        // 50 clears both handleCollision thresholds of 40 and 10, and restarts progress toward the
        // 700 checks.
        this.field_6012 = 50;
    }
}
