/*
 * Implements a waterloggable canopy that lies along one horizontal axis and switches between a
 * full closed slab and a thin pulled strip. STATUS is the link state shared along a line of
 * canopies. method_9612 lets a line end, or a block already at STATUS 0, set STATUS from
 * method_49803. method_9559 copies it one block further whenever an adjacent canopy on the same
 * line differs in OPEN, and method_9588 applies it to OPEN on a scheduled tick, which starts the
 * next relay. Neighbour updates and ticks re-check support with method_9558 and destroy an
 * unsupported canopy through its tick.
 */
package net.jaltevia.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_10;
import net.minecraft.class_10225;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8177;
import net.minecraft.class_9904;
import net.jaltevia.WeatherClassic;
import net.jaltevia.help.Utils;

import org.jetbrains.annotations.Nullable;

public class AdjustableCanopyBlock extends class_2248 implements class_3737 {
	/**
	 * The group decodes block_set_type and then the field from method_54096, and passes them to
	 * the two-argument constructor in that order, so the group must stay in constructor parameter
	 * order.
	 */
	public static final MapCodec<AdjustableCanopyBlock> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
		return instance.group(class_8177.field_46534.fieldOf("block_set_type").forGetter((block) -> block.blockSetType), method_54096())
				.apply(instance, AdjustableCanopyBlock::new);
	});

	@Override
	public MapCodec<? extends AdjustableCanopyBlock> method_53969() {
		return CODEC;
	}

	public final static class_2746 OPEN = class_2741.field_12537;
	public final static class_2746 ZAXIS = class_2746.method_11825("zaxis");
	public final static class_2746 INVERTED = class_2741.field_12501;
	/**
	 * Link state in 0..2. At 1 (pulled) method_9588 opens the block and at 2 (loose) it closes it.
	 * 0 is written only by method_9612 while method_49803 is true.
	 */
	public final static class_2758 STATUS = class_2758.method_11867("link_status", 0, 2);
	public final static class_2746 WATERLOGGED = class_2741.field_12508;
	/**
	 * Sizes are in sixteenths of a block. Closed is the whole top 2-pixel layer; each pulled shape
	 * is a 2-wide strip (7 to 9) along the full length of its axis, chosen by ZAXIS in
	 * method_9530.
	 */
	protected static final class_265 CLOSED_SHAPE = method_9541(0, 14, 0, 16, 16, 16);
	protected static final class_265 PULLED_SHAPE_X = method_9541(0, 14, 7, 16, 16, 9);
	protected static final class_265 PULLED_SHAPE_Z = method_9541(7, 14, 0, 9, 16, 16);
	/**
	 * Read only by CODEC's getter; no method here uses it otherwise.
	 */
	private final class_8177 blockSetType;

	public AdjustableCanopyBlock(class_8177 blockSetType, class_4970.class_2251 settings) {
		super(settings);
		this.blockSetType = blockSetType;
		method_9590(method_9564().method_11657(OPEN, true).method_11657(ZAXIS, true).method_11657(STATUS, 1).method_11657(INVERTED, true));
	}

	@Override
	protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
		return state.method_11654(OPEN) ? 1.0F : 0.3F;
	}

	@Override
	protected boolean method_9579(class_2680 state) {
		return state.method_11654(OPEN);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return (!state.method_11654(OPEN)) ? CLOSED_SHAPE : (state.method_11654(ZAXIS) ? PULLED_SHAPE_Z : PULLED_SHAPE_X);
	}

	@Override
	protected boolean method_37403(class_2680 state, class_1922 world, class_2338 pos) {
		// A closed canopy always answers true; an open one defers to method_9614 on the
		// method_26220 shape, so the answer follows the thin strip.
		return !state.method_11654(OPEN) ? true : class_2248.method_9614(state.method_26220(world, pos));
	}

	@Override
	protected boolean method_9516(class_2680 state, class_10 type) {
		switch (type) {
			case field_48:
				return state.method_11654(WATERLOGGED) && state.method_11654(OPEN);
			case field_51:
				return state.method_11654(OPEN);
			default:
				return false;
		}
	}

	@SuppressWarnings("deprecation") //Random chance to break the canopy when stepped on
	@Override
	public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
		if (!world.method_8608()) {
			// Breaking needs method_75260() to be a multiple of 10 and then a random draw below
			// 0.2. The pitch is 1.0 plus 0.3 times a second draw, so a draw of 0.5 gives 1.15.
			if (world.method_75260() % 10 == 0) {
				if (world.method_8409().method_43057() < 0.2) {
					world.method_22352(pos, true);
					Utils.playSound(null, world, pos, WeatherClassic.WOOD_CANOPY_SWITCH, class_3419.field_15245, 0.6f, 1.0f + world.method_8409().method_43057() * 0.3f);
				}
			}
		}
	}

	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// ZAXIS is true when the axis of method_8038() is field_11051. INVERTED marks field_11039
		// or field_11043, the same two directions adjustDirectionProperties maps an inverted state
		// to, so placement and rotation agree.
		class_2680 axis = method_9564().method_11657(ZAXIS, ctx.method_8038().method_10166() == class_2350.class_2351.field_11051);
		if (ctx.method_8038() == class_2350.field_11039 || ctx.method_8038() == class_2350.field_11043) {
			axis = axis.method_11657(INVERTED, true);
		} else {
			axis = axis.method_11657(INVERTED, false);
		}
		return axis;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
		// Unsupported canopies are destroyed with drops. Otherwise OPEN follows STATUS: 1 opens
		// and 0 or 2 closes. Flag 3 updates neighbours, whose method_9559 then sees the changed
		// OPEN.
		if (!method_9558(state, world, pos)) {
			if (!world.method_8608()) {
				world.method_22352(pos, true);
			}
			return;
		}
		int status = state.method_11654(STATUS);
		world.method_8652(pos, state.method_11657(OPEN, status == 1), 3);
	}

	/**
	 * Scans both directions of the axis, up to 23 blocks each, stepping over other canopies. A
	 * direction ends at the first block that is neither a canopy nor passes method_26234, and
	 * support is found at the first block that passes it. Example: canopies at distances 1 and 2
	 * and a passing block at 3 give true, while a plain non-passing block at distance 1 ends that
	 * direction at once.
	 */
	protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
		boolean zaxis = state.method_11654(ZAXIS);
		class_2350[] zDirs = {class_2350.field_11043, class_2350.field_11035};
		class_2350[] xDirs = {class_2350.field_11034, class_2350.field_11039};
		class_2350[] dirs = zaxis ? zDirs : xDirs;
		boolean support = false;
		for (class_2350 dir : dirs) {
			if (support) break;
			for (int i = 1; i < 24; i++) {
				class_2338 offset = pos.method_10079(dir, i);
				class_2680 cstate = world.method_8320(offset);
				if (!cstate.method_26234(world, offset) && !(cstate.method_26204() instanceof AdjustableCanopyBlock)) {
					break;
				} else if (cstate.method_26234(world, offset)) {
					support = true;
					break;
				}
			}
		}
		return support;
	}

	@Override
	protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
		if (newState.method_27852(state.method_26204()) && newState.method_11654(OPEN) != state.method_11654(OPEN)) {
			Utils.playSound(null, world, pos, WeatherClassic.WOOD_CANOPY_SWITCH, class_3419.field_15245, 0.2f, 0.8f + world.method_8409().method_43057() * 0.3f);
		}
		super.method_9615(state, world, pos, newState, moved);
	}

	@SuppressWarnings("deprecation")
	@Override
	public class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 sourcePos, class_2680 neighborState, class_5819 random) {
		// The block is not removed here; a tick 2 later reaches method_9588, which checks support
		// again and destroys it.
		if (!method_9558(state, world, pos)) {
			tickView.method_64310(pos, state.method_26204(), 2);
			return state;
		}
		if (!world.method_8608()) {
			boolean zaxis = state.method_11654(ZAXIS);
			int status = state.method_11654(STATUS);
			class_2680 sourceState = world.method_8320(sourcePos);
			// The source must be a canopy on the same line: same X when along Z, same Z when along
			// X, same Y and same ZAXIS, with an OPEN value that differs from ours. Blocks at
			// STATUS 0 are skipped, so a line end held at 0 by method_9612 is left alone.
			if (status != 0 && (sourceState.method_26204() instanceof AdjustableCanopyBlock && (zaxis && sourcePos.method_10263() == pos.method_10263() || !zaxis && sourcePos.method_10260() == pos.method_10260()) && sourcePos.method_10264() == pos.method_10264() && sourceState.method_11654(ZAXIS) == zaxis && sourceState.method_11654(OPEN) != state.method_11654(OPEN))) {
				int update = status;
				// A pulled source gives 1; any other source, including an end at 0, gives 2.
				// Example: an end switches to 0 and closes, so its open neighbour takes 2 and
				// closes on its tick, and the same repeats one block further along.
				update = isPulled(sourceState) ? 1 : 2; //Relays canopy loose/pulled status down the line
				if (update != status) {
					if (!tickView.method_8397().method_8674(pos, state.method_26204())) {
						tickView.method_64310(pos, state.method_26204(), 3);
					}
					return state.method_11657(STATUS, update);
				}
			}
		}
		return state;
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify) {
		// Only a line end (an axis neighbour that passes method_26234) or a block already at
		// STATUS 0 reacts here. Inner canopies get their STATUS only from method_9559.
		int status = state.method_11654(STATUS);
		boolean zaxis = state.method_11654(ZAXIS);
		class_2350[] zDirs = {class_2350.field_11043, class_2350.field_11035};
		class_2350[] xDirs = {class_2350.field_11034, class_2350.field_11039};
		class_2350[] dirs = zaxis ? zDirs : xDirs;
		boolean isEnd = false;
		for (class_2350 dir : dirs) {
			class_2338 offset = pos.method_10093(dir);
			if (world.method_8320(offset).method_26234(world, offset)) {
				isEnd = true;
				break;
			}
		}

		// True from method_49803 forces STATUS 0 and closes the canopy; false on a block at 0
		// restores STATUS 1 and opens it. Both writes change OPEN, which starts the relay in
		// neighbouring canopies.
		if (isEnd || status == 0) {
			boolean redstone = world.method_49803(pos);
			if (redstone) {
				if (status != 0) {
					world.method_8501(pos, state.method_11657(STATUS, 0).method_11657(OPEN, false));
				}
			} else if (status == 0) { //Populates linked block with full length open state
				world.method_8501(pos, state.method_11657(STATUS, 1).method_11657(OPEN, true));
			}
		}
	}

	@Override
	public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) { //Intentionally does nothing on placement
	}

	public static boolean isLoosed(class_2680 state) {
		return state.method_11654(STATUS) == 2;
	}

	public static boolean isPulled(class_2680 state) {
		return state.method_11654(STATUS) == 1;
	}

	public static boolean isBase(class_2680 state) {
		return state.method_11654(STATUS) > 0;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		super.method_9515(builder);
		builder.method_11667(OPEN);
		builder.method_11667(ZAXIS);
		builder.method_11667(STATUS);
		builder.method_11667(WATERLOGGED);
		builder.method_11667(INVERTED);
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		class_2350 dir = adjustDirectionProperties(state.method_11654(ZAXIS), state.method_11654(INVERTED), rotation);
		class_2680 axis = dir.method_10166() == class_2350.class_2351.field_11051 ? state.method_11657(ZAXIS, true) : state.method_11657(ZAXIS, false);
		if (dir == class_2350.field_11039 || dir == class_2350.field_11043) {
			axis = axis.method_11657(INVERTED, true);
		} else {
			axis = axis.method_11657(INVERTED, false);
		}
		return axis;
	}

	private class_2350 adjustDirectionProperties(boolean zaxis, boolean negative, class_2470 structureRotation) {
		// Turns the flags into one direction: field_11043 or field_11039 when inverted, otherwise
		// field_11035 or field_11034. Three rotations apply a direction transform and any other
		// rotation keeps the direction; method_9598 then maps it back the same way method_9605
		// does.
		class_2350 dir;
		if (negative) dir = zaxis ? class_2350.field_11043 : class_2350.field_11039;
		else dir = zaxis ? class_2350.field_11035 : class_2350.field_11034;
		return switch (structureRotation) {
			case field_11464 -> dir.method_10153();
			case field_11463 -> dir.method_10170();
			case field_11465 -> dir.method_10160();
			default -> dir;
		};
	}
}
