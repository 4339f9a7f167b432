/*
 * Takes over parts of the weather renderer class_9976. Two redirects replace the first and second
 * method_62318 calls inside method_62320 and emit the quads themselves. The first also tints the
 * quads when ClientGlobal.precipitationSize is above 1, and both scale quad widths by a factor
 * blended between prevPrecipitationSize and precipitationSize. A HEAD injection reimplements
 * method_62319's particle and sound pass and always cancels the original. A constant swap supplies
 * ClientGlobal.snowSpeed to method_62321, and the shadowed width arrays and counter are shared
 * with the target class.
 */
package net.jaltevia.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3922;
import net.minecraft.class_4066;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_9848;
import net.minecraft.class_9976;
import net.jaltevia.WeatherClassic;
import net.jaltevia.global.client.ClientGlobal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value = EnvType.CLIENT)
@Mixin(class_9976.class)
public abstract class WeatherRenderingMixin {
	/**
	 * Per-cell widths in a 32-wide grid, indexed as computed below and halved before use.
	 */
	@Shadow @Final private float[] field_53155;
	@Shadow @Final private float[] field_53156;
	/**
	 * Sound gate counter: it rises on each check that reaches it and resets to 0 when a sound
	 * plays.
	 */
	@Shadow private int field_53154;

	/**
	 * Handles the first (ordinal 0) method_62318 call in method_62320, so the target's own loop
	 * never runs for it.
	 */
	@Redirect(method = "method_62320(Lnet/minecraft/class_4597;Lnet/minecraft/class_243;Lnet/minecraft/class_12077;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9976;method_62318(Lnet/minecraft/class_4588;Ljava/util/List;Lnet/minecraft/class_243;FIF)V", ordinal = 0))
	private void renderPiecesMixin(class_9976 instance, class_4588 vertexConsumer, List<class_9976.class_9977> pieces, class_243 pos, float intensity, int range, float gradient) {
		// ti is precipitationSize minus 1, held to 0..1, and blends each channel from 255 toward
		// the downpour color. For example, size 1.5 gives ti 0.5, halfway.
		float ti = class_3532.method_15363(ClientGlobal.precipitationSize - 1.0F, 0.0F, 1.0F);
		int r = (int) class_3532.method_16439(ti, 255.0F, ClientGlobal.getDownpourRainR());
		int g = (int) class_3532.method_16439(ti, 255.0F, ClientGlobal.getDownpourRainG());
		int b = (int) class_3532.method_16439(ti, 255.0F, ClientGlobal.getDownpourRainB());

		for (class_9976.class_9977 piece : pieces) {
			// a and zOff are the horizontal offsets of the cell centre from pos, and they are
			// reused as the quad centre below.
			float a = (float)((double) piece.comp_3042() + 0.5 - pos.field_1352);
			float zOff = (float)((double) piece.comp_3043() + 0.5 - pos.field_1350);
			float c = (float) class_3532.method_41189(a, zOff);

			// Blends from intensity toward 0.5 by c over range squared, then scales by gradient.
			float strength = (class_3532.method_16439(c / (range * range), intensity, 0.5F)) * gradient;
			int color = class_9848.method_61317(strength);

			// Heavy rain gets a tinted color instead of the default white
			if (ClientGlobal.precipitationSize > 1.0F) {
				// Clamped so the alpha lies in 0..255, e.g. strength 0.6 gives alpha 153.
				strength = class_3532.method_15363(strength, 0.0F, 1.0F);

				int alpha = (int) (strength * 255);
				color = class_9848.method_61324(alpha, r, g, b);
			}

			// Row-major index into the 32-wide grid, taken from the piece's offset from the
			// floored camera cell plus 16. The piece in the camera's own cell gives 16*32+16 =
			// 528, and offsets outside -16..15 fall off the array or into a neighbouring row.
			int i = (piece.comp_3043() - class_3532.method_15357(pos.field_1350) + 16) * 32 + piece.comp_3042() - class_3532.method_15357(pos.field_1352) + 16;
			float xWidth = this.field_53155[i] / 2f;
			float zWidth = this.field_53156[i] / 2f;

			// Above size 1 the widths are scaled by a value blended from prev to current size.
			// Prev 1.2, current 1.6 and fraction 0.5 give 1.4, while at size 1 or below the widths
			// stay unchanged.
			float t = ClientGlobal.precipitationSize > 1.0F ? class_3532.method_16439(class_310.method_1551().method_61966().method_60637(false), ClientGlobal.prevPrecipitationSize, ClientGlobal.precipitationSize) : 1.0F;
			xWidth *= t;
			zWidth *= t;

			// The quad runs diagonally from (e, zMin) to (f, j), with its top from comp_3045 and
			// its bottom from comp_3044.
			float e = a - xWidth;
			float f = a + xWidth;
			float yTop = (float)(piece.comp_3045() - pos.field_1351);
			float h = (float)(piece.comp_3044() - pos.field_1351);
			float zMin = zOff - zWidth;
			float j = zOff + zWidth;
			float k = piece.comp_3046() + 0.0F;
			float l = piece.comp_3046() + 1.0F;
			// The V coordinate advances 0.25 per block of height plus the comp_3047 offset.
			float m = (float)piece.comp_3044() * 0.25F + piece.comp_3047();
			float n = (float)piece.comp_3045() * 0.25F + piece.comp_3047();

			// These four vertices, top two then bottom two, form one quad, so they must stay in
			// this order.
			vertexConsumer.method_22912(e, yTop, zMin).method_22913(k, m).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(f, yTop, j).method_22913(l, m).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(f, h, j).method_22913(l, n).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(e, h, zMin).method_22913(k, n).method_39415(color).method_60803(piece.comp_3048());
		}
	}

	/**
	 * Cancels at the end on every path, so the original particle and sound code never runs, even
	 * with no rain.
	 */
	@Inject(method = "method_62319", at = @At("HEAD"), cancellable = true)
	public void addParticlesAndSoundMixin(class_638 world, class_4184 camera, int ticks, class_4066 particlesMode, int weatherRadius, CallbackInfo info) {
		float rainGradient = world.method_8430(1.0F);
		if (!(rainGradient <= 0.0F)) {
			// Seeding from ticks gives the same spawn positions for the same tick value.
			class_5819 random = class_5819.method_43049((long)ticks * 312987231L);
			class_2338 blockPos = class_2338.method_49638(camera.method_71156());
			class_2338 rainPos = null;

			// Heavy rain starts at 1.5, a higher threshold than the tint, which starts above 1.0.
			boolean heavyRain = ClientGlobal.precipitationSize >= 1.5;

			int diameter = 2 * weatherRadius + 1;
			int area = diameter * diameter;
			// Radius 10 gives diameter 21 and area 441. At gradient 1 that is 0.225*441 = 99
			// particles, and integer division halves it to 49 in mode field_18198.
			int particleCount = (int) (0.225f * (float) area * rainGradient * rainGradient) / (particlesMode == class_4066.field_18198 ? 2 : 1);

			for (int i = 0; i < particleCount; i++) {
				int dx = random.method_43048(diameter) - weatherRadius;
				int dz = random.method_43048(diameter) - weatherRadius;

				class_2338 topPos = world.method_8598(class_2902.class_2903.field_13197, blockPos.method_10069(dx, 0, dz));

				// The column top must be above the world bottom, within 10 blocks of the camera's
				// Y, and report precipitation field_9382.
				if (topPos.method_10264() > world.method_31607() && topPos.method_10264() <= blockPos.method_10264() + 10 && topPos.method_10264() >= blockPos.method_10264() - 10
				&& this.invokePrecipitationAt(world, topPos) == class_1959.class_1963.field_9382) {
					rainPos = topPos.method_10074();

					// In mode field_18199 the loop stops at the first match, keeping rainPos for
					// the sound but spawning nothing.
					if (particlesMode == class_4066.field_18199) {
						break;
					}

					double rx = random.method_43058();
					double rz = random.method_43058();

					class_2680 blockState = world.method_8320(rainPos);
					class_3610 fluidState = world.method_8316(rainPos);
					class_265 voxelShape = blockState.method_26220(world, rainPos);
					double collisionHeight = voxelShape.method_1102(class_2350.class_2351.field_11052, rx, rz);
					double fluidHeight = fluidState.method_15763(world, rainPos);
					// The higher of the collision top at (rx, rz) and the fluid height, so the
					// particle sits on whichever surface is taller.
					double height = Math.max(collisionHeight, fluidHeight);

					class_2394 particleEffect = fluidState.method_15767(class_3486.field_15518) || blockState.method_27852(class_2246.field_10092) || class_3922.method_23896(blockState)
							? class_2398.field_11251 : class_2398.field_11242;
					world.method_8406(particleEffect, rainPos.method_10263() + rx, rainPos.method_10264() + height, rainPos.method_10260() + rz, 0.0, 0.0, 0.0);
				}
			}

			// The check never passes with the counter at 0 and always passes at 3 or more. Sounds
			// therefore come 2 to 4 qualifying frames apart, and frames without a rainPos skip the
			// check, which leaves the counter unchanged.
			if (rainPos != null && random.method_43048(3) < this.field_53154++) {
				this.field_53154 = 0;

				// This branch applies when the rain is over a block above the camera and the
				// camera's own column is covered; its volume doubles for heavy rain.
				if (rainPos.method_10264() > blockPos.method_10264() + 1 && world.method_8598(class_2902.class_2903.field_13197, blockPos).method_10264() > class_3532.method_15375(blockPos.method_10264())) {
					float vol = heavyRain ? 0.2F : 0.1F;
					world.method_45446(rainPos, class_3417.field_15020, class_3419.field_15252, vol, 0.5F, false);
				} else {
					class_3414 sound = class_3417.field_14946;
					float vol = 0.2F;
					float pitch = heavyRain ? 0.9F : 1.0F;

					// In heavy rain there is a one-in-nine chance of WeatherClassic.HEAVY_RAIN,
					// louder and pitched from 0.85 up to below 0.95.
					if (heavyRain && random.method_43048(9) == 0) {
						vol = 0.25F;
						pitch = 0.85F + random.method_43057() * 0.1F;
						sound = WeatherClassic.HEAVY_RAIN;
					}

					world.method_45446(rainPos, sound, class_3419.field_15252, vol, pitch, false);
				}
			}
		}

		info.cancel();
	}

	/**
	 * Exposes the target's method_62317, whose result is compared with field_9382 in the spawn
	 * check.
	 */
	@Invoker("method_62317")
	protected abstract net.minecraft.class_1959.class_1963 invokePrecipitationAt(class_1937 world, class_2338 pos);

	/**
	 * Handles the second (ordinal 1) method_62318 call, with no tint, and also scales height by t.
	 */
	@Redirect(method = "method_62320(Lnet/minecraft/class_4597;Lnet/minecraft/class_243;Lnet/minecraft/class_12077;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9976;method_62318(Lnet/minecraft/class_4588;Ljava/util/List;Lnet/minecraft/class_243;FIF)V", ordinal = 1))
	private void renderPiecesForSnowMixin(class_9976 instance, class_4588 vertexConsumer, List<class_9976.class_9977> pieces, class_243 pos, float intensity, int range, float gradient) {
		for (class_9976.class_9977 piece : pieces) {
			float a = (float)((double) piece.comp_3042() + 0.5 - pos.field_1352);
			float b = (float)((double) piece.comp_3043() + 0.5 - pos.field_1350);
			float c = (float) class_3532.method_41189(a, b);

			float strength = (class_3532.method_16439(c / (range * range), intensity, 0.5F)) * gradient;
			int color = class_9848.method_61317(strength);

			int i = (piece.comp_3043() - class_3532.method_15357(pos.field_1350) + 16) * 32 + piece.comp_3042() - class_3532.method_15357(pos.field_1352) + 16;
			float xWidth = this.field_53155[i] / 2f;
			float zWidth = this.field_53156[i] / 2f;

			float t = ClientGlobal.precipitationSize > 1.0F ? class_3532.method_16439(class_310.method_1551().method_61966().method_60637(false), ClientGlobal.prevPrecipitationSize, ClientGlobal.precipitationSize) : 1.0F;
			xWidth *= t;
			zWidth *= t;

			float x0 = a - xWidth;
			float x1 = a + xWidth;

			// Scale the column height from its bottom
			float originalBottom = (float) piece.comp_3044() - (float) pos.field_1351;
			// The UVs below keep the unscaled bounds, so the texture stretches with the column.
			// For example, height 10 at t 1.4 draws 14 blocks.
			float originalHeight = (float) piece.comp_3045() - (float) piece.comp_3044();
			float scaledHeight = originalHeight * t;

			float y0 = originalBottom;
			float y1 = originalBottom + scaledHeight;

			float z0 = b - zWidth;
			float z1 = b + zWidth;

			float u0 = (float) piece.comp_3046() + 0.0F;
			float u1 = (float) piece.comp_3046() + 1.0F;
			float v0 = (float) piece.comp_3044() * 0.25F + piece.comp_3047();
			float v1 = (float) piece.comp_3045() * 0.25F + piece.comp_3047();

			vertexConsumer.method_22912(x0, y1, z0).method_22913(u0, v0).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(x1, y1, z1).method_22913(u1, v0).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(x1, y0, z1).method_22913(u1, v1).method_39415(color).method_60803(piece.comp_3048());
			vertexConsumer.method_22912(x0, y0, z0).method_22913(u0, v1).method_39415(color).method_60803(piece.comp_3048());
		}
	}

	/**
	 * Swaps the float constant 512 in method_62321 for ClientGlobal.snowSpeed, read on each call.
	 */
	@ModifyConstant(method = "method_62321", constant = @Constant(floatValue = 512))
	private float changeFallSpeed(float original) {
		return ClientGlobal.snowSpeed;
	}
}
