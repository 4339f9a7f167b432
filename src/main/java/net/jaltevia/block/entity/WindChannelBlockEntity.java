/*
 * Collects wind in a channel block. Every 80 ticks the channel decides whether it is aligned,
 * either through a linked turbine that still qualifies or by facing against the global wind at its
 * position. On other ticks an aligned channel emits particles and, unless weathered, adds to
 * windAmount. When windAmount passes its threshold, incrementWindStorage raises the WIND_STORED
 * state by one, up to 4. An increment past 4 during a gale may instead destroy the block with an
 * explosion and spawn a breezling. Turbine links arrive through setWindAligned as a position pair
 * plus a chain index, and are dropped once the turbine stops qualifying.
 */
package net.jaltevia.block.entity;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1267;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5362;
import net.minecraft.class_7923;
import net.minecraft.class_9749;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.entity.breezling.BreezlingEntity;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCParticles;

public class WindChannelBlockEntity extends class_2586
{
	/**
	 * Counted wind ticks; grows by 1 or 2 per counted tick and returns to zero after every
	 * increment attempt.
	 */
	private int windAmount;
	/**
	 * Tick counter behind the 80-tick alignment refresh and the every-fifth-tick rate for
	 * turbine-fed channels. It is not saved, so after loading it counts from zero again.
	 */
	private int age;
	private boolean windAligned;
	private boolean receivingRedstonePower;
	/**
	 * First is the turbine position, which is checked in updateWindAlignmentState. Second is saved
	 * under iPos. Null while no turbine feeds the channel.
	 */
	private Pair<class_2338, class_2338> turbinePowerSource;
	/**
	 * Chain index, -1 while unlinked.
	 */
	private int linkNum;
	
	/**
	 * Explosion settings for the burst in incrementWindStorage: the optional 1.22 plus an entry
	 * set built from class_3481.field_49051.
	 */
	private static final class_5362 EXPLOSION_BEHAVIOR = new class_9749(true, true, Optional.of(1.22F), class_7923.field_41175.method_46733(class_3481.field_49051).map(Function.identity()));
	
	public WindChannelBlockEntity(class_2338 pos, class_2680 state)
	{
		super(WCBlocks.WIND_CHANNEL_BLOCK_ENTITY, pos, state);
		this.windAmount = 0;
		this.age = 0;
		this.windAligned = false;
		this.receivingRedstonePower = false;
		this.turbinePowerSource = null;
		this.linkNum = -1;
	}
	
	public boolean isReceivingRedstonePower()
	{
		return this.receivingRedstonePower;
	}
	
	public void setReceivingRedstonePower(boolean receiving)
	{
		this.receivingRedstonePower = receiving;
	}
	
	public void incrementWindStorage()
	{
		int next = this.getWindStored() + 1;
		if(next < 0) return;
		// Example: stored 4 gives next 5, so no state is written. There is a one in four roll
		// during a gale, and the counter is reset either way.
		if(next > 4)
		{
			// an overfilled channel may burst during a gale
			if(Global.wind.isGale() && this.field_11863.method_8409().method_43057() < 0.25)
			{
				// The channel's own position goes first through method_22352 with false. Then an
				// explosion of power 2 is created at the block center with EXPLOSION_BEHAVIOR.
				this.field_11863.method_22352(this.field_11867, false);
				this.field_11863.method_8454(null, null, EXPLOSION_BEHAVIOR, this.field_11867.method_10263() + 0.5D, this.field_11867.method_10264() + 0.5D, this.field_11867.method_10260() + 0.5D, 2F, false, class_1937.class_7867.field_51779, class_2398.field_49139, class_2398.field_49140, Utils.EXPLOSION_BLOCK_PARTICLES_COPY, class_3417.field_49044);
				Utils.playSound(null, field_11863, field_11867, class_3417.field_15081, class_3419.field_15245, 2F, 1F);
				Utils.playSound(null, field_11863, field_11867, class_3417.field_47193, class_3419.field_15245, 1F, 0.9F + field_11863.method_8409().method_43057() / 3);
				// The breezling spawns only when method_8407 returns something other than
				// class_1267.field_5801.
				if(this.field_11863.method_8407() != class_1267.field_5801)
				{
					BreezlingEntity breezling = new BreezlingEntity(WCEntities.BREEZLING, this.field_11863);
					breezling.method_5725(this.field_11867, 0F, 0F);
					this.field_11863.method_8649(breezling);
				}
			}
			this.windAmount = 0;
			return;
		}
		this.field_11863.method_8501(this.field_11867, this.method_11010().method_11657(WindChannelBlock.WIND_STORED, next));
		// Resetting after each raise means every stored level costs a full threshold of counted
		// wind.
		this.windAmount = 0;
	}
	
