/*
 * Hooks into class_3218 in three places: a per-chunk lightning roll during method_18203, a full
 * replacement of the method_39501 weather step, and a time check after method_23660. Lightning
 * depends on Global.weather and the stage chance from Weather. The weather step updates the
 * counters in field_24456 and two gradient fields, then broadcasts any changes through
 * field_13959's player manager.
 */
package net.jaltevia.mixin;

import net.minecraft.class_10209;
import net.minecraft.class_12204;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2668;
import net.minecraft.class_2791;
import net.minecraft.class_2818;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3695;
import net.minecraft.class_3730;
import net.minecraft.class_5268;
import net.minecraft.class_5269;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6017;
import net.minecraft.class_6019;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;
import net.jaltevia.global.Global;
import net.jaltevia.global.Weather;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds severe-storm lightning and replaces the vanilla weather tick.
 */
@Mixin(class_3218.class)
public abstract class ServerWorldMixin extends class_1937 {

	/**
	 * Caches the cast of this so the injected code can call class_3218 methods.
	 */
	private class_3218 sWorld = (class_3218) (Object) this;

	@Shadow
	@Final
	private class_5268 field_24456;

	@Shadow
	@Final
	private MinecraftServer field_13959;

	protected ServerWorldMixin(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long seed, int maxChainedNeighborUpdates) {
		super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, seed, maxChainedNeighborUpdates);
	}

	/**
	 * Randomly strikes lightning in the ticked chunk while a severe storm is active.
	 */
	@Inject(method = "method_18203", at = @At("HEAD"))
	private void mixinLightning(class_2818 worldChunk, int randomTickSpeed, CallbackInfo info) {
		if (Global.weather.isSevereStorm() && worldChunk.method_12200().method_8546()) {
			int chance = Weather.getLightningStrikeChanceForStage();
			// A strike is attempted only when method_43048(chance) returns 0, so the stage chance
			// from Weather sets how often this branch is taken.
			if (sWorld.method_8409().method_43048(chance) == 0) {
				class_1923 chunkPos = worldChunk.method_12004();
				int i = chunkPos.method_8326();
				int j = chunkPos.method_8328();
				// The profiler section pushed here is popped after the strike attempt. Both calls
				// must stay paired even when no bolt spawns.
				class_3695 profiler = class_10209.method_64146();
				profiler.method_15396("thunder");
				// The candidate position comes from method_8536 at the chunk's method_8326 and
				// method_8328 coordinates, then goes through method_18210 via the invoker.
				class_2338 blockPos = invokeLightningPos(sWorld.method_8536(i, 0, j, 15));
				// A bolt spawns only if method_8393 holds for the chunk coordinates and
				// method_8520 holds for the chosen position.
				if (worldChunk.method_12200().method_8393(chunkPos.field_9181, chunkPos.field_9180) && sWorld.method_8520(blockPos)) strike(blockPos);
				profiler.method_15407();
			}
		}
	}

	/**
	 * Summons a lightning bolt at the given position.
	 */
	private void strike(class_2338 pos) {
		// The bolt is created with class_3730.field_16459 and placed at the position
		// class_243.method_24955 converts. It gets false for method_29498 and is then added to the
		// world.
		class_1538 lightningEntity = class_1299.field_6112.method_5883(sWorld, class_3730.field_16459);
		lightningEntity.method_29495(class_243.method_24955(pos));
		lightningEntity.method_29498(false);
		sWorld.method_8649(lightningEntity);
	}

	@Invoker("method_18210")
	public abstract class_2338 invokeLightningPos(class_2338 pos);

	/**
	 * These are tick bounds passed to method_35008 with the world's field_9229 random once a
	 * countdown runs out. The thunder pair feeds j and the other pair feeds k.
	 */
	private static final class_6017 CLEAR_WEATHER_DURATION_PROVIDER = class_6019.method_35017(12000, 180000);
	private static final class_6017 RAIN_WEATHER_DURATION_PROVIDER = class_6019.method_35017(12000, 24000);
	private static final class_6017 CLEAR_THUNDER_WEATHER_DURATION_PROVIDER = class_6019.method_35017(12000, 180000);
	private static final class_6017 THUNDER_WEATHER_DURATION_PROVIDER = class_6019.method_35017(3600, 15600);

	/**
	 * Replaces the vanilla weather tick; the weather cycle can still end rain and thunder but never starts them.
	 */
	@Inject(method = "method_39501", at = @At("HEAD"), cancellable = true)
	private void tickWeatherMixin(CallbackInfo info) {
		boolean prevRaining = method_8419();
		if (method_63020()) {
			if (((class_3218) (Object) this).method_64395().method_76185(class_1928.field_19406)) {
				// i, j and k are three countdowns read from field_24456, and bl and bl2 are two
				// flags read from field_9232. All are local copies that are written back below.
				int i = this.field_24456.method_155();
				int j = this.field_24456.method_145();
				int k = this.field_24456.method_190();
				boolean bl = this.field_9232.method_203();
				boolean bl2 = this.field_9232.method_156();
				// While i is positive, both flags are cleared. j and k become 0 where their flag
				// was on and 1 where it was off.
				if (i > 0) {
					--i;
					j = bl ? 0 : 1;
					k = bl2 ? 0 : 1;
					bl = false;
					bl2 = false;
				} else {
					// A countdown that reaches zero flips its flag, and one already at zero is
					// refilled from the provider matching its flag. For example, bl false with j
					// at 0 draws j from CLEAR_THUNDER_WEATHER_DURATION_PROVIDER, between 12000 and
					// 180000.
					if (j > 0) {
						--j;
						if (j == 0) {
							bl = !bl;
						}
					} else if (bl) {
						j = THUNDER_WEATHER_DURATION_PROVIDER.method_35008(this.field_9229);
					} else {
						j = CLEAR_THUNDER_WEATHER_DURATION_PROVIDER.method_35008(this.field_9229);
					}
					if (k > 0) {
						--k;
						if (k == 0) {
							bl2 = !bl2;
						}
					} else if (bl2) {
						k = RAIN_WEATHER_DURATION_PROVIDER.method_35008(this.field_9229);
					} else {
						k = CLEAR_WEATHER_DURATION_PROVIDER.method_35008(this.field_9229);
					}
				}
				this.field_24456.method_173(j);
				this.field_24456.method_164(k);
				this.field_24456.method_167(i);
				// Flags are written only when false, so a flip from false to true is dropped and
				// the stored flag stays off. The next tick then finds that counter at 0 and draws
				// a new one.
				if (!bl) this.field_24456.method_147(bl);
				if (!bl2) this.field_24456.method_157(bl2);
			}
			// Each gradient keeps its previous value, then moves 0.01 toward 1 while its flag in
			// field_9232 is set and toward 0 otherwise. It is clamped to 0..1, so going from 0 to
			// 1 takes 100 ticks.
			this.field_9251 = this.field_9234;
			if (this.field_9232.method_203()) this.field_9234 += 0.01F;
			else this.field_9234 -= 0.01F;
			this.field_9234 = class_3532.method_15363(this.field_9234, 0.0F, 1.0F);
			this.field_9253 = this.field_9235;
			if (this.field_9232.method_156()) this.field_9235 += 0.01F;
			else this.field_9235 -= 0.01F;
			this.field_9235 = class_3532.method_15363(this.field_9235, 0.0F, 1.0F);
		}
		// These two checks run even when method_63020 is false. A changed gradient is sent with
		// this world's method_27983 key.
		if (this.field_9253 != this.field_9235) this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25652, this.field_9235), this.method_27983());
		if (this.field_9251 != this.field_9234) this.field_13959.method_3760().method_14589(new class_2668(class_2668.field_25653, this.field_9234), this.method_27983());
		// When method_8419 changed during this tick, a start or stop packet and both current
		// gradients go out through method_14581, which takes no world key.
		if (prevRaining != this.method_8419()) {
			if (prevRaining) this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25647, 0.0F));
			else this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25646, 0.0F));
			this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25652, this.field_9235));
			this.field_13959.method_3760().method_14581(new class_2668(class_2668.field_25653, this.field_9234));
		}
		// Cancelling stops the original method_39501 body, so only the logic above runs.
		info.cancel();
	}

	@Inject(method = "method_23660", at = @At("TAIL"))
	private void wakeSleepingPlayersMixin(CallbackInfo info) {
		boolean hasTimeAdvanced = false;
		// Time from field_9232 is folded into one 24000-tick cycle. Only the first 12000 ticks set
		// hasTimeAdvanced, and the lower bound excludes a negative remainder.
		long t = this.field_9232.method_217() % 24000L;
		if (t >= 0L && t < 12000L) hasTimeAdvanced = true;
		if (method_8546() && hasTimeAdvanced) {
		}
	}

	/**
	 * Forwards to class_1937's method_75728.
	 */
	public class_12204 method_75598() {
		return super.method_75728();
	}

	/**
	 * Forwards method_8392 to class_1937's method_8497 with the same coordinates.
	 */
	public class_2791 method_8392(int x, int z) {return super.method_8497(x, z);}
}
