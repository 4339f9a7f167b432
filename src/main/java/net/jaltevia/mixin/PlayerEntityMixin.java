/*
 * Adds per-player state to class_1657 for the debris, wind and tornado interfaces: one held
 * DebrisEntity and one tornado position, each null until set and read back through plain getters.
 * Player checks go through thisPlayer, and a static injection extends the attribute builder that
 * method_26956 returns.
 */
package net.jaltevia.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.item.core_related.DebrisManipulator;
import net.jaltevia.item.core_related.TornadoSummoner;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.debris.DebrisEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets players act as debris and wind manipulators and as tornado summoners.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements DebrisManipulator, WindManipulator, TornadoSummoner {
	/**
	 * Null means no debris is held, and each player instance keeps its own reference.
	 */
	@Unique
	private DebrisEntity manipulatingDebris = null;

	public DebrisEntity getManipulatingDebris() {return manipulatingDebris;}

	public void setManipulatingDebris(DebrisEntity debris) {manipulatingDebris = debris;}

	/**
	 * Manipulation happens from whatever position method_33571 gives for this player.
	 */
	public class_243 getManipulationPosition() {return thisPlayer().method_33571();}

	public boolean isValid() {
		// The player stays valid only until method_31481 reports true.
		return !thisPlayer().method_31481();
	}

	public boolean isBreeze() {return false;}

	/**
	 * Null is the no-tornado state, and dissipateTornado puts it back.
	 */
	@Unique
	private class_243 tornadoPos = null;

	public void setTornadoPosition(class_243 pos) {tornadoPos = pos;}

	public class_243 getTornadoPosition() {return tornadoPos;}

	public void dissipateTornado() {tornadoPos = null;}

	@Unique
	private class_1657 thisPlayer() {
		// The cast through Object is needed because the mixin class is not declared as a
		// class_1657 subtype, though at runtime this is the player.
		return (class_1657) (Object) this;
	}

	@Override
	public byte getFXIndex() {
		// A null method_5477 skips the switch. Only three exact, case-sensitive strings from
		// method_54160 map to 1, 2 and 3, and every other name falls through to 0.
		if (thisPlayer().method_5477() != null)
			switch (thisPlayer().method_5477().method_54160()) {
				case "ExampleGamer" -> {return 1;}
				case "SampleCrafter01" -> {return 2;}
				case "placeholderuser" -> {return 3;}
			}
		return 0;
	}

	/**
	 * Adds the wind manipulation and vortex summoning attributes to players, both with a base of 0.
	 */
	@Inject(method = "method_26956", at = @At("RETURN"), cancellable = true)
	private static void createPlayerAttributes(CallbackInfoReturnable<class_5132.class_5133> info) {
		// This runs after the original method returns, so the builder already holds its own
		// entries. The two method_26868 calls chain onto that same builder before it is handed
		// back.
		class_5132.class_5133 builder = info.getReturnValue();
		info.setReturnValue(builder.method_26868(WCItems.WIND_MANIPULATION, 0).method_26868(WCItems.SUMMON_VORTEX, 0));
	}
}
