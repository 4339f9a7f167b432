/*
 * Animates a storm cloud sprite around a tornado or a storm cluster; a sixth constructor argument
 * of -100 marks the cluster case. Each tick it looks up its rotator until one is found, ending
 * itself if no source or rotator exists. Once rotating, removed sources age it faster, distant
 * cluster clouds end, and later in life the cloud grows toward a scale cap, levels its tilt to 90
 * degrees and may take a one-time speed change. Alpha eases toward a target set from cluster
 * strength while the sprite frame cycles.
 */
package net.jaltevia.particle.clouds;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.source.ClientClusterParticleSource;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

@Environment(value=EnvType.CLIENT)
public class StormCloudParticle extends StormParticle {

	private byte animTime = 0;

	private final class_4002 spriteProvider;

	private final boolean isForCluster;
	/**
	 * When set, the growth and tilt steps are skipped, scale grows 0.05 per tick with no cap, and
	 * lerpAngleY reports true.
	 */
	public boolean freezeOutwardMotion = false;

	/**
	 * 0 to 5999; staggers the cluster distance check and decides which clouds get the speed
	 * change.
	 */
	public final short id;
	public final byte frameTime;

	/**
	 * alp is the alpha target that method_3070 eases toward.
	 */
	private float clusterStr = 1, alp = 1;
	public float startingClusterStrength = 0.0F;

	public float lostSpeed = 0.0F;
	private boolean initLost = false;

