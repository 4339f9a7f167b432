/*
 * Implements a one-pixel-high puddle whose FLOOD_DIST (0..4) counts spread steps. Using the
 * field_8469 item on it removes the puddle and gives the stack built by class_1844.method_57400.
 * Entities inside have their horizontal velocity scaled down and throw splash particles and sound
 * at a speed-based interval. A puddle stands on an empty cell or an existing puddle above a block
 * passing validBelow, and method_9559 turns it to air once that fails. Random ticks alter the
 * ground below and clear puddles when method_8520 is false, while scheduled ticks copy the puddle
 * into horizontal neighbours with FLOOD_DIST plus one.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Iterator;

import net.minecraft.class_10225;
import net.minecraft.class_10774;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2373;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;

public class PuddleBlock extends class_2373 {
	public static final MapCodec<PuddleBlock> CODEC = method_54094(PuddleBlock::new);

	@Override
	public MapCodec<? extends PuddleBlock> method_53969() {
		return CODEC;
	}

	protected static final class_265 SHAPE = method_9541(0, 0, 0, 16, 1, 16);
	/**
	 * Non-plant blocks a spreading puddle may overwrite in method_9588. It is a shared static set
	 * filled once below; class_2261 blocks are accepted separately.
	 */
	public static final HashSet<class_2248> replaceableBlocks = new HashSet<>();

	/**
	 * At 0 method_9588 never spreads the puddle. At 1 to 3 it writes FLOOD_DIST plus one into
	 * neighbours, and 4 is the last step.
	 */
	public static final class_2758 FLOOD_DIST = class_2758.method_11867("flood_dist", 0, 4);

	static {
		replaceableBlocks.add(class_2246.field_10091);
		replaceableBlocks.add(class_2246.field_10363);
		replaceableBlocks.add(class_2246.field_10377);
		replaceableBlocks.add(class_2246.field_10450);
		replaceableBlocks.add(class_2246.field_28411);
		replaceableBlocks.add(class_2246.field_10523);
		replaceableBlocks.add(class_2246.field_10336);
	}

	public PuddleBlock(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(FLOOD_DIST, 0));
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(FLOOD_DIST);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		// With more than one item, method_30012 exchanges one for the new stack. With a single
		// item the stack shrinks unless method_68878 is true, and the new stack is added to the
		// inventory. Any other item returns field_52423 and leaves the puddle.
		if (stack.method_31574(class_1802.field_8469)) {
			if (stack.method_7947() > 1) {
				class_5328.method_30012(stack, player, class_1844.method_57400(class_1802.field_8574, class_1847.field_8991));
			} else {
				if (!player.method_68878()) stack.method_7934(1);
				player.method_31548().method_7394(class_1844.method_57400(class_1802.field_8574, class_1847.field_8991));
			}
			world.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14779, class_3419.field_15254, 1f, 1f);
			world.method_33596(player, (class_6880) class_5712.field_28167, pos);
			world.method_8501(pos, class_2246.field_10124.method_9564());
			return class_1269.field_5812;
		} else {
			return class_1269.field_52423;
		}
	}

	protected class_1799 fill(class_1799 stack, class_1657 player, class_1799 outputStack) {
		player.method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
		return class_5328.method_30012(stack, player, outputStack);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler, boolean bl) {
		// X and Z velocity are multiplied by 0.8 on each call and Y is kept. This runs on both
		// sides, before the method_8608 return, and skips method_21749 entities and players with
		// field_6037 set.
		if (!entity.method_21749() && (!entity.method_31747() || !entity.field_6037)) {
			entity.method_18799(entity.method_18798().method_18805(0.8d, 1.0, 0.8d));
		}

		if (world.method_8608()) return;

		if (entity.method_31747() && entity.method_60478().method_1033() < 0.05) return;
		else if (!entity.method_31747() && Utils.isVelocityZero(entity)) return;

		// For non-players the delay is 200 times the method_60478 length plus 10, plus 2 in a
		// downpour, clamped to 6..30, and the sprint delay is 2 lower. Example: a length of 0.05
		// gives 20 (22 in a downpour) and a sprint delay of 18 (20). Players always use 10 or 12,
		// with a sprint delay of 8 or 10.
		int delay = (int) (entity.method_60478().method_1033() * 200);

		delay += 10;

		delay += Global.weather.isDownpour() ? 2 : 0;

		int sprintDelay = delay -2;

		delay = class_3532.method_15340(delay, 6, 30);
		sprintDelay = class_3532.method_15340(sprintDelay, 6, 30);

		if (entity.method_31747()) {
			delay = 10;
			delay += Global.weather.isDownpour() ? 2 : 0;
			sprintDelay = delay -2;
		}

		// A splash fires only on calls where field_6012 is a multiple of the chosen delay,
		// method_5715 is false and the entity's Y is within 0.5 of the block's Y. X and Z are
		// shifted by half a random draw with a random sign.
		if (!world.method_8608() && entity.field_6012 % (entity.method_5624() ? sprintDelay : delay) == 0 && !entity.method_5715() && Math.abs(entity.method_23318() - pos.method_10264()) < 0.5) {
			double dx = world.field_9229.method_43057() / 2f * (world.field_9229.method_43056() ? -1 : 1);
			double dz = world.field_9229.method_43057() / 2f * (world.field_9229.method_43056() ? -1 : 1);
			((class_3218) world).method_65096(class_2398.field_11202, (double) entity.method_23317() + dx, (double) entity.method_23318() + 0.3, (double) entity.method_23321() + dz, 0, 0, 0, 0, 0.1);
			Utils.playSound(null, world, pos, WeatherClassic.SPLASH, class_3419.field_15245, !entity.method_31747() ? 0.1f : Global.weather.isDownpour() ? 0.3f : 0.2f, 1.0f + world.field_9229.method_43057() / 2f);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
		// Once method_26184 fails, for instance because the block below no longer passes
		// validBelow, the puddle becomes air.
		if (!state.method_26184(world, pos)) return class_2246.field_10124.method_9564();
		return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
	}

	@Override
	public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		class_2680 pState = world.method_8320(pos);
		class_2248 block = pState.method_26204();
		boolean valid = pState.method_26215() || block == WCBlocks.PUDDLE;
		if (!validBelow(world, world.method_8320(pos.method_10074()), pos.method_10074())) valid = false;
		return valid;
	}

	public static boolean validBelow(class_4538 world, class_2680 state, class_2338 pos) {
		// field_10362 is accepted outright. Otherwise the top face must pass method_26206, and the
		// block must not be leaves, shallow water or passable.
		if (state.method_27852(class_2246.field_10362)) return true;
		
		return !Materials.isLeaves(state) && state.method_26206(world, pos, class_2350.field_11036) && !Materials.isShallowWater(state) && !Utils.canPassThrough(state.method_26204());
	}

	@Override
	public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10566) && random.method_43057() < 0.5) {
			world.method_8501(pos.method_10074(), class_2246.field_37576.method_9564());
			world.method_8501(pos, class_2246.field_10124.method_9564());
		} else if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10253)) {
			world.method_8501(pos.method_10074(), class_2246.field_10566.method_9564());
		} else if (random.method_43057() < 0.01 && world.method_8320(pos.method_10074()).method_27852(class_2246.field_10219)) {
			world.method_8501(pos.method_10074(), class_2246.field_10566.method_9564());
			world.method_8501(pos, class_2246.field_10124.method_9564());
		}

		if (world.method_8520(pos)) return;
		// A spread puddle (FLOOD_DIST above 0) survives while any custom tornado is active and the
		// rip type is 6. Every other puddle becomes air, and when method_8419 is also false, all
		// puddles within 4 blocks horizontally and 2 vertically are cleared too.
		boolean flood = world != null && state.method_11654(FLOOD_DIST) > 0;
		if (flood && !Global.getAllActiveCustomTornadoes().isEmpty() && CustomTornadoConfig.getRipType(true) == 6) return; //Don't dissipate edges

		world.method_8501(pos, class_2246.field_10124.method_9564());

		if (!world.method_8419()) {
			Iterator<class_2338> positions = class_2338.method_25996(pos, 4, 2, 4).iterator();
			while (positions.hasNext()) {
				class_2338 next = positions.next();
				if (!world.method_8320(next).method_27852(WCBlocks.PUDDLE)) continue;
				world.method_8501(next, class_2246.field_10124.method_9564());
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// FLOOD_DIST 0 and 4 stop here, and a quarter of the remaining ticks are skipped. Example:
		// FLOOD_DIST 2 writes 3 into each accepted neighbour and schedules it 5 later; those write
		// 4, and the 4s stop.
		int dist = state.method_11654(FLOOD_DIST) +1;
		if (dist > 4 || dist == 1 || random.method_43057() < 0.25) return;

		for (class_2350 d : class_2350.values()) {
			if (d.method_10166() == class_2350.class_2351.field_11052) continue;
			class_2338 o = pos.method_10093(d);
			class_2680 ostate = world.method_8320(o);
			// An empty cell with a valid floor takes a new puddle, and puddles already present are
			// not rewritten on this path.
			if (state.method_26184(world, o) && !ostate.method_27852(WCBlocks.PUDDLE)) {
				world.method_8501(o, state.method_11657(FLOOD_DIST, dist));
				world.method_64310(o, state.method_26204(), 5);
			} else {
				// Otherwise a neighbour is flooded only over field_10362 or a floor passing
				// validBelow, and only if it is a class_2261 block, is in replaceableBlocks or
				// sits over field_10362. field_10362 becomes field_37576 first, and any existing
				// block goes through method_9497 before the puddle is written.
				boolean farm = world.method_8320(o.method_10074()).method_26204() == class_2246.field_10362;
				boolean validDown = validBelow(world, world.method_8320(o.method_10074()), o.method_10074()) || farm;
				if (!validDown) continue;
				boolean plantMisc = ostate.method_26204() instanceof class_2261;
				boolean replaceable = replaceableBlocks.contains(ostate.method_26204());
				if (farm || plantMisc || replaceable) {
					if (farm) world.method_8501(o.method_10074(), class_2246.field_37576.method_9564());
					if (!ostate.method_26215()) {
						class_2248.method_9497(ostate, world, pos);
					}
					world.method_8501(o, state.method_11657(FLOOD_DIST, dist));
					world.method_64310(o, state.method_26204(), 5);
				}
			}
		}		
	}
}
