/*
 * Runs a turbine block that, while its state is both ACTIVE and POWERED, pushes entities inside a
 * box in front of it, burns items from a three-slot inventory as fuel, and scans the blocks ahead
 * to align wind channels, blow items out of ventilated cells or press buttons. Ordinary turbines
 * are powered by their inventory contents, and weathered ones by an aligned weathered wind channel
 * directly above or below. An inventory listener or a 60-tick timer sets a flag so that the next
 * tick recomputes the powered state. The static tick runs on both sides: the server owns power,
 * sound packets and wind-disturbance checks, the client spawns particles, and pushing and the
 * forward block search run on both. Only the absorption indicator and the wind-disturbed flag
 * travel in the client update tag, so reading handles that tag apart from a full save.
 */
package net.jaltevia.block.entity;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.class_10376;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1265;
import net.minecraft.class_1275;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5702;
import net.minecraft.class_7225;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.VentilatedCellBlock;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.config.ModConfig;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.ItemEntityWindStateAccess;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.registry.WCParticles;

/**
 * Most timers here use the per-instance age counter, which is never saved and so restarts from
 * zero whenever the block entity is created again; the range drain and the block search use the
 * world value from method_75260 instead.
 */
@SuppressWarnings("UnstableApiUsage")
public class TurbineBlockEntity extends class_2586 implements class_1275
{
    /**
     * RANGE value the current pushBox was built for; tick compares it with the state's RANGE and
     * rebuilds the box when they differ.
     */
    private int savedRange = 0;
    /**
     * Region in front of the turbine where entities are collected and pushed; its extent along the
     * facing axis also bounds the forward block search.
     */
    private class_238 pushBox;
    private final TurbineInventory inventory;
    /**
     * True while a wind manipulator or tornado wind in front cancels the turbine; pushing and the
     * block search stop, and the client receives the flag to choose the particle direction.
     */
    private boolean windDisturbed = false;
    //set when the inventory changes so the power status is recalculated on the next tick
    private boolean updatePowerStatus = true;
    /**
     * Incremented once per tick; drives the 5, 40 and 60 tick schedules.
     */
    private int age;
    /**
     * Result of the last forward search: -1 nothing, 0 wind channel, 1 ventilated cell with an
     * item, 2 button or fresh power-up; tick maps it to a search interval.
     */
    private byte foundSignificantBlockType = -1;
    /**
     * Remaining ticks of the current fuel period, set from POWER_VALUES by absorbPower and counted
     * down by tick, with an extra range surcharge.
     */
    private short powerAbsorbtionTicks = 0;
    /**
     * Set when a fuel period starts with items present, telling tick to remove one item when that
     * period ends.
     */
    private boolean absorbNextSource = false;
    /**
     * 0 when no fuel period runs, 3 at the start of one, then 2 and 1 as the remaining ticks drop;
     * every change is pushed to clients.
     */
    private byte absorbtionIndicator = 0;
    private boolean receivingRedstonePower = false;
    /**
     * Refreshed every 5 ticks; it stays null until the first refresh, and tick returns early while
     * it is null.
     */
    private List<class_1297> entities;
    /**
     * The turbine's own block grown by 12 on every side, a 25-block cube; players inside receive
     * the sound packets.
     */
    private final class_238 soundBox;
    /**
     * Set to 20 by sendSoundUpdates; while above zero the server resends sound packets on every
     * fourth tick (at 20, 16, 12, 8 and 4), five extra sends in all.
     */
    private byte soundUpdateTicks = 0;
    //first short is for vessels, second is for the other power item
    private static final Pair<Short, Short> POWER_VALUES = Pair.of((short)3600, (short)4800);
    //used for weathered turbines to determine which intake wind channel is currently the source of power to this turbine
    private class_2338 intakePos = null;
    //also used for the above
    private int linkNum = -10;
    /**
     * Ticks left before linkNum falls back to the -10 sentinel, which lets any aligned channel
     * claim the turbine again; refreshed to 320 whenever a channel link is accepted.
     */
    private int rememberLinkTicks = 0;