    protected StormCloudParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double clusterMarker, double velocityZ, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velocityX, 0.0D, velocityZ, spriteProvider);

        this.field_17867 = 19.0f;
        // 90 plus one draw minus another, each below 60, so the tilt starts between 31 and 149
        // degrees.
        this.angleX = ModConfig.getMimicOld() ? 90f : 90 + this.field_3840.method_43048(60) - this.field_3840.method_43048(60);
        this.field_3847 = 20;
        this.angleY = ModConfig.getMimicOld() ? 0f : this.field_3840.method_43048(360);
        this.angleZ = ModConfig.getMimicOld() ? 0f : this.field_3840.method_43048(360);
        this.field_3862 = false;
		// Starts transparent and fades in toward alp.
		this.method_74308(0.0F);

        this.spriteProvider = spriteProvider;
		this.isForCluster = (int)clusterMarker == -100;
		this.id = (short)this.field_3840.method_43048(6000);
		// Cluster clouds change sprite frames more slowly: 15 plus up to 19 ticks, versus 10 plus
		// up to 4.
		this.frameTime = (byte)(this.isForCluster ? 15 + clientWorld.field_9229.method_43048(20) : 10 + clientWorld.field_9229.method_43048(5));
    }

    @Environment(value=EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double d, double e, double f, double g, double h, double i, class_5819 random) {
            return new StormCloudParticle(clientWorld, d, e, f, g, h, i, this.spriteProvider);
        }
    }

	@Override
	public class_3940.class_11941 method_74255() {
		return class_3940.class_11941.field_62641;
	}

	public float getClusterStrength() {
		return this.clusterStr;
	}

	public void setClusterStrength(float str) {

		this.clusterStr = str;

		// E.g. strength 0.5 gives alpha 0.6, and 0.1 gives 0.2, raised to the 0.3 floor.
		if(this.clusterStr > 0.7D) this.alp = 1;
		else this.alp = Math.clamp(this.clusterStr + 0.1F, 0.3F, 1.0F);
	}

	@Override
	public void method_3070() {

		super.method_3070();

		// Until a rotator is found, only the sprite animation below runs.
		if(this.rotator == null) this.getParticleRotator();
		else{
			final TornadoParticleSource source = this.getCastedRotator().getSource();
			if(source.isRemoved()) this.field_3866 += 2;
			else if(this.isForCluster && (this.field_3866 + this.id) % 20 == 0 && Utils.squaredDistanceXZ(this.field_3874, this.field_3871, source.getEmitter()) > 29584) {
				this.method_3085();
			}

			if(!this.freezeOutwardMotion) {
				// Starts past about 45 percent of method_3082; e.g. 220 gives age 101, and the
				// tilt step begins past 122.
				if(this.field_3866 > this.method_3082() / 2.2) {
					//field_17867 = Scaling
					float s = 25;
					// && binds tighter than ||: type 5 uses the custom scaling, other types use
					// the global override only when overrides are generated.
					if(source.getTornadoType() == 5 && ClientCustomTornadoConfig.getScaling() > 2 ||
							source.getTornadoType() != 5 && ModConfig.getGenerateOverrides() && ModConfig.getGlobalHeightScaleOverride() > 2)
						s = 48;

					// From the starting 19, reaching the default cap of 25 takes 60 ticks.
					if(this.field_17867 < s) this.field_17867 += 0.1F;
					if(this.field_3866 > this.method_3082() / 1.8) {
						// Moves the tilt 1 to 4 degrees toward 90 per tick and clamps so it lands
						// exactly on 90, which the speed roll needs.
						if(this.angleX > 90 || this.angleX < 90) {
							if(this.angleX > 90) {
								this.angleX -= 1 + this.field_3840.method_43048(4);
								if (this.angleX < 90) this.angleX = 90;
							} else if(this.angleX < 90) {
								this.angleX += 1 + this.field_3840.method_43048(4);
								if(this.angleX > 90) this.angleX = 90;
							}
						} else if(!this.initLost) {
							// Ids divisible by 200 qualify while the source has strength of at
							// least 100 and is present, otherwise ids divisible by 20; the factor
							// lies between 0.8 and 1.2.
							if ((this.id % ((!(source.getStrength() < 100) && !source.isRemoved()) ? 200 : 20)) == 0) {
								this.lostSpeed = 0.8F + this.field_3840.method_43057();
								this.lostSpeed = Math.min(this.lostSpeed, 1.2F);
								this.motionX *= this.lostSpeed;
								this.motionZ *= this.lostSpeed;
							}
							// Set whether or not the roll qualified, so each cloud tries once.
							this.initLost = true;
						}
					}
				}
			}else this.field_17867 += 0.05F;

			// Steps 0.05 per tick and clamps so it never overshoots alp; e.g. 0.58 toward 0.6
			// becomes 0.6, not 0.63.
			if(this.field_62636 < this.alp) {
				this.method_74308(this.field_62636 + 0.05F);
				this.field_62636 = class_3532.method_15363(this.field_62636, 0, this.alp);
			}else if(this.field_62636 > this.alp) {
				this.method_74308(this.field_62636 - 0.05F);
				this.field_62636 = class_3532.method_15363(this.field_62636, this.alp, 1);
			}

			// Remove clouds that have no sky access and sit inside blocks
			if(!ModConfig.getCityDestructionMode() && this.field_3866 % 5 == 0) {
				final class_2338 pos = this.getEntityPos();

				if (!this.field_3851.method_8311(pos) && !Utils.canPassThrough((class_1936) this.field_3851, pos)) {
					this.setDead();
				}
			}

			// Only after a speed change; 1 percent decay per tick leaves about 37 percent after
			// 100 ticks.
			if(this.lostSpeed > 0.0F) {
				this.motionX *= 0.99F;
				this.motionZ *= 0.99F;
			}
		}

		this.animTime++;
		// animTime runs 0 to frameTime inclusive.
		if(this.animTime > this.frameTime) this.animTime = 0;
		this.method_74307(this.spriteProvider.method_18138(this.animTime, this.frameTime));
	}

	@Override
	protected void getParticleRotator() {
		if(this.isForCluster) {
			TornadoParticleSource source;
			if((source = ClientClusterParticleSource.getFor(this)) != null){
				final Optional<StormParticleRotator> r = ClientClusterParticleSource.getCloudRotator(source);
				if(r.isPresent()) {
					this.rotator = r.get();
					this.rotator.prepare(this, true);
					return;
				}
			}

			this.setDead();
		}else {
			TornadoParticleSource source;
			if((source = ClientTornadoParticleSource.getFor(this)) != null){
				final Optional<StormParticleRotator> r = ClientTornadoParticleSource.getCloudRotator(source);
				if(r.isPresent()) {
					this.rotator = r.get();
					this.rotator.prepare(this, false);
					return;
				}
			}

			this.setDead();
		}
	}

	@Override
	protected boolean manualKillCondition() {
		return false;
	}

	@Override
	protected boolean lerpAngleY() {
		return this.freezeOutwardMotion;
	}

	@Override
	protected boolean emissOption() {
		// Tornado clouds glow whenever the option is on; cluster clouds only when
		// startingClusterStrength exceeds 0.5.
		if(!ModConfig.getEmissiveParticles()) return false;
		else return !this.isForCluster || this.startingClusterStrength > 0.5D;
	}

	/**
	 * Throws ClassCastException if rotator is another type; method_3070 calls it only once rotator
	 * is non-null.
	 */
	protected StormParticleRotator getCastedRotator() {
		return (StormParticleRotator)this.rotator;
	}

    @Override
    public boolean manuallySetPosFromMotion() {return false;}

    @Override
    public float getSpecialColorValue() {
        return 0f;
    }
}
