/*
 * Draws a tornado debris particle as a full block model that tumbles in flight, with spin
 * directions taken from the low bits of a random id. Each tick saves the previous angles, runs the
 * parent tick and adds this tick's spin. Every fifth tick, offset by id, it samples the block for
 * fluid and ends particles too far from the player. After 40 ticks it ends on ground or once it
 * stops moving vertically, and while its rotator's source is removed or it sits in fluid it falls
 * with damped sideways motion.
 */
package net.jaltevia.particle.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_11944;
import net.minecraft.class_12249;
import net.minecraft.class_1933;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_778;
import net.jaltevia.config.ModConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.particle.TornadoParticle;

import org.joml.Quaternionf;

@Environment(value=EnvType.CLIENT)
public class DebrisParticle extends TornadoParticle {

	/**
	 * Incremented once per constructed particle and decremented in method_3085 only while above
	 * zero, so the shared count cannot go negative.
	 */
	public static int activeDebrisParticles = 0;

	/**
	 * Random int from the world's random source; bits 0 to 2 fix the spin directions, and the
	 * whole value staggers the periodic world checks.
	 */
	private final int id;
	private final class_1087 model;
	private final class_2680 blockState;
	public boolean inWater = false;
	private final class_310 client;

	/**
	 * Angles from the previous tick, so method_3074 can interpolate between them and the current
	 * angles using tickProgress.
	 */
	private float lastAngleX = 0, lastAngleZ = 0, lastAngleY = 0;

	private final boolean isFoliage, rotateYNegative, rotateOnX, rotateXZNegative;
	private final float rotationSpeed;

