/*
 * Holds a template of block states at offsets relative to an anchor and rebuilds it in a server
 * world over many ticks. takeSnapshot captures a template from the world, and copy and
 * rotateTowards derive turned variants. initializeTemplateTick plays one particle line and sound
 * per entry until init is set. createStrictTick or createMessyTick then take blocks from the
 * surroundings to the target spots, either placing them directly or spawning moving block entities
 * that snap into place. Entries leave positions as they are filled, filledPositions keeps placed
 * spots from being used as sources again, and after more than 50 fruitless tick runs finished is
 * set.
 */
package net.jaltevia.moving_block.templates;

import com.mojang.datafixers.util.Pair;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2310;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.jaltevia.help.Materials;
import net.jaltevia.help.Utils;
import net.jaltevia.moving_block.MovingBlockEntity;
import net.jaltevia.registry.WCEntities;

public class MBTemplate {
	/**
	 * Entries still to be placed; the build methods remove from this set, and rotateTowards
	 * replaces it.
	 */
	private Set<TempData> positions = new HashSet<>();
	private boolean finished = false;
	/**
	 * Cycles through the eight search octants; it is advanced before use, so the first strict run
	 * searches octant 1.
	 */
	private byte curSearchIndex = 0;
	/**
	 * Absolute positions already filled, or found already matching; both build methods refuse to
	 * take source blocks from them.
	 */
	private Set<class_2338> filledPositions = new HashSet<>();
	/**
	 * Index of the next entry to announce during initialization.
	 */
	private int initIndex = 0;
	private boolean init = false;
	private class_2350 savedDirection = class_2350.field_11043;

	public final String templateName;

	private boolean archetype = false;

	/**
	 * Consecutive qualifying ticks with no block found by the area search; above 25 the strict
	 * random skip stops, and above 50 the build ends.
	 */
	private short iterationWithNoLuck = 0;

	/**
	 * Entries go into this template's own set, so later removals leave the caller's set untouched.
	 */
	public MBTemplate(Set<TempData> positions, class_2350 baseDir, String name) {
		positions.forEach(p -> this.positions.add(p));
		savedDirection = baseDir;
		templateName = name;
	}

	public MBTemplate asArchetype() {
		this.archetype = true;
		return this;
	}

	public boolean isArchetype() {
		return this.archetype;
	}

	public Set<TempData> getData() {
		return positions;
	}

	/**
	 * Byte codes 1 to 3 for three directions; the default direction and any other value give 0.
	 * getTemplateDirectionFromByte is the inverse, and it sends unknown bytes to the default.
	 */
	public byte getSavedDirectionValue() {
		return switch (savedDirection) {
		case field_11039:
			yield (byte) 1;
		case field_11034:
			yield (byte) 2;
		case field_11035:
			yield (byte) 3;
		default:
			yield (byte) 0;
		};
	}

	public static class_2350 getTemplateDirectionFromByte(byte directionByte) {
		return switch (directionByte) {
		case 1:
			yield class_2350.field_11039;
		case 2:
			yield class_2350.field_11034;
		case 3:
			yield class_2350.field_11035;
		default:
			yield class_2350.field_11043;
		};
	}