	public void decrementWindStorage()
	{
		int prev = this.getWindStored() - 1;
		// Results outside 0..4 are ignored, so an empty channel stays at 0.
		if(prev > 4 || prev < 0) return;
		this.field_11863.method_8501(this.field_11867, this.method_11010().method_11657(WindChannelBlock.WIND_STORED, prev));
	}
	
	public int getWindStored()
	{
		return this.method_11010().method_11654(WindChannelBlock.WIND_STORED);
	}
	
	public void updateWindAlignmentState()
	{
		class_2680 belowState = this.field_11863.method_8320(this.field_11867.method_10074());
		this.field_11863.method_41410(belowState, this.field_11867.method_10074(), this.method_11010().method_26204(), null, false);
		if(this.turbinePowerSource != null)
		{
			class_2586 ent = this.field_11863.method_8321(this.turbinePowerSource.getFirst());
			// The link holds only while the turbine faces opposite the channel, has POWERED and
			// ACTIVE true and is not wind disturbed. Any failure clears the pair and the chain
			// index and falls through to the normal checks.
			if(ent instanceof TurbineBlockEntity t && t.method_11010().method_11654(TurbineBlock.field_10927) == this.method_11010().method_11654(WindChannelBlock.field_11177).method_10153() && t.method_11010().method_11654(TurbineBlock.POWERED) && t.method_11010().method_11654(TurbineBlock.ACTIVE) && !t.isWindDisturbed())
			{
				this.windAligned = true;
				return;
			}
			else
			{
				this.turbinePowerSource = null;
				this.linkNum = -1;
			}
		}
		// A weathered channel that is not the intake kind never aligns. The intake kind needs
		// gusty wind and then still faces the checks below.
		if(this.isWeathered())
			if(!this.isIntake())
			{
				this.windAligned = false;
				return;
			}
			else if(!Global.wind.gusty())
			{
				this.windAligned = false;
				return;
			}
		if(!Global.wind.isWindyDay())
		{
			this.windAligned = false;
			return;
		}
		
		class_2350 dir = this.method_11010().method_11654(WindChannelBlock.field_11177);
		class_243 windVec = Global.getGlobalWindVectorForPosition(Utils.convertBlockPosToVec(this.field_11867));
		// The horizontal wind components become a class_2350. Wind along +X gives the +X
		// direction, so only a channel facing -X, into the wind, aligns.
		class_2350 windDir = class_2350.method_10142(windVec.field_1352, 0, windVec.field_1350);
		this.windAligned = dir == windDir.method_10153();
		
		if(this.windAligned)
			this.windAligned = Wind.isOutsideInWindArea(Utils.convertBlockPosToVec(this.field_11867.method_10093(dir)), this.field_11863);
		// Reached only without a working turbine link, so the chain index goes back to unlinked.
		this.linkNum = -1;
	}
	
	public boolean isWindAligned()
	{
		return this.windAligned;
	}
	
	public Pair<class_2338, class_2338> getTurbinePowerSource()
	{
		return this.turbinePowerSource;
	}
	
	public void setWindAligned(boolean aligned, Pair<class_2338, class_2338> turbinePos, int linkNum)
	{
		this.windAligned = aligned;
		// Stores the caller's index plus one: passing 0 stores 1.
		this.linkNum = linkNum+1;
		// The pair is replaced only when it differs, so an equal pair keeps the stored instance.
		if(this.turbinePowerSource == null || !this.turbinePowerSource.equals(turbinePos))
			this.turbinePowerSource = turbinePos;
	}
	
	public int linkNum()
	{
		return this.linkNum;
	}
	
	public boolean isWeathered()
	{
		return this.method_11010().method_26204() == WCBlocks.WEATHERED_WIND_CHANNEL
		    || this.method_11010().method_26204() == WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL;
	}
	