    public TurbineBlockEntity(class_2338 pos, class_2680 state)
    {
        super(WCBlocks.TURBINE_BLOCK_ENTITY, pos, state);
        soundBox = new class_238(pos).method_1014(12.0);
        // Built with savedRange 0 from the state given to the constructor; tick rebuilds it once
        // it sees a different RANGE.
        updatePushBox(savedRange);
        // Captured so the anonymous listener marks this block entity rather than the inventory.
        TurbineBlockEntity turbine = this;
        inventory = new TurbineInventory(3, turbine);
        inventory.method_5489(new class_1265()
        {
            @Override
            public void method_5453(class_1263 sender)
            {
                // Marks this block entity so the changed inventory is written on the next save.
                turbine.method_5431();
                //updates the power state in the next tick
                updatePowerStatus = true;
            }
        });
    }

    /**
     * Starts from the single block in front, grows it by boxLength both ways along the facing
     * axis, then shifts it by boxLength toward the facing side. The box therefore covers
     * 2·boxLength+1 blocks beginning at the front block; range 1 gives boxLength 5 and an 11-block
     * box.
     */
    private void updatePushBox(int range)
    {
        // Stored first so that tick's comparison with RANGE stops asking for rebuilds.
        savedRange = range;
        class_2350 dir = method_11010().method_11654(TurbineBlock.field_10927);
        class_238 box = new class_238(field_11867.method_10093(dir));
        int boxLength;
        // Range 0 maps to 2, range 1 to 5 and any other value to 9, giving boxes 5, 11 and 19
        // blocks long.
        switch (savedRange)
        {
            case 0 -> boxLength = 2;
            case 1 -> boxLength = 5;
            default -> boxLength = 9;
        }
        switch (dir.method_10166())
        {
            case field_11048 ->
            {
                if (dir == class_2350.field_11039)
                {
                    box = box.method_1009(boxLength, 0, 0).method_989(-boxLength, 0, 0);
                }
                else
                {
                    box = box.method_1009(boxLength, 0, 0).method_989(boxLength, 0, 0);
                }
            }
            case field_11051 ->
            {
                if (dir == class_2350.field_11043)
                {
                    box = box.method_1009(0, 0, boxLength).method_989(0, 0, -boxLength);
                }
                else
                {
                    box = box.method_1009(0, 0, boxLength).method_989(0, 0, boxLength);
                }
            }
            case field_11052 ->
            {
                if (dir == class_2350.field_11033)
                {
                    box = box.method_1009(0, boxLength, 0).method_989(0, -boxLength, 0);
                }
                else
                {
                    box = box.method_1009(0, boxLength, 0).method_989(0, boxLength, 0);
                }
            }
        }
        pushBox = box;
    }

    /**
     * The resends requested here only go out while the turbine is active and powered, on the
     * server.
     */
    public void sendSoundUpdates()
    {
        soundUpdateTicks = 20;
    }

    public boolean isReceivingRedstonePower()
    {
        return receivingRedstonePower;
    }

    public void setReceivingRedstonePower(boolean bl)
    {
        this.receivingRedstonePower = bl;
        // Marks the entity so the new flag is included in the next save.
        method_5431();
    }

    public class_2350 getDirection()
    {
        return this.method_11010().method_11654(TurbineBlock.field_10927);
    }

    public TurbineInventory getInventory()
    {
        return inventory;
    }

    public boolean isWeathered()
    {
        // Decided from the block of the current state, so no stored flag has to track a block
        // replacement.
        return method_11010().method_26204() == WCBlocks.WEATHERED_TURBINE;
    }