	// Returns one of eight octant boxes around start, chosen by searchIndex
	private class_238 getIndoorCheckArea(class_2338 start, int maxRangeXZ, int maxRangeY, byte searchIndex) {
		class_2338 lowerBound;
		class_2338 upperBound;
		// Cases 0 to 3 lie below start and 4 to 7 above; bit 0 picks the positive X half and bit 1
		// the positive Z half. For example, start (10,64,10), maxRangeXZ 4, maxRangeY 2 and index
		// 5 give the box (10,64,6) to (14,66,10). Each box includes start's planes, so
		// neighbouring octants share faces.
		switch (searchIndex) {
		case 0: {
			lowerBound = start.method_10069(-maxRangeXZ, -maxRangeY, -maxRangeXZ);
			upperBound = start;
			break;
		}
		case 1: {
			lowerBound = start.method_10069(0, -maxRangeY, -maxRangeXZ);
			upperBound = start.method_10069(maxRangeXZ, 0, 0);
			break;
		}
		case 2: {
			lowerBound = start.method_10069(-maxRangeXZ, -maxRangeY, 0);
			upperBound = start.method_10069(0, 0, maxRangeXZ);
			break;
		}
		case 3: {
			lowerBound = start.method_10069(0, -maxRangeY, 0);
			upperBound = start.method_10069(maxRangeXZ, 0, maxRangeXZ);
			break;
		}
		case 4: {
			lowerBound = start.method_10069(-maxRangeXZ, 0, -maxRangeXZ);
			upperBound = start.method_10069(0, maxRangeY, 0);
			break;
		}
		case 5: {
			lowerBound = start.method_10069(0, 0, -maxRangeXZ);
			upperBound = start.method_10069(maxRangeXZ, maxRangeY, 0);
			break;
		}
		case 6: {
			lowerBound = start.method_10069(-maxRangeXZ, 0, 0);
			upperBound = start.method_10069(0, maxRangeY, maxRangeXZ);
			break;
		}
		case 7: {
			lowerBound = start;
			upperBound = start.method_10069(maxRangeXZ, maxRangeY, maxRangeXZ);
			break;
		}
		default: {
			lowerBound = start;
			upperBound = start.method_10069(maxRangeXZ, maxRangeY, maxRangeXZ);
			break;
		}
		}
		return new class_238(lowerBound.method_10263(), lowerBound.method_10264(), lowerBound.method_10260(),
				upperBound.method_10263(), upperBound.method_10264(), upperBound.method_10260());
	}

	/**
	 * Cap on entries captured by takeSnapshot.
	 */
	public static final short maxBlocks = 3200;

	/**
	 * Blocks displaced from target spots, each paired with the position it was taken from; a later
	 * entry needing that block type uses one as its source.
	 */
	Set<Pair<class_2338, class_2680>> swapData = new HashSet<>();

