/*
 * Defines a block with a block entity and an inventory. Its state carries ACTIVE, RANGE (0 to 2),
 * field_10927 and POWERED. A rising edge of redstone power, found in method_9559 or method_9612 by
 * comparing against the flag stored in the block entity, schedules a tick one tick later.
 * method_9588 then moves ACTIVE and RANGE one step through their cycle and plays a click. The
 * weathered flag is fixed in the constructor and carried in CODEC. It switches the default state
 * to active at range 1, and it turns off both the menu and the inventory returned by method_17680.
 * Changes to ACTIVE, and to POWERED while active, are reported to the block entity through
 * sendSoundUpdates.
 */
package net.jaltevia.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10225;
import net.minecraft.class_1269;
import net.minecraft.class_1275;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3954;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_747;
import net.minecraft.class_9904;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.entity.TurbineBlockEntity;
import net.jaltevia.block.screenhandler.TurbineScreenHandler;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.BlockWithEntityInvoker;
import net.jaltevia.registry.WCBlocks;

import org.jetbrains.annotations.Nullable;

public class TurbineBlock extends class_2318 implements class_2343, class_3954
{
	/**
	 * Encodes the settings together with a "weathered" boolean, so both variants decode through
	 * the two-argument constructor.
	 */
	public static final MapCodec<TurbineBlock> CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(method_54096(),
			Codec.BOOL.fieldOf("weathered").forGetter((block) -> block.weathered)).apply(instance, TurbineBlock::new));

	public TurbineBlock(class_4970.class_2251 settings, boolean weathered)
	{
		super(settings);
		this.weathered = weathered;
		// Weathered turbines default to ACTIVE true with RANGE 1; the others default to false with
		// 0. POWERED always starts false.
		method_9590(this.method_9564().method_11657(ACTIVE, weathered).method_11657(RANGE, weathered ? 1 : 0).method_11657(POWERED, false));
	}

	@Override
	public MapCodec<? extends TurbineBlock> method_53969()
	{
		return CODEC;
	}

	@Override
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved)
	{
		if(newState.method_26204() instanceof TurbineBlock)
		{
			boolean activeChanged = state.method_11654(ACTIVE) != newState.method_11654(ACTIVE);
			// A POWERED change counts only when the new state is ACTIVE, so toggling power on an
			// inactive turbine sends no update.
			boolean poweredChanged = state.method_11654(POWERED) != newState.method_11654(POWERED) && newState.method_11654(ACTIVE);
			if(activeChanged || poweredChanged)
			{
				class_2586 blockEntity = world.method_8321(pos);
				if(blockEntity instanceof TurbineBlockEntity turbine) 
				{
					turbine.sendSoundUpdates();
				}
			}
		}
		// This uses an identity check against WCBlocks.TURBINE, not the instanceof test above. Any
		// block other than WCBlocks.TURBINE therefore drops the inventory.
		if(!newState.method_27852(WCBlocks.TURBINE))
		{
			class_2586 blockEntity = world.method_8321(pos);
			if(blockEntity instanceof TurbineBlockEntity turbine)
			{
				turbine.getInventory().dropStacks();
			}
		}
		super.method_9615(state, world, pos, newState, moved);
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state)
	{
		return new TurbineBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type)
	{
		// Unlike the other tickers in these files, this one is returned without a method_8608
		// check, so it is used on both sides.
		return BlockWithEntityInvoker.invokeValidateTicker(type, WCBlocks.TURBINE_BLOCK_ENTITY,
			(world1, pos, state1, blockEntity) -> TurbineBlockEntity.tick(world1, pos, state1, (TurbineBlockEntity)blockEntity));
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit)
	{
		// A menu opens only for a non-weathered turbine, and only when the clicked side differs
		// from field_10927. method_8608 being true returns field_5812; otherwise method_17355 is
		// called and field_21466 is returned. Every other case returns field_5814.
		if(!weathered && hit.method_17780() != state.method_11654(field_10927))
		{
			if(world.method_8608())
			{
				return class_1269.field_5812;
			}
			else
			{
				player.method_17355(state.method_26196(world, pos));
				return class_1269.field_21466;
			}
		}
		return class_1269.field_5814;
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random)
	{
		// Cycles off -> range 0 -> range 1 -> range 2 -> off
		boolean active = state.method_11654(ACTIVE);
		int val = state.method_11654(RANGE);
		// Example traces. Inactive at 0 becomes active at 0. Active at 2 goes to 3, which wraps to
		// inactive at 0. An inactive state with RANGE above 0 only increments and stays inactive
		// until it wraps.
		if(val <= 0 && !active)
		{
			active = true;
		}
		else
		{
			val++;
		}
		if(val > 2)
		{
			val = 0;
			active = false;
		}
		// Flag 2 is passed to method_8652, and only ACTIVE and RANGE are changed.
		world.method_8652(pos, state.method_11657(ACTIVE, active).method_11657(RANGE, val), 2);
		Utils.playSound(null, world, pos, WeatherClassic.TURBINE_CLICK, class_3419.field_15245, 0.8f, 1.1f);
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random)
	{
		if(!world.method_8608())
		{
			boolean powered = world.method_49803(pos);
			class_2586 blockEntity = world.method_8321(pos);
			if(blockEntity instanceof TurbineBlockEntity turbine)
			{
				boolean currentStatus = turbine.isReceivingRedstonePower();
				// A tick is scheduled only when power is now present, the stored flag was false,
				// and method_8674 reports nothing already pending for this block. A loss of power
				// only updates the flag.
				if(powered && currentStatus != powered && !tickView.method_8397().method_8674(pos, state.method_26204()))
					tickView.method_64310(pos, state.method_26204(), 1);
				// The flag is stored on every update, so the next update compares against it.
				turbine.setReceivingRedstonePower(powered);
			}
		}
		return state;
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify)
	{
		if(!world.method_8608())
		{
			boolean powered = world.method_49803(pos);
			class_2586 blockEntity = world.method_8321(pos);
			if(blockEntity instanceof TurbineBlockEntity turbine)
			{
				boolean currentStatus = turbine.isReceivingRedstonePower();
				// Same rising-edge handling as method_9559, for power that arrives through a
				// neighboring block.
				if(powered && currentStatus != powered && !world.method_8397().method_8674(pos, state.method_26204()))
					world.method_64310(pos, state.method_26204(), 1);
				turbine.setReceivingRedstonePower(powered);
			}
		}
		super.method_9612(state, world, pos, sourceBlock, wireOrientation, notify);
	}

	@Nullable
	@Override
	protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos)
	{
		class_2586 blockEntity = world.method_8321(pos);
		if(blockEntity instanceof TurbineBlockEntity turbine)
        {
			// The menu title comes from casting the block entity to class_1275. The handler is
			// built on the turbine's own inventory.
			class_2561 text = ((class_1275)blockEntity).method_5476();
			return new class_747((syncId, playerInventory, player) ->
				TurbineScreenHandler.create(syncId, playerInventory, turbine.getInventory()), text);
		}
		// Returns null when no TurbineBlockEntity is present, so method_55766 has no factory to
		// open.
		return null;
	}

	@Override
	public class_2680 method_9605(class_1750 ctx)
	{
		// field_10927 is set to method_10153() of the context's method_7715().
		return this.method_9564().method_11657(field_10927, ctx.method_7715().method_10153());
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
	{
		// The super call adds its properties first, then the four declared here.
		super.method_9515(builder);
		builder.method_11667(ACTIVE);
		builder.method_11667(RANGE);
		builder.method_11667(field_10927);
		builder.method_11667(POWERED);
	}

	@Override
	public class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos)
	{
		// Weathered turbines return null, so their inventory is not exposed through this method.
		if(weathered) return null;
		class_2586 blockEntity = world.method_8321(pos);
		if(blockEntity instanceof TurbineBlockEntity turbine)
		{
			return turbine.getInventory();
		}
		return null;
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation)
	{
		// Only field_10927 is mapped by the rotation; ACTIVE, RANGE and POWERED carry over
		// unchanged.
		return state.method_11657(field_10927, rotation.method_10503(state.method_11654(field_10927)));
	}

	@Override
	public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player)
	{
		class_2586 be = world.method_8321(pos);
		if(be instanceof TurbineBlockEntity t)
		{
			// The inventory is dropped before the super call runs.
			t.getInventory().dropStacks();
		}
		return super.method_9576(world, pos, state, player);
	}

	public static final class_2746 ACTIVE = class_2746.method_11825("active");
	/**
	 * The bounds 0 to 2 match the wrap in method_9588.
	 */
	public static final class_2758 RANGE = class_2758.method_11867("range", 0, 2);
	public static final class_2746 POWERED = class_2741.field_12484;
	/**
	 * Set once per instance in the constructor and read by CODEC, method_55766 and method_17680.
	 */
	private final boolean weathered;
}