    /**
     * Checks the block above, then the block below, for an aligned weathered or intake weathered
     * channel whose link number is lower than linkNum, or any such channel while linkNum sits at
     * the -10 sentinel. An accepted channel sets linkNum to its own number plus one, so the same
     * channel keeps qualifying while higher-numbered ones cannot take over; a link from channel 3
     * sets linkNum 4, and a channel numbered 5 is then ignored until the memory expires.
     */
    private boolean hasPowerFromChannel()
    {
        class_2680 up = field_11863.method_8320(field_11867.method_10084());
        if (up.method_26204() instanceof WindChannelBlock && (up.method_27852(WCBlocks.WEATHERED_WIND_CHANNEL) || up.method_27852(WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL)))
        {
            class_2586 be = field_11863.method_8321(this.field_11867.method_10084());
            if (be instanceof WindChannelBlockEntity wc && wc.isWindAligned())
            {
                // An intake channel is itself the intake, so its own position becomes intakePos; a
                // plain weathered channel passes on the intake stored in its turbine power source.
                if (up.method_27852(WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL))
                {
                    //if the turbine's current power source or a new turbine powered via an intake extends directly upward from the turbine
                    if (wc.linkNum() < linkNum || linkNum <= -10)
                    {
                        linkNum = wc.linkNum() + 1;
                        rememberLinkTicks = 320; //16 seconds
                        intakePos = this.field_11867.method_10084();
                        method_5431();
                        return true;
                    }
                }
                else if (wc.getTurbinePowerSource() != null && wc.getTurbinePowerSource().getSecond() != null)
                {
                    if (wc.linkNum() < linkNum || linkNum <= -10)
                    {
                        linkNum = wc.linkNum() + 1;
                        rememberLinkTicks = 320; //16 seconds
                        intakePos = wc.getTurbinePowerSource().getSecond();
                        method_5431();
                        return true;
                    }
                }
            }
        }
        // Reached only when the block above supplied no power; the same rules apply to the block
        // below.
        class_2680 down = field_11863.method_8320(this.field_11867.method_10074());
        if (down.method_26204() instanceof WindChannelBlock && (down.method_27852(WCBlocks.WEATHERED_WIND_CHANNEL) || down.method_27852(WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL)))
        {
            class_2586 be = field_11863.method_8321(this.field_11867.method_10074());
            if (be instanceof WindChannelBlockEntity wc && wc.isWindAligned())
            {
                if (down.method_27852(WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL))
                {
                    if (wc.linkNum() < linkNum || linkNum <= -10)
                    {
                        linkNum = wc.linkNum() + 1;
                        rememberLinkTicks = 320; //16 seconds
                        intakePos = this.field_11867.method_10074();
                        method_5431();
                        return true;
                    }
                }
                else if (wc.getTurbinePowerSource() != null && wc.getTurbinePowerSource().getSecond() != null)
                {
                    if (wc.linkNum() < linkNum || linkNum <= -10)
                    {
                        linkNum = wc.linkNum() + 1;
                        rememberLinkTicks = 320; //16 seconds
                        intakePos = wc.getTurbinePowerSource().getSecond();
                        method_5431();
                        return true;
                    }
                }
            }
        }
        //if getting here, there isn't a currently linked channel providing power
        intakePos = null;
        // Only intakePos is cleared here; linkNum keeps its value until tick's timeout resets it.
        return false;
    }

    /**
     * Server only. Weathered turbines ask hasPowerFromChannel, and others are powered while the
     * inventory holds the charge item or a filled wind vessel. The block state is written only
     * when POWERED actually changes, and a fresh power-up while ACTIVE sets the search interval to
     * 100 ticks.
     */
    private void getNewPowerStatus()
    {
        if (!field_11863.method_8608())
        {
            boolean powerState = isWeathered() ? hasPowerFromChannel() :
            this.getInventory().method_43256(p -> p.method_31574(class_1802.field_49098) || p.method_31574(WCItems.FILLED_WIND_VESSEL));
            if (this.method_11010().method_11654(TurbineBlock.POWERED) != powerState)
            {
                field_11863.method_8501(field_11867, this.method_11010().method_11657(TurbineBlock.POWERED, powerState));
                if (powerState && method_11010().method_11654(TurbineBlock.ACTIVE))
                {
                    foundSignificantBlockType = 2;
                }
            }
        }
        // Cleared on both sides, so a client instance drops the request without computing
        // anything.
        this.updatePowerStatus = false;
    }

    public void markUpdatePowerStatus()
    {
        this.updatePowerStatus = true;
    }

    /**
     * Starts the next fuel period if the inventory still holds something: 4800 ticks when the item
     * just removed was the charge item, otherwise 3600, with indicator 3 and a client update. An
     * empty inventory leaves the ticks at zero and the indicator at 0, so tick calls this again on
     * the following tick.
     */
    private void absorbPower(boolean charge)
    {
        if (!field_11863.method_8608())
        {
            absorbNextSource = false;
            //if the next item hasn't arrived yet, just wait longer
            if (!getInventory().method_5442())
            {
                powerAbsorbtionTicks = charge ? POWER_VALUES.getSecond() : POWER_VALUES.getFirst();
                absorbNextSource = true;
                absorbtionIndicator = 3;
                ((class_3218)field_11863).method_14178().method_14128(field_11867);
            }
            else
            {
                absorbtionIndicator = 0;
            }
            method_5431();
        }
    }

    public byte getAbsorbtionIndicator()
    {
        return absorbtionIndicator;
    }

    public boolean isWindDisturbed()
    {
        return windDisturbed;
    }