	public void createStrictTick(int interval, class_2338 around, class_3218 world, int xzRange, int yRange,
			float probSkip) {
		final boolean replace = true;
		// Work happens only on ticks divisible by interval, so interval must be positive; zero
		// throws ArithmeticException.
		if (world.method_75260() % interval == 0) {
			boolean outOfRange = isOutOfRange(world, around);
			if (!positions.isEmpty() && iterationWithNoLuck <= 50) {
				curSearchIndex++;
				if (curSearchIndex > 7) {
					curSearchIndex = 0;
				}
				boolean found = false;
				Iterator<class_2338> areaIterator = class_2338
						.method_62671(getIndoorCheckArea(around, xzRange, yRange, curSearchIndex)).iterator();
				while (areaIterator.hasNext() && !positions.isEmpty()) {
					// The array is rebuilt on every pass because entries are removed inside the
					// loop; the cost is linear in the remaining entries each time.
					TempData[] array = positions.toArray(new TempData[0]);
					int randomIndex = world.method_8409().method_43048(positions.size());
					TempData nextData = array[randomIndex];
					class_2338 toGoTo = around.method_10081(nextData.pos);
					class_2680 toGoStateStart = world.method_8320(toGoTo);
					// A target that already holds the exact state counts as filled and loops again
					// without using up an area position.
					if (toGoStateStart.equals(nextData.state)) {
						positions.remove(nextData);
						filledPositions.add(toGoTo);
						continue;
					}
					// The first stored displaced block of the same block type serves as the
					// source. Any non-air block found at the target is stored in swapData in turn,
					// so it can serve a later entry.
					Iterator<Pair<class_2338, class_2680>> swapIterator = swapData.iterator();
					while (swapIterator.hasNext()) {
						Pair<class_2338, class_2680> swapEntry = swapIterator.next();
						if (nextData.state.method_27852(swapEntry.getSecond().method_26204())) {
							// With no player close enough, the block is set directly with no
							// animation.
							if (outOfRange) {
								world.method_8501(toGoTo, nextData.state);
								filledPositions.add(toGoTo);
								positions.remove(nextData);
								swapIterator.remove();
								if (!(toGoStateStart.method_26215())) {
									swapData.add(Pair.of(toGoTo, toGoStateStart));
								}
							} else {
								MovingBlockEntity mb = new MovingBlockEntity(WCEntities.MOVING_BLOCK, world);
								mb.method_60949(swapEntry.getFirst().method_61082(), 0, 0);
								mb.setSnapPos(toGoTo.method_46558(), false, toGoTo);
								mb.blockifyOnSnap();
								mb.setBlockState(nextData.state);
								world.method_8649(mb);
								filledPositions.add(toGoTo);
								positions.remove(nextData);
								swapIterator.remove();
								if (!(toGoStateStart.method_26215())) {
									swapData.add(Pair.of(toGoTo, toGoStateStart));
									// Clearing the target only in the animated branch leaves room
									// for the moving block to land; the direct branch simply
									// overwrites it.
									world.method_8501(toGoTo, class_2246.field_10124.method_9564());
								}
							}
							break;
						}
					}
					boolean swap = false;
					if (!(toGoStateStart.method_26215()) && !replace) {
						swap = true;
					}
					class_2338 checkPos = areaIterator.next();
					// While misses stay at 25 or fewer, 15% of candidates are skipped at random,
					// which spreads out which blocks get taken. The positions.contains check also
					// drops an entry that the swap step just filled.
					if ((world.method_8409().method_43057() < 0.15f && iterationWithNoLuck <= 25)
							|| filledPositions.contains(checkPos) || !positions.contains(nextData)) {
						continue;
					}
					class_2680 state = world.method_8320(checkPos);
					// Only the block type must match; the template's own state, with its
					// properties, is what gets placed.
					if (!state.method_27852(nextData.state.method_26204())) {
						continue;
					}
					found = true;
					if (outOfRange) {
						if (swap) {
							swapData.add(Pair.of(toGoTo, toGoStateStart));
						}
						world.method_8501(checkPos, class_2246.field_10124.method_9564());
						world.method_8501(toGoTo, nextData.state);
						filledPositions.add(toGoTo);
						positions.remove(nextData);
					} else {
						if (swap) {
							swapData.add(Pair.of(toGoTo, toGoStateStart));
							world.method_8501(toGoTo, class_2246.field_10124.method_9564());
						}
						world.method_8501(checkPos, class_2246.field_10124.method_9564());
						MovingBlockEntity mb = new MovingBlockEntity(WCEntities.MOVING_BLOCK, world);
						mb.method_60949(checkPos.method_61082(), 0, 0);
						mb.setSnapPos(toGoTo.method_46558(), false, toGoTo);
						mb.blockifyOnSnap();
						mb.setBlockState(nextData.state);
						world.method_8649(mb);
						filledPositions.add(toGoTo);
						positions.remove(nextData);
					}
					// After each successful move the tick may end early; with probSkip 0.5, about
					// two moves happen per tick on average.
					if (world.method_8409().method_43057() < probSkip) {
						break;
					}
				}
				// Only the area search sets found, so a tick that fills entries only from swapData
				// or from already-matching targets still counts as a miss.
				if (!found) {
					iterationWithNoLuck++;
				} else {
					iterationWithNoLuck = 0;
				}
			} else {
				finished = true;
			}
		}
	}

