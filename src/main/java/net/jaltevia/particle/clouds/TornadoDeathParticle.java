/*
 * Shows a cloud puff tinted by a tornado color or by a random gray. It starts transparent, becomes
 * fully opaque at age 40, begins sinking 0.03 per tick at half of field_3847 and fades out over
 * its last 20 ticks. Velocity is zeroed every tick, so only that sink moves it, and brightness is
 * either a fixed emissive value or the sampled world light.
 */
package net.jaltevia.particle.clouds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_761;
import net.jaltevia.config.ModConfig;
import net.jaltevia.particle.IndependentAngleParticle;
import net.jaltevia.storm.TornadoEntity;

import org.joml.Vector3f;

@Environment(value=EnvType.CLIENT)
public class TornadoDeathParticle extends IndependentAngleParticle {

	private final class_4002 spriteProvider;

	private int animTime = 0;

    public TornadoDeathParticle(class_638 clientWorld, double x, double y, double z, double velocityX, double colorValue, double variant, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, 0.0D, 0.0D, 0.0D, spriteProvider);

		this.method_3077(120 + clientWorld.method_8409().method_43048(60));
		// A nonzero variant gives the smaller base of 30, otherwise 50, plus method_43048(20).
		this.method_3087((variant != 0.0D ? 30 : 50) + clientWorld.method_8409().method_43048(20));

		// Magnitude below 75 with a random sign.
		this.angleX = clientWorld.field_9229.method_43048(75) * (clientWorld.field_9229.method_43056() ? -1 : 1);
		this.angleY = clientWorld.field_9229.method_43048(360);
		this.angleZ = clientWorld.field_9229.method_43048(360);
        final TornadoEntity.TornadoColor color = TornadoEntity.TornadoColor.get((float) colorValue);
        final Vector3f testColors = TornadoEntity.tornadoColors.get(color);
        // The gray is used only when tornadoColors has no entry; e.g. light mode with a random 0.5
        // gives 0.85 + 0.15 = 1.0, and larger draws are capped at 1.0.
        final float randomFloat = this.field_3840.method_43057() * (ModConfig.useDarkParticles() ? 0.06F : 0.3F);
        final float baseBright = ModConfig.useDarkParticles() ? 0.6F : 0.85F;
        final float finalBright = Math.min(1.0F, baseBright + randomFloat);
        final Vector3f brightColor = new Vector3f(finalBright, finalBright, finalBright);

        Vector3f colors = brightColor;
        colors = testColors != null ? testColors : colors;

        this.method_74305(colors.x, colors.y, colors.z);

		this.spriteProvider = spriteProvider;

		// Zeroed here and again after every parent tick, so only the explicit sink moves the
		// particle.
		this.field_3852 = 0.0D;
		this.field_3869 = 0.0D;
		this.field_3850 = 0.0D;
		this.method_74308(0.0F);
    }

	@Environment(value=EnvType.CLIENT)
    public static class DefaultFactory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public DefaultFactory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double d, double e, double f, double g, double h, double i, class_5819 random) {
            return new TornadoDeathParticle(clientWorld, d, e, f, g, h, i, this.spriteProvider);
        }
    }

	@Override
	public class_3940.class_11941 method_74255() {
		return class_3940.class_11941.field_62641;
	}

	@Override
	public void method_3070() {
		super.method_3070();

		// Exact age match; this is the only step from transparent to opaque.
		if(this.field_3866 == 40) this.method_74308(1.0F);

		this.animTime++;
		if(this.animTime > 10) this.animTime = 0;
		this.method_74307(this.spriteProvider.method_18138(this.animTime, 10));

		this.field_3852 = 0.0D;
		this.field_3869 = 0.0D;
		this.field_3850 = 0.0D;

		// E.g. field_3847 of 150 starts sinking at age 75.
		if(this.field_3866 < this.field_3847 / 2) return;

		// Sink slowly downward
		this.method_3063(this.field_3874, this.field_3854 - 0.03D, this.field_3871);

		if(this.field_3866 > this.field_3847 - 20) {
			final float count = this.field_3866 - (this.field_3847 - 20);
			// E.g. field_3847 of 150 at age 140 gives count 10 and alpha 0.5.
			final float val = (20 - count) / 20.0F;
			this.method_74308(val);
		}
	}

	@Override
	public int method_3068(float tint) {
		if(ModConfig.getEmissiveParticles()) return 15728880;

        class_2338 blockPos = class_2338.method_49637(this.field_3874, this.field_3854, this.field_3871);
		boolean chunkLoaded = this.field_3851.method_22340(blockPos);
		// Unloaded chunks read as 0, which, like any nonpositive light, falls back to 16777215.
		int light = chunkLoaded ? class_761.method_23794(this.field_3851, blockPos) : 0;

		if(light <= 0) return 16777215;

		return light;
	}
}
