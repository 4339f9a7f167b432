/*
 * Replaces the cloud step of class_761's method_62204. It registers a "clouds" pass on the frame
 * graph, passes it a target from field_53081, and schedules field_53076.method_62168 to run inside
 * it. The cloud height is ClientGlobal's adjusted value when ModConfig asks for lower clouds, and
 * the original is then cancelled.
 */
package net.jaltevia.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_4063;
import net.minecraft.class_761;
import net.minecraft.class_9909;
import net.minecraft.class_9916;
import net.minecraft.class_9955;
import net.minecraft.class_9960;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.client.ClientGlobal;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(value = EnvType.CLIENT)
@Mixin(class_761.class)
public class WorldRendererMixin {
	@Final @Shadow private final class_9960 field_53081 = new class_9960();
	@Final @Shadow private final class_9955 field_53076 = new class_9955();

	@Inject(method = "method_62204", at = @At("HEAD"), cancellable = true)
	private void renderCloudsMixin(class_9909 frameGraphBuilder, class_4063 mode, class_243 cameraPos, long time, float partialTick, int renderDistance, float cloudHeight, CallbackInfo info) {
		class_9916 framePass = frameGraphBuilder.method_61911("clouds");
		// Uses field_53096 when it is set and otherwise field_53091, and stores the handle the
		// pass returns back into the same field.
		if (this.field_53081.field_53096 != null) {
			this.field_53081.field_53096 = framePass.method_61933(this.field_53081.field_53096);
		} else {
			this.field_53081.field_53091 = framePass.method_61933(this.field_53081.field_53091);
		}
		// The lambda runs when the pass executes, so ModConfig and ClientGlobal are read at that
		// point rather than at registration.
		framePass.method_61929(() -> this.field_53076.method_62168(renderDistance, mode, ModConfig.getLowerClouds() ? ClientGlobal.getAdjustedCloudHeight() : cloudHeight, cameraPos, time, partialTick));

		// Cancelling keeps the original from registering a second clouds pass.
		info.cancel();
	}
}