	/**
	 * Pairs random positions within range of the anchor with pending entries in set order,
	 * whatever their block types. The block found at each position moves to that entry's target
	 * and keeps its own state rather than the template's.
	 */
	public void createMessyTick(int interval, class_2338 around, class_3218 world, int range, int countPerTick) {
		final boolean replace = true;
		if (world.method_75260() % interval == 0) {
			boolean outOfRange = isOutOfRange(world, around);
			if (!positions.isEmpty() && iterationWithNoLuck <= 50) {
				boolean found = false;
				Iterator<TempData> dataIterator = positions.iterator();
				Iterator<class_2338> areaIterator = class_2338
						.method_34848(world.field_9229, countPerTick, around, range).iterator();
				while (areaIterator.hasNext() && dataIterator.hasNext()) {
					class_2338 next = areaIterator.next();
					// When the heightmap surface lies within 24 blocks vertically, there is a 70%
					// chance the source is taken from the surface instead, so most blocks come off
					// the ground.
					class_2338 top = world.method_8598(class_2902.class_2903.field_13197, next).method_10074();
					if (Math.abs(top.method_10264() - next.method_10264()) < 24
							&& world.method_8409().method_43057() < 0.7) {
						next = top;
					}
					class_2680 state = world.method_8320(next);
					// Each sampled position consumes one entry even when the source is unusable;
					// that entry stays in positions for a later tick, and at most countPerTick
					// entries are tried per run.
					TempData nextData = dataIterator.next();
					class_2338 toGoTo = around.method_10081(nextData.pos);
					if (!Utils.canPassThrough((class_1936) world, toGoTo) && !replace) {
						dataIterator.remove();
						filledPositions.add(toGoTo);
						continue;
					}
					// The source must be non-air, must not be passable, and must not be a spot
					// already filled.
					if (!(state.method_26215()) && !Utils.canPassThrough(state.method_26204())
							&& !filledPositions.contains(next)) {
						found = true;
						world.method_8501(next, class_2246.field_10124.method_9564());
						if (outOfRange) {
							world.method_8501(toGoTo, state);
							dataIterator.remove();
							filledPositions.add(toGoTo);
						} else {
							MovingBlockEntity mb = new MovingBlockEntity(WCEntities.MOVING_BLOCK, world);
							mb.method_60949(next.method_61082(), 0, 0);
							dataIterator.remove();
							mb.setSnapPos(toGoTo.method_61082(), true, toGoTo);
							mb.blockifyOnSnap();
							mb.setBlockState(state);
							world.method_8649(mb);
							filledPositions.add(toGoTo);
						}
					}
				}
				if (!found) {
					iterationWithNoLuck++;
				} else {
					iterationWithNoLuck = 0;
				}
			} else {
				finished = true;
			}
		}
	}

	/**
	 * Treats the anchor as out of range when no player is present or none is found near its chunk.
	 * Otherwise it measures the XZ chunk distance to the nearest player's chunk. For view distance
	 * 10, a distance of 9 is out of range and 8 is not. The near check wins for small view
	 * distances: with view distance 2, a distance of 1 still counts as in range.
	 */
	private boolean isOutOfRange(class_3218 world, class_2338 pos) {
		if (world.method_18456().isEmpty())
			return true;
		int viewDistance = world.method_8503().method_3760().method_14568();
		class_2791 chunk = world.method_22350(pos);
		class_2338 center = chunk.method_12004().method_33943(0);

		class_1657 player = world.method_8604(center.method_10263(), center.method_10264(), center.method_10260(),
				-1.0, null);
		if (player == null)
			return true;

		// Distance in chunks between this chunk and the closest player's chunk
		int dist = (int) Utils.distanceXZ(chunk.method_12004().field_9181, chunk.method_12004().field_9180,
				player.method_31476().field_9181, player.method_31476().field_9180);
		if (dist < 2)
			return false;
		if (dist > (viewDistance - 2))
			return true;
		return false;
	}

	public boolean isDone() {
		return finished;
	}

	public boolean isInit() {
		// Archetypes always count as initialized, so initializeTemplateTick does nothing for them.
		return init || isArchetype();
	}

	/**
	 * Announces one entry per qualifying tick. It draws particles along a line from the anchor
	 * centre to the target centre, with the point count at twice the distance, and plays a sound
	 * pitched from 0.8 up to below about 1.13. The tick after the last entry sets init, and an
	 * empty template is marked finished instead.
	 */
	public void initializeTemplateTick(int interval, class_3218 world, class_2338 from) {
		if (world.method_75260() % interval == 0 && !isInit()) {
			if (positions.isEmpty()) {
				finished = true;
				return;
			}
			if (initIndex >= positions.size()) {
				init = true;
				return;
			}
			// The array is rebuilt from the set each call and indexed by initIndex, which relies
			// on positions staying unchanged during initialization.
			TempData[] array = positions.toArray(new TempData[0]);
			TempData nextData = array[initIndex];
			if (nextData != null) {
				class_2338 toGoTo = from.method_10081(nextData.pos);
				for (class_243 vec : Utils.getVecLine(world, from.method_46558(), toGoTo.method_46558(),
						(float) Utils.distanceXYZ(toGoTo, from) * 2)) {
					world.method_14199(class_2398.field_50252, false, true, vec.method_10216(), vec.method_10214(),
							vec.method_10215(), 0, 0, 0, 0, 0);
				}
				Utils.playSound(null, world, from, class_3417.field_15102,
						class_3419.field_15245, 2f, 0.8f + world.method_8409().method_43057() / 3);
			}
			initIndex++;
		}
	}