    /**
     * With culling on, the first neighbour in the order north, south, east, west, up, down that is
     * a powered, active turbine decides the outcome. This turbine then plays only if its own
     * coordinate on that neighbour's axis is even. For turbines at x=10 and x=11 with no earlier
     * neighbour, the one at 10 plays and the one at 11 stays silent.
     */
    private boolean canPlaySound()
    {
        if (!ModConfig.getCullTurbineSound())
        {
            return true;
        }
        for (class_2350 dir : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033})
        {
            class_2338 offset = field_11867.method_10093(dir);
            class_2680 offsetState = field_11863.method_8320(offset);
            if (offsetState.method_26204() instanceof TurbineBlock && offsetState.method_11654(TurbineBlock.POWERED) && offsetState.method_11654(TurbineBlock.ACTIVE))
            {
                return dir.method_10166() == class_2350.class_2351.field_11048 ? field_11867.method_10263() % 2 == 0 : dir.method_10166() == class_2350.class_2351.field_11051 ? field_11867.method_10260() % 2 == 0 : field_11867.method_10264() % 2 == 0;
            }
        }
        return true;
    }

    /**
     * Runs every tick on both sides; everything after the link and power bookkeeping applies only
     * while the state is both ACTIVE and POWERED.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, TurbineBlockEntity block)
    {
        block.age++;
        if (block.updatePowerStatus)
        {
            block.getNewPowerStatus();
        }
        // When the memory runs out, linkNum drops to the sentinel, so the next hasPowerFromChannel
        // call accepts any aligned channel.
        if (block.rememberLinkTicks > 0)
        {
            block.rememberLinkTicks--;
        }
        else if (block.linkNum > -10)
        {
            block.linkNum = -10;
        }
        //does nothing on the client side
        if (block.isWeathered() && block.age % 60 == 0)
        {
            block.updatePowerStatus = true;
        }
        if (state.method_11654(TurbineBlock.ACTIVE) && state.method_11654(TurbineBlock.POWERED))
        {
            if (!world.method_8608())
            {
                if (block.age % 40 == 0) //note: the packet flag is the inverse of whether the sound may play
                {
                    // Every 40 ticks each player in soundBox receives the current play or mute
                    // decision.
                    boolean sound = block.canPlaySound();
                    for (class_1657 player : Utils.getPlayersIn(world, block.soundBox))
                    {
                        WCNetworkServer.sendTurbineSoundPacket(pos, (class_3222) player, !sound);
                    }
                }
                if (block.soundUpdateTicks > 0)
                {
                    if (block.soundUpdateTicks % 4 == 0)
                    {
                        boolean sound = block.canPlaySound();
                        for (class_1657 player : Utils.getPlayersIn(world, block.soundBox))
                        {
                            WCNetworkServer.sendTurbineSoundPacket(pos, (class_3222) player, !sound);
                        }
                    }
                    block.soundUpdateTicks--;
                }
            }
            int range = state.method_11654(TurbineBlock.RANGE);
            // When a period ends with absorbNextSource set, one charge item is removed if present
            // (charge true), otherwise one filled wind vessel with a sound. The first period after
            // fuel arrives removes nothing and lasts 3600 ticks. With a single vessel, 3600 ticks
            // pass, the vessel is then removed, absorbPower finds the inventory empty, and the
            // indicator drops to 0.
            if (block.powerAbsorbtionTicks <= 0)
            {
                boolean charge = false;
                if (block.absorbNextSource)
                {
                    if (block.getInventory().method_43256(s -> s.method_31574(class_1802.field_49098)))
                    {
                        block.getInventory().method_20631(class_1802.field_49098, 1);
                        charge = true;
                    }
                    else
                    {
                        block.getInventory().method_20631(WCItems.FILLED_WIND_VESSEL, 1);
                        Utils.playSound(null, world, pos, class_3417.field_15081, class_3419.field_15254, 0.5F, 1.5F);
                    }
                }
                block.absorbPower(charge);
            }
            else
            {
                //while an item is being absorbed, decrease the power absorb ticks every tick
                block.powerAbsorbtionTicks--;
                // Range 1 removes 5 extra ticks every 30 and range 2 removes 10, so a 3600-tick
                // period lasts about 3086 ticks at range 1 and 2700 at range 2.
                if (range > 0 && world.method_75260() % 30 == 0)
                {
                    //higher turbine ranges drain power ticks faster, with range 2 draining twice the extra amount of range 1
                    block.powerAbsorbtionTicks -= (range > 1 ? 10 : 5);
                }
                //change the indicator if it entered a different amount of absorbed power, for client side usage
                if (!world.method_8608())
                {
                    // Both fuels use thresholds taken from the vessel value. Below 1224 ticks the
                    // indicator is 1 and below 2412 it is 2; above that it keeps the 3 set by
                    // absorbPower, so a 4800-tick charge period shows 3 until it falls under 2412.
                    if (block.powerAbsorbtionTicks < (short)(POWER_VALUES.getFirst() * 0.34))
                    {
                        if (block.absorbtionIndicator != 1)
                        {
                            block.absorbtionIndicator = 1;
                            ((class_3218)world).method_14178().method_14128(pos);
                        }
                    }
                    else if (block.powerAbsorbtionTicks < (short)(POWER_VALUES.getFirst() * 0.67))
                    {
                        if (block.absorbtionIndicator != 2)
                        {
                            block.absorbtionIndicator = 2;
                            ((class_3218)world).method_14178().method_14128(pos);
                        }
                    }
                }
            }
            // Rebuilt before entities are collected, so a RANGE change takes effect at the next
            // entity refresh.
            if (block.savedRange != range)
            {
                block.updatePushBox(range);
            }
            class_2350 dir = state.method_11654(TurbineBlock.field_10927);
            class_2382 v = dir.method_62675();
            // Push of 0.1357 blocks per tick along the facing direction; entities in the air get
            // 0.7 of it.
            class_243 vector = new class_243(v.method_10263(), v.method_10264(), v.method_10260()).method_1021(0.1357f);
            if (world.method_8608())
            {
                // Only the two axes across the facing direction get a random offset; the facing
                // axis stays at the block centre.
                boolean varyX = dir.method_10166() != class_2350.class_2351.field_11048;
                boolean varyZ = dir.method_10166() != class_2350.class_2351.field_11051;
                boolean varyY = dir.method_10166() != class_2350.class_2351.field_11052;
                // The particle starts on the front face, 0.6 blocks out, and gets 100 + range as a
                // parameter; its last argument is 0 instead of the manual wind direction while the
                // wind is disturbed.
                world.method_8406(WCParticles.WIND_PARTICLE, pos.method_10263() + (varyX ? world.field_9229.method_43057() : 0.5D) + v.method_10263() * (0.6),
                        pos.method_10264() + (varyY ? world.field_9229.method_43057() : 0.5D) + v.method_10264() * (0.6),
                        pos.method_10260() + (varyZ ? world.field_9229.method_43057() : 0.5D) + v.method_10260() * (0.6), 100 + range, 0, block.windDisturbed ? 0 : Utils.getWindParticleDirectionForManual(dir));
            }
            if (block.age % 5 == 0)
            {
                // Entities in an invalid mode or immune to wind are never collected, so they are
                // never pushed.
                block.entities = world.method_8333(null, block.pushBox, p -> (!Utils.inInvalidMode(p) && !Utils.isWindImmuneMob(p)));
            }
            if (block.entities == null)
            {
                return;
            }
            if (!world.method_8608())
            {
                //check if there is a wind manipulator in the way or a tornado around to disturb the wind
                if ((Global.tornadoActive() || !block.entities.isEmpty() || block.windDisturbed) && block.age % 40 == 0)
                {
                    // Looks for a manipulation source at the block in front; tornado wind counts
                    // only if that block is outside in the wind area. This runs every 40 ticks and
                    // only when the result could change: a tornado is active, entities are in
                    // range, or a disturbance needs clearing.
                    WindManipulator wind = Global.getPlayerForManipulation(world, pos.method_10093(dir));
                    if (wind != null || (Global.tornadoActive() && Wind.isOutsideInWindArea(Utils.convertBlockPosToVec(pos.method_10093(dir)), world)))
                    {
                        if (!block.windDisturbed)
                        {
                            block.windDisturbed = true;
                            block.method_5431();
                            ((class_3218)world).method_14178().method_14128(pos);
                            // Returning right after setting the flag skips this tick's pushing and
                            // search; later ticks stop at the windDisturbed check below.
                            return;
                        }
                    }
                    else if (block.windDisturbed)
                    {
                        block.windDisturbed = false;
                        block.method_5431();
                        ((class_3218)world).method_14178().method_14128(pos);
                    }
                }
            }
            if (block.windDisturbed)
            {
                return;
            }
            for (class_1297 ent : block.entities)
            {
                // Entities inside the box but behind a block that wind cannot pass are skipped.
                if (!canTurbineSeeEntity(world, pos, dir, ent))
                {
                    continue;
                }
                class_243 mv = ent.method_24828() ? vector : vector.method_1021(0.7D);
                // An upward turbine resets field_6017 to zero for entities for which method_5709
                // holds.
                if (ent.method_5709() && dir == class_2350.field_11036)
                {
                    ent.field_6017 = 0;
                }
                // Item entities are handled on both sides through their wind state, players also
                // on both sides, and all other entities only on the server.
                if (!ent.method_31747())
                {
                    if (ent instanceof ItemEntityWindStateAccess item)
                    {
                        block.handleItemEntityVelocity(world, item, mv, 0.4f, dir);
                    }
                    else
                    {
                        if (!world.method_8608())
                        {
                            block.handleNormalEntityVelocity(ent, mv, 0.4f, dir);
                        }
                    }
                }
                else
                {
                    block.handleNormalEntityVelocity(ent, mv, 0.4f, dir);
                }
            }
            // The search length is the push box's extent on the facing axis, and the loop checks
            // length + 1 blocks ahead; range 0 gives 5 and checks 6 blocks.
            int length = (int)(dir.method_10166() == class_2350.class_2351.field_11048 ? block.pushBox.method_17939() : dir.method_10166() == class_2350.class_2351.field_11051 ? block.pushBox.method_17941() : block.pushBox.method_17940());
            short waitingTime;
            //the waiting time between block searches depends on what was found in the last search:
            //a ventilated cell is searched for the fastest, then a wind channel, then a button or a fresh power-up;
            //if nothing was found, the search is done every 200 ticks
            switch (block.foundSignificantBlockType)
            {
                case 0 -> waitingTime = 10;
                case 1 -> waitingTime = 1;
                case 2 -> waitingTime = 100;
                default -> waitingTime = 200;
            }
            // Uses the world value rather than age, so turbines with the same waiting time search
            // on the same ticks.
            if (world.method_75260() % waitingTime != 0)
            {
                return;
            }
            // Reset before searching, so a search that finds nothing falls back to the 200-tick
            // interval.
            block.foundSignificantBlockType = -1;
            for (int i = 1; i < length + 2; i++)
            {
                class_2338 offset = pos.method_10079(dir, i);
                class_2680 offsetState = world.method_8320(offset);
                // Air is skipped; the first non-air block ends the search, whatever it is.
                if (offsetState.method_26215())
                {
                    continue;
                }
                if (offsetState.method_26204() instanceof WindChannelBlock)
                {
                    // Only a channel facing back toward the turbine is aligned; any other channel
                    // still ends the search.
                    if (offsetState.method_11654(WindChannelBlock.field_11177) == dir.method_10153())
                    {
                        class_2586 be = world.method_8321(offset);
                        if (be instanceof WindChannelBlockEntity wc)
                        {
                            // A weathered turbine passes on its own position, its current
                            // intakePos and its linkNum, which extends the link chain; its
                            // interval stays at 200 because the type remains -1.
                            if (block.isWeathered())
                            {
                                //only weathered, non-intake channels get their link details re-set
                                if (wc.isWeathered() && !wc.isIntake() && !world.method_8608())
                                {
                                    wc.setWindAligned(true, Pair.of(pos, block.intakePos), block.linkNum);
                                }
                                //no need to change anything here for a client-side turbine
                                return;
                            }
                            else
                            {
                                //checks to make sure a non-weathered turbine is not directly affecting a weathered wind channel, also makes sure client-side wind channels don't set anything
                                if ((!wc.isIntake() && wc.isWeathered()) || world.method_8608())
                                {
                                    return;
                                }
                                // A non-weathered turbine gives the channel link number -2 and no
                                // intake position.
                                wc.setWindAligned(true, Pair.of(pos, null), -2);
                                //increase rate this block searches
                                block.foundSignificantBlockType = 0;
                                return;
                            }
                        }
                    }
                    return;
                }
                else if (offsetState.method_26204() instanceof VentilatedCellBlock)
                {
                    class_2586 be = world.method_8321(offset);
                    if (be instanceof VentilatedCellBlockEntity vc)
                    {
                        // A cell is blown only when it is LENIENT or the turbine is weathered, and
                        // only while it holds an item; the search then repeats every tick.
                        if ((offsetState.method_11654(VentilatedCellBlock.LENIENT) || block.isWeathered()) && !vc.getStack().method_7960())
                        {
                            vc.blowItem(dir);
                            block.foundSignificantBlockType = 1;
                        }
                    }
                    return;
                }
                else if (offsetState.method_26204() instanceof class_2269 button)
                {
                    // Pressed only when not already pressed, with no player; the 100-tick interval
                    // applies either way.
                    if (!offsetState.method_11654(class_2269.field_10729))
                    {
                        button.method_21845(offsetState, world, offset, null);
                    }
                    block.foundSignificantBlockType = 2;
                    return;
                }
                else if (!world.method_8320(offset).method_26215())
                {
                    return;
                }
            }
        }
    }

    /**
     * The server switches the item's turbine motion on, and once it is on, 0.7 of the supplied
     * vector is added. An airborne item thus gets about 0.7 × 0.7 × 0.1357 ≈ 0.066 per tick.
     * Horizontal speed is then clamped to ±max, and vertical speed is capped at max only when
     * blowing upward.
     */
    private void handleItemEntityVelocity(class_1937 world, ItemEntityWindStateAccess item, class_243 vector, float max, class_2350 dir)
    {
        if (!world.method_8608())
        {
            if (!item.isTurbineAffected())
            {
                item.enableTurbineMotion();
            }
        }
        if (item.isTurbineAffected())
        {
            class_1297 ent = (class_1297) item;
            class_243 iv = vector.method_1021(0.7D);
            ent.method_5762(iv.field_1352, iv.field_1351, iv.field_1350);
            class_243 velocity = ent.method_18798();
            double clampedX = class_3532.method_15350(velocity.field_1352, -max, max);
            double clampedY = class_3532.method_15350(velocity.field_1351, Integer.MIN_VALUE, dir == class_2350.field_11036 ? max : Integer.MAX_VALUE);
            double clampedZ = class_3532.method_15350(velocity.field_1350, -max, max);
            ent.method_18800(clampedX, clampedY, clampedZ);
        }
    }

    /**
     * An entity already moving 0.35 east and pushed east by 0.1357 ends at 0.4 rather than 0.4857.
     * Falling speed is never limited, and upward speed is capped at max only for upward turbines.
     */
    private void handleNormalEntityVelocity(class_1297 player, class_243 motion, float max, class_2350 dir)
    {
        player.method_5762(motion.field_1352, motion.field_1351, motion.field_1350);
        class_243 velocity = player.method_18798();
        double clampedX = class_3532.method_15350(velocity.field_1352, -max, max);
        double clampedY = class_3532.method_15350(velocity.field_1351, Integer.MIN_VALUE, dir == class_2350.field_11036 ? max : Integer.MAX_VALUE);
        double clampedZ = class_3532.method_15350(velocity.field_1350, -max, max);
        player.method_18800(clampedX, clampedY, clampedZ);
    }

    /**
     * Casts from the block in front of the turbine toward the entity; an entity in the turbine's
     * own x/z column is targeted at its own block.
     */
    public static boolean canTurbineSeeEntity(class_1937 world, class_2338 turbine, class_2350 facing, class_1297 ent)
    {
        class_243 vec = Utils.convertBlockPosToVec(turbine.method_10093(facing));
        class_2338 intersectPos = ent.method_24515();
        if (ent.method_31477() == turbine.method_10263() && ent.method_31479() == turbine.method_10260())
        {
            return canSeePos(world, vec, intersectPos);
        }
        // dist is positive when the entity stands below the turbine's level; the target is then
        // raised by dist to the turbine's height. With a turbine at y=64 and an entity at y=61,
        // the block at y=64 above the entity is tested.
        int dist = turbine.method_10264() - ent.method_31478();
        if (dist > 0)
        {
            intersectPos = intersectPos.method_10086(dist);
        }
        else
        {
            if (dist < 0)
            {
                intersectPos = intersectPos.method_10087(dist);
            }
        }
        return canSeePos(world, vec, intersectPos);
    }

    //raycasts between the two positions, only counting blocks that wind can't pass through as obstacles
    public static boolean canSeePos(class_1937 world, class_243 vec, class_2338 pos)
    {
        class_243 vec3d = new class_243(vec.field_1352, vec.field_1351, vec.field_1350);
        class_243 vec3d2 = new class_243((double)pos.method_10263() + 0.5, (double)pos.method_10264() + 0.5, (double)pos.method_10260() + 0.5);
        // Targets more than 128 blocks away count as unseen without a cast.
        if (vec3d2.method_1022(vec3d) > 128.0D)
        {
            return false;
        }
        // Visible when the cast misses, that is, no block on the segment fails canWindPassThrough.
        return world.method_32880(new class_5702(vec3d, vec3d2, p -> !canWindPassThrough(p.method_26204()))).method_17783() == class_239.class_240.field_1333;
    }

    public static boolean canWindPassThrough(class_2248 block)
    {
        // Wind passes if method_9538 accepts the default state, the block is a class_10376, or
        // Materials marks it ventilated; only default states are checked, so the placed state's
        // properties do not matter.
        return block.method_9538(block.method_9564()) || block instanceof class_10376 || Materials.isVentilated(block.method_9564());
    }

    @Override
    public class_2561 method_5477()
    {
        // A fixed literal, not a translatable text.
        return class_2561.method_43470("Turbine");
    }

    @Override
    protected void method_11014(class_11368 nbt)
    {
        // The tag built by method_16887 carries only this flag, the indicator and windDisturbed,
        // so this branch applies those two and returns, leaving the inventory and timers
        // untouched; a full save keeps the indicator under absorbtionIndicator instead.
        if (nbt.method_71433("updatingIndicatorOnClient", false))
        {
            nbt.method_71426("indicator", Codec.BYTE).ifPresent(b -> absorbtionIndicator = b);
            nbt.method_71426("windDisturbed", Codec.BOOL).ifPresent(p -> windDisturbed = p);
            return;
        }
        super.method_11014(nbt);
        // Stacks are loaded into a fresh three-slot list, then copied into the inventory slot by
        // slot.
        class_2371<class_1799> l = class_2371.method_10213(3, class_1799.field_8037);
        class_1262.method_5429(nbt, l);
        for (int i = 0; i < l.size(); i++)
        {
            inventory.method_5447(i, l.get(i));
        }
        nbt.method_71426("absorbtionIndicator", Codec.BYTE).ifPresent(p -> absorbtionIndicator = p);
        nbt.method_71426("redstonePowered", Codec.BOOL).ifPresent(p -> receivingRedstonePower = p);
        nbt.method_71426("powerTicks", Codec.SHORT).ifPresent(p -> powerAbsorbtionTicks = p);
        nbt.method_71426("absorbNextSource", Codec.BOOL).ifPresent(p -> absorbNextSource = p);
        // The link number and its remaining memory are restored so a weathered turbine keeps its
        // link across a reload.
        nbt.method_71426("linkNum", Codec.INT).ifPresent(p -> linkNum = p);
        nbt.method_71426("rememberLinkTicks", Codec.INT).ifPresent(p -> rememberLinkTicks = p);
        // Reads the position saved as iPosX, iPosY and iPosZ; those keys are written only while
        // intakePos is set.
        class_2338 ip = Utils.readBlockPos(nbt, "iPos");
        intakePos = ip;
    }

    @Override
    protected void method_11007(class_11372 nbt)
    {
        super.method_11007(nbt);
        class_2371<class_1799> l = class_2371.method_10213(3, class_1799.field_8037);
        // The copy runs over the inventory's own size into the three-slot list.
        for (int i = 0; i < getInventory().method_5439(); i++)
        {
            l.set(i, getInventory().method_5438(i));
        }
        class_1262.method_5426(nbt, l);
        nbt.method_71462("absorbtionIndicator", absorbtionIndicator);
        nbt.method_71472("redstonePowered", receivingRedstonePower);
        nbt.method_71471("powerTicks", powerAbsorbtionTicks);
        nbt.method_71472("absorbNextSource", absorbNextSource);
        nbt.method_71465("linkNum", linkNum);
        nbt.method_71465("rememberLinkTicks", rememberLinkTicks);
        class_2338 ip = intakePos;
        if (ip != null)
        {
            nbt.method_71465("iPosX", ip.method_10263());
            nbt.method_71465("iPosY", ip.method_10264());
            nbt.method_71465("iPosZ", ip.method_10260());
        }
    }

    @Override
    public class_2596<class_2602> method_38235()
    {
        // The packet is built from method_16887, so clients receive only the indicator update tag.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup)
    {
        // The flag tells method_11014 on the client to apply just these two values.
        return class_156.method_654(new class_2487(), nbt -> {
            nbt.method_10556("updatingIndicatorOnClient", true);
            nbt.method_10567("indicator", absorbtionIndicator);
            //wind disturbed matters the most so the client can handle particles correctly
            nbt.method_10556("windDisturbed", windDisturbed);
        });
    }
}