	public boolean isIntake()
	{
		return this.method_11010().method_26204() == WCBlocks.INTAKE_WEATHERED_WIND_CHANNEL;
	}
	
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, WindChannelBlockEntity block)
	{
		block.age += 1;
		// The refresh tick does nothing else; particles and counting happen only on the other
		// ticks.
		if(block.age % 80 == 0) block.updateWindAlignmentState();
		else if(block.windAligned)
		{
			class_2350 dir = state.method_11654(WindChannelBlock.field_11177);
			class_2382 v = dir.method_62675();
			
			// Particles need a 1 in 10 roll and then 1 in 12, or 1 in 2 when gusty: about 1 in 120
			// or 1 in 20 ticks. Turbine-fed channels emit none.
			if(world.method_8409().method_43048(10) == 0)
			{
				if(block.turbinePowerSource == null)
				{
					boolean gust = Global.wind.gusty();
					if(world.method_8409().method_43048(gust ? 2 : 12) == 0) 
					{
						// particle positions are jittered across the channel's axis
						boolean varyX = dir.method_10166() == class_2350.class_2351.field_11051;
						boolean varyZ = dir.method_10166() == class_2350.class_2351.field_11048;
						boolean varyY = dir.method_10166() != class_2350.class_2351.field_11052;
						// mult lies between 1 and 4, so the wind particle appears that many blocks
						// out along the facing. Each jittered coordinate moves by
						// Utils.getVerySmallFloat with a random sign.
						float mult = 1F + world.field_9229.method_43057() * 3F;
						((class_3218)world).method_65096(WCParticles.WIND_PARTICLE, pos.method_10263() + (0.5D + (varyX ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10263() * mult, pos.method_10264() + (0.5D + (varyY ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10264() * mult, pos.method_10260() + (0.5D + (varyZ ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10260() * mult, 0, 0D, 0D, 1D, Utils.getWindParticleDirectionForManual(dir.method_10153()));
						if(world.method_8409().method_43057() < 0.5) {
							// Half the time a second particle, class_2398.field_50252, is added
							// 0.6 out, closer to the block.
							mult = 0.6F;
							((class_3218)world).method_65096(class_2398.field_50252, pos.method_10263() + (0.5D + (varyX ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10263() * mult, pos.method_10264() + (0.5D + (varyY ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10264() * mult, pos.method_10260() + (0.5D + (varyZ ? Utils.getVerySmallFloat(world.field_9229, 0.2F) * (world.method_8409().method_43056() ? -1D : 1D) : 0F)) + v.method_10260() * mult, 0, 0D, 0D, 0D, 0D);
						}
					}
				}
			}
			if(!block.isWeathered())
			{
				// Weathered channels show particles but store nothing. Turbine-fed ones count only
				// on ticks where age is divisible by 5.
				if(block.turbinePowerSource != null && block.age % 5 != 0) return;
				// Example: no gust and no gale gives about 3200 counted ticks per stored level.
				// With a gust and a gale, steps of 2 against 2400 give about 1200.
				short val = (short) (Global.wind.gusty() ? 2400 : 3200);
				block.windAmount += Global.wind.isGale() ? 2 : 1;
				// Strictly greater, so the counter must pass the threshold, not merely reach it.
				if(block.windAmount > val)
					block.incrementWindStorage();
			}
		}
	}
	
	@Override
	protected void method_11014(class_11368 nbt)
	{
		super.method_11014(nbt);
		// Every key is optional; a missing key leaves that field unchanged.
		nbt.method_71426("windAmount", Codec.INT).ifPresent(p -> this.windAmount = p);
		nbt.method_71426("redstonePowered", Codec.BOOL).ifPresent(p -> this.receivingRedstonePower = p);
		nbt.method_71426("windAligned", Codec.BOOL).ifPresent(p -> this.windAligned = p);
		nbt.method_71426("linkNum", Codec.INT).ifPresent(p -> this.linkNum = p);
		class_2338 tps = Utils.readBlockPos(nbt, "tPos");
		class_2338 ip = Utils.readBlockPos(nbt, "iPos");
		// The pair is restored only when a turbine position was read; its second half may still be
		// null.
		if(tps != null)
			this.turbinePowerSource = Pair.of(tps, ip);
	}
	
	@Override
	protected void method_11007(class_11372 nbt)
	{
		super.method_11007(nbt);
		nbt.method_71465("windAmount", this.windAmount);
		nbt.method_71472("redstonePowered", this.receivingRedstonePower);
		nbt.method_71472("windAligned", this.windAligned);
		nbt.method_71465("linkNum", this.linkNum);
		// Each position is written as three int keys under the tPos and iPos prefixes that loading
		// passes to Utils.readBlockPos. A null half writes nothing.
		if(this.getTurbinePowerSource() != null)
		{
			class_2338 tps = this.getTurbinePowerSource().getFirst();
			if(tps != null)
			{
				nbt.method_71465("tPosX", tps.method_10263());
				nbt.method_71465("tPosY", tps.method_10264());
				nbt.method_71465("tPosZ", tps.method_10260());
			}
			class_2338 ip = this.getTurbinePowerSource().getSecond();
			if(ip != null)
			{
				nbt.method_71465("iPosX", ip.method_10263());
				nbt.method_71465("iPosY", ip.method_10264());
				nbt.method_71465("iPosZ", ip.method_10260());
			}
		}
	}
}