	/**
	 * Changes this template in place and returns it; callers that need the original should call
	 * copy first.
	 */
	public MBTemplate rotateTowards(class_2350 newDirection) {
		class_2350 oldDirection = savedDirection;
		if (oldDirection == newDirection)
			return this;

		Set<TempData> newPositions = new HashSet<>();
		int rotationSteps = getRotationSteps(oldDirection, newDirection);

		for (TempData data : positions) {
			class_2382 relativePosition = data.pos;
			class_2680 dataState = data.state;

			if (rotationSteps > 0) {
				for (class_2769<?> property : dataState.method_28501()) {
					if (property.method_11902() == class_2350.class) {
						@SuppressWarnings("unchecked")
						class_2769<class_2350> cpy = (class_2769<class_2350>) property;
						class_2350 oldProp = dataState.method_11654(cpy);
						// The step count selects the turn: 1 applies method_10170 once, 2 applies
						// it twice, and 3 applies method_10160. Values whose axis fails the
						// method_10179 check are kept.
						if (oldProp.method_10166().method_10179()) {
							dataState = dataState.method_11657(cpy,
									rotationSteps == 3 ? oldProp.method_10160()
											: (rotationSteps == 2 ? oldProp.method_10170().method_10170()
													: oldProp.method_10170()));
						}
					}
					if (property.method_11902() == class_2350.class_2351.class) {
						@SuppressWarnings("unchecked")
						class_2769<class_2350.class_2351> cpy = (class_2769<class_2350.class_2351>) property;
						class_2350.class_2351 oldProp = dataState.method_11654(cpy);
						if (oldProp.method_10179()) {
							// A quarter turn, with 1 or 3 steps, swaps the two listed axes; a half
							// turn leaves the axis unchanged.
							dataState = dataState.method_11657(cpy,
									rotationSteps != 2 ? (oldProp == class_2350.class_2351.field_11048
											? class_2350.class_2351.field_11051
											: class_2350.class_2351.field_11048) : oldProp);
						}
					}
					if (dataState.method_26204() instanceof class_2310) {
						switch (rotationSteps) {
						case 2:
							dataState = dataState.method_11657(class_2310.field_10905, dataState.method_11654(class_2310.field_10904))
									.method_11657(class_2310.field_10907, dataState.method_11654(class_2310.field_10903))
									.method_11657(class_2310.field_10904, dataState.method_11654(class_2310.field_10905))
									.method_11657(class_2310.field_10903, dataState.method_11654(class_2310.field_10907));
						case 3:
							dataState = dataState.method_11657(class_2310.field_10904, dataState.method_11654(class_2310.field_10903))
									.method_11657(class_2310.field_10907, dataState.method_11654(class_2310.field_10904))
									.method_11657(class_2310.field_10905, dataState.method_11654(class_2310.field_10907))
									.method_11657(class_2310.field_10903, dataState.method_11654(class_2310.field_10905));
							break;
						default:
							break;
						}
						if (rotationSteps != 3)
							dataState = dataState.method_11657(class_2310.field_10905, dataState.method_11654(class_2310.field_10903))
									.method_11657(class_2310.field_10907, dataState.method_11654(class_2310.field_10905))
									.method_11657(class_2310.field_10904, dataState.method_11654(class_2310.field_10907))
									.method_11657(class_2310.field_10903, dataState.method_11654(class_2310.field_10904));
					}
				}
			}
			// With 1 step, the offset (2,0,5) becomes (-5,0,2); y is never changed.
			class_2382 newRelativePosition = rotateAroundY(relativePosition, rotationSteps);
			newPositions.add(new TempData(newRelativePosition, dataState));
		}
		positions = newPositions;
		savedDirection = newDirection;
		return this;
	}

