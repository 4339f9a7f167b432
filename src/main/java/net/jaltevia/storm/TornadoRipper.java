/*
 * Applies one tornado's terrain damage each tick. tick settles the effective RipType, which custom
 * config can override. Demon tornadoes only set fires and spouts only flood, and both return
 * early. Other tornadoes sample block positions around the core or an offset point and pass each
 * one, with chance pairs from RipType, to rip. rip spawns debris at once, queues the block in
 * SCHEDULED_RIPS for ripAway to drain, breaks it or replaces it. The fields protectedAreaTime,
 * isBeyondLoadedRange and playerNearbyForRipping are shared by every pass and decide how strongly,
 * and where, blocks may be touched.
 */
package net.jaltevia.storm;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3737;
import net.minecraft.class_5819;
import net.jaltevia.block.AdjustableCanopyBlock;
import net.jaltevia.block.PuddleBlock;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.global.tools.TornadoDestructionInfo.BlockDestroyType;
import net.jaltevia.help.Materials;
import net.jaltevia.help.MutableQuad;
import net.jaltevia.help.OneOrBoth;
import net.jaltevia.help.Utils;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.debris.DebrisEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Bound to the tornado passed to the constructor. The RipType funnel code reaches it again through
 * tornado.getRipper() to read and set protectedAreaTime and to call rip.
 */
public class TornadoRipper {
    private final TornadoEntity tornado;
    private final class_1937 world;
    /**
     * Cached result of checkIfBeyondLoadedRange. While true, sampled positions are kept only if
     * their chunk is in Global.forcedTornadoChunks, and rip never takes its immediate-debris
     * branch.
     */
    private boolean isBeyondLoadedRange;
    /**
     * A zero pair that replaces the rip chances of any position farther than the grab distance, so
     * such blocks can still break or be replaced but never roll a rip.
     */
    private static final Pair<Float, Float> NONE = Pair.of(0F, 0F);
    /**
     * Built once when the class loads: the default puddle state with FLOOD_DIST set to 1, used
     * both for the placement test and for the placed block.
     */
    private static final class_2680 PUDDLE_FLOOD = WCBlocks.PUDDLE.method_9564().method_11657(PuddleBlock.FLOOD_DIST, 1);
    /**
     * Set only by checkIfBeyondLoadedRange and true only when the tornado's own chunk failed the
     * distance test, not a neighbouring one. The loops in tick declare a local of the same name
     * that does not touch this field.
     */
    private boolean farOut = false;
    /**
     * Starts true so ripping works before the first range check. It becomes false when the tornado
     * is beyond loaded range or the lookup within 224 blocks finds nobody, and while false every
     * rip attempt falls to the queued or replace path.
     */
    private boolean playerNearbyForRipping = true;
    /**
     * Tick countdown. It is set to 80 when a PROTECT block is sampled and to 20 when rip sees its
     * fourth info flag, in both cases only once it has run out. While positive, rip and break
     * chances are scaled down, and above 20 the stricter factors apply.
     */
    private int protectedAreaTime = 0;
    /**
     * FIFO of deferred block removals. The initial capacity is 2400, but rip stops adding at 500
     * entries and ripAway removes up to 50 per tick.
     */
    private final ArrayDeque<RipData> SCHEDULED_RIPS = new ArrayDeque<>( 60 * 40);

    /**
     * isBeyondLoadedRange starts false, so sampling is unrestricted until the first check runs on
     * a chunk change or a tick count divisible by 60.
     */
    public TornadoRipper(TornadoEntity torn) {
        isBeyondLoadedRange = false;
        tornado = torn;
        world = torn.method_73183();
    }

