/*
 * Holds one item stack in a cell block, keeps a spinning display angle and a drift offset for that
 * item, and throws the item out as a dropped entity once blowing has moved it far enough. The
 * static tick only advances the angle, by 10 per call. The current value and the one from the step
 * before are both kept for readers. blowItem moves the offset a little per call, and popItemOut
 * ejects the item and empties the cell through removeStack. Every stack change sends a block
 * update to clients. The sync data carries an updatingStackOnClient flag, which makes the reading
 * side replace its stack outright instead of comparing it.
 */
package net.jaltevia.block.entity;

import com.mojang.serialization.Codec;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_7225;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.VentilatedCellBlock;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;

public class VentilatedCellBlockEntity extends class_2586
{
	private float displayRotation;
	private float prevDisplayRotation;
	/**
	 * Offset of the held item from the cell's center. It starts at zero, grows only in blowItem,
	 * and is never saved.
	 */
	private class_243 itemPosition;
	
	/**
	 * Starts as the empty stack constant; the empty check on it gates blowing, saving and the sync
	 * payload.
	 */
	private class_1799 stack = class_1799.field_8037;
	
	public VentilatedCellBlockEntity(class_2338 pos, class_2680 state)
	{
		super(WCBlocks.VENTILATED_CELL_BLOCK_ENTITY, pos, state);
		itemPosition = class_243.field_1353;
	}
	
	public class_243 getItemPositionOffset()
	{
		return itemPosition;
	}
	
	public float getDisplayRotation()
	{
		return displayRotation;
	}
	
	public float getPreviousDisplayRotation()
	{
		return prevDisplayRotation;
	}
	
	private void rotateDisplay()
	{
		// The old angle is copied before the new one is computed, so prevDisplayRotation always
		// lags displayRotation by exactly one step.
		prevDisplayRotation = displayRotation;
		displayRotation = class_3532.method_15393(displayRotation + 10F);
	}
	
	public void setStack(class_1799 stack)
	{
		this.stack = stack;
		this.updateForClient();
		this.method_5431();
		// The offset is reset after the client update is queued, so a new or removed item always
		// starts again from the center.
		this.itemPosition = class_243.field_1353;
	}
	
	public void removeStack()
	{
		this.stack = class_1799.field_8037;
		this.updateForClient();
		this.method_5431();
		this.itemPosition = class_243.field_1353;
	}
	
	public class_1799 getStack()
	{
		return this.stack;
	}
	
	private void updateForClient()
	{
		// Returns early while there is no world or no chunk source. Past that point the cast
		// assumes the world is a class_3218.
		if(this.field_11863 == null || this.field_11863.method_8398() == null) return;
		((class_3218)field_11863).method_14178().method_14128(this.method_11016());
	}
	
	public void blowItem(class_2350 dir)
	{
		if(stack.method_7960()) return;
		// A neighbor that Utils.canPassThrough rejects leaves the offset unchanged, so a blocked
		// side never moves the item.
		if(!Utils.canPassThrough(field_11863, field_11867.method_10093(dir))) return;
		
		class_2382 vi = dir.method_62675();
		// Unit direction scaled by 0.002: a (1,0,0) direction adds 0.002 to x per call, so passing
		// the 0.6 limit takes just over 300 calls along one axis.
		class_243 v = new class_243(vi.method_10263(), vi.method_10264(), vi.method_10260()).method_1021(0.002D);
		this.itemPosition = itemPosition.method_1031(v.field_1352, v.field_1351, v.field_1350);
		// the item is pushed out once it drifts far enough from the center
		if(!field_11863.method_8608() && Utils.distanceXYZ(itemPosition, class_243.field_1353) > 0.6D)
			this.popItemOut();
	}
	
	public void popItemOut()
	{
		// Unless the state's LENIENT property is true, every player in the box grown by 36 around
		// the cell gets the PUZZLED trigger.
		if(!this.method_11010().method_11654(VentilatedCellBlock.LENIENT))
			for(class_1657 player : Utils.getPlayersIn(field_11863, new class_238(field_11867).method_1014(36.0D)))
				WeatherClassic.PUZZLED.trigger((class_3222)player, this.method_11010());
		
		class_1542 entity = new class_1542(class_1299.field_6052, field_11863);
		entity.method_6979(stack);
		// Spawn point is the converted block position lowered by 0.5, plus the offset scaled by
		// 1.37. At the 0.6 threshold that places the item about 0.82 out along the blow axis.
		entity.method_60949(Utils.convertBlockPosToVec(field_11867).method_1023(0D, 0.5D, 0D).method_1019(itemPosition.method_1021(1.37D)), 0F, 0F);
		field_11863.method_8649(entity);
		// Runs after the entity is added, so the stack is handed over first. It then syncs the
		// empty cell and resets the offset.
		this.removeStack();
	}
	
	@Override
	public class_2596<class_2602> method_38235()
	{
		return class_2622.method_38585(this);
	}
	
	@Override
	protected void method_11007(class_11372 nbt)
	{
		super.method_11007(nbt);
		// An empty stack writes no key, so loading such data leaves whatever stack is already
		// held.
		if(!this.stack.method_7960()) nbt.method_71468("stack", class_1799.field_24671, this.stack);
	}
	
	@Override
	protected void method_11014(class_11368 nbt)
	{
		super.method_11014(nbt);
		// data sent by the initial chunk sync replaces the stack entirely
		if(nbt.method_71426("updatingStackOnClient", Codec.BOOL).isPresent())
		{
			// Cleared first so that sync data without update_stack empties the cell, matching the
			// writer, which omits that key for an empty stack.
			this.stack = class_1799.field_8037;
			nbt.method_71426("update_stack", class_1799.field_24671).ifPresent(stack -> this.stack = stack);
			if(this.stack.method_7960()) this.itemPosition = class_243.field_1353;
		}
		else
		{
			nbt.method_71426("stack", class_1799.field_24671).ifPresent(stack ->
			{
				// The stack is only replaced when class_1799.method_7973 reports a difference, so
				// an equal stack keeps the existing instance.
				if(!class_1799.method_7973(stack, this.stack)) this.stack = stack;
			});
		}
	}
	
	@Override
	public class_2487 method_16887(class_7225.class_7874 registryLookup)
	{
		return class_156.method_654(new class_2487(), view ->
		{
			// Set even for an empty stack, so the reader always takes the replacing branch for
			// this data.
			view.method_10556("updatingStackOnClient", true);
			if(!stack.method_7960())
				view.method_67494("update_stack", class_1799.field_24671, stack);
		});
	}
	
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, VentilatedCellBlockEntity block)
	{
		// Blowing and ejection are driven from outside through blowItem; ticking touches only the
		// display angle.
		block.rotateDisplay();
	}
}
