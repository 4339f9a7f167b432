/*
 * Gives villagers a storm-hiding timer. scare starts a 1200-tick countdown and switches the
 * brain's activity to class_4168.field_19043. The tail of method_5958 then counts down each tick
 * and switches to class_4168.field_18595 when the countdown ends.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_4168;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.TornadoFearing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Defines the {@code hiding from storm}-related functions for Villagers.
 */
@Mixin(class_1646.class)
public class VillagerEntityMixin implements TornadoFearing {

	public void scare() {
		class_1309 villager = (class_1309) (Object) this;
		// This is set before the mode check, so a villager for which Utils.inInvalidMode is true
		// still counts as scared for 1200 ticks without changing activity. Calling scare again
		// restarts the countdown rather than extending it.
		hideFromStormTicks = 1_200;// 1 min
		if (Utils.inInvalidMode(villager)) return;
		villager.method_18868().method_24526(class_4168.field_19043);
	}

	public boolean isScared() {
		return hideFromStormTicks > 0;
	}

	@Unique
	private int hideFromStormTicks = 0;


	@Inject(method = "method_5958", at = @At("TAIL"))
	protected void mobTickMixin(CallbackInfo info) {
		if (isScared()) {
			class_1309 villager = (class_1309) (Object) this;
			// The timer is decremented only while positive, so it stops at 0 and the activity
			// switch fires once per scare.
			hideFromStormTicks--;
			if (hideFromStormTicks <= 0) villager.method_18868().method_24526(class_4168.field_18595);
		}
	}
}