    /**
     * The order is: effective rip type, then the demon or spout early exits, then the protection
     * countdown, the range refresh, position sampling, draining the queue, and last the funnel and
     * passive passes. The early exits mean demon and spout tornadoes never call ripAway, so
     * anything left in SCHEDULED_RIPS stays there.
     */
    public void tick() {
        // The ternary condition is type >= 5 together with an override above -1. Example: type 5
        // with override 0 gives lvl2 false even when the global level is 2, while type 5 with
        // override -1 falls back to the global level.
        boolean lvl2 = tornado.getTornadoType() >= 5 && CustomTornadoConfig.getDestructionLvlOverride() > -1 ? CustomTornadoConfig.getDestructionLvlOverride() > 1 : ModConfig.getTornadoDestructionLvl() > 1;
        boolean demon = tornado.isDemon();
        RipType ripType = tornado.getStats().ripType;
        byte type = tornado.getTornadoType();
        //at stage 5, normally it's wide destructive, but pull types should be treated like advanced ones
        if (type == 5 && CustomTornadoConfig.getRipType(true) == 6) {
            // A custom pull tornado borrows the pull type's table. fromByte maps 0 to NONE, and
            // NONE is bumped to STAGE2 so the tornado still rips.
            ripType = RipType.fromByte(CustomTornadoConfig.getPullType(false));
            if (ripType == RipType.NONE) {
                ripType = RipType.STAGE2;
            }
        }
        //demon tornadoes set fires around them
        if (demon) {
            // The fire pass runs only on ticks divisible by 10 and only near a player.
            if (tornado.field_6012 % 10 != 0) {
                return;
            }
            if (demon && !tornado.isCloseToPlayer()) {
                return;
            }
            // Scans positions around the point 4 above the tornado with extents 7, 5 and 7.
            for (class_2338 pos : class_2338.method_25996(tornado.method_24515().method_10086(4), 7, 5, 7)) {
                // The first random check skips 80% of positions. The second check is reached only
                // when the first passes, so positions more than 5 blocks away survive with 0.2 ×
                // 0.2 = 4% and nearer ones with 20%.
                if (world.method_8409().method_43057() < 0.8 || Utils.distanceXYZ(pos, tornado.method_24515()) > 5 && world.method_8409().method_43057() < 0.8) {
                    continue;
                }
                // Fire goes only into a spot for which method_26215 holds, resting on a block for
                // which it does not.
                if (world.method_8320(pos).method_26215() && !world.method_8320(pos.method_10074()).method_26215()) {
                    world.method_8501(pos, class_2246.field_10036.method_9564());
                }
            }
            return;
        }
        //flood farmland and place puddles
        if (tornado.isSpout()) {
            // Runs every 20 ticks. A variant spout takes 100 samples and others 20, and the loop
            // stops after the fourth success.
            if (tornado.field_6012 % 20 == 0) {
                int numberToCheck = tornado.variant ? 100 : 20;
                class_2338 pos = tornado.method_24515();
                int range = tornado.getStats().pathSize;
                class_2338.class_2339 mut = pos.method_25503();
                int successes = 0;
                for (int i = 0; i < numberToCheck; i++) {
                    // nextInt(2·range+1) − range spans −range to +range. Example: range 3 gives
                    // nextInt(7) of 0..6, minus 3, so −3..3. Height spans −4..+4.
                    int x = pos.method_10263() + tornado.method_59922().method_43048(2 * range + 1) - range;
                    int y = pos.method_10264() + tornado.method_59922().method_43048(9) - 4;
                    int z = pos.method_10260() + tornado.method_59922().method_43048(2 * range + 1) - range;
                    mut.method_10103(x, y, z);
                    // farm marks that the block below the sample is the block type the comment
                    // calls farmland. Such samples qualify even when the puddle's placement test
                    // fails.
                    boolean farm = world.method_8320(mut.method_10074()).method_27852(class_2246.field_10362);
                    if (PUDDLE_FLOOD.method_26184(world, mut) || farm) {
                        if (farm) {
                            //skip if a closed canopy covers it
                            boolean skip = false;
                            // Looks 14 blocks up (d = 1..14). The first AdjustableCanopyBlock
                            // whose OPEN is false shields the spot from flooding.
                            for (int d = 1; d < 15; d++) {
                                class_2680 uState = world.method_8320(mut.method_10086(d));
                                if (uState.method_26204() instanceof AdjustableCanopyBlock && !uState.method_11654(AdjustableCanopyBlock.OPEN)) {
                                    skip = true;
                                    break;
                                }
                            }
                            if (skip) {
                                continue;
                            }
                            // The farm block below is swapped for class_2246.field_37576 before
                            // the puddle is set on top.
                            world.method_8501(mut.method_10074(), class_2246.field_37576.method_9564());
                        }
                        world.method_8501(mut, PUDDLE_FLOOD);
                        if (world.method_8409().method_43057() < 0.5f) {
                            // Half the time, also calls method_64310 for the puddle block with 5.
                            world.method_64310(mut, PUDDLE_FLOOD.method_26204(), 5);
                        }
                        successes++;
                    }
                    // Checked after every sample, so a fourth success ends the pass even when
                    // samples remain.
                    if (successes > 3) {
                        break;
                    }
                }
            }
            return;
        }
        // Counts down once per tick, and only for tornadoes that reach this point.
        if (protectedAreaTime > 0) {
            protectedAreaTime--;
        }
        // Refreshes the range state when the tornado has moved to another chunk, and every 60
        // ticks anyway.
        if (!tornado.getPrevChunkPos().equals(tornado.method_31476()) || tornado.field_6012 % 60 == 0) {
            //check the chunk exists on a regular basis, ex walking into generation
            isBeyondLoadedRange = checkIfBeyondLoadedRange();
            // The player lookup is skipped when beyond range, and the flag then goes false.
            playerNearbyForRipping = !isBeyondLoadedRange && tornado.method_73183().method_8604(tornado.method_23317(), tornado.method_23318(), tornado.method_23321(), 224, null) != null;
        }
        boolean wideDestruction = ripType.shouldUseWideDestruction();
        //block destruction every few ticks
        if (tornado.field_6012 % (ripType.asByte() > 1 ? 3 : 2) == 0 && (wideDestruction || world.method_8409().method_43048(ripType.asByte() == 2 ? 4 : 3) == 0)) {
            int grabDistSquared = tornado.getStats().grabDistance * tornado.getStats().grabDistance;
            // Wide types widen the close radius by 1.5 and truncate to short. Example: pathSize 10
            // gives 15, so pathSizeSquared is 225.
            short ps = (short) (tornado.getStats().pathSize * (wideDestruction ? 1.5f : 1));
            double pathSizeSquared = ps * ps;
            //wide paths sample random positions instead of scanning a full box
            if (wideDestruction) {
                // Sampling is centered on the core by default, and it stays on the core when
                // beyond loaded range.
                class_2338 offsetPos = tornado.method_24515();
                //first, go to a random chunk away from the tornado
                if (!isBeyondLoadedRange) {
                    //min is 16 plus a random extra distance
                    int od = 16 + tornado.method_59922().method_43048(ripType == RipType.STAGE5 ? 32 : 8);
                    offsetPos = tornado.method_24515().method_10079(Utils.randomHorizontal(tornado.method_59922()), od);
                    //further out!
                    if (tornado.method_59922().method_43057() < 0.2) {
                        // With 20% chance the point is pushed again, by 32 (STAGE5) or 16, in a
                        // new random direction.
                        offsetPos = offsetPos.method_10079(Utils.randomHorizontal(tornado.method_59922()), (ripType == RipType.STAGE5 ? 32 : 16));
                    }
                    // This runs after the push and can undo it, so about 54% of passes sample
                    // around the core whatever offset was drawn.
                    if (tornado.method_59922().method_43057() < 0.5371f) {
                        //reduce to core position
                        offsetPos = tornado.method_24515();
                    }
                }
                short basePath = tornado.getStats().pathSize;
                // STAGE5 draws 1000 samples and others 700. A custom wide type uses 800, and a
                // custom pull type keeps the count but takes its radius from the pull type's
                // stats.
                short num = (short) (ripType == RipType.STAGE5 ? 1000 : 700);
                boolean custom = type == 5;
                if (custom) {
                    boolean wide = CustomTornadoConfig.getRipType(true) == 5;
                    if (wide) {
                        num = 800;
                    } else if (CustomTornadoConfig.getRipType(true) == 6) {
                        //pull types shouldn't have the same radius as normal wide ripping
                        basePath = TornadoStats.getFrom(CustomTornadoConfig.getPullType(false), false).pathSize;
                    }
                }
                // The multiplier is 1.5 to just under 1.8, truncated to int. Example: basePath 10
                // gives 15..17.
                int pathSize = (int) (basePath * (1.5f + tornado.method_59922().method_43057() * 0.3f));//it looks a little weird if it's the exact same path size as the core and too perfect. Allow some extra noise to make it less structured
                // Draws num random positions from a box of ±pathSize horizontally and from 3 below
                // to pathSize/2 above the offset point. Example: pathSize 16 gives a vertical span
                // of −3..+8.
                for (class_2338 pos : class_2338.method_27156(tornado.method_59922(), num, offsetPos.method_10263() - pathSize, offsetPos.method_10264() - 3, offsetPos.method_10260() - pathSize, offsetPos.method_10263() + pathSize, offsetPos.method_10264() + pathSize / 2, offsetPos.method_10260() + pathSize)) {
                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215()) {
                        continue;
                    }
                    if (isBeyondLoadedRange && !Global.forcedTornadoChunks.contains(new class_1923(pos))) {
                        continue;
                    }
                    // The third argument is true for blocks more than 5 above the tornado's y, and
                    // the fourth when the scale bonus passes the big-scale threshold. A null
                    // result means the block is never touched.
                    MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> interact = TornadoDestructionInfo.getInteractType(state, TornadoEntity.getTornadoTypeFrom(type), pos.method_10264() > tornado.method_31478() + 5, tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                    if (interact == null) {
                        continue;
                    }
                    // The first PROTECT block starts an 80-tick countdown and is skipped. While
                    // the countdown runs, PROTECT blocks fall through to rip like any other block.
                    if (interact.getA() == BlockDestroyType.PROTECT) {
                        if (tornado.getRipper().protectedAreaTime <= 0) {
                            protectedAreaTime = 80;
                            continue;
                        }
                    }
                    // Distance is measured from the offset point, not the core, so the close test
                    // and the grab-distance cut both follow the jumped sampling center.
                    double distXZ = Utils.squaredDistanceXZ(pos, offsetPos);
                    boolean farOut = false;
                    boolean close = distXZ <= pathSizeSquared;
                    if (!close) {
                        // tryFar is rolled only outside the widened radius, letting a share of far
                        // samples through: 1 in 4 for STAGE4 and 1 in 3 for STAGE5.
                        farOut = ripType.tryFar(tornado, lvl2);
                    }
                    if (close || farOut) {
                        Pair<Float, Float> rips = ripType.getRipChances(tornado, lvl2, pos, distXZ);
                        if (distXZ > grabDistSquared) {
                            rips = NONE;
                        }
                        Pair<Float, Float> breaks = ripType.getDestroyChances(tornado, lvl2, pos, distXZ);
                        float failedAndDestroyChance = ripType.getDestroyFromFailChance(tornado, lvl2, pos);
                        Pair<Float, Float> replaces = ripType.getReplaceChances(tornado, lvl2, pos, distXZ);
                        rip(pos, rips, failedAndDestroyChance, breaks, replaces, interact);
                    }
                }
            } else {
                short basePath = tornado.getStats().pathSize;
                // Only custom pull tornadoes change the radius here. Pull type 0 is pinned to 1 so
                // the box scan below never has zero extent.
                if (type == 5 && CustomTornadoConfig.getRipType(true) == 6) {
                    //pull types shouldn't have the same radius as normal wide ripping
                    if (CustomTornadoConfig.getPullType(false) == 0) {
                        basePath = 1;//never 0
                    } else {
                        basePath = TornadoStats.getFrom(CustomTornadoConfig.getPullType(false), false).pathSize;
                    }
                }
                // One pass in three is an outward grab. It widens the box (multiplier 4 for
                // STAGE3, 5..7 otherwise) and, through close below, relies on tryFar alone. Normal
                // passes use multiplier 2 for STAGE3 and 1 otherwise.
                boolean outGrab = world.method_8409().method_43048(3) == 0;
                int hdist = outGrab ? (ripType == RipType.STAGE3 ? 4 : 5 + tornado.method_59922().method_43048(3)) : (ripType == RipType.STAGE3 ? 2 : 1);
                int ydist = ripType == RipType.STAGE3 ? 3 : 5;
                // The vertical extent is basePath × 3 for STAGE3 and × 5 otherwise, and the box
                // center sits half of that above the tornado. Example: STAGE2 with basePath 3 on a
                // normal pass gives horizontal extent 3, vertical 15, centered 7 up.
                int totalYDist = basePath * ydist;
                double farThresholdSquared = tornado.getStats().pathSize * 2;
                farThresholdSquared *= farThresholdSquared;
                for (class_2338 pos : class_2338.method_25996(tornado.method_24515().method_10086(totalYDist / 2), basePath * hdist, totalYDist, basePath * hdist)) {
                    class_2680 state = world.method_8320(pos);
                    // Positions more than 3 below the tornado's y, and those for which
                    // method_26215 holds, are skipped.
                    if (pos.method_10264() >= tornado.method_31478() - 3 && !state.method_26215()) {
                        double distXZ = Utils.squaredDistanceXZ(pos, tornado.method_24515());
                        // The cutoff is (2·pathSize)². Example: pathSize 4 gives 64. Beyond it, 5
                        // of 6 positions are dropped.
                        if (distXZ > farThresholdSquared && tornado.method_59922().method_43048(6) != 0) {
                            continue;
                        }//can still happen, for the little outlier swings
                        if (isBeyondLoadedRange() && !Global.forcedTornadoChunks.contains(new class_1923(pos))) {
                            continue;
                        }
                        MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> interact = TornadoDestructionInfo.getInteractType(state, TornadoEntity.getTornadoTypeFrom(tornado.getTornadoType()), pos.method_10264() > tornado.method_31478() + 5, tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                        if (interact == null) {
                            continue;
                        }
                        if (interact.getA() == BlockDestroyType.PROTECT) {
                            if (tornado.getRipper().protectedAreaTime <= 0) {
                                protectedAreaTime = 80;
                                continue;
                            }
                        }
                        // pathSizeSquared here comes from the stats pathSize, even when basePath
                        // was overridden above. Unlike the wide branch, tryFar is rolled for every
                        // position, close or not.
                        boolean close = !outGrab && distXZ < pathSizeSquared;
                        boolean farOut = ripType.tryFar(tornado, lvl2);
                        if (farOut || close) {
                            Pair<Float, Float> rips = ripType.getRipChances(tornado, lvl2, pos, distXZ);
                            if (distXZ > grabDistSquared) {
                                rips = NONE;
                            }
                            Pair<Float, Float> breaks = ripType.getDestroyChances(tornado, lvl2, pos, distXZ);
                            float failedAndDestroyChance = ripType.getDestroyFromFailChance(tornado, lvl2, pos);
                            Pair<Float, Float> replaces = ripType.getReplaceChances(tornado, lvl2, pos, distXZ);
                            rip(pos, rips, failedAndDestroyChance, breaks, replaces, interact);
                        }
                    }
                }
            }
        }//end normal tornadoes
        // Drains the queue on every tick that gets this far, including ticks where no sampling
        // happened.
        ripAway();
        // Extra passes run only for a destructive storm that is neither dying nor spawning: inside
        // the funnel on ticks divisible by 5, and the passive effect on ticks divisible by 3. Both
        // use the effective rip type chosen above.
        if (tornado.isDestructiveStorm() && !tornado.getDying() && !tornado.getSpawning()) {
            //funnel and passive ripping effects
            if (tornado.field_6012 % 5 == 0) {
                ripType.destroyWithinFunnel(tornado);
            }
            if (tornado.field_6012 % 3 == 0) {
                doPassiveRippingForEffect();
            }
        }
    }

    /**
     * Tests sight lines from start to 8 points 0, 5, ..., 35 blocks above the tornado, and returns
     * on the first one Utils.canSolidPositionSee accepts.
     */
    public boolean canBlockSeeTornado(class_2338 start) {
        for (int i = 0; i < 8; i++) {
            //check up its path length
            class_2338 pos = tornado.method_24515().method_10086(5 * i);
            if (Utils.canSolidPositionSee(world, start, pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One deferred removal. A null state makes ripAway call method_22352(pos, false). A non-null
     * state makes it set the position to class_2246.field_10124, possibly sending debris particles
     * built from that state.
     */
    public record RipData(class_2338 pos, @Nullable class_2680 state) {
        @Nullable
        public class_2680 state() {
            return state;
        }
    }

    /**
     * Factor for rips while protection is active, keyed on the stats rip type rather than an
     * overridden one. Bytes 0 and 1 share the default row. Example: STAGE3 with very set gives
     * 0.1, with very clear 0.2.
     */
    private float getRipProbForProtected(boolean very) {
        switch (tornado.getStats().ripType.asByte()) {
            case 1:
            default:
                return very ? 0f : 0.05f;
            case 2:
                return very ? 0.05f : 0.1f;
            case 3:
                return very ? 0.1f : 0.2f;
            case 4:
                return very ? 0.2f : 0.3f;

        }
    }

    /**
     * Same layout for breaks, with much milder factors. Example: STAGE5 (byte 4) gives 0.45 or
     * 0.85.
     */
    private float getBreakProbForProtected(boolean very) {
        switch (tornado.getStats().ripType.asByte()) {
            case 1:
            default:
                return very ? 0.3f : 0.7f;
            case 2:
                return very ? 0.35f : 0.75f;
            case 3:
                return very ? 0.4f : 0.8f;
            case 4:
                return very ? 0.45f : 0.85f;

        }
    }

    /**
     * Dispatches on the block's destroy type: rip types roll for debris or queuing, break types
     * roll a break, and replace types roll a swap. A rip that neither rips nor destroys can
     * rewrite info into a replacement and call itself again with zero rip and destroy chances.
     */
    public void rip(class_2338 pos, Pair<Float, Float> ripProbs, float destroyProbIfFailRip, Pair<Float, Float> destroyProbs, Pair<Float, Float> replaceProbs, MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> info) {
        class_2680 state = info.getB();
        // The fourth info flag starts a short 20-tick protection window, but only when none is
        // running.
        if (info.getD() && protectedAreaTime <= 0) {
            protectedAreaTime = 20;//keep protection active for a short time
        }
        if (info.getA().isRip()) {
            byte type = tornado.getTornadoType();
            // RARE_RIP blocks use the second chance of the pair, and all other rip types use the
            // first.
            float prob = info.getA() == BlockDestroyType.RARE_RIP ? ripProbs.getSecond() : ripProbs.getFirst();
            //scale with the max debris setting
            float m = 1.0f;
            float x = ModConfig.getMaxDebrisPerTornado();
            if (x >= 70) {
                // The scale is 1.2 + 2.5·(x − 70)/100, clamped to 1.2..4. Examples: x = 70 gives
                // 1.2, x = 150 gives 3.2, and x ≥ 178 gives 4. Below 70 it stays 1, and RARE_RIP
                // always uses 1.2.
                m = Math.max(1.2f, Math.min(4, 1.2f + 2.5f * (x - 70) / 100f));//min of 1.2
                if (info.getA() == BlockDestroyType.RARE_RIP) {
                    m = 1.2f;//keep static
                }
            }
            prob *= m;
            // Protection scales both the rip chance and the destroy-on-fail chance for non-rare
            // rips. It applies only when Materials.isAggregate is false and method_8311 is false
            // for the block above.
            if (info.getA() != BlockDestroyType.RARE_RIP && protectedAreaTime > 0 && !Materials.isAggregate(state) && !world.method_8311(pos.method_10084())) {
                prob *= getRipProbForProtected(protectedAreaTime > 20);
                destroyProbIfFailRip *= getRipProbForProtected(protectedAreaTime > 20);
            }
            // An immediate rip needs loaded range and a nearby player. The dispeller block then
            // always rips, bypassing both the chance roll and the max-debris check, and every
            // other block must win the roll while the debris cap is not reached.
            if (!isBeyondLoadedRange() && playerNearbyForRipping && (state.method_27852(WCBlocks.TORNADO_DISPELLER) || world.field_9229.method_43057() < prob && !tornado.getRotator().maxDebrisReached())) {
                // Any property whose value class is class_2756 counts as two-tall. The block is
                // broken, with drops decided by shouldStateDrop, and no debris is made.
                if (state.method_28501().stream().anyMatch(p -> p.method_11902() == class_2756.class)) {
                    //two-tall blocks are broken instead
                    world.method_22352(pos, TornadoDestructionInfo.shouldStateDrop(state));
                    return;
                }
                //remove water from waterlogged blocks
                if (!state.method_26227().method_15769() && state.method_26204() instanceof class_3737) {
                    state = state.method_11657(class_2741.field_12508, false);
                }
                // Passive firenados and custom pull tornadoes never make debris. They only set
                // fire in an open spot above the block.
                if (!tornado.isPassiveFirenado() && (type != 5 || CustomTornadoConfig.getRipType(true) != 6)) {
                    //create debris...but only if debris isn't max AND we are loaded
                    DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, tornado, pos, state, true);
                    debris.method_5725(pos, 0.0F, 0.0F);
                    world.method_8649(debris);
                    if (tornado.getRotator() != null) {
                        tornado.getRotator().getDebris().add(debris);
                    }
                    dealWithBamboo(pos);
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                } else {
                    class_2338 up = pos.method_10084();
                    if (world.method_8320(up).method_26215()) {
                        world.method_8501(up, class_2246.field_10036.method_9564());
                    }
                }
            } else {
                // On a failed rip, RARE_RIP blocks roll against three times their rip chance
                // (example: 0.02 × 1.2 × 3 = 0.072), and others roll against destroyProbIfFailRip.
                // Dispeller blocks and MUST_RIP blocks never take this path.
                if (world.method_8409().method_43057() < (info.getA() == BlockDestroyType.RARE_RIP ? prob * 3 : destroyProbIfFailRip) && !state.method_27852(WCBlocks.TORNADO_DISPELLER) && info.getA() != BlockDestroyType.MUST_RIP) {
                    if (!tornado.isPassiveFirenado() && (type != 5 || CustomTornadoConfig.getRipType(true) != 6)) {
                        dealWithBamboo(pos);
                        // 30% of queued entries are plain breaks (null state) and 70% removals
                        // with particles. Once the queue holds 500 entries, new ones are dropped.
                        if (world.method_8409().method_43057() < 0.3) {
                            if (SCHEDULED_RIPS.size() < 500) {
                                SCHEDULED_RIPS.add(new RipData(pos.method_10062(), null));//destroy
                            }
                        } else {
                            if (SCHEDULED_RIPS.size() < 500) {
                                SCHEDULED_RIPS.add(new RipData(pos.method_10062(), state));//DO rip up
                            }
                        }
                    } else {
                        class_2338 up = pos.method_10084();
                        if (world.method_8320(up).method_26215()) {
                            world.method_8501(up, class_2246.field_10036.method_9564());
                        }
                    }
                } else {
                    // When nothing fired, the block may still degrade. A replaceable state
                    // rewrites the type and replacement into info, and the recursive call with
                    // zero rip and destroy chances leaves the replace branch, using replaceProbs,
                    // to act.
                    OneOrBoth<class_2680, BlockDestroyType> rData = TornadoDestructionInfo.getReplaceableState(state, TornadoEntity.getTornadoTypeFrom(tornado.getTornadoType()), ModConfig.getTornadoDestructionLvl(), tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                    if (rData != null) {
                        info.updateA(rData.getAdditional());
                        info.updateC(rData);
                        rip(pos, Pair.of(0F, 0F), 0F, Pair.of(0F, 0F), replaceProbs, info);
                        return;
                    }
                }
            }
        } else if (info.getA().isBreak()) {
            // Plain BREAK uses the first chance of the pair, and other break types use the second.
            float prob = info.getA() == BlockDestroyType.BREAK ? destroyProbs.getFirst() : destroyProbs.getSecond();
            if (protectedAreaTime > 0) {
                prob *= getBreakProbForProtected(protectedAreaTime > 20);
            }
            if (world.method_8409().method_43057() < prob) {
                dealWithBamboo(pos);
                if (TornadoDestructionInfo.shouldStateDrop(state)) {
                    world.method_22352(pos, true);
                } else {
                    world.method_22352(pos, false);
                }
            }
        } else if (info.getA().isReplace() && info.getC() != null) {
            float prob = info.getA() == BlockDestroyType.REPLACE ? replaceProbs.getFirst() : replaceProbs.getSecond();
            if (world.field_9229.method_43057() < prob) {
                // The replacement is picked through info's OneOrBoth using the tornado's random.
                class_2680 replaceable = info.getC().get(tornado.method_59922());
                if (replaceable != null) {
                    // Below destruction level 2, a wide stats type whose replacement is
                    // class_2246.field_10253 sometimes leaves class_2246.field_10124 and sends
                    // debris particles instead: 2.3% for STAGE5, 1.15% otherwise.
                    if (ModConfig.getTornadoDestructionLvl() < 2) {
                        if (tornado.getStats().ripType.shouldUseWideDestruction() && replaceable.method_27852(class_2246.field_10253)) {
                            //rarely leave air with debris particles instead of the replacement
                            if (tornado.method_59922().method_43057() < (tornado.getStats().ripType == RipType.STAGE5 ? 0.023 : 0.0115)) {//rarer at stage 4
                                replaceable = class_2246.field_10124.method_9564();
                                WCNetworkServer.forceDebrisParticlesWithin((class_3218) world, 256, pos, class_2248.method_9507(state));
                            }
                        }
                    }
                    world.method_8501(pos, replaceable);
                    // 20% of replacements play a sound: one for logs, another for bricks, none for
                    // other materials. The two float arguments range from 0.8 to 1.0 and from 1.5
                    // to about 1.83.
                    if (world.field_9229.method_43057() < 0.2) {
                        class_3414 event = Materials.isLog(info.getB()) ? class_3417.field_14675 : (Materials.isBricks(info.getB()) ? class_3417.field_21076 : null);
                        if (event != null) {
                            Utils.playSound(null, world, pos, event, class_3419.field_15245, 0.8f + tornado.method_59922().method_43057() * 0.2f, 1.5f + tornado.method_59922().method_43057() / 3f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only when the block directly above matches class_2246.field_10211. It then breaks
     * matching blocks upward, without drops, for at most 11 blocks, stopping at the first block
     * that does not match.
     */
    private void dealWithBamboo(class_2338 pos) {
        class_2680 upState = world.method_8320(pos.method_10084());
        if (upState.method_27852(class_2246.field_10211)) {
            //rip the bamboo too
            class_2338.class_2339 mut = pos.method_25503();
            for (int i = 1; i < 12; i++) {
                mut.method_33098(pos.method_10264() + i);
                if (world.method_8320(mut).method_27852(class_2246.field_10211)) {
                    world.method_22352(mut, false);
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Tornado destruction tiers with byte codes 0..4. Each tier supplies the chance tables read by
     * tick, rip and the funnel pass, and NONE gets zero chances everywhere.
     */
    public enum RipType {
        NONE,
        STAGE2,
        STAGE3,
        STAGE4,
        STAGE5;

        /**
         * Any byte outside 0..4, including negatives, maps to STAGE2.
         */
        public static RipType fromByte(byte b) {
            switch (b) {
                case 0:
                    return NONE;
                case 1:
                    return STAGE2;
                case 2:
                    return STAGE3;
                case 3:
                    return STAGE4;
                case 4:
                    return STAGE5;
            }
            return STAGE2;
        }

        public byte asByte() {
            switch (this) {
                case NONE:
                    return 0;
                case STAGE2:
                    return 1;
                case STAGE3:
                    return 2;
                case STAGE4:
                    return 3;
                case STAGE5:
                    return 4;
            }
            return 1;
        }

        /**
         * Wide types sample random positions over a larger, offset area instead of scanning a box
         * around the core.
         */
        public boolean shouldUseWideDestruction() {
            return this == RipType.STAGE4 || this == RipType.STAGE5;
        }

        /**
         * The first value is the common rip chance and the second the RARE_RIP chance. Farther
         * positions rip more readily: STAGE2 beyond distSq 25 gets 0.3. Level-2 destruction lowers
         * rips, leaving more blocks to the break and replace tables.
         */
        public Pair<Float, Float> getRipChances(TornadoEntity entity, boolean lvl2, class_2338 pos, double distSq) {
            switch (this) {
                case STAGE2:
                    if (distSq > 25) {
                        return Pair.of(0.3F, 0.02F);
                    }
                    if (lvl2) {
                        return Pair.of(0.08F, 0.01F);
                    }
                    return Pair.of(0.15F, 0.01F);
                case STAGE3:
                    if (lvl2) {
                        if (distSq > 36) {
                            return Pair.of(0.15F, 0.015F);
                        } else {
                            return Pair.of(0.03F, 0.015F);
                        }
                    }
                    if (distSq > 36) {
                        return Pair.of(0.25F, 0.015F);
                    }
                    return Pair.of(0.08F, 0.015F);
                case STAGE4:
                    if (lvl2) {
                        return Pair.of(0.05F, 0.025F);
                    }
                    return Pair.of(0.3F, 0.025F);
                case STAGE5:
                    if (lvl2) {
                        return Pair.of(0.05F, 0.04F);
                    }
                    return Pair.of(0.2F, 0.05F);
            }
            return Pair.of(0F, 0F);
        }

        /**
         * Chance used when a rip roll fails. STAGE3 gives 0.25 for blocks more than 3 above the
         * tornado and 0.15 otherwise.
         */
        public float getDestroyFromFailChance(TornadoEntity entity, boolean lvl2, class_2338 pos) {
            switch (this) {
                case STAGE2:
                    if (lvl2) {
                        return 0.7F;
                    } else {
                        return 0.45F;
                    }
                case STAGE3:
                    if (pos.method_10264() > entity.method_31478() + 3) {
                        return 0.25F;
                    } else {
                        return 0.15F;
                    }
                case STAGE4:
                    return lvl2 ? 0.25F : 0.35F;
                case STAGE5:
                    return lvl2 ? 0.3F : 0.4F;
            }
            return 0F;
        }

        /**
         * The first value is for plain BREAK blocks and the second for other break types. Level 2
         * raises every first value by 0.05 to 0.1.
         */
        public Pair<Float, Float> getDestroyChances(TornadoEntity entity, boolean lvl2, class_2338 pos, double distSq) {
            switch (this) {
                case STAGE2:
                    if (lvl2) {
                        return Pair.of(0.8F, 0.03F);
                    } else {
                        return Pair.of(0.7F, 0.03F);
                    }
                case STAGE3:
                    if (lvl2) {
                        return Pair.of(0.75F, 0.05F);
                    } else {
                        return Pair.of(0.7F, 0.05F);
                    }
                case STAGE4:
                    if (lvl2) {
                        return Pair.of(0.65F, 0.08F);
                    } else {
                        return Pair.of(0.55F, 0.08F);
                    }
                case STAGE5:
                    if (lvl2) {
                        return Pair.of(0.6F, 0.1F);
                    } else {
                        return Pair.of(0.5F, 0.1F);
                    }
            }
            return Pair.of(0F, 0F);
        }

        /**
         * The first value is for REPLACE and the second for other replace types. STAGE2 without
         * level 2 replaces at 0.8 within distSq 4 (under 2 blocks) and 0.4 beyond.
         */
        public Pair<Float, Float> getReplaceChances(TornadoEntity entity, boolean lvl2, class_2338 pos, double distSq) {
            switch (this) {
                case STAGE2:
                    if (lvl2) {
                        return Pair.of(0.27F, 0.008F);
                    } else {
                        if (distSq < 4) {
                            return Pair.of(0.8F, 0.006F);
                        }
                        return Pair.of(0.4F, 0.005F);
                    }
                case STAGE3:
                    if (lvl2) {
                        return Pair.of(0.18F, 0.008F);
                    } else {
                        return Pair.of(0.22F, 0.005F);
                    }
                case STAGE4:
                    if (lvl2) {
                        return Pair.of(0.25F, 0.06F);
                    } else {
                        return Pair.of(0.4F, 0.04F);
                    }
                case STAGE5:
                    if (lvl2) {
                        return Pair.of(0.35F, 0.1F);
                    } else {
                        return Pair.of(0.7F, 0.15F);
                    }
            }
            return Pair.of(0F, 0F);
        }

        /**
         * Returns min(ideal, p + 0.37·(max − 500)/500), where max is the particle setting clamped
         * to 500..1000. Example: STAGE3 with setting 750, no culling and 1 tornado gives 0.2 +
         * 0.185 = 0.385. With 2 tornadoes the cap makes it 0.2, and a setting of 0 or less gives
         * 0.
         */
        public float getBaseProbabilityForParticles(int totalTornadoes) {
            if (ModConfig.getMaxDebrisParticles() <= 0) {
                return 0.0f;
            }//no particle should be made
            //a low base probability is fun to see sometimes, but crazy if too many i.e. more than 3 tornadoes!
            float ideal = 1F;
            if (totalTornadoes > 1) {
                if (totalTornadoes > 2) {
                    if (totalTornadoes > 3) {
                        ideal = 0.05F;
                    } else {
                        ideal = 0.1F;
                    }
                } else {
                    ideal = 0.2F;
                }
            }
            float p;
            switch (this) {
                case STAGE2:
                    p = 0.3F;
                    break;
                case STAGE3:
                    p = 0.2F;
                    break;
                case STAGE4:
                    p = 0.13F;
                    break;
                case STAGE5:
                    p = 0.12F;
                    break;
                default:
                    p = 0.25F;
                    break;
            }
            if (ModConfig.getCullDebrisRendering()) {
                p /= 1.5;
            }
            int max = class_3532.method_15340(ModConfig.getMaxDebrisParticles(), 500, 1000);
            float value = p + 0.37f * (max - 500) / 500f;
            return Math.min(ideal, value);
        }

        /**
         * Chance that a position outside the close radius is still processed: 1/5, 1/2, 1/4 and
         * 1/3 for STAGE2..STAGE5, and never for NONE.
         */
        public boolean tryFar(TornadoEntity entity, boolean lvl2) {
            switch (this) {
                case STAGE2:
                    return entity.method_59922().method_43048(5) == 0;
                case STAGE3:
                    return entity.method_59922().method_43048(2) == 0;
                case STAGE4:
                    return entity.method_59922().method_43048(4) == 0;
                case STAGE5:
                    return entity.method_59922().method_43048(3) == 0;
            }
            return false;
        }

        /**
         * Skips demon tornadoes and custom ones scaled 0.55 or less. Scale above 2.5 raises the
         * center by 0..63 blocks. narrow (custom rip type 7 or tornado type 0) shrinks STAGE2's
         * radius to 8 and its count to 10, and a variant alone also cuts the count to 10. STAGE5
         * centers 8 above the tornado 20% of the time, with a higher cell chance of 0.75.
         */
        public void destroyWithinFunnel(TornadoEntity ent) {
            byte type = ent.getTornadoType();
            boolean customSmall = type == 5 && CustomTornadoConfig.getScaling() <= 0.55f;
            if (ent.isDemon() || customSmall) {
                return;
            }
            short add = 0;
            if (type == 5 && CustomTornadoConfig.getScaling() > 2.5 || type != 5 && ModConfig.getGenerateOverrides() && ModConfig.getGlobalHeightScaleOverride() > 2.5) {
                add = (short) ent.method_59922().method_43048(64);
            }
            boolean narrow = ent.getTornadoType() == 5 && CustomTornadoConfig.getRipType(true) == 7 || ent.getTornadoType() == 0;
            switch (this) {
                case STAGE2:
                    destroyWithinFunnel(ent, ent.method_73183(), ent.method_24515().method_10086(32 + add), narrow ? 8 : 24, narrow || ent.variant ? 10 : 60, Pair.of(0.15F, 0.01F), Pair.of(0.55F, 0.01F), Pair.of(0.18F, 0.01F), 0.35F);
                    break;
                case STAGE3:
                    destroyWithinFunnel(ent, ent.method_73183(), ent.method_24515().method_10086(32 + add), 28, 80, Pair.of(0.15F, 0.01F), Pair.of(0.65F, 0.01F), Pair.of(0.18F, 0.005F), 0.45F);
                    break;
                case STAGE4:
                    destroyWithinFunnel(ent, ent.method_73183(), ent.method_24515().method_10086(32 + add), 32, 120, Pair.of(0.10F, 0.01F), Pair.of(0.65F, 0.02F), Pair.of(0.2F, 0.003F), 0.55F);
                    break;
                case STAGE5:
                    if (ent.method_59922().method_43057() < 0.2) {
                        //occasionally center lower on the funnel
                        destroyWithinFunnel(ent, ent.method_73183(), ent.method_24515().method_10086(8), 48, 180, Pair.of(0.05F, 0.008F), Pair.of(0.7F, 0.03F), Pair.of(0.25F, 0.001F), 0.75F);
                    } else {
                        destroyWithinFunnel(ent, ent.method_73183(), ent.method_24515().method_10086(32 + add), 48, 180, Pair.of(0.05F, 0.008F), Pair.of(0.7F, 0.03F), Pair.of(0.25F, 0.001F), 0.65F);
                    }
                    break;
            }
        }

        /**
         * Draws count random positions within dist of center and works on a 3×3×4 block of cells
         * around each one, gating every cell on totalProb. The wide check uses this constant,
         * while the height limits inside read the tornado's stats rip type.
         */
        private void destroyWithinFunnel(TornadoEntity tornado, class_1937 world, class_2338 center, int dist, int count, Pair<Float, Float> ripProbs, Pair<Float, Float> destroyProbs, Pair<Float, Float> replaceProbs, float totalProb) {
            //count random positions within dist of the center
            RipType type = tornado.getStats().ripType;
            // A center less than 10 above the tornado gets a ceiling 32 above its y, and a higher
            // one 64. Wide types start 3 above, and others start pathSize·5 − 5 above.
            int maxAdd = center.method_10264() - tornado.method_31478() < 10 ? 32 : 64;
            int max = tornado.method_31478() + maxAdd;
            int min = tornado.method_31478() + (shouldUseWideDestruction() ? 3 : tornado.getStats().pathSize * 5 - 5);
            for (Iterator<class_2338> it = class_2338.method_34848(tornado.method_59922(), count, center, dist).iterator(); it.hasNext(); ) {
                class_2338.class_2339 pos = it.next().method_25503();
                if (pos.method_10264() < min) {
                    continue;
                }
                if (pos.method_10264() > max) {
                    // A position above the ceiling is not dropped but moved to ceiling −
                    // nextInt(maxAdd). Example: y 64 with maxAdd 64 puts it at 65..128.
                    pos.method_33098(max - tornado.method_59922().method_43048(maxAdd));
                }
                // For wide stats types, cells low on the funnel (below y+5 for byte 4, below y+10
                // otherwise) must lie within pathSize + 3 horizontally of the core.
                if (type.shouldUseWideDestruction() && pos.method_10264() < tornado.method_31478() + (type.asByte() == 4 ? 5 : 10)) {
                    //skip low positions outside the path
                    if (Utils.squaredDistanceXZ(pos, tornado.method_24515()) > (tornado.getStats().pathSize + 3) * (tornado.getStats().pathSize + 3)) {
                        continue;
                    }
                }
                //now 3x3x4's
                class_2338.class_2339 op = pos.method_25503();
                for (int xx = -1; xx <= 1; xx++) {
                    for (int yy = -1; yy <= 2; yy++) {
                        for (int zz = -1; zz <= 1; zz++) {
                            if (tornado.method_59922().method_43057() > totalProb) {
                                continue;
                            }
                            op.method_10103(pos.method_10263() + xx, pos.method_10264() + yy, pos.method_10260() + zz);
                            class_2680 s = world.method_8320(op);
                            if (s.method_26215()) {
                                continue;
                            }
                            MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> interact = TornadoDestructionInfo.getInteractType(s, TornadoEntity.getTornadoTypeFrom(tornado.getTornadoType()), true, tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                            if (interact == null) {
                                continue;
                            }
                            // Same protection rule as in tick, except that the countdown is read
                            // and set through the tornado's ripper.
                            if (interact.getA() == BlockDestroyType.PROTECT && tornado.getRipper().protectedAreaTime <= 0) {
                                tornado.getRipper().protectedAreaTime = 80;
                                continue;
                            }
                            //outside loaded range, only the tornado's own chunk is affected
                            if (tornado.getRipper().isBeyondLoadedRange() && !(new class_1923(op)).equals(tornado.method_31476())) {
                                break;
                            }
                            // A destroy-on-fail chance of 1 makes every failed non-MUST_RIP rip of
                            // a non-dispeller block destroy or queue the block, so those blocks
                            // never fall through to replacement.
                            tornado.getRipper().rip(op, ripProbs, 1F, destroyProbs, replaceProbs, interact);
                        }
                    }
                }
            }
        }
    }//end ripType

    /**
     * Takes up to 50 queued entries per tick, oldest first. Particles are capped at 25 per tick
     * and each is rolled against the tier's particle chance, which drops as more tornadoes are
     * active.
     */
    public void ripAway() {
        class_5819 rand = world.method_8409();
        int totalTornadoes = Global.activeTornadoes.size();
        float p = tornado.getStats().ripType.getBaseProbabilityForParticles(totalTornadoes);
        int particleSpawns = 0;
        for (int i = 0; i < 50; i++) {
            RipData data = SCHEDULED_RIPS.pollFirst();
            if (data == null) {
                break;
            }
            class_2338 pos = data.pos();
            if (data.state() != null) {
                //particle
                if (rand.method_43057() < p && particleSpawns < 25) {
                    particleSpawns++;//never more than 25 per tick
                    WCNetworkServer.forceDebrisParticlesWithin((class_3218) world, 256, pos, class_2248.method_9507(data.state()));
                }
                world.method_8501(pos, class_2246.field_10124.method_9564());
            } else {
                world.method_22352(pos, false);
            }
        }
    }

    /**
     * Takes tr·5 samples. Each axis offset lies minRange..minRange+range away from the core with a
     * random sign. Example: tr 2 and pathSize 3 give 10 samples, range 28 before the scale term,
     * minRange 7, so |x| is 7..35.
     */
    public void doPassiveRippingForEffect() {
        byte tr = tornado.getTornadoTypeForRotator();
        int numberToCheck = tr * 5;//5 blocks per size step
        class_2338 pos = tornado.method_24515();
        short range = tr == 4 ? (short) 64 : (short) (24 + (tr * tr));
        range += 10 * (tornado.scaleBonus / tornado.getStats().maxScaleBonus);
        short minRange = (short) (tornado.getStats().pathSize + (tr * tr));
        class_2338.class_2339 mut = pos.method_25503();
        for (int i = 0; i < numberToCheck; i++) {
            int x = (minRange + tornado.method_59922().method_43048(range + 1)) * (tornado.method_59922().method_43056() ? -1 : 1);
            int z = (minRange + tornado.method_59922().method_43048(range + 1)) * (tornado.method_59922().method_43056() ? -1 : 1);
            mut.method_10103(pos.method_10263() + x, 0, pos.method_10260() + z);
            // Takes the position from method_8598 with field_13197 and steps one block down, so
            // each sample works on a single surface block.
            class_2338 top = world.method_8598(class_2902.class_2903.field_13197, mut).method_10074();
            class_2680 s = world.method_8320(top);
            // Acts only when the state's method_26227().method_15769() holds.
            if (s.method_26227().method_15769()) {
                BlockDestroyType type = TornadoDestructionInfo.isRippableBlock(s, TornadoEntity.getTornadoTypeFrom(tornado.getTornadoType()), ModConfig.getTornadoDestructionLvl(), top.method_10264() > tornado.method_31478() + 5, tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                if (type == null) {
                    //erode spots
                    if (Math.abs(x) < minRange + range / 1.5 && Math.abs(z) < minRange + range / 1.5) {
                        OneOrBoth<class_2680, BlockDestroyType> replace = TornadoDestructionInfo.getReplaceableState(s, TornadoEntity.getTornadoTypeFrom(tornado.getTornadoType()), ModConfig.getTornadoDestructionLvl(), tornado.scaleBonus > tornado.getStats().bigScaleThreshold);
                        if (replace != null) {
                            if (replace.getAdditional() != BlockDestroyType.RARE_REPLACE || !(tornado.method_59922().method_43057() < 0.8)) {
                                world.method_8501(top, replace.get(tornado.method_59922()));
                            }
                        }
                    }
                } else if (type != BlockDestroyType.MUST_RIP && (type != BlockDestroyType.RARE_RIP || !(tornado.method_59922().method_43057() < 0.8))) {
                    //create "particles" i.e. heavier debris out at the end that sometimes fly far, constantly fall, or just look neat visually
                    int totalTornadoes = Global.activeTornadoes.size();
                    float p = tornado.getStats().ripType.getBaseProbabilityForParticles(totalTornadoes);
                    if (world.method_8409().method_43057() < p) {
                        WCNetworkServer.forceDebrisParticlesWithin((class_3218) world, 256, top, class_2248.method_9507(s));
                        world.method_8501(top, class_2246.field_10124.method_9564());
                    }
                }
            }
        }
    }

    /**
     * Tests the tornado's chunk at the tornado's y first; failing it sets farOut and returns at
     * once. Otherwise it tests the eight points one chunk away, including the diagonals, and
     * returns true on the first failure with farOut left false.
     */
    public boolean checkIfBeyondLoadedRange() {
        List<class_2338> positions = new ArrayList<>();
        int viewDistance = world.method_8503().method_3760().method_14568();
        class_2338 core = tornado.method_31476().method_33943(tornado.method_31478());
        if (isPosTooFar(core, viewDistance)) {
            farOut = true;
            return true;
        }
        farOut = false;
        class_2338 east = core.method_10079(class_2350.field_11034, 16);
        class_2338 west = core.method_10079(class_2350.field_11039, 16);
        class_2338 north = core.method_10079(class_2350.field_11043, 16);
        class_2338 south = core.method_10079(class_2350.field_11035, 16);
        class_2338 southeast = south.method_10079(class_2350.field_11034, 16);
        class_2338 southwest = south.method_10079(class_2350.field_11039, 16);
        class_2338 northeast = north.method_10079(class_2350.field_11034, 16);
        class_2338 northwest = north.method_10079(class_2350.field_11039, 16);
        positions.add(east);
        positions.add(west);
        positions.add(south);
        positions.add(north);
        positions.add(northeast);
        positions.add(northwest);
        positions.add(southeast);
        positions.add(southwest);
        for (class_2338 pos : positions) {
            if (isPosTooFar(pos, viewDistance)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for a player from the chunk's origin, and finding none counts as too far. Otherwise it
     * compares chunk distance: up to 2 always passes, and beyond view distance + 1 fails. Example:
     * view distance 10 fails at 12 and passes at 11.
     */
    private boolean isPosTooFar(class_2338 pos, int viewDistance) {
        class_2791 chunk = world.method_22350(pos);
        class_2338 c = chunk.method_12004().method_33943(0);
        class_1657 player = world.method_8604(c.method_10263(), c.method_10264(), c.method_10260(), -1, null);
        if (player == null) {
            return true;
        }
        int dist = (int) Utils.distanceXZ(chunk.method_12004().field_9181, chunk.method_12004().field_9180, player.method_31476().field_9181, player.method_31476().field_9180);
        if (dist <= 2) {
            return false;
        }
        if (dist > viewDistance + 1) {//one chunk of padding
            return true;
        }
        return false;
    }

    /**
     * Reports the value cached by the last range refresh in tick rather than computing it again.
     */
    public boolean isBeyondLoadedRange() {
        return isBeyondLoadedRange;
    }

    /**
     * True only when the last refresh failed on the tornado's own chunk.
     */
    public boolean isFarOut() {
        return farOut;
    }

}
