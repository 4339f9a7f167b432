/*
 * Forces method_29780 to return false at its start whenever the handler's own player, field_14140,
 * has a wind input account with any active tornado. Otherwise the original method runs unchanged.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.jaltevia.global.Global;
import net.jaltevia.storm.TornadoEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps players that are caught by a tornado from being treated as flying.
 */
@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {

	@Shadow
	public class_3222 field_14140;

	@Inject(method = "method_29780", at = @At("HEAD"), cancellable = true)
	private void isEntityOnAirMixin(class_1297 entity, CallbackInfoReturnable<Boolean> info) {
		// The check uses field_14140 and ignores the entity argument. Matching several tornadoes
		// only sets false again, and setting a return value also cancels the rest of the method.
		if (!Global.activeTornadoes.isEmpty()) for (TornadoEntity tornado : Global.activeTornadoes)
			if (Global.wind.getInputAccount(field_14140.method_5667(), tornado.method_5667()) != null) info.setReturnValue(false);
	}
}
