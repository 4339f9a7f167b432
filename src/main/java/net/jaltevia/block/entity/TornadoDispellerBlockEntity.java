/*
 * Every 40 ticks while a tornado is active, a dispeller checks the closest tornado. If it is in
 * range and can see the block, the tornado's ripper is asked to rip the dispeller's own block. The
 * per-block id shifts the check off the shared 40-tick beat, so many dispellers do not all run on
 * the same tick.
 */
package net.jaltevia.block.entity;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.TornadoDestructionInfo;
import net.jaltevia.help.MutableQuad;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoEntity;

public class TornadoDispellerBlockEntity extends class_2586 {
	/**
	 * Starts at 0 and is set to a random int once a check passes while it is not positive.
	 */
	private int id = 0;
	
	public TornadoDispellerBlockEntity(class_2338 pos, class_2680 state) {
        super(WCBlocks.TORNADO_DISPELLER_BLOCK_ENTITY, pos, state);
    }
	
	public static void tick(class_1937 world, class_2338 pos, class_2680 state, TornadoDispellerBlockEntity block) {
		if (!Global.tornadoActive() || (world.method_75260() + block.id) % 40 != 0) {
			return;
		}
		if (block.id <= 0) {
			block.id = world.method_8409().method_43054();
		}
		
		TornadoEntity closest = Global.getClosestTornado(pos);
		
		if (closest != null) {
			// Acts only between 10 blocks below the tornado's Y and 10 blocks above its cloud
			// height.
			if (pos.method_10264() < closest.method_31478() - 10 || pos.method_10264() > closest.getCloudY() + 10) {
				return;
			}
			
			// The radius is the path size times 2 for wide destruction, or times 5 otherwise; a
			// path size of 10 gives 20 or 50 blocks.
			int path = (int) (closest.getStats().pathSize * (closest.getStats().ripType.shouldUseWideDestruction() ? 2.0F : 5.0F));
			if (Utils.squaredDistanceXZ(closest.method_24515(), pos) < path * path) {
				if (closest.getRipper().canBlockSeeTornado(pos)) {
					// Passes the dispeller's own state with the RIP destroy type.
					closest.getRipper().rip(
							pos, 
							Pair.of(1f, 1f), 
							0.0f, 
							Pair.of(0.0f, 0.0f), 
							Pair.of(0.0f, 0.0f), 
							MutableQuad.of(TornadoDestructionInfo.BlockDestroyType.RIP, state, null, false)
					);
				}
			}
		}
	}
}