    protected DebrisParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double stateId, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velocityX, velocityY, stateId, spriteProvider);

		this.id = clientWorld.field_9229.method_43054();

		this.method_3087(1.0f);

		final class_2680 gState = class_2248.method_9531((int)stateId);
		// If the resolved state reports method_26215, the default state of class_2246.field_10566
		// is used instead, so the model lookup never receives that state.
		this.blockState = gState.method_26215() ? class_2246.field_10566.method_9564() : class_2248.method_9531((int)stateId);
		this.client = class_310.method_1551();
		this.model = client.method_1541().method_3349(blockState);

		activeDebrisParticles++;

		// Chooses whether method_3074 tints with the foliage or the grass constants.
		this.isFoliage = blockState.method_26164(class_3481.field_15503) || blockState.method_27852(class_2246.field_10597);

		// Example: id 6 (binary 110) has bit 0 clear so Y spins negative, bit 1 set so the second
		// spin goes on Z, and bit 2 set so that spin is positive.
		this.rotateYNegative = ((this.id >> 0) & 1) == 0;
		this.rotateOnX = ((this.id >> 1) & 1) == 0;
		this.rotateXZNegative = ((this.id >> 2) & 1) == 0;

		// Degrees per tick, since method_3074 converts the angles with Math.toRadians.
		this.rotationSpeed = 12 + clientWorld.field_9229.method_43048(6);
    }

	@Override
	public class_3940.class_11941 method_74255() {
		return class_3940.class_11941.field_62639;
	}

	@Override
	public void method_3070() {
		// Copied before the parent tick and this tick's increments, so last and current angles
		// differ by exactly one tick of spin.
		this.lastAngleX = this.angleX;
		this.lastAngleY = this.angleY;
		this.lastAngleZ = this.angleZ;
		super.method_3070();

		this.angleY += this.rotateYNegative ? -this.rotationSpeed : this.rotationSpeed;

		if(this.rotateOnX) this.angleX += this.rotateXZNegative ? -this.rotationSpeed : this.rotationSpeed;
		else this.angleZ += this.rotateXZNegative ? -this.rotationSpeed : this.rotationSpeed;

		// Adding id spreads the world lookups over five ticks; e.g. age 3 with id 7 gives 10, so
		// this particle checks at ages 3, 8, 13 and so on.
		if((this.field_3866 + this.id) % 5 == 0) {

			final class_2338 pos = this.getEntityPos();
			final class_2680 state = this.field_3851.method_8320(pos);

			this.inWater = !state.method_26227().method_15769();

			// Squared distances: 16384 is 128 squared and 102400 is 320 squared, so with culling
			// on the particle ends beyond 128 blocks, otherwise beyond 320. Skipped while there is
			// no player.
			if(this.client.field_1724 != null && Utils.squaredDistanceTo(pos, this.client.field_1724.method_24515()) > (ModConfig.getCullDebrisRendering() ? 16384 : 102400)) {
				this.method_3085();
				return;
			}
		}

		// The flag is set on the first tick past age 40; the landing checks in the else branch
		// only run from the next tick on.
		if(this.field_3866 > 40 && !this.field_3862) {
			this.field_3862 = true;
		}else if(this.field_3862) {
			if(this.isOnGround()) this.method_3085();

			// field_3838 is the previous Y that method_3074 interpolates from, so equality means
			// no vertical movement since the last tick.
			if(this.field_3838 == this.getY()) {
				this.method_3085();
				return;
			}

		}

		// && binds tighter than ||, so this reads as (rotator present and its source removed) or
		// inWater.
		if(this.getCastedRotator() != null && this.getCastedRotator().getSource().isRemoved() || this.inWater) {

			// Before the flag is set, ageing 5 extra per tick brings the age 40 switch closer.
			if(!this.field_3862) this.field_3866 += 5;

			this.motionY -= 0.08F;

			// Sideways speed moves 0.05 toward zero per tick but stops inside the ±0.1 band; e.g.
			// 0.3 becomes 0.25, 0.2, 0.15 and ends near 0.1.
			if(this.motionX > 0.1D) this.motionX -= 0.05F;
			else if(this.motionX < -0.1D) this.motionX += 0.05F;

			if(this.motionZ > 0.1D) this.motionZ -= 0.05F;
			else if(this.motionZ < -0.1D) this.motionZ += 0.05F;

			// Gravity of 0.08 per tick with a terminal speed of 4.0 downward; in normal flight the
			// fall is capped at 0.7 instead.
			if(this.motionY < -4.0D) this.motionY = -4.0D;
		}else if(this.motionY < -0.7D) {
			this.motionY = -0.7D;
		}
	}

	@Override
	public void method_3085() {
		super.method_3085();
		if(activeDebrisParticles > 0) activeDebrisParticles--;
	}

	@Override
	protected boolean manualKillCondition() {
		return false;
	}

    @Override
    public float getSpecialColorValue() {
        return 0f;
    }

    @Override
    public boolean manuallySetPosFromMotion() {return false;}

	@Override
	protected boolean emissOption() {
		// When true, method_3074 passes 15728880 as light instead of 16777215.
		return this.blockState.method_26213() > 0;
	}

	/**
	 * Draws the block as a side effect; null is passed as submittable because method_3074 never
	 * reads that parameter.
	 */
	public class_243 getVec() {
		// Calls the renderer with the client's camera and tick progress; the result is the current position.
		this.method_3074(null, this.client.field_1773.method_19418(), this.client.method_61966().method_60637(false));
		return new class_243(field_3874, field_3854, field_3871);
	}

	@Override
	public boolean isFog() {
		return false;
	}

    @Environment(value= EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        final class_4002 spriteProvider;
        public DefaultFactory(class_4002 spriteProvider) {this.spriteProvider = spriteProvider;}

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double d, double e, double f, double g, double h, double i, class_5819 random) {
            return new DebrisParticle(clientWorld, d, e, f, g, h, i, this.spriteProvider);
        }
    }

	/**
	 * Reused every frame; rotationYXZ overwrites its contents, so no rotation carries over between
	 * frames.
	 */
	private Quaternionf rotationProfile = new Quaternionf();

	/**
	 * The grass and foliage constants are both unpacked from method_49724: shifting by 16 or 8 and
	 * masking with 255 extracts red and green, the low byte is blue, each scaled to 0..1.
	 */
	private static final int DEFAULT_GRASS_COLOR = class_1933.method_49724();
	private static final float DEFAULT_GRASS_R = (float)(DEFAULT_GRASS_COLOR >> 16 & 255) / 255.0F;
	private static final float DEFAULT_GRASS_G = (float)(DEFAULT_GRASS_COLOR >> 8 & 255) / 255.0F;
	private static final float DEFAULT_GRASS_B = (float)(DEFAULT_GRASS_COLOR & 255) / 255.0F;
	private static final int DEFAULT_FOLIAGE_COLOR = class_1933.method_49724();
	private static final float DEFAULT_FOLIAGE_R = (float)(DEFAULT_FOLIAGE_COLOR >> 16 & 255) / 255.0F;
	private static final float DEFAULT_FOLIAGE_G = (float)(DEFAULT_FOLIAGE_COLOR >> 8 & 255) / 255.0F;
	private static final float DEFAULT_FOLIAGE_B = (float)(DEFAULT_FOLIAGE_COLOR & 255) / 255.0F;

	@Override
	public void method_3074(class_11944 submittable, class_4184 camera, float tickProgress) {
		final class_4587 matrices = new class_4587();
		matrices.method_22903();
        // Interpolated position minus camera position; e.g. previous x 10, current x 12,
        // tickProgress 0.25 and camera x 10 give 0.5.
        matrices.method_22904(this.field_3858 + (this.field_3874 - this.field_3858) * tickProgress - camera.method_71156().field_1352,
                this.field_3838 + (this.field_3854 - this.field_3838) * tickProgress - camera.method_71156().field_1351,
                this.field_3856 + (this.field_3871 - this.field_3856) * tickProgress - camera.method_71156().field_1350);

		// E.g. lastAngleX 12, angleX 24 and tickProgress 0.5 give a pitch of 18 degrees.
		final float pitch = class_3532.method_17821(tickProgress, this.lastAngleX, this.angleX);
		final float yaw = class_3532.method_17821(tickProgress, this.lastAngleY, this.angleY);
		final float roll = class_3532.method_17821(tickProgress, this.lastAngleZ, this.angleZ);

		this.rotationProfile.rotationYXZ((float) Math.toRadians(yaw), (float)Math.toRadians(pitch), (float)Math.toRadians(roll));
		matrices.method_22907(this.rotationProfile);
		// Shifting after rotating puts the unit block's center on the pivot, so it tumbles around
		// its middle instead of a corner.
		matrices.method_22904(-0.5D, -0.5D, -0.5D);
		final float r = this.isFoliage ? DEFAULT_FOLIAGE_R : DEFAULT_GRASS_R;
		final float g = this.isFoliage ? DEFAULT_FOLIAGE_G : DEFAULT_GRASS_G;
		final float b = this.isFoliage ? DEFAULT_FOLIAGE_B : DEFAULT_GRASS_B;

		class_4597 vertexConsumers = this.client.method_22940().method_23001();

		class_778.method_3367(matrices.method_23760(),
				vertexConsumers.method_73477(class_12249.method_75972()),
				this.model, r, g, b, this.emissOption() ? 15728880 : 16777215, class_4608.field_21444);
		matrices.method_22909();
	}
}
