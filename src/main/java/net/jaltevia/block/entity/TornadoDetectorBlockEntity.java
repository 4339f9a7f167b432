/*
 * Sets the detector block's ACTIVE property from the closest tornado, checking every 60 ticks of
 * method_75260. The detector is active only when that tornado is destructive and within the
 * configured range. With a tuning above 0, the tornado's type must also match. The block state is
 * written only when ACTIVE actually changes.
 */
package net.jaltevia.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.jaltevia.block.TornadoDetectorBlock;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoEntity;

public class TornadoDetectorBlockEntity extends class_2586 {
	public TornadoDetectorBlockEntity(class_2338 pos, class_2680 state) {
        super(WCBlocks.TORNADO_DETECTOR_BLOCK_ENTITY, pos, state);
    }
	
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, TornadoDetectorBlockEntity block) {
		if (world.method_75260() % 60 != 0) {
			return;
		}
		
		TornadoEntity tornado = Global.getClosestTornado(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()));
		
		// Compares squared distances, so a range of 64 means a squared limit of 4096.
		if (tornado == null || !tornado.isDestructiveStorm() || Utils.squaredDistanceTo(pos, tornado.method_24515()) > ModConfig.getTornadoDetectorRange() * ModConfig.getTornadoDetectorRange()) {
			if (state.method_11654(TornadoDetectorBlock.ACTIVE)) {
				world.method_8501(pos, state.method_11657(TornadoDetectorBlock.ACTIVE, false));
			}
			return;
		}
		
		int tuning = state.method_11654(TornadoDetectorBlock.TUNING);
		// Tuning 0 accepts any tornado that passed the range check.
		if (tuning > 0) {
			// Tuning 1 also accepts a type-1 tornado whose variant flag is set.
			boolean isRope = (tuning == 1 && tornado.getTornadoType() == 1 && tornado.variant);
			// With the no-ropes setting, tunings above 1 are shifted down one: tuning 3 matches
			// type 2. Otherwise tuning and type must be equal.
			boolean matches = (ModConfig.getNoRopes() && tuning > 1) ? (tuning - 1 == tornado.getTornadoType()) : (tuning == tornado.getTornadoType());
			if (!matches && !isRope) {
				if (state.method_11654(TornadoDetectorBlock.ACTIVE)) {
					world.method_8501(pos, state.method_11657(TornadoDetectorBlock.ACTIVE, false));
				}
				return;
			}
		}
		
		if (!state.method_11654(TornadoDetectorBlock.ACTIVE)) {
			world.method_8501(pos, state.method_11657(TornadoDetectorBlock.ACTIVE, true));
		}
	}
}