	/**
	 * Counts quarter turns from the old direction to the new one; the same direction gives 0, and
	 * from the default direction to field_11034 gives 1.
	 */
	private int getRotationSteps(class_2350 oldDir, class_2350 newDir) {
		return switch (oldDir) {
		case field_11039 ->
			newDir == class_2350.field_11035 ? 3 : (newDir == class_2350.field_11043 ? 1 : (newDir == class_2350.field_11034 ? 2 : 0));
		case field_11034 ->
			newDir == class_2350.field_11035 ? 1 : (newDir == class_2350.field_11039 ? 2 : (newDir == class_2350.field_11043 ? 3 : 0));
		case field_11035 ->
			newDir == class_2350.field_11043 ? 2 : (newDir == class_2350.field_11039 ? 1 : (newDir == class_2350.field_11034 ? 3 : 0));
		default ->
			newDir == class_2350.field_11035 ? 2 : (newDir == class_2350.field_11039 ? 3 : (newDir == class_2350.field_11034 ? 1 : 0));
		};
	}

	private class_2382 rotateAroundY(class_2382 pos, int steps) {
		int x = pos.method_10263();
		int y = pos.method_10264();
		int z = pos.method_10260();

		// The step count is reduced modulo 4, so 4 behaves like 0 and returns the same offset
		// object.
		return switch (steps % 4) {
		case 1 ->
			new class_2382(-z, y, x);
		case 2 ->
			new class_2382(-x, y, -z);
		case 3 ->
			new class_2382(z, y, -x);
		default ->
			pos;
		};
	}

	/**
	 * Captures allowed, savable blocks from one block below center up to areaY above it, and up to
	 * half of areaXZ to each side, as offsets from center. It returns null when no block ids are
	 * given or nothing matches.
	 */
	public static MBTemplate takeSnapshot(class_3218 world, class_2338 center, int areaXZ, int areaY, String name, class_2350 dir, int[] blockIds) {
		Set<class_2248> allowedBlocks = new HashSet<>();
		for (int blockId : blockIds) {
			allowedBlocks.add(class_2248.method_9531(blockId).method_26204());
		}
		if (allowedBlocks.isEmpty()) {
			return null;
		}
		Set<TempData> posList = new HashSet<>();
		int num = 0;
		// Integer halving, so an areaXZ of 9 gives 4.
		areaXZ = areaXZ / 2;
		Iterator<class_2338> areaIterator = class_2338
				.method_10097(center.method_10069(-areaXZ, -1, -areaXZ), center.method_10069(areaXZ, areaY, areaXZ)).iterator();
		while (areaIterator.hasNext()) {
			class_2338 pos = areaIterator.next();
			class_2680 state = world.method_8320(pos);
			if (!canTemplateSaveBlock(state) || !allowedBlocks.contains(state.method_26204())) {
				continue;
			}
			num++;
			// Counting before the check keeps at most 3200 entries; the 3201st match ends the
			// scan.
			if (num > maxBlocks) {
				break;
			}
			class_2382 toAdd = pos.method_10062().method_10059(center);
			posList.add(new TempData(toAdd, state));
		}
		return posList.isEmpty() ? null : new MBTemplate(posList, dir, name);
	}

	/**
	 * Only the entries, direction and name carry over; the archetype flag, progress, filled spots
	 * and swapData start fresh.
	 */
	public MBTemplate copy() {
		Set<TempData> posList = new HashSet<>();
		posList.addAll(this.positions);
		return new MBTemplate(posList, this.savedDirection, this.templateName);
	}

	public static boolean canTemplateSaveBlock(class_2680 state) {
		return !Materials.isDecoration(state) && !Materials.isWiring(state) && !Utils.canPassThrough(state.method_26204()) && !(state.method_26204() instanceof class_2343)
				&& !(state.method_26204() instanceof class_2237) && !state.method_27852(class_2246.field_9987)
				&& !state.method_27852(class_2246.field_10499);
	}

	/**
	 * Defines no equals or hashCode, so sets compare entries by identity; two entries with the
	 * same offset and state are both kept, and remove only finds the very same object.
	 */
	public static class TempData {
		public final class_2382 pos;
		public final class_2680 state;

		public TempData(class_2382 pos, class_2680 state) {
			this.pos = pos;
			this.state = state;
		}
	}
}
