/*
 * Gives a staged wind item two held behaviours, chosen per call of method_7852: a pull, grab and
 * launch mode handled by tickGravityGun, and a movable vortex whose position is stored on the
 * player. State shared across calls lives on the player through casts to DebrisManipulator (held
 * debris), TornadoSummoner (vortex position) and WindManipulator (effect index). Vortex changes
 * reach clients through WCNetworkServer.sendWindCorePacket with a mode byte, where -1 marks
 * dissipation. method_7840 ends a use: it releases debris, dissipates the vortex, charges
 * durability in proportion to use time, and near breakage drops the item one stage. method_7888
 * clears the same player state when the hand from method_6058 no longer holds a WindCore, and
 * WindCoreLevel maps stages to items and tuning values.
 */
package net.jaltevia.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1428;
import net.minecraft.class_1452;
import net.minecraft.class_1453;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.jaltevia.WeatherClassic;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.global.Wind;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.item.core_related.DebrisManipulator;
import net.jaltevia.item.core_related.TornadoSummoner;
import net.jaltevia.misc.ItemEntityWindStateAccess;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.jaltevia.registry.WCParticles;
import net.jaltevia.storm.debris.DebrisEntity;

public class WindCore extends class_1792 {


    /**
     * Fixed stage of this item instance; it chooses the description colour, which mode method_7852
     * runs, and every strength value read from WindCoreLevel.
     */
    private final WindCoreLevel lvl;

    public WindCore(class_1792.class_1793 settings, WindCoreLevel lvl) {
        super(settings);
        this.lvl = lvl;
    }

    /**
     * Appends one description line, coloured by stage; STAGE1 and any unlisted stage fall to the
     * default colour.
     */
    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        class_124 formatting;

        formatting = switch (lvl) {
            case STAGE2 -> class_124.field_1054;
            case STAGE3 -> class_124.field_1065;
            case STAGE4 -> class_124.field_1061;
            case STAGE5 -> class_124.field_1079;
            default -> class_124.field_1068;
        };

