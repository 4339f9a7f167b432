/*
 * Replaces the item entity tick so that loose items drift with wind and turbines on top of their
 * normal physics, merging and aging. Every 80 ticks the server decides whether an item is
 * wind-affected, using gales, gusts, the nearest tornado and storm cluster, and
 * Wind.isOutsideInWindArea. Changes in that flag reach clients as status bytes 77 and 78. Turbine
 * state is set through the ItemEntityWindStateAccess methods, and the tick clears it again on the
 * next age multiple of 20. Wind-affected items are pushed by Wind.pushItemFromWind, and their
 * horizontal velocity is sent to clients only while a player is close.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.jaltevia.global.Global;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.ItemEntityWindStateAccess;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.clusters.StormClusterPE;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1542.class)
public abstract class ItemEntityMixin extends class_1297 implements ItemEntityWindStateAccess
{

	/**
	 * Set by the periodic exposure check or by setWindAffected. While true, full physics run every
	 * tick and the server applies the wind push.
	 */
	@Unique
	private boolean windAffected = false;
	/**
	 * While true, the wind push is skipped but full physics still run every tick.
	 */
	@Unique
	private boolean turbineAffected = false;
	/**
	 * Starts true, so the first wind pushes are synced. Afterwards it records whether a player is
	 * within the box grown by 16, and it is cleared whenever the item is not being pushed.
	 */
	@Unique
	private boolean smoothenVelocityForWind = true;
	@Unique
	private TornadoEntity tornado = null;
	@Shadow
	private int field_7204;
	@Shadow
	private int field_7202;
	
	public ItemEntityMixin(class_1299<?> type, class_1937 world)
	{
		super(type, world);
	}
	
	// Item tick with wind and turbine movement added.
	@Override
	@Overwrite
	public void method_5773()
	{
		class_1542 item = (class_1542) (Object) this;
		// An empty stack removes the entity at once and skips the rest of the tick.
		if (item.method_6983().method_7960())
		{
			this.method_31472();
		}
		else
		{
			super.method_5773();
			// The value 32767 is left untouched, so it never counts down; every other positive
			// value drops by one per tick.
			if (this.field_7202 > 0 && this.field_7202 != 32767)
			{
				--this.field_7202;
			}
			
			this.field_6014 = this.method_23317();
			this.field_6036 = this.method_23318();
			this.field_5969 = this.method_23321();
			// Velocity is captured before buoyancy, gravity and movement, so it can be compared
			// with the final velocity at the end of the tick.
			class_243 vec3d = this.method_18798();
			// Buoyancy applies only when the fluid height exceeds 0.1; otherwise method_56990 runs
			// instead.
			if (this.method_5799() && this.method_5861(class_3486.field_15517) > 0.10000000149011612)
			{
				this.invokeApplyWaterBuoyancy();
			}
			else if (this.method_5771() && this.method_5861(class_3486.field_15518) > 0.10000000149011612)
			{
				this.invokeApplyLavaBuoyancy();
			}
			else
			{
				this.method_56990();
			}
			
			if (this.method_73183().method_8608())
			{
				this.field_5960 = false;
			}
			else
			{
				// On the server, if the box shrunk by 1.0E-7 is not free, the entity is pushed
				// toward the vertical middle of its box.
				this.field_5960 = !this.method_73183().method_8587(this, this.method_5829().method_1011(1.0E-7));
				if (this.field_5960)
				{
					this.method_5632(this.method_23317(), (this.method_5829().field_1322 + this.method_5829().field_1325) / 2.0, this.method_23321());
				}
				
				// Because && binds tighter than ||, wind is switched off when there is no gale,
				// cluster, tornado or gust. It is also switched off in any world other than
				// field_25179, whatever the weather.
				if (!Global.wind.isGale() && Global.activeClusters.size() <= 0 && !Global.tornadoActive() && Global.wind.getWindGustTime() <= 0 || this.method_73183().method_27983() != class_1937.field_25179)
				{
					if (windAffected)
					{
						this.windAffected = false;
						this.method_73183().method_8421(item, (byte) 77);
					}
				}
				else
				{
					// Wind exposure is re-evaluated periodically.
					if (this.field_6012 % 80 == 0 || this.field_6012 == 1)
					{
						// During a gale or gust, fail stays false, so only exposure decides.
						// Otherwise the item must be near a tornado or a storm cluster.
						boolean fail = false;
						if (!Global.wind.isGale() && Global.wind.getWindGustTime() <= 0)
						{
							TornadoEntity tornado = Global.getClosestTornado(this.method_73189());
							// Tornado range is the grab distance plus 72 blocks, compared squared
							// in XZ. With grabDistance 28, the limit is 100 blocks, which is 10000
							// squared.
							if (tornado == null || Utils.squaredDistanceXZ(this.method_24515(), tornado.method_24515()) > (tornado.getStats().grabDistance + 72) * (tornado.getStats().grabDistance + 72))
							{
								StormClusterPE closest = Global.getClosestCluster(this.method_24515());
								// When no tornado is in range, a storm cluster within 64 blocks
								// horizontally (4096 squared) still allows wind.
								if (closest == null || Utils.squaredDistanceXZ(this.method_24515(), closest.getBlockPos()) > 64 * 64)
								{
									fail = true;
								}
							}
						}
						
						if (!fail)
						{
							boolean prevWind = this.windAffected;
							// Items in water are never wind-affected. A status byte is sent only
							// when the value changes: 78 for on and 77 for off.
							this.windAffected = !this.method_5799() && Wind.isOutsideInWindArea(this, this.method_73183());
							if (prevWind != this.windAffected)
							{
								this.method_73183().method_8421(item, (byte) (this.windAffected ? 78 : 77));
							}
						}
					}
				}
				
				// Turbine motion lasts until the next tick whose age is a multiple of 20. That
				// tick returns early, skipping movement, wind, merging and aging.
				if (this.turbineAffected && this.field_6012 % 20 == 0)
				{
					this.disableTurbineMotion();
					return;
				}
			}
			
			// An item resting on the ground with little velocity and no wind or turbine moves only
			// on every fourth tick. This is staggered by entity id, so items do not all move on
			// the same tick.
			if (this.windAffected || this.turbineAffected || !this.method_24828() || this.method_18798().method_37268() > 9.999999747378752E-6 || (this.field_6012 + this.method_5628()) % 4 == 0)
			{
				this.method_5784(class_1313.field_6308, this.method_18798());
				this.method_61409();
				// Air drag is 0.98 on every axis. On the ground, the horizontal factor is also
				// multiplied by method_9499 of the block below.
				float f = 0.98F;
				if (this.method_24828())
				{
					f = this.method_73183().method_8320(this.method_23314()).method_26204().method_9499() * 0.98F;
				}
				
				this.method_18799(this.method_18798().method_18805((double) f, 0.98, (double) f));
				if (this.method_24828())
				{
					class_243 vec3d2 = this.method_18798();
					// A downward velocity on the ground is reversed and halved; for example, y
					// -0.2 becomes 0.1.
					if (vec3d2.field_1351 < 0.0)
					{
						this.method_18799(vec3d2.method_18805(1.0, -0.5, 1.0));
					}
				}
			}
			
			// Wind pushes only on the server, and not while turbine motion is active.
			if (this.windAffected && !this.turbineAffected && !(this.method_73183().method_8608()))
			{
				
				class_243 vec = Wind.pushItemFromWind(item, this.tornado);
				if (this.smoothenVelocityForWind)
				{
					WCNetworkServer.sendItemWindVelocityPacket((class_3218) this.method_73183(), this.method_5628(), vec.field_1352, vec.field_1350);
				}
				
				// Player proximity is rechecked every 60 ticks and on tick 2.
				if (this.field_6012 % 60 == 0 || this.field_6012 == 2)
				{
					this.smoothenVelocityForWind = Utils.isPlayerWithin(this.method_73183(), this.method_5829().method_1014(16.0));
				}
			}
			else if (this.smoothenVelocityForWind)
			{
				this.smoothenVelocityForWind = false;
			}
			
			// Compares the floored old and new coordinates, so moved is true only when the item
			// crossed into another block cell.
			boolean moved = class_3532.method_15357(this.field_6014) != class_3532.method_15357(this.method_23317()) || class_3532.method_15357(this.field_6036) != class_3532.method_15357(this.method_23318()) || class_3532.method_15357(this.field_5969) != class_3532.method_15357(this.method_23321());
			// Merge attempts run every 2 ticks after a cell change and every 40 ticks otherwise.
			// They run only on the server and only when method_20397 allows.
			int i = moved ? 2 : 40;
			if (this.field_6012 % i == 0 && !this.method_73183().method_8608() && this.method_20397())
			{
				this.invokeTryMerge();
			}
			
			// The value -32768 stops aging; otherwise the counter climbs until 6000 removes the
			// item on the server.
			if (this.field_7204 != -32768)
			{
				++this.field_7204;
			}
			
			this.field_64356 |= this.method_5876();
			if (!this.method_73183().method_8608())
			{
				// This is the squared change of velocity over the tick. Going from (0,0,0) to
				// (0.2,0,0) gives 0.04, which is above 0.01, so field_64356 is set.
				double d = this.method_18798().method_1020(vec3d).method_1027();
				if (d > 0.01)
				{
					this.field_64356 = true;
				}
			}
			
			if (!this.method_73183().method_8608() && this.field_7204 >= 6000)
			{
				this.method_31472();
			}
		}
	}
	
	// Whether this item entity may merge with nearby ones.
	@Overwrite
	private boolean method_20397()
	{
		// Merging requires a live entity, field_7202 not 32767, field_7204 neither -32768 nor 6000
		// or more, and a stack count below its maximum.
		class_1542 item = (class_1542) (Object) this;
		class_1799 itemStack = item.method_6983();
		return this.method_5805() && this.field_7202 != 32767 && this.field_7204 != -32768 && this.field_7204 < 6000 && itemStack.method_7947() < itemStack.method_7914();
	}
	
	/**
	 * These invokers expose the merge and buoyancy routines that the overwritten tick calls.
	 */
	@Invoker("method_6973")
	protected abstract void invokeTryMerge();
	
	@Invoker("method_6974")
	protected abstract void invokeApplyWaterBuoyancy();
	
	@Invoker("method_24348")
	protected abstract void invokeApplyLavaBuoyancy();
	
	@Override
	public void setWindAffected(boolean b)
	{
		this.windAffected = b;
	}
	
	@Override
	public boolean isWindAffected()
	{
		return this.windAffected;
	}
	
	@Override
	public void setTurbineAffected(boolean b)
	{
		this.turbineAffected = b;
	}
	
	@Override
	public boolean isTurbineAffected()
	{
		return this.turbineAffected;
	}
	
	/**
	 * Marks the item as turbine-driven and broadcasts status byte 80. disableTurbineMotion undoes
	 * this and sends 79.
	 */
	@Override
	public void enableTurbineMotion()
	{
		this.setTurbineAffected(true);
		this.method_73183().method_8421(this, (byte) 80);
	}
	
	@Override
	public void disableTurbineMotion()
	{
		this.setTurbineAffected(false);
		this.method_73183().method_8421(this, (byte) 79);
	}
}
