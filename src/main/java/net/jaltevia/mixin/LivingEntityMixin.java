/*
 * Adds weather behaviour to living entities: blizzard freezing and altered movement during
 * downpours, lightning strikes on certain mobs in severe storms, and pushes from wind and
 * tornadoes. Blizzard exposure, tornado proximity and cluster membership are cached in per-entity
 * fields. Those fields are recomputed only on periodic ticks staggered by entity id, and then
 * applied every tick. A strike on a field_6137 entity replaces it with a skeleton rider on a horse
 * built by getHorse and getSkeleton. class_1506 entities whose field_23716 base value exceeds 18
 * vanish in a cloud once no field_6137 passenger remains. Entities with a forced velocity bypass
 * controlled travel.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1496;
import net.minecraft.class_1506;
import net.minecraft.class_1538;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5635;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9747;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.Weather;
import net.jaltevia.global.Wind;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.EntityVelocityDemander;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoRotator;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.source.TornadoParticleSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin
{
	@Shadow
	private boolean field_6282;
	
	@Unique
	private boolean inBlizzard = false;
	/**
	 * Counts blizzard exposure, capped at 700. It rises by one per movement step in a blizzard,
	 * falls by one otherwise during a downpour, and falls by two outside one.
	 */
	@Unique
	private short timeInBlizzard = 0;
	
	/**
	 * These four fields are cached every 80 ticks and applied every tick. Only the server branch
	 * of tickMixin assigns them, so on a client they keep their defaults.
	 */
	@Unique
	private boolean canSeeTornado      = false;
	@Unique
	private boolean canBeBlownByWind   = false;
	@Unique
	private TornadoParticleSource tornadoSource = null;
	@Unique
	private boolean inCluster          = false;
	
	@Inject(method = "method_32325", at = @At("HEAD"), cancellable = true)
	protected void addPowderSnowSlowIfNeededMixin(CallbackInfo info)
	{
		// While in a blizzard, the method_32325 slowdown is skipped entirely.
		if (this.inBlizzard)
		{
			info.cancel();
		}
	}
	
	@Inject(method = "method_26318", at = @At(value = "HEAD"), cancellable = true)
	public void applyMovementInputMixin(class_243 movementInput, float slipperiness, CallbackInfoReturnable<class_243> info)
	{
		class_1309 living = (class_1309) (Object) this;
		if (Global.weather != null && Global.weather.isDownpour() && !Utils.inInvalidMode(living))
		{
			// Blizzard exposure is only re-evaluated periodically, and only for entities that can freeze.
			if ((living.field_6012 + living.method_5628()) % 250 == 0 && living.method_32316())
			{
				// Freezing needs the config option, an entity not immune to blizzards, and snowy
				// precipitation at an exposed eye position. A nearby heat source then clears it.
				this.inBlizzard = ModConfig.getFreezing() && ! Wind.isBlizzardImmune(living) && hasSnow(living.method_73183(), living.method_24515(), living.method_33571());
				if (this.inBlizzard)
				{
					this.inBlizzard = ! Wind.hasNearbyHeatSource(living.method_33571(), living.method_73183());
				}
			}
			// The replacement movement also applies outside a blizzard during a downpour when
			// method_8311 holds for the block position.
			if (this.inBlizzard || living.method_73183().method_8311(living.method_24515()))
			{
				if (this.inBlizzard)
				{
					if (this.timeInBlizzard < 700)
					{
						this.timeInBlizzard ++;
					}
					// Freezing starts once the count exceeds the wind's freeze time; with 300, it
					// starts on the 301st step. Each further step raises method_32312 by one, up
					// to method_32315.
					if (this.timeInBlizzard > Global.wind.getTimeForBlizzardFreeze())
					{
						living.method_32319(true);
						if (living.method_32316())
						{
							living.method_32317(Math.min(living.method_32315(), living.method_32312() + 1));
						}
						
					}
				}
				else if (this.timeInBlizzard > 0)
				{
					this.timeInBlizzard --;
				}
				
				// Only entities on the ground or with field_6282 set get the replaced movement;
				// all others fall through to the original method.
				if (living.method_24828() || this.field_6282)
				{
					// Horizontal input is scaled by the downpour multiplier for field_27857, and
					// vertical input is kept. The same steps as the original then follow: apply
					// speed, adjust for climbing, move.
					float mult = Weather.downpourMovementSpeedMultiplier(living.field_27857);
					float f    = slipperiness;
					movementInput = movementInput.method_18805(mult, 1.0, mult);
					living.method_5724(this.invokeMovementSpeed(f), movementInput);
					living.method_18799(this.invokeApplyClimbingSpeed(living.method_18798()));
					living.method_5784(class_1313.field_6308, living.method_18798());
					class_243 vec3d = living.method_18798();
					// Colliding horizontally (or having field_6282 set) while climbing, or inside
					// field_27879 when class_5635 allows, sets vertical velocity to 0.2.
					if ((living.field_5976 || this.field_6282) && (living.method_6101() || living.method_55667().method_27852(class_2246.field_27879) && class_5635.method_32355(living)))
					{
						vec3d = new class_243(vec3d.field_1352, 0.2, vec3d.field_1350);
					}
					
					// Setting the return value cancels the original method, so its movement does
					// not also run.
					info.setReturnValue(vec3d);
				}
			}
			
		}
		else if (this.inBlizzard || this.timeInBlizzard > 0)
		{
			this.inBlizzard = false;
			// Outside a downpour, the counter decays by two per call and is clamped at zero; for
			// example, 3 becomes 1, then -1, which is clamped to 0.
			this.timeInBlizzard -= 2;
			if (this.timeInBlizzard < 0)
			{
				this.timeInBlizzard = 0;
			}
		}
	}
	
	private boolean hasSnow(class_1937 world, class_2338 pos, class_243 vec)
	{
		class_1959 biome = (class_1959) world.method_23753(pos).comp_349();
		// Precipitation at pos must equal field_9383. Any other kind returns false without
		// checking the wind area.
		boolean snow = biome.method_48162(pos, world.method_8615()) == class_1959.class_1963.field_9383;
		if (!snow)
		{
			return false;
		}
		
		return Wind.isOutsideInWindAreaClient(vec, world);
	}
	
	@Invoker("method_18801")
	protected abstract class_243 invokeApplyClimbingSpeed(class_243 movement);
	
	@Invoker("method_18802")
	protected abstract float invokeMovementSpeed(float slipperiness);
	
	@Invoker("method_49484")
	protected abstract float invokeOffGroundSpeed();
	
	@Inject(method = "method_5773", at = @At(value = "TAIL"), cancellable = true)
	public void tickMixin(CallbackInfo info)
	{
		class_1309 living = (class_1309) (Object) this;
		
		// The lightning check runs only on the server, with the config option on, on entity ages
		// that are multiples of 800, during a severe storm, and when difficulty is not field_5801.
		if (!living.method_73183().method_8608() && ModConfig.getSevereStormLightningStrikesMobs() && living.field_6012 % 800 == 0 && Global.weather != null && Global.weather.isSevereStorm() && living.method_73183().method_8407() != class_1267.field_5801)
		{
			boolean validEntity = (this.isLightningInteractable(living) || living.method_5864() == class_1299.field_6137);
			if (validEntity && !living.method_6109())
			{
				class_3218      world           = (class_3218) living.method_73183();
				// The chance is one in the aggression value per check, so a value of 10 gives 1 in
				// 10. The entity must also be on the ground, in a valid mode, and method_8520 must
				// hold at its block.
				if (living.method_59922().method_43048(Weather.getSevereStormLightningAggressionForInt()) == 0 && living.method_24828() && !Utils.inInvalidMode(living))
				{
					if (world.method_8520(living.method_24515()))
					{
						// field_6077 entities near a structure are spared. The rest of this tail,
						// including wind handling, is skipped for that tick.
						if (living.method_5864() == class_1299.field_6077 && Utils.isStructureNearby(world.method_22350(living.method_24515())))
						{
							info.cancel();
							return;
						}
						
						class_1538      lightningEntity = (class_1538) class_1299.field_6112.method_5883(world, class_3730.field_16459);
						lightningEntity.method_29495(class_243.method_24955(living.method_24515()));
						lightningEntity.method_29498(living.method_5864() == class_1299.field_6137);
						world.method_8649(lightningEntity);
						// A struck field_6137 entity is replaced: a skeleton rides a new horse at
						// its position. The original is discarded even if getHorse or getSkeleton
						// returned null.
						if (living.method_5864() == class_1299.field_6137)
						{
							Utils.playSound(null, world, living.method_24515(), class_3417.field_14721, class_3419.field_15251, 1.0f, 0.8f + living.method_59922().method_43057() * 0.3f);
							class_1266     dif              = world.method_8404(living.method_24515());
							class_1496 abstractHorseEntity = getHorse(world, dif, living.method_24515());
							if (abstractHorseEntity != null)
							{
								class_1613 skeletonEntity2 = getSkeleton(dif, abstractHorseEntity);
								if (skeletonEntity2 != null)
								{
									skeletonEntity2.method_5804(abstractHorseEntity);
									world.method_30771(abstractHorseEntity);
								}
							}
							living.method_31472();
						}
					}
				}
			}
		}
		
		if (((Object) living) instanceof class_1506)
		{
			if (((class_1506) (Object) living).method_5961())
			{
				// Horses built by getHorse have a base value of 20, so they pass this check.
				if (((class_1506) (Object) living).method_5996(class_5134.field_23716).method_6201() > 18.0)
				{
					// Clients draw a particle every 5 ticks. Every multiple of 30 is also a
					// multiple of 5, so the removal branch runs only when method_8608 is false.
					if (living.method_73183().method_8608() && living.field_6012 % 5 == 0)
					{
						living.method_73183().method_8406(class_2398.field_11237, living.method_23322(1.0D), living.method_23318() + 0.5D + living.method_59922().method_43057(), living.method_23325(1.0D), 0.0D, 0.0D, 0.0D);
					}
					else if (living.field_6012 % 30 == 0 && ! living.method_5703((p) -> p.method_5864() == class_1299.field_6137))
					{
						// Cloud burst as the horse vanishes.
						for (int i = 0; i < 50; i ++)
						{
							((class_3218) living.method_73183()).method_65096(class_2398.field_11237, living.method_23322(1.2d), living.method_23318() + 0.2f + living.method_59922().method_43057() + living.method_59922().method_43057(), living.method_23325(1.2d), 0, 0.0d, 0.0d, 0.0d, 0d);
						}
						
						Utils.playSound(null, living.method_73183(), living.method_24515(), class_3417.field_28606, class_3419.field_15251, 0.6f, 0.8f + living.method_59922().method_43057() * 0.4f);
						living.method_31472();
					}
				}
			}
		}
		
		// Outside field_25179, all cached wind state is cleared every tick.
		if (living.method_73183().method_27983() != class_1937.field_25179)
		{
			this.canBeBlownByWind = false;
			this.canSeeTornado    = false;
			this.tornadoSource    = null;
			this.inCluster        = false;
		}
		else
		{
			// The wind state is recomputed every 80 ticks, staggered by entity id, on the server
			// only.
			if ((living.field_6012 + living.method_5628()) % 80 == 0)
			{
				if (!living.method_73183().method_8608())
				{
					// The state is cleared when no clusters, tornadoes or gusts exist, when
					// method_5869 holds, or for wind-immune mobs.
					if ((Global.activeClusters.isEmpty() && Global.activeTornadoes.isEmpty() && Global.wind.getWindGustTime() <= 0) || living.method_5869() || Utils.isWindImmuneMob(living))
					{
						if (this.canSeeTornado || this.canBeBlownByWind || this.tornadoSource != null || this.inCluster)
						{
							this.canBeBlownByWind = false;
							this.canSeeTornado = false;
							this.tornadoSource = null;
							this.inCluster = false;
						}
					}
					else
					{
						this.canBeBlownByWind = living.method_73183().method_8311(living.method_24515());
						
						// The closest tornado is found from the eye position. When one exists,
						// cluster membership is not recomputed.
						TornadoParticleSource closest = Global.getClosestTornado(living.method_33571());
						if (this.tornadoSource != closest)
						{
							this.tornadoSource = closest;
						}
						if (this.tornadoSource != null)
						{
							this.canSeeTornado = TornadoRotator.canEntitySeeSource(living, closest);
						}
						else
						{
							StormClusterPE cluster = Global.getClosestCluster(living.method_24515());
							
							// Within 64 blocks horizontally of the nearest cluster, exposure alone
							// decides. Farther away, or with no cluster, a gust is also needed.
							if (cluster != null)
							{
								double distSq = Utils.squaredDistanceXZ(living.method_73189(), cluster.getEntityPos());
								if (distSq < 64 * 64)
								{
									this.inCluster = this.canBeBlownByWind;
								}
								else
								{
									this.inCluster = Global.wind.getWindGustTime() > 0 && this.canBeBlownByWind;
								}
							}
							else
							{
								this.inCluster = Global.wind.getWindGustTime() > 0 && this.canBeBlownByWind;
							}
							this.canSeeTornado = false;
						}
					}
				}
			}
			
			if (this.tornadoSource != null && this.tornadoSource instanceof TornadoEntity tornado && ! tornado.method_31481())
			{
				double distSq = Utils.squaredDistanceXZ(living.method_73189(), tornado.getEmitter());
				int    grab   = tornado.getStats().grabDistance;
				int    maxDist = grab + 72;
				int    maxDistSq = maxDist * maxDist;
				
				if (distSq <= maxDistSq && this.canBeBlownByWind)
				{
					int    minDist = grab;
					int    minDistSq = minDist * minDist;
					
					float maxVel = TornadoRotator.getTornadoFarSuction(tornado.getTornadoTypeForRotator(), true);
					// t maps the squared distance between grab² and (grab+72)² onto 0..1. With
					// grabDistance 20, a squared distance of 400 gives 0, 8464 gives 1, and 4432
					// gives 0.5, which is half of maxVel. Inside the grab radius, t clamps to 0,
					// giving the full pull.
					float t = (float) ((distSq - minDistSq) / (float) (maxDistSq- minDistSq));
					t = Math.max(0, Math.min(1, t));
					
					float curVel = maxVel * (1 - t);
					// The unit vector from the emitter to the entity is scaled by -curVel, so the
					// push points toward the emitter. Only X and Z are added.
					class_243  dif         = living.method_73189().method_1020(tornado.getEmitter()).method_1029().method_1021(-curVel);
					living.method_5762(dif.field_1352, 0.0, dif.field_1350);
					
				}
			}
			else if (this.inCluster && ! ModConfig.getNoMobWind())
			{
				// Without a live tornado source, cluster members are pushed at strength 0.5 unless
				// mob wind is disabled.
				Wind.pushFromWind(living, 0.5f);
			}
		}
	}
	
	private boolean isLightningInteractable(class_1309 entity)
	{
		// Only these three types qualify; the caller allows field_6137 separately.
		return entity.method_5864() == class_1299.field_6093 || entity.method_5864() == class_1299.field_6046 || entity.method_5864() == class_1299.field_6077;
	}
	
	private class_1496 getHorse(class_3218 world, class_1266 localDifficulty, class_2338 pos)
	{
		// Builds the horse but does not add it to the world; the caller adds it through
		// method_30771. It is placed at the block's corner coordinates with base attribute and
		// health 20. It may return null.
		class_1506 skeletonHorseEntity = (class_1506) class_1299.field_6075.method_5883(world, class_3730.field_16468);
		if (skeletonHorseEntity != null)
		{
			skeletonHorseEntity.method_5943(world, localDifficulty, class_3730.field_16461, null);
			skeletonHorseEntity.method_5814(pos.method_10263(), pos.method_10264(), pos.method_10260());
			skeletonHorseEntity.field_6008 = 60;
			skeletonHorseEntity.method_5971();
			skeletonHorseEntity.method_6766(true);
			skeletonHorseEntity.method_5614(0);
			skeletonHorseEntity.method_5937(true);
			skeletonHorseEntity.method_5996(class_5134.field_23716).method_6192(20.0);
			skeletonHorseEntity.method_6025(20.0f);
		}
		return skeletonHorseEntity;
	}
	
	private class_1613 getSkeleton(class_1266 localDifficulty, class_1496 vehicle)
	{
		// Created at the horse's position. An empty field_6169 slot receives field_8743, and then
		// the main hand and head items are enchanted.
		class_1613 skeletonEntity = (class_1613) (Object) class_1299.field_6137.method_5883(vehicle.method_73183(), class_3730.field_16468);
		if (skeletonEntity != null)
		{
			skeletonEntity.method_5943((class_3218) vehicle.method_73183(), localDifficulty, class_3730.field_16461, null);
			skeletonEntity.method_5814(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321());
			skeletonEntity.field_6008 = 60;
			skeletonEntity.method_5971();
			if (skeletonEntity.method_6118(class_1304.field_6169).method_7960())
			{
				skeletonEntity.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
			}
			
			enchantEquipment(skeletonEntity, class_1304.field_6173, localDifficulty);
			enchantEquipment(skeletonEntity, class_1304.field_6169, localDifficulty);
		}
		return skeletonEntity;
	}
	
	private void enchantEquipment(class_1613 rider, class_1304 slot, class_1266 localDifficulty)
	{
		class_1799 itemStack = rider.method_6118(slot);
		// The enchantment component is first set to field_49385. method_60137 then enchants using
		// the local difficulty and the rider's random, and the stack is written back to its slot.
		itemStack.method_57379(class_9334.field_49633, class_9304.field_49385);
		class_1890.method_60137(itemStack, rider.method_73183().method_30349(), class_9747.field_51771, localDifficulty, rider.method_59922());
		rider.method_5673(slot, itemStack);
	}
	
	@Inject(method = "method_49483", at = @At("HEAD"), cancellable = true)
	private void travelControlledMixin(class_1657 controllingPlayer, class_243 movementInput, CallbackInfo info)
	{
		// Entities demanding a forced velocity skip controlled travel and call method_6091
		// directly with the raw input.
		if (((Object) this) instanceof EntityVelocityDemander d && d.hasForcedVelocity())
		{
			((class_1309) (Object) this).method_6091(movementInput);
			info.cancel();
		}
	}
}