        textConsumer.accept(getDescription().method_27692(formatting));
    }

    /**
     * Builds a translatable text whose key is the inherited field_8014 value with ".desc"
     * appended, so each stage item needs its own key in the language data.
     */
    public class_5250 getDescription() {
        return class_2561.method_43471(this.field_8014 + ".desc");
    }


    /**
     * Calls method_5998 and method_6019 on the user with the hand, plays the gust sound at the
     * user's position at pitch 1.4, and returns field_21466.
     */
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_5998(hand);
            user.method_6019(hand);
        Utils.playSound(null, world, user.method_24515(), WeatherClassic.WIND_GUST, class_3419.field_15248, 1.0f, 1.4f);
        return class_1269.field_21466;
    }





    /**
     * Ends a use for players only and always returns true for them; other users go to the
     * superclass. Held debris and the vortex are released first so no state outlives the use, then
     * durability cost and stage loss are applied.
     */
    @Override
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {

        if(user instanceof class_1657 player) {
            DebrisManipulator data = ((DebrisManipulator)player);
            // method_5875(false) is called on the debris before the reference is cleared, undoing
            // the method_5875(true) that tickGravityGun sets while carrying it.
            if(data.getManipulatingDebris() != null) data.getManipulatingDebris().method_5875(false);
            data.setManipulatingDebris(null);

            TornadoSummoner data2 = ((TornadoSummoner)player);
            if(data2.getTornadoPosition() != null) {
                // The -1 packet is sent while the position still exists, because dissipateTornado
                // runs after it; -1 lies outside the 0 to 3 range of getWindCoreInfo, so receivers
                // can tell it apart.
                WCNetworkServer.sendWindCorePacket((class_3218) world, player.method_5667(), data2.getTornadoPosition(), (byte) -1);
                data2.dissipateTornado();
            }

            int maxDamage = 20;
            int maxCharge = method_7881(stack, user);
            // Damage scales with elapsed use out of 700: with 350 ticks remaining, 350 * 20 / 700
            // = 10. Multiplying before dividing keeps small spans from truncating too soon, and
            // the clamp keeps the cost between 1 and 20; one elapsed tick gives 20 / 700 = 0,
            // raised to 1.
            int amount = Math.max(1, Math.min(maxDamage, (maxCharge - remainingUseTicks) * maxDamage / maxCharge));

            // Only STAGE1 can be exempt, and only when its enchantment list holds an entry
            // matching class_1893.field_9119.
            boolean invulnerable = lvl.getByte() == 0 && stack.method_58657().method_57534().stream().anyMatch(p->p.method_40225(class_1893.field_9119));

            // Durability is charged only when world.method_8608() is false, the stack is not
            // exempt and player.method_68878() is false.
            if(!world.method_8608() && !invulnerable && !player.method_68878()) {
                if (player != null) {
                    class_174.field_1185.method_8960((class_3222) player, stack, amount);
                }
                stack.method_7974(stack.method_7919() + amount);
            }

            // Fires once damage is within 5 of the maximum: with a maximum of 100, any damage of
            // 95 or more. It plays a launch sound and scatters 20 particles around the player.
            if(!world.method_8608() && stack.method_7919() >= stack.method_7936() - 5) {
                Utils.playSound(null, world, user.method_24515(), WeatherClassic.BLOCK_LAUNCHER, class_3419.field_15248, 2f, 1.0f + world.method_8409().method_43057() / 3);
                for (int windCount = 0; windCount < 20; windCount++) {
                    double tryY = player.method_23318() + world.method_8409().method_43057() * 2;
                    ((class_3218)world).method_65096(class_2398.field_50252, player.method_23322(1.5), tryY, player.method_23325(1.5), 0, 0, 0, 0, 0);
                }
                if(lvl.getByte() == 0) {
                    // The slot is picked by comparing against the method_6047 stack, so
                    // method_20235 is told which hand held the consumed item.
                    class_1304 slot = class_1799.method_7973(user.method_6047(), stack) ? class_1304.field_6173 : class_1304.field_6171;
                    stack.method_7934(1);
                    player.method_20235(stack.method_7909(), slot);
                }
                else {
                    // Lower stages step down one: STAGE4 (3) becomes STAGE3 (2). The clamp to 0..4
                    // keeps getFromByte inside its listed cases.
                    byte newLvl = (byte) (lvl.getByte() - 1);
                    newLvl = (byte) class_3532.method_15340(newLvl, 0, 4);
                    class_1799 newStack = WindCoreLevel.getFromByte(newLvl).asStack();
                    // method_56701 copies the old stack with the new item, so other components
                    // carry over; field_50072 is then set to the new item's method_7936 value and
                    // field_49629 to 0.
                    class_1799 finalStack = stack.method_7972().method_56701(newStack.method_7909(), 1);
                    finalStack.method_57379(class_9334.field_50072, newStack.method_7936());
                    finalStack.method_57379(class_9334.field_49629, 0);
                    stack.method_7934(1);
                    // The replacement is inserted into the inventory after the old stack is
                    // reduced, not put back into the same slot.
                    player.method_31548().method_7394(finalStack);
                }
            }
            return true;
        }
        return super.method_7840(stack, world, user, remainingUseTicks);
    }


    /**
     * Runs repeatedly during use and does work only when world.method_8608() is false; most
     * effects are spaced out with player.field_6012 modulo counts. It draws wind particles, then
     * either delegates to tickGravityGun or runs the vortex mode, which may sneak-follow the
     * player or be steered toward a ray-traced block.
     */
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if(user instanceof class_1657 player && !world.method_8608()) {
            // Forced end near the close of the 700-tick span: below 10 remaining (after 690
            // elapsed) it sets a 120 cooldown through method_62835, calls method_6075, plays a
            // sound and does nothing else.
            if (remainingUseTicks < 10) {
                player.method_7357().method_62835(stack, 120);
                player.method_6075();
                Utils.playSound(null, world, user.method_24515(), class_3417.field_47196, class_3419.field_15248, 1f, 0.4f + world.method_8409().method_43057() / 3);
                return;
            }
            class_5819 random = world.method_8409();
            boolean sneaking = player.method_5715();
            boolean mainHand = class_1799.method_7984(stack, player.method_6047());
            // Only the gust pitch reads this flag: 0.5 base pitch instead of 1 when a vortex-stage
            // core is off the main hand and the player sneaks.
            boolean repellingInTornadoMode = !lvl.isGravityGun() && !mainHand && sneaking;


            // visual + sound
            if(player.field_6012 % 8 == 0) {
                // Runs once per 8 values of player.field_6012, so sound and particles do not fire
                // on every call.
                Utils.playSound(null, world, player.method_24515(), WeatherClassic.WIND_GUST, class_3419.field_15248, 0.2f, (repellingInTornadoMode ? 0.5f : 1f) + random.method_43057() / 3);

                class_2338 inFrontPos = BP.of(Utils.getOffsetVecForRotation(player, 7, 0, 0, true));
                // Stage index plus one particles per burst: one for STAGE1, five for STAGE5.
                for (int windCount = 0; windCount < lvl.getByte() + 1; windCount++) {
                    // Horizontal offsets are (1 + 0..4) * [0,1) with a random sign, so each
                    // particle lands within 5 blocks of the point in front; tryY ranges from 0.5
                    // to just under 3.5 above it.
                    double tryX = inFrontPos.method_10263() + (1 + random.method_43048(5)) * random.method_43057() * (random.method_43056() ? -1 : 1);
                    double tryZ = inFrontPos.method_10260() + (1 + random.method_43048(5)) * random.method_43057() * (random.method_43056() ? -1 : 1);
                    double tryY = inFrontPos.method_10264() + 0.5 + random.method_43048(4) * random.method_43057();
                    // Direction from the particle to a point 0.8 above the player, normalized, so
                    // the wind visibly flows back toward the user at speed 0.8.
                    class_243 v = player.method_73189().method_1031(0, 0.8, 0).method_1020(new class_243(tryX, tryY, tryZ)).method_1029();
                    ((class_3218) world).method_65096(WCParticles.WIND_PARTICLE, tryX, tryY, tryZ, 0, v.field_1352, v.field_1351, v.field_1350, 0.8);
                }
            }


            // STAGE1 to STAGE3 always use the gravity mode; STAGE4 and STAGE5 use it only in the
            // main hand, so the vortex mode needs the other hand.
            if (lvl.isGravityGun() || mainHand) {
                tickGravityGun(world, player, random, stack);
                return;
            }

            TornadoSummoner data = ((TornadoSummoner) player);
            boolean stage5 = lvl == WindCoreLevel.STAGE5;

            // TORNADO MODE
            if (data.getTornadoPosition() != null) {
                // An existing vortex is pushed, voiced and drawn before any steering below.
                class_243 pos = data.getTornadoPosition();

                // Once per 10 counter values while not sneaking, with an enchantment matching
                // field_9124, an empty block under the vortex is replaced by the default state of
                // class_2246.field_10036.
                if (player.field_6012 % 10 == 0 && !sneaking) {
                    class_2338 tPos = BP.of(pos);
                    if (stack.method_58657().method_57534().stream().anyMatch(p -> p.method_40225(class_1893.field_9124)) && world.method_8320(tPos.method_10074()).method_26215()) world.method_8501(tPos.method_10074(), class_2246.field_10036.method_9564());
                }

                // Reach box half-sizes: STAGE5 is 4 high and 10 wide, other stages 3 and 6.
                // Sneaking halves the width with integer division, 10 to 5 or 6 to 3.
                int height = stage5 ? 4 : 3,
                        radius = stage5 ? 10 : 6;
                if (sneaking) radius /= 2;
                // Entities are moved only after more than 10 ticks of use: 700 minus remaining
                // above 10 means remaining of 689 or less.
                boolean formed = method_7881(stack, player) - remainingUseTicks > 10;
                
                if(formed) {
                    // Any nonzero effect index can convert entities caught in the vortex; only
                    // indices 1 and 3 have a conversion below.
                    boolean special = ((WindManipulator) player).getFXIndex() > 0;
                    // Box centred on the vortex with the half-sizes above; the filter leaves out
                    // entities rejected by Utils.inInvalidMode, pets and wind-immune mobs.
                    List<class_1297> entities = world.method_8333(player, new class_238(pos.field_1352 - radius, pos.field_1351 - height, pos.field_1350 - radius, pos.field_1352 + radius, pos.field_1351 + height, pos.field_1350 + radius),
                            p -> !Utils.inInvalidMode(p) && !Utils.isPet(p) && !Utils.isWindImmuneMob(p));
                    for (class_1297 entity : entities) {

                        if(special) {
                            byte index = ((WindManipulator)player).getFXIndex();
                            // Index 1 replaces a class_1452 entity with a WaddlerEntity at the
                            // same position and rotation, removes the original, messages every
                            // player in the world and plays a sound.
                            if(index == 1 && entity instanceof class_1452) {
                                WaddlerEntity waddler = new WaddlerEntity(WCEntities.WADDLER, world);
                                waddler.method_60949(entity.method_73189(), entity.method_36454(), entity.method_36455());
                                world.method_8649(waddler);
                                entity.method_31472();
                                world.method_18456().forEach(p -> p.method_7353(class_2561.method_43470("§dA WADDLER HAS BEEN CONJURED"), false));
                                Utils.playSound(null, world, entity.method_24515(), class_3417.field_14792, class_3419.field_15251, 5f, 1f);
                            }
                            else if(index == 3 && entity instanceof class_1428) {
                                class_1453 parrot = new class_1453(class_1299.field_6104, world);
                                parrot.method_60949(entity.method_73189(), entity.method_36454(), entity.method_36455());
                                world.method_8649(parrot);
                                entity.method_31472();
                                world.method_18456().forEach(p -> p.method_7353(class_2561.method_43470("§cSKYWEAVER§f §ahas just transformed a CHICKEN into a PARROT like some SICK FREAK!"), false));
                                Utils.playSound(null, world, entity.method_24515(), class_3417.field_15058, class_3419.field_15251, 5f, 0.2f + world.method_8409().method_43057());
                            }
                        }


                        // Debris and class_1540 entities are listed but never pushed here.
                        if (!(entity instanceof DebrisEntity || entity instanceof class_1540)) {

                            double distXZ = Utils.distanceXZ(entity.method_73189(), pos);
                            // Upward step: 0.2 when sneaking, 0.15 for STAGE5, 0.1 otherwise; it
                            // is zeroed beyond 2 blocks of horizontal distance, so only entities
                            // near the core rise.
                            double velY = sneaking ? 0.2f : (stage5 ? 0.15f : 0.1f);
                            if (distXZ > 2) velY = 0;
                            double velXZ = stage5 ? 0.3f : 0.1f;
                            // Sneaking flips the horizontal step, so entities are pushed outward
                            // instead of drawn in.
                            if (sneaking) velXZ *= -1;

                            double xx = 0;
                            double zz = 0;

                            // Each axis steps by a fixed amount toward the centre regardless of
                            // distance: an entity at x = 12 with the centre at x = 10, at STAGE5
                            // without sneaking, gets xx = -0.3; an axis exactly on the centre gets
                            // 0.
                            if (entity.method_23317() > pos.method_10216()) xx = -velXZ;
                            else if (entity.method_23317() < pos.method_10216()) xx = velXZ;
                            if (entity.method_23321() > pos.method_10215()) zz = -velXZ;
                            else if (entity.method_23321() < pos.method_10215()) zz = velXZ;

                            // The step is applied through method_5762 on each call, so the pull
                            // builds over successive calls while the entity stays in the box.
                            entity.method_5762(xx, velY, zz);
                            // Players get field_64356 set after the push.
                            if (entity.method_31747()) entity.field_64356 = true;
                            // Below STAGE5, field_6017 of every pushed entity is reset to 0 on
                            // each call; STAGE5 leaves it alone.
                            if (!stage5) entity.field_6017 = 0;
                        }
                    }
                }


                // Directional tornado sound once per 110 counter values, skipped while sneaking.
                if (player.field_6012 % 110 == 0 && !sneaking) {
                    world.method_43128(null, pos.method_10216(), pos.method_10214(), pos.method_10215(), WeatherClassic.TORNADO_WIND_DIRECTIONAL, class_3419.field_15248, 0.57f, 1.1f + (random.method_43057()) * 0.4f);
                }

                // Three base particles within radiusMult of the centre on each axis: 1 block for
                // STAGE5, 0.6 otherwise.
                for (int i = 0; i < 3; i++) {
                    float radiusMult = stage5 ? 1f : 0.6f;
                    ((class_3218) world).method_65096(WCParticles.WIND_CORE_TORNADO_PARTICLE, pos.method_10216() + random.method_43057() * (random.method_43056() ? -radiusMult : radiusMult), pos.method_10214() + 0.2, pos.method_10215() + random.method_43057() * (random.method_43056() ? -radiusMult : radiusMult), 0, 0, 0, 0, 0);
                }

                // STAGE5 adds an inward wind particle on every call, other stages on a 1 in 3
                // roll; it spawns up to the box width from the centre and, after scaling by -10,
                // its horizontal components point back toward the centre.
                if (stage5 || random.method_43048(3) == 0) {
                    float windRadius = radius;
                    double px = pos.method_10216() + random.method_43057() * (random.method_43056() ? -windRadius : windRadius);
                    double pz = pos.method_10215() + random.method_43057() * (random.method_43056() ? -windRadius : windRadius);
                    class_243 v = new class_243(px, 0, pz).method_1020(pos).method_1029().method_1021(-10);
                    ((class_3218) world).method_65096(stage5 && random.method_43057() < 0.25f ? class_2398.field_11237 : class_2398.field_11251, px, pos.method_10214() + 2f * random.method_43057(), pz, 0, v.field_1352, 0.1, v.field_1350, 0.5);
                }

                // Sneaking makes the vortex follow the player 0.2 above them, resends the position
                // every 5 counter values, and returns before the ray steering below.
                if (sneaking) {
                    data.setTornadoPosition(player.method_73189().method_1031(0, 0.2, 0));
                    if (player.field_6012 % 5 == 0) WCNetworkServer.sendWindCorePacket((class_3218) world, player.method_5667(), data.getTornadoPosition(), getWindCoreInfo(sneaking, stage5));
                    return;
                }

            } else if (player.method_5715()) {
                if (data.getTornadoPosition() == null)
                    data.setTornadoPosition(player.method_73189().method_1031(0, 0.2, 0));
                return;
            }

            // Casts a 24-block ray from the eye along the look direction to find where the vortex
            // should head.
            class_243 rotationVector = player.method_5828(1.0F);
            class_243 eyePosition = player.method_5836(1f);
            class_243 endPoint = eyePosition.method_1019(rotationVector.method_1021(24));
            class_239 hitResult = world.method_17742(new class_3959(
                    eyePosition,
                    endPoint,
                    class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1347,
                    player)
            );

            // Every 30th world time value a packet goes out even when the ray hits no block.
            boolean forceUpdate = world.method_75260() % 30L == 0L;

            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                boolean changed = false;
                class_3965 blockHit = (class_3965) hitResult;
                class_243 bp = blockHit.method_17784();
                // The vortex accepts a target only on a field_11036 face or where the block above
                // the hit can be passed through.
                if (blockHit.method_17780() == class_2350.field_11036 || Utils.canPassThrough(world.method_8320(blockHit.method_17777().method_10084()).method_26204())) {
                    if (player.field_6012 % 10 == 0)
                        ((class_3218) world).method_65096(class_2398.field_11204, bp.method_10216(), bp.method_10214() + 0.2, bp.method_10215(), 0, 0, 0, 0, 0);
                    // First placement snaps straight to the hit point and sends a packet at once.
                    if (data.getTornadoPosition() == null) {
                        data.setTornadoPosition(bp);
                        WCNetworkServer.sendWindCorePacket((class_3218) world, player.method_5667(), data.getTornadoPosition(), getWindCoreInfo(sneaking, stage5));
                    } else {


                        class_243 currentPos = data.getTornadoPosition();
                        class_243 targetEntityPos = bp;
                        // Otherwise the vortex moves a fixed share of the remaining gap each call:
                        // 1%, or 2% for STAGE5. From x = 0 toward x = 10 at 1% the next x is 0.1;
                        // the y target is raised by 0.2.
                        double alpha = stage5 ? 0.02f : 0.01f;
                        double newX = currentPos.method_10216() + (targetEntityPos.method_10216() - currentPos.method_10216()) * alpha;
                        double newY = currentPos.method_10214() + (targetEntityPos.method_10214() + 0.2 - currentPos.method_10214()) * alpha;
                        double newZ = currentPos.method_10215() + (targetEntityPos.method_10215() - currentPos.method_10215()) * alpha;
                        class_243 v = new class_243(newX, newY, newZ);
                        // changed is set only when the eased position differs, so a settled vortex
                        // does not add to packet traffic.
                        if (!data.getTornadoPosition().equals(v)) {
                            data.setTornadoPosition(new class_243(newX, newY, newZ));
                            changed = true;
                        }
                        class_2338 tornadoPos = BP.of(data.getTornadoPosition());
                        // If the vortex cell satisfies method_51367 and the block above cannot be
                        // passed through, use ends the same way as the timeout: 120 cooldown,
                        // method_6075 and a sound.
                        if (world.method_8320(tornadoPos).method_51367() && !Utils.canPassThrough(world, tornadoPos.method_10084())) {
                            player.method_7357().method_62835(stack, 120);
                            player.method_6075();
                            Utils.playSound(null, world, user.method_24515(), class_3417.field_47196, class_3419.field_15248, 1f, 0.4f + world.method_8409().method_43057() / 3);
                        }
                    }
                    // Steering packets are limited to every 5 counter values and only when the
                    // position moved.
                    if (player.field_6012 % 5 == 0 && changed)
                        WCNetworkServer.sendWindCorePacket((class_3218) world, player.method_5667(), data.getTornadoPosition(), getWindCoreInfo(sneaking, stage5));
                }
            } else if (forceUpdate)
                WCNetworkServer.sendWindCorePacket((class_3218) world, player.method_5667(), data.getTornadoPosition(), getWindCoreInfo(sneaking, stage5));
        }
    }

    /**
     * Packet mode byte: 0 normal, 1 STAGE5, 2 sneaking, 3 STAGE5 while sneaking. -1 is used
     * separately for dissipation.
     */
    private byte getWindCoreInfo(boolean sneaking, boolean stage5) {
        if(stage5)
            return (byte) (sneaking ?  3 : 1);
        return (byte) (sneaking ? 2 : 0);
    }


    /**
     * Handles the pull mode. While debris is held it is carried toward a point ahead of the eye
     * and launched when sneaking; otherwise it pulls entities along the look line and, once per 20
     * counter values, ray-traces a block for wind interactions or to tear it loose as new debris.
     * Grabbing stores the debris on the player, so the next call takes the carrying branch.
     */
    private void tickGravityGun(class_1937 world, class_1657 player, class_5819 random, class_1799 stack) {
        DebrisManipulator data = ((DebrisManipulator) player);
        class_243 rotationVector = player.method_5828(1.0F);
        class_243 eyePosition = player.method_5836(1f);

        // MANIPULATING DEBRIS
        if (data.getManipulatingDebris() != null) {
            DebrisEntity debris = data.getManipulatingDebris();
            // Held debris is dropped from the player's state without further handling when
            // Utils.inInvalidMode or method_5869 is true for it.
            if (Utils.inInvalidMode(debris) || debris.method_5869()) {
                data.setManipulatingDebris(null);
                return;
            }

            // Effect indices 1 to 3 swap the trail for class_2390 particles with fixed colour
            // values and sizes; any other index keeps the default.
            class_2394 particle = class_2398.field_50252;
            if(((WindManipulator)player).getFXIndex() != 0) {
                particle = switch (((WindManipulator)player).getFXIndex()) {
                    case 1 -> new class_2390(0xFFFF0000, 0.8f);
                    case 2 -> new class_2390(0xFF00FF00, 0.7f);
                    case 3 -> new class_2390(0x77FF56, 0.7f);
                    default -> particle;
                };
            }

            // PARTICLE
            for (int windCount = 0; windCount < 3; windCount++) {
                double tryY = debris.method_23318() + random.method_43057();
                ((class_3218) world).method_65096(particle, debris.method_23322(1.5), tryY, debris.method_23325(1.5), 0, 0, 0, 0, 0);
            }

            // TRAVEL
            debris.method_5875(true);
            // The carry point is 2 blocks ahead, or 20 while sneaking, so a launch sends the
            // debris toward the far point.
            double distance = !player.method_5715() ? 2 : 20;
            class_243 targetEntityPosition = eyePosition.method_1019(rotationVector.method_1021(distance));
            class_243 currentPosition = debris.method_73189();
            class_243 distToTarget = targetEntityPosition.method_1020(currentPosition);
            // Carrying speed is 1; sneaking uses the stage launch multiplier, which for STAGE1 is
            // 0 and leaves no speed toward the target.
            double maxSpeed = player.method_5715() ? lvl.getBlockLaunchMultiplier() : 1d;
            // Speed falls off within 8 blocks of the target so the debris settles instead of
            // overshooting: at 4 blocks the factor is 4 / 8 = 0.5, and at 8 or more it is 1.
            double dampingFactor = Math.min(1.0, distToTarget.method_1033() / 8.0);
            class_243 velocity = distToTarget.method_1029().method_1021(maxSpeed * dampingFactor);
            // When method_5740 is false, 0.08 is added upward on each call while carrying.
            if (!debris.method_5740()) velocity = velocity.method_1031(0, 0.08, 0);
            debris.method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);

            // LAUNCH
            if (player.method_5715()) {
                debris.setDamageMultiplier(lvl.getBlockDamageMultiplier());
                debris.checkCollideWithEntities(true);
                data.setManipulatingDebris(null);
                player.method_7357().method_62835(stack, 10);
                player.method_6075();
                Utils.playSound(null, world, player.method_24515(), WeatherClassic.BLOCK_LAUNCHER, class_3419.field_15248, 1f, 1.4f);
                Utils.playSound(null, world, player.method_24515(), class_3417.field_47195, class_3419.field_15248, 1f, 1f);

                for (int windCount = 0; windCount < 3; windCount++) {
                    double tryY = debris.method_23318() + random.method_43057();
                    ((class_3218) world).method_65096(class_2398.field_47494, debris.method_23322(1.5), tryY, debris.method_23325(1.5), 0, 0, 0, 0, 0);
                }

                // Reach is 24 blocks for STAGE4 and STAGE5, 16 for lower stages. The cell next to
                // the hit face, if passable, becomes the debris's biased position.
                class_243 farPos = eyePosition.method_1019(rotationVector.method_1021(lvl.value > 2 ? 24 : 16));
                class_3965 result = world.method_17742(new class_3959(player.method_33571(), farPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                if(result.method_17783() == class_239.class_240.field_1332) {
                    class_2338 positionO = result.method_17777().method_10093(result.method_17780());
                    if(Utils.canPassThrough(world, positionO)) debris.setBiasedBlockifyPosition(positionO);
                }

            }


            // Nothing else runs while debris is held.
            return;
        }

        // NOT MANIPULATING DEBRIS
        class_243 endPoint = eyePosition.method_1019(rotationVector.method_1021(lvl.value > 2 ? 24 : 16));
        // Block positions along the look line from the player's feet to the reach point, taken
        // with a step argument of 0.5; each gets a box grown by one block in every direction.
        List<class_2338> bps = Utils.getBlockPosLine(world, player.method_24515(), BP.of(endPoint), 0.5f);
        for (class_2338 pos : bps) {
            List<class_1297> ents = world.method_8333(player, new class_238(pos).method_1014(1),
                    p -> !Utils.inInvalidMode(p) && (p.method_5709() || p instanceof ItemEntityWindStateAccess || p instanceof DebrisEntity) && !Utils.isWindImmuneMob(p));
            for (class_1297 ent : ents) {
                if (ent instanceof DebrisEntity deb) {
                    // Existing debris can be taken over only at index 3 or above, which here means
                    // STAGE4 or STAGE5 in the main hand, and never while another player's
                    // manipulation holds it.
                    if (!deb.method_5869() && lvl.value >= 3) {
                        if(deb.method_24921() != null && deb.method_24921() instanceof class_1657 pp) {
                            DebrisManipulator curData = ((DebrisManipulator) pp);
                            if(curData.getManipulatingDebris() == deb) continue;
                        }
                        // The takeover detaches the debris from any vortex host and sets this
                        // player as owner before it becomes the held debris.
                        deb.method_5660(false);
                        if (deb.getTornadoHost() != null) deb.setTornadoHost(null);
                        deb.method_7432(player);
                        data.setManipulatingDebris(deb);
                        Utils.playSound(null, world, player.method_24515(), class_3417.field_47194, class_3419.field_15248, 1f, 0.7f);
                        continue;
                    }
                } else if(ent instanceof ItemEntityWindStateAccess item) {
                    // Item entities are switched to turbine motion and drawn toward the player at
                    // a fixed speed of 0.1.
                    item.enableTurbineMotion();
                    ent.method_60491(ent.method_33571().method_1020(player.method_33571()).method_1029().method_1021(-0.1));
                    continue;
                } else if (player.method_5858(ent) > 4) {
                    class_243 vv = player.method_33571().method_1020(ent.method_33571()).method_1029().method_1021(lvl.getMobPullMultiplier(ent));
                    ent.method_18800(vv.field_1352, lvl.canLiftMob(ent) ? vv.field_1351 / 1.5 : ent.method_18798().field_1351, vv.field_1350);
                    // Pulled players get field_6037 set.
                    if (ent.method_31747()) ent.field_6037 = true;
                }
            }

        }

        // The block ray below runs only once per 20 counter values.
        if(player.field_6012 % 20 != 0) return;

        // WIND CHARGE INTERACTIONS
        class_239 hitResult = world.method_17742(new class_3959(
                eyePosition,
                endPoint,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1347,
                player)
        );

        if(hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            class_2680 state = world.method_8320(blockHit.method_17777());
            // Stage index above 2 uses the strong interaction check and lower stages the weak one;
            // a matching block gets the wind interaction and nothing is grabbed.
            boolean windInteract = lvl.getByte() > 2 ? Wind.windInteractableStrong(state) : Wind.windInteractableWeak(state);
            if(windInteract) {
                if(!world.method_8608()) Utils.windChargeInteract((class_3218) world, blockHit.method_17777(), state);
                return;
            }

            // Sneaking prevents tearing blocks loose.
            if(player.method_5715()) return;

            if(TornadoDestructionInfo.canWindCoreGrab(state, lvl)) {
                // States with any property of type class_2756 are never grabbed, and a state with
                // a non-empty fluid gets field_12508 set to false before it becomes debris.
                if(state.method_28501().stream().anyMatch(p -> p.method_11902() == class_2756.class)) return;
                if(!state.method_26227().method_15769()) state = state.method_11657(class_2741.field_12508, false);
                // The debris takes the block's position, the block becomes the default state of
                // field_10124, and the new debris is held at once.
                DebrisEntity debris = DebrisEntity.createDebris(WCEntities.DEBRIS, player, state, false, world);
                debris.method_5725(blockHit.method_17777(), 0, 0);
                world.method_8649(debris);
                world.method_8501(blockHit.method_17777(), class_2246.field_10124.method_9564());
                data.setManipulatingDebris(debris);
                Utils.playSound(null, world, player.method_24515(), class_3417.field_47194, class_3419.field_15248, 1f, 0.7f);
            }
        }
    }


    /**
     * Clears the wind state of a player whose hand from method_6058 no longer holds a WindCore,
     * releasing debris and dissipating the vortex with the same -1 packet as method_7840; when
     * world.method_8608() is true it does nothing.
     */
    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if(entity instanceof class_1657 player) {
            if (world.method_8608() || player.method_5998(player.method_6058()).method_7909() instanceof WindCore) return;
            DebrisManipulator data = ((DebrisManipulator) player);
            if (data.getManipulatingDebris() != null) data.setManipulatingDebris(null);
            TornadoSummoner data2 = ((TornadoSummoner) player);
            if (data2.getTornadoPosition() != null) {
                WCNetworkServer.sendWindCorePacket(world, player.method_5667(), data2.getTornadoPosition(), (byte) -1);
                data2.dissipateTornado();
            }
        }
    }


    /**
     * The 700 span underlies the damage scaling, the forced end below 10 remaining and the 10-tick
     * vortex forming delay.
     */
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 700;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }


    /**
     * Five stages indexed 0 to 4; the index drives reach, mode and strength checks throughout the
     * item.
     */
    public enum WindCoreLevel {
        STAGE1(0),
        STAGE2(1),
        STAGE3(2),
        STAGE4(3),
        STAGE5(4);

        final byte value;

        WindCoreLevel(int value) {
            this.value = (byte) value;
        }

        public byte getByte() {
            return this.value;
        }

        /**
         * Any byte outside 0 to 4 falls back to STAGE1.
         */
        public static WindCoreLevel getFromByte(byte value) {
            return switch (value) {
                case 0 -> STAGE1;
                case 1 -> STAGE2;
                case 2 -> STAGE3;
                case 3 -> STAGE4;
                case 4 -> STAGE5;
                default -> STAGE1;
            };
        }

        /**
         * Returns null for stacks that are not one of the five wind core items.
         */
        public static WindCoreLevel fromStack(class_1799 stack) {
            if(stack.method_31574(WCItems.WIND_CORE_1)) return STAGE1;
            if(stack.method_31574(WCItems.WIND_CORE_2)) return STAGE2;
            if(stack.method_31574(WCItems.WIND_CORE_3)) return STAGE3;
            if(stack.method_31574(WCItems.WIND_CORE_4)) return STAGE4;
            if(stack.method_31574(WCItems.WIND_CORE_5)) return STAGE5;
            return null;
        }

        public class_1799 asStack() {
            return switch (this) {
                case STAGE2 -> new class_1799(WCItems.WIND_CORE_2);
                case STAGE3 -> new class_1799(WCItems.WIND_CORE_3);
                case STAGE4 -> new class_1799(WCItems.WIND_CORE_4);
                case STAGE5 -> new class_1799(WCItems.WIND_CORE_5);
                default -> new class_1799(WCItems.WIND_CORE_1);
            };
        }

        /**
         * True for STAGE1 to STAGE3, which always use the pull mode.
         */
        public boolean isGravityGun() {
            return getByte() < 3;
        }

        /**
         * Multiplier set on launched debris: 1 for STAGE1 and STAGE2, rising to 2 at STAGE5.
         */
        public double getBlockDamageMultiplier() {
            return switch (this) {
                case STAGE3 -> 1.2;
                case STAGE4 -> 1.5;
                case STAGE5 -> 2;
                default -> 1;
            };
        }

        public double getBlockLaunchMultiplier() {
            return switch (this) {
                case STAGE2 -> 1;
                case STAGE3 -> 2;
                case STAGE4 -> 2.5;
                case STAGE5 -> 3;
                default -> 0;
            };
        }

        /**
         * Lift limits by method_17681 and method_17682; STAGE1 never lifts, and each later stage
         * accepts larger entities.
         */
        public boolean canLiftMob(class_1297 ent) {
            return switch (this) {
                case STAGE2 -> ent.method_17681() < 0.75 && ent.method_17682() < 1.0f;
                case STAGE3 -> ent.method_17681() < 1.0f && ent.method_17682() < 1.3;
                case STAGE4 -> ent.method_17681() < 1.4 && ent.method_17682() < 2.2;
                case STAGE5 -> ent.method_17681() < 2.5 && ent.method_17682() < 3.7;
                default -> false;
            };
        }

        /**
         * Base pull by stage, reduced by at most one method_17681 step, or by a method_17682 step
         * only when no method_17681 step applied. Example: STAGE3 with method_17681 of 1.5 gives
         * 0.35 - 0.15 = 0.2. STAGE1 with method_17681 above 1.8 gives 0.2 - 0.3, clamped to 0.
         */
        public double getMobPullMultiplier(class_1297 ent) {
            double baseMult = switch (this) {
                case STAGE2 -> 0.25;
                case STAGE3 -> 0.35f;
                case STAGE4 -> 0.45f;
                case STAGE5 -> 0.55f;
                default -> 0.2f;
            };

            boolean edited = false;

            if(ent.method_17681() > 1.8) {
                baseMult -= 0.3f;
                edited = true;
            }
            else if(ent.method_17681() > 1.2) {
                baseMult -= 0.15f;
                edited = true;
            }
            else if(ent.method_17681() > 0.8) {
                baseMult -= 0.05f;
                edited = true;
            }

            if(!edited) {
                if(ent.method_17682() > 2.5) {
                    baseMult -= 0.2f;
                }
                else if(ent.method_17682() > 1.8) {
                    baseMult -= 0.1f;
                }
            }


            return Math.max(baseMult, 0d);
        }


        /**
         * Same mapping as fromStack for the shockwave items, with null for any other stack.
         */
        public static WindCoreLevel fromShockwaveStack(class_1799 stack) {
            if(stack.method_31574(WCItems.SHOCKWAVE_ITEM_1)) return STAGE1;
            if(stack.method_31574(WCItems.SHOCKWAVE_ITEM_2)) return STAGE2;
            if(stack.method_31574(WCItems.SHOCKWAVE_ITEM_3)) return STAGE3;
            if(stack.method_31574(WCItems.SHOCKWAVE_ITEM_4)) return STAGE4;
            if(stack.method_31574(WCItems.SHOCKWAVE_ITEM_5)) return STAGE5;
            return null;
        }

        public class_1799 asShockwaveStack() {
            return switch (this) {
                case STAGE2 -> new class_1799(WCItems.SHOCKWAVE_ITEM_2);
                case STAGE3 -> new class_1799(WCItems.SHOCKWAVE_ITEM_3);
                case STAGE4 -> new class_1799(WCItems.SHOCKWAVE_ITEM_4);
                case STAGE5 -> new class_1799(WCItems.SHOCKWAVE_ITEM_5);
                default -> new class_1799(WCItems.SHOCKWAVE_ITEM_1);
            };
        }
    }




    /**
     * Fixed identifiers, so modifiers from different stacks share an id.
     */
    private static final class_2960 BASE_WIND_MANIPULATION_MODIFIER_ID = class_2960.method_60655("jaltevia", "base_wind_manipulation");
    private static final class_2960 BASE_SUMMON_VORTEX_MODIFIER_ID = class_2960.method_60655("jaltevia", "base_summon_vortex");


    /**
     * lvl values above 3 add a SUMMON_VORTEX modifier worth 1 at lvl 4 and 2 for any higher lvl.
     * WIND_MANIPULATION is always added with value lvl, both using operation field_6328 but
     * different slot groups.
     */
    public static class_9285 createAttributeModifiers(int lvl) {
        class_9285.class_9286 builder = class_9285.method_57480();
        if(lvl > 3) {
            builder.method_57487(
                    WCItems.SUMMON_VORTEX,
                    new class_1322(BASE_SUMMON_VORTEX_MODIFIER_ID, lvl == 4 ? 1d : 2d, class_1322.class_1323.field_6328),
                    class_9274.field_49218
            );
        }
        return builder
                .method_57487(
                WCItems.WIND_MANIPULATION,
                new class_1322(BASE_WIND_MANIPULATION_MODIFIER_ID, lvl, class_1322.class_1323.field_6328),
                class_9274.field_49216
                )
                .method_57486();
    }

}
