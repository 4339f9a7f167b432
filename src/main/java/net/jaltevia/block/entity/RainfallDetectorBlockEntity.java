/*
 * Block entity for the rainfall detector that sets the block's POWER from rain at the position
 * above it. The check runs only when the world counter is a multiple of 200, so readings update in
 * steps rather than every tick.
 */
package net.jaltevia.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.jaltevia.block.RainfallDetectorBlock;
import net.jaltevia.global.Global;
import net.jaltevia.registry.WCBlocks;

public class RainfallDetectorBlockEntity extends class_2586 {

	public RainfallDetectorBlockEntity(class_2338 pos, class_2680 state) {
		super(WCBlocks.RAINFALL_DETECTOR_BLOCK_ENTITY, pos, state);
	}

	public static void updateState(class_2680 state, class_1937 world, class_2338 pos) {
		// With no rain above, power is 0. With rain, it is 15 once the downpour transition count
		// reaches 50, and 5 before that; for example a count of 49 gives 5.
		int power = world.method_8520(pos.method_10084()) ? (Global.weather.getDownpourTransitionTicks() >= 50 ? 15 : 5) : 0;
		// The state is written only on change, which avoids needless block updates when the level
		// stays the same.
		if (state.method_11654(RainfallDetectorBlock.POWER) != power) {
			world.method_8652(pos, state.method_11657(RainfallDetectorBlock.POWER, power), 3);
		}
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, RainfallDetectorBlockEntity blockEntity) {
		if (world.method_75260() % 200L != 0L) {
			return;
		}
		updateState(state, world, pos);
	}
}
