/*
 * Projectile-derived entity that carries a block state in synced tracked data, so it can fly as a
 * floating block. Each tick it applies its own gravity and damping through travel. It sinks, and
 * may turn back into a block, when in water without a snap spot. It damages entities it touches
 * while moving sideways. It either spins freely or, on the client, turns toward rotation goals
 * that updateRotationGoals sends from the server. The server also steers it toward an optional
 * snap spot using one of three move types, can place its block there, and removes it after 200
 * ticks.
 */
package net.jaltevia.moving_block;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.storm.TornadoEntity;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 *     Entities that store BlockState data, which allows them to be used as floating
 *     blocks. Self-movement defaults to SMOOTH if an entity has a snapSpot defined,
 *     but this can be toggled if needed.
 * </p>
 */
public class MovingBlockEntity extends class_1676 implements IMovingBlockState {
	public final class_1937 world;

	public MovingBlockEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
		super((class_1299<? extends class_1676>) entityType, world);
		this.world = world;
		this.method_5803(true);
		// rotationSpeed is the yaw step in degrees per tick, and pitch and roll step by half of
		// it, both while spinning and while turning toward goals.
		rotationSpeed = 8f + world.method_8409().method_43048(15); //random rotation speed
	}

	/**
	 * This scales the base 2 damage in checkCollideWithEntities, so a value of 3 deals 6, and it
	 * is reset to 1 when the block sinks in water.
	 */
	private double damageMultiplier = 1; //usually 1; multiplies attack damage
	/**
	 * In the code shown, this is only read from and written to saved data.
	 */
	private double damage = 0; //saved and loaded with the entity
	private float roll = 0.0F; //current roll
	private float lastRoll = 0.0F; //used for lerping
	private class_243 snapSpot = null; //if set to non-null, moves object towards this spot using MoveType logic.
	private MoveType moveType = MoveType.SMOOTH; //smooth = slooooow, teleport = instantaneous
	private float rollGoal = 0.0F; //the target roll value to rotate towards
	private float pitchGoal = 0.0F;
	private float yawGoal = 0.0F;
	private boolean blockifyOnReachedSnap = false; //if set, the entity turns into a block once it reaches its snap spot.
	/**
	 * -1 turns hovering off. setSnapPos with hover set starts it at 0, and the SMOOTH branch then
	 * rises at 0.1 per tick for 40 ticks before steering.
	 */
	private short hoverTime = -1; //from 0 up to 40, the entity hovers upwards instead of moving to its snap spot.
	private float rotationSpeed;
	/**
	 * When set, blockify uses this exact position instead of the one derived from snapSpot through
	 * BP.of.
	 */
	private class_2338 specificSnapBlockPos = null;

	public static MovingBlockEntity createMB(class_1299<? extends class_1676> entityType, class_1309 initiator, class_2680 blockIn,
														boolean spin, class_1937 world) {
		MovingBlockEntity debris = new MovingBlockEntity(entityType, world);
		debris.setBlockState(blockIn);
		debris.method_5660(spin);
		debris.method_7432(initiator);
		return debris;
	}

	/**
	 * Holds the raw block state id from class_2248.method_9507 rather than the state itself, and
	 * getBlockState turns it back into a state.
	 */
	public static final class_2940<Integer> BLOCK = class_2945.method_12791(MovingBlockEntity.class, class_2943.field_13327);

	@Override
	public void method_5711(byte status) {
		super.method_5711(status);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Copied before roll changes this tick, so getLerpedRoll can blend the previous and
		// current values.
		this.lastRoll = this.roll;
		travel(method_18798());
		boolean water = this.method_5869();
		// Sinking in water is skipped while a snap spot is set, so steering still works
		// underwater.
		if (water && this.snapSpot == null) {
			if (this.damageMultiplier > 1) this.setDamageMultiplier(1);
			// Protective blocks sink at 0.4 per tick and all others at 0.3, as a fixed velocity
			// rather than an acceleration.
			Utils.setVelocityY(this, TornadoDestructionInfo.isProtectiveBlock(this.getBlockState(), (byte)1) ? -0.4f : -0.3); //if protective block, sink faster
			if (this.field_5992 || this.field_5976) this.blockifyAt(this.method_24515());
		}
		// Contact damage is dealt only while the block has horizontal velocity, so a block that is
		// resting or falling straight down hurts nobody.
		if (!Utils.isRawXZVelocityZero(this)) this.checkCollideWithEntities(false);
		if(shouldSpin()) {
			this.method_36456(this.method_36454() + rotationSpeed); //yaw
			// The wrap resets to 0 instead of subtracting 360: with a step of 10, a yaw of 355
			// goes to 365 and then to 0, not 5.
			if (this.method_36454() > 359F) {
				this.method_36456(0F);
			}
			this.roll += rotationSpeed / 2; //roll
			if (this.roll > 359F) {
				this.roll = 0F;
			}
			// Pitch advances only when method_5628() is a multiple of 3, while yaw and roll
			// advance every tick.
			if (method_5628() % 3 == 0) {
				this.method_36457(this.method_36455() + rotationSpeed/2); //pitch
				if (this.method_36455() > 359F) {
					this.method_36457(0F);
				}
			}
		} else {
			// Turning toward goals runs only on the client, which gets the goals through the
			// payload sent by updateRotationGoals. Each axis moves by its step and is clamped so
			// it never overshoots: yaw 30, goal 20 and step 12 gives 18, which is clamped to 20.
			if(this.world.method_8608()) {
				if (this.method_36454() > yawGoal) {
					this.method_36456(this.method_36454() - rotationSpeed);
					if (this.method_36454() < yawGoal) {
						this.method_36456(yawGoal);
					}
				} else if (this.method_36454() < yawGoal) {
					this.method_36456(this.method_36454() + rotationSpeed);
					if (this.method_36454() > yawGoal) {
						this.method_36456(yawGoal);
					}
				}
				if (this.method_36455() > pitchGoal) {
					this.method_36457(this.method_36455() - rotationSpeed/2);
					if (this.method_36455() < pitchGoal) {
						this.method_36457(pitchGoal);
					}
				} else if (this.method_36455() < pitchGoal) {
					this.method_36457(this.method_36455() + rotationSpeed/2);
					if (this.method_36455() > pitchGoal) {
						this.method_36457(pitchGoal);
					}
				}
				if (this.roll > rollGoal) {
					this.roll -= rotationSpeed/2;
					if (this.roll < rollGoal) {
						this.roll = rollGoal;
					}
				} else if (this.roll < rollGoal) {
					this.roll += rotationSpeed/2;
					if (this.roll > rollGoal) {
						this.roll = rollGoal;
					}
				}
			}
		}
		// Snap movement and the age limit run only on the server.
		if(!this.world.method_8608()) {
			if (snapSpot != null) {
				switch (moveType) {
					case SMOOTH -> {
						// This return also skips the age check below, so the 200-tick removal does
						// not run during the 40 hover ticks.
						if (hoverTime > -1 && hoverTime < 40) {
							hoverTime++;
							Utils.setVelocityY(this, 0.1f);
							return;
						}
						// Within 1 block of the snap spot, movement stops. The block is then
						// placed, or the break leaves the switch and the age check still runs.
						if (Utils.distanceXYZ(method_73189(), snapSpot) < 1) {
							method_18800(0, 0, 0);
							if(this.blockifyOnReachedSnap) {
								this.blockifyAt(this.specificSnapBlockPos != null ? this.specificSnapBlockPos : BP.of(this.snapSpot));
								return;
							}
							break;
						}
						class_243 currentPos = method_73189();
						class_243 targetEntityPos = this.snapSpot;
						class_243 toTarget = targetEntityPos.method_1020(currentPos).method_1029();
						class_243 velocity = this.method_18798();
						double acceleration = 0.1;
						class_243 desiredVelocity = toTarget.method_1021(1);
						// The new velocity is 90% of the old one plus 10% of a unit vector toward
						// the target, so it tends toward speed 1. Starting from rest, the first
						// tick gives a velocity of 0.1 aimed at the target.
						class_243 newVelocity = velocity.method_1021(1 - acceleration).method_1019(desiredVelocity.method_1021(acceleration));
						method_18799(newVelocity);
						field_64356 = true;
					}
					// Orbits the snap spot horizontally, passing 0 as the vertical velocity.
					case ROTATE -> spinAroundSnapSpot(0.055F, 0F);
					// TELEPORT lands here. It moves the entity straight onto the snap spot each
					// tick and blockifies at once if that is requested.
					default -> {
						method_30634(this.snapSpot.method_10216(), this.snapSpot.method_10214(), this.snapSpot.method_10215());
						this.method_18800(0,0,0);
						if(this.blockifyOnReachedSnap) {
							this.blockifyAt(this.specificSnapBlockPos != null ? this.specificSnapBlockPos : BP.of(this.snapSpot));
							return;
						}
					}
				}
			}
			// The age limit applies only on the server and only on ticks that reach this line.
			if (this.field_6012 > 200) method_31472();
		}
	}

	public enum MoveType {
		SMOOTH, TELEPORT, ROTATE
	} //the move type this entity moves around in

	public void blockifyOnSnap() {
		this.blockifyOnReachedSnap = true;
	}

	/**
	 * Always switches back to SMOOTH and sets the noclip flag stored under the "noclip" save key.
	 * If spec is null, blockify falls back to BP.of(pos).
	 */
	public void setSnapPos(class_243 pos, boolean hover, @Nullable class_2338 spec) {
		this.snapSpot = pos;
		this.moveType = MoveType.SMOOTH;
		this.method_5875(true);
		this.field_5960 = true;
		this.hoverTime = (short)(hover ? 0 : -1);
		this.specificSnapBlockPos = spec;
	}

	/**
	 * Arguments come in as pitch, yaw, roll. The server stores the goals and also sends them to
	 * clients, because only the client branch of the tick turns toward them.
	 */
	public void updateRotationGoals(float pitch, float yaw, float roll) {
		this.yawGoal = yaw;
		this.rollGoal = roll;
		this.pitchGoal = pitch;
		if(!this.world.method_8608()) WCNetworkServer.sendMovingBlockDataPayload((class_3218)this.method_73183(), this.method_5628(), pitch, yaw, roll);
	}

	/**
	 * Blends the previous and current roll by the partial-tick delta: a delta of 0.5 between 10
	 * and 20 gives 15.
	 */
	public float getLerpedRoll(float delta)
	{
		return class_3532.method_17821(delta, lastRoll, this.roll);
	}

	public float method_61415(float delta) {
		return class_3532.method_17821(delta, field_5982, this.method_36454());
	}

	public float method_61414(float delta) {
		return class_3532.method_17821(delta, field_6004, this.method_36455());
	}

	//used to determine attack damage
	public void setDamageMultiplier(double val) {
		this.damageMultiplier = val;
	}

	//used to collide with entities every gameTick
	public void checkCollideWithEntities(boolean ignoreHostCheck) {
		List<class_1297> entities = this.world.method_8333(this, this.method_5829().method_1014(0.5D), (listenedEntity) -> listenedEntity.method_5709());
		if(!entities.isEmpty()) {
			for(class_1297 ent : entities) {
				if((ignoreHostCheck || ent != this.method_24921()) && !this.world.method_8608()) {
					ent.method_64397((class_3218)world, world.method_48963().method_48798(this), 2f * (float)damageMultiplier);
					if(this.getBlockState().method_26204() instanceof class_2358) ent.method_5639(10f);
				}
			}
		}
	}

	/**
	 * Clears a non-empty target position first, then places the carried state and plays its sound
	 * in this entity's sound category, and only then removes the entity, so getBlockState is still
	 * readable.
	 */
	public void blockifyAt(class_2338 pos) {
		if (!this.world.method_8320(pos).method_26215()) this.world.method_22352(pos, true);
		this.world.method_8501(pos, this.getBlockState());
		Utils.playSound(null, this.world, pos, this.getBlockState().method_26231().method_10598(), this.method_5634(), 1, 1);
		this.method_31472();
	}

	public boolean shouldSpin() {
		return this.method_5715();
	} //returns whether the block should be spinning

	/**
	 * Left empty, so this path does nothing on an entity hit, and in this class contact damage
	 * comes from checkCollideWithEntities.
	 */
	protected void method_7454(class_3966 entityHitResult) {}

	public boolean method_26958(class_1297 entity) { //requires the super check and that the entity's noClip is false
		return super.method_5863() && !entity.field_5960;
	}

	public void method_5697(class_1297 entity) {} //called when colliding with entities. ignored by default

	public boolean method_30949(class_1297 entity) { //prevents collision with tornadoes and other moving blocks
		return !(entity instanceof TornadoEntity) && !(entity instanceof IMovingBlockState)
		&& (entity.method_30948(this) && !this.method_5794(entity));
	}

	/**
	 * Removes the entity when method_8604 finds no player within 256 of its position.
	 */
	public void method_5982() {
		class_1657 playerEntity = this.method_73183().method_8604(this.method_23317(), this.method_23318(), this.method_23321(), 256, null);
		if(playerEntity == null) method_31472();
	}

	/**
	 * setBlockState and getBlockState round-trip through the raw id in tracked data, which also
	 * gives clients the block to draw.
	 */
	public void setBlockState(class_2680 state) {
		this.method_5841().method_12778(BLOCK, class_2248.method_9507(state));
	}

	public class_2680 getBlockState() {
		return class_2248.method_9531(this.method_5841().method_12789(BLOCK));
	}

	public boolean method_5640(double distance) {
		final int dist = 128;
		// Compares against the squared limit, 128 × 128 = 16384, so the incoming distance is
		// expected to be squared too.
		return distance < dist * dist;
	}

	@Override
	public boolean method_64397(class_3218 serverLevel, class_1282 damageSource, float f) {
		// Only the two damage sources compared here reach super. Every other source returns false
		// without doing anything.
		return (damageSource == serverLevel.method_48963().method_48829() || damageSource == serverLevel.method_48963().method_51847()) && super.method_64397(serverLevel, damageSource, f);
	}

	protected void method_5693(class_2945.class_9222 builder) {
		// Until setBlockState is called, the block is the default state of class_2246.field_10566.
		builder.method_56912(BLOCK, class_2248.method_9507(class_2246.field_10566.method_9564()));
	}

	@Override
	public class_3419 method_5634() {
		return class_3419.field_15245;
	}

	@Override
	public void method_5749(class_11368 compound) {
		super.method_5749(compound);
		if(!this.world.method_8608()){
			compound.method_71426("blockID", Codec.INT).ifPresent(i -> this.setBlockState(class_2248.method_9531(i)));
			compound.method_71426("damage", Codec.DOUBLE).ifPresent(i -> this.damage = i);
			compound.method_71426("damageMult", Codec.DOUBLE).ifPresent(i -> this.damageMultiplier = i);
			compound.method_71426("snapSpot", class_243.field_38277).ifPresent(i -> this.snapSpot = i);
			compound.method_71426("blockifyOnReach", Codec.BOOL).ifPresent(i -> this.blockifyOnReachedSnap = i);
			compound.method_71426("specifyPos", Codec.LONG).ifPresent(i -> {
				class_2338 pos = class_2338.method_10092(i);
				this.specificSnapBlockPos = pos;
			});
			compound.method_71426("noclip", Codec.BOOL).ifPresent(i -> this.field_5960 = i);
		}
	}

	@Override
	public void method_5652(class_11372 compound) {
		if(!this.world.method_8608()) {
			compound.method_71465("blockID", this.method_5841().method_12789(BLOCK));
			compound.method_71463("damage", this.damage);
			compound.method_71463("damageMult", this.damageMultiplier);
			if(this.snapSpot != null) compound.method_71477("snapSpot", class_243.field_38277, this.snapSpot);
			compound.method_71472("blockifyOnReach", this.blockifyOnReachedSnap);
			if (this.specificSnapBlockPos != null) compound.method_71466("specifyPos", this.specificSnapBlockPos.method_10063());
			compound.method_71472("noclip", this.field_5960);
		}
		super.method_5652(compound);
	}

	@Override
	public void method_18800(double deltaX, double deltaY, double deltaZ) {
		method_18799(new class_243(deltaX, deltaY, deltaZ));
	}

	/**
	 * When method_5740() is false, 0.08 is taken off the vertical speed, the result is scaled by
	 * 0.96, and horizontal speed is scaled by 0.98. From a vertical speed of 0, that gives -0.0768
	 * and then -0.150528. When it is true, horizontal speed is kept and vertical speed is
	 * untouched.
	 */
	public void travel(class_243 movementInput) {
		float f = 0.98F;
		if(this.method_5740()) f = 1;
		double e = movementInput.field_1351;
		if (!this.method_5740()) {
			e -= 0.08D;
			movementInput = new class_243(movementInput.field_1352, e * 0.96, movementInput.field_1350);
		}

		this.method_18800(movementInput.field_1352 * f, movementInput.field_1351, movementInput.field_1350 * f);
		this.method_5784(class_1313.field_6308, method_18798());
	}

	/**
	 * Keeps the current horizontal distance to the snap spot and advances the angle by speed / 3
	 * radians. The velocity is the chord to the new point on the circle. With 0.055 the step is
	 * about 0.0183 rad, so a full circle takes about 343 ticks. At radius 0 the block stays on the
	 * centre.
	 */
	private void spinAroundSnapSpot(float speed, float velY) {
		double centerX = this.snapSpot.method_10216();
		double centerZ = this.snapSpot.method_10215();

		double dx = this.method_23317() - centerX;
		double dz = this.method_23321() - centerZ;

		double radius = Math.sqrt(dx * dx + dz * dz);

		// current angle in radians
		double angle = Math.atan2(dz, dx);

		// rate of spin (radians per tick)
		double rotationSpeed = speed / 3f;
		angle += rotationSpeed;

		// compute new position
		double targetX = centerX + radius * Math.cos(angle);
		double targetZ = centerZ + radius * Math.sin(angle);

		// calculate velocity to move toward new position
		double velX = targetX - this.method_23317();
		double velZ = targetZ - this.method_23321();

		method_18800(velX, velY, velZ);
	}
}
