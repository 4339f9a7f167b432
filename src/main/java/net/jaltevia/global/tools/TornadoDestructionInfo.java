/*
 * Decides what a tornado of a given stage does to one block state: rip it, break it, replace it
 * with other states, report it as protective, or leave it alone. getInteractType is the entry
 * point; it checks a configured per-block list first, then asks isRippableBlock, isBreakableBlock
 * and getReplaceableState in that order, and the first non-null answer wins, with
 * isProtectiveBlock adding a protection flag or acting as the last fallback. The three classifiers
 * share one preamble: a stage whose byte is 5 or more takes its destruction level from
 * CustomTornadoConfig when that override is not negative, and is swapped for the stage its rip
 * type maps to before any table is read. The two static maps feed getReplaceableState, while
 * shouldStateDrop and canWindCoreGrab are standalone checks built on the same Materials
 * predicates.
 */
package net.jaltevia.global.tools;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import net.jaltevia.block.PuddleBlock;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.help.Materials;
import net.jaltevia.help.MutableQuad;
import net.jaltevia.help.OneOrBoth;
import net.jaltevia.item.WindCore;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;

public class TornadoDestructionInfo {

	/**
	 * Maps a block to the block it erodes into; getReplaceableState looks it up with the state's
	 * method_26204 result and, when the mapped block is a class_2465, carries the old state's
	 * field_11459 value over to the new one.
	 */
	public static final Map<class_2248, class_2248> ERODE_BLOCK_MAP = new HashMap<>();
	/**
	 * Read only in the STAGE5 branches of levels other than 0: a concrete state whose block is a
	 * key becomes the default state of the mapped block as a RARE_REPLACE, and a concrete state
	 * missing from the map yields null.
	 */
	public static final Map<class_2248, class_2248> CONCRETE_TO_POWDER_MAP = new HashMap<>();

	static { // help map for diminishing blocks
		ERODE_BLOCK_MAP.put(class_2246.field_10126, class_2246.field_10250);
		ERODE_BLOCK_MAP.put(class_2246.field_10431, class_2246.field_10519);
		ERODE_BLOCK_MAP.put(class_2246.field_10178, class_2246.field_10374);
		ERODE_BLOCK_MAP.put(class_2246.field_10010, class_2246.field_10244);
		ERODE_BLOCK_MAP.put(class_2246.field_9999, class_2246.field_10103);
		ERODE_BLOCK_MAP.put(class_2246.field_10533, class_2246.field_10622);
		ERODE_BLOCK_MAP.put(class_2246.field_42733, class_2246.field_42730);
		ERODE_BLOCK_MAP.put(class_2246.field_42729, class_2246.field_42732);
		ERODE_BLOCK_MAP.put(class_2246.field_10307, class_2246.field_10204);
		ERODE_BLOCK_MAP.put(class_2246.field_10511, class_2246.field_10366);
		ERODE_BLOCK_MAP.put(class_2246.field_10303, class_2246.field_10084);
		ERODE_BLOCK_MAP.put(class_2246.field_10306, class_2246.field_10254);
		ERODE_BLOCK_MAP.put(class_2246.field_10155, class_2246.field_10558);
		ERODE_BLOCK_MAP.put(class_2246.field_10037, class_2246.field_10436);
		ERODE_BLOCK_MAP.put(class_2246.field_22111, class_2246.field_22112);
		ERODE_BLOCK_MAP.put(class_2246.field_22503, class_2246.field_22504);
		ERODE_BLOCK_MAP.put(class_2246.field_22118, class_2246.field_22119);
		ERODE_BLOCK_MAP.put(class_2246.field_22505, class_2246.field_22506);
		ERODE_BLOCK_MAP.put(class_2246.field_37549, class_2246.field_37550);
		ERODE_BLOCK_MAP.put(class_2246.field_37545, class_2246.field_37548);
		ERODE_BLOCK_MAP.put(class_2246.field_41072, class_2246.field_41073);
		ERODE_BLOCK_MAP.put(class_2246.field_10056, class_2246.field_10416);
		ERODE_BLOCK_MAP.put(class_2246.field_10387, class_2246.field_10100);
		ERODE_BLOCK_MAP.put(class_2246.field_23874, class_2246.field_23875);
		ERODE_BLOCK_MAP.put(class_2246.field_10266, class_2246.field_23867);
		ERODE_BLOCK_MAP.put(class_2246.field_28896, class_2246.field_29223);
		ERODE_BLOCK_MAP.put(class_2246.field_28900, class_2246.field_29222);

		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10458, class_2246.field_10506);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10011, class_2246.field_10456);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10439, class_2246.field_10023);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10308, class_2246.field_10233);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10038, class_2246.field_10353);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10367, class_2246.field_10529);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10242, class_2246.field_10321);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10172, class_2246.field_10628);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10421, class_2246.field_10133);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10585, class_2246.field_10300);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10210, class_2246.field_10022);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10434, class_2246.field_10522);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10206, class_2246.field_10404);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10058, class_2246.field_10287);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10107, class_2246.field_10197);
		CONCRETE_TO_POWDER_MAP.put(class_2246.field_10542, class_2246.field_10145);
	}


	public static final byte NO_PROTECTION = 0;
	public static final byte LOW_PROTECTION = -1;
	public static final byte HIGH_PROTECTION = -2;

	// returns (BlockDestroyType, oldState, replacement data, isProtectedBlock), or null if the block stays unaltered
	public static MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> getInteractType(class_2680 state, TornadoStats.Type stage, boolean aboveGround, boolean strong) {
		// Delegates with the destruction level configured in ModConfig, so callers that don't pass
		// a level get the configured one.
		return getInteractType(state, stage, ModConfig.getTornadoDestructionLvl(), aboveGround, strong);
	}

	/**
	 * The order of the checks decides the outcome when a state fits more than one table: a state
	 * both rippable and replaceable is ripped, and one both breakable and replaceable is broken,
	 * because each step returns as soon as it gets a non-null answer.
	 */
	public static MutableQuad<BlockDestroyType, class_2680, OneOrBoth<class_2680, BlockDestroyType>, Boolean> getInteractType(class_2680 state, TornadoStats.Type stage, byte universalDL, boolean aboveGround, boolean strong) {
		// With city destruction mode off, aboveGround is false for every step below, so default
		// stone is never ripped and level 1 never rips aggregates.
		if (!ModConfig.getCityDestructionMode()) aboveGround = false;

		// if the custom block list contains the block, its configured type is used
		if (ModConfig.CUSTOM_BLOCK_LIST.containsKey(class_7923.field_41175.method_10221(state.method_26204()).toString())) {
			// Configured entries bypass every stage and level rule; the replacement slot stays
			// null even when the configured type is a replace type, and only PROTECT sets the
			// protection flag.
			BlockDestroyType type = ModConfig.CUSTOM_BLOCK_LIST.get(class_7923.field_41175.method_10221(state.method_26204()).toString());
			return MutableQuad.of(type, state, null, type == BlockDestroyType.PROTECT);
		}

		// checks if the given state can be ripped
		BlockDestroyType rip = isRippableBlock(state, stage, universalDL, aboveGround, strong);
		if (rip != null) {
			boolean protecion = false;
			// Only RARE_RIP results can carry the protection flag; RIP and MUST_RIP are reported
			// unprotected. Example: at level 2 and effective stage STAGE5, a state matched only by
			// isMetal gives RARE_RIP when not strong, and isMetal makes isProtectiveBlock true, so
			// the flag is set; when strong the same state is RIP and the flag stays false.
			if (rip == BlockDestroyType.RARE_RIP && isProtectiveBlock(state, stage.getByte())) protecion = true;
			return MutableQuad.of(rip, state, null, protecion);
		}

		// checks if the block is breakable (usually decorative fragments and easy-to-break blocks)
		BlockDestroyType destroy = isBreakableBlock(state, stage, universalDL);
		// Breakable results never carry the protection flag.
		if (destroy != null) return MutableQuad.of(destroy, state, null, false);

		// checks if the block can be replaced by a different state (e.g. eroded into a weaker block)
		OneOrBoth<class_2680, BlockDestroyType> replacementData = getReplaceableState(state, stage, universalDL, strong);
		if (replacementData != null) {
			boolean protecion = false;
			if (isProtectiveBlock(state, stage.getByte())) protecion = true;
			// The type comes back through getAdditional, and the whole OneOrBoth is kept as the
			// third element so the caller still has the replacement state or states.
			return MutableQuad.of(replacementData.getAdditional(), state, replacementData, protecion);
		}

		// A protective block that no table touches still reports PROTECT with the flag set,
		// instead of null.
		if (isProtectiveBlock(state, stage.getByte())) return MutableQuad.of(BlockDestroyType.PROTECT, state, null, true);

		return null; // there is nothing to do for a tornado and the block remains unaltered
	}

	/**
	 * Returns null when the state is not rippable. Level 0 has its own table, level 1 filters
	 * aggregates and then uses the shared table, and every other level, negative ones included,
	 * goes straight to the shared table.
	 */
	public static BlockDestroyType isRippableBlock(class_2680 state, TornadoStats.Type stage, byte universalDL, boolean aboveGround, boolean strong) {
		// Example: a stage with byte 5 and an override of 0 uses level 0 whatever universalDL is;
		// an override of -1 keeps universalDL.
		byte lvl = stage.getByte() >= 5 && CustomTornadoConfig.getDestructionLvlOverride() > -1 ? CustomTornadoConfig.getDestructionLvlOverride() : universalDL;
		// The stage is swapped before either switch, so a stage-5 tornado is classified with the
		// tables of the stage getRipType(false) maps to; a mapped stage outside STAGE2 to STAGE5
		// reaches the default branches and returns null.
		if (stage.getByte() >= 5) stage = TornadoEntity.getTornadoTypeFrom(CustomTornadoConfig.getRipType(false));
		// level 0: only a few soft blocks can be ripped; level 1: aggregates are only ripped above ground by strong tornadoes
		switch (lvl) {
		// Every branch of this inner switch returns, so level 0 never reaches the shared table
		// below.
		case 0:
			switch (stage) { 
			// At level 0 wool and sponge start as RARE_RIP at STAGE2; sponge becomes RIP at STAGE3
			// and wool at STAGE4, while leaves, organic light and coral blocks enter as RARE_RIP
			// at STAGE4 and planks join them at STAGE5.
			case STAGE2:
				if (state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicFood(state) || Materials.isStraw(state)) {
					return BlockDestroyType.RIP;
				} else if (Materials.isWool(state) || Materials.isSponge(state)) { 
					return BlockDestroyType.RARE_RIP;
				} else {
					return null;
				}
			case STAGE3:
				if (state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicFood(state) || Materials.isStraw(state) || Materials.isSponge(state)) {
					return BlockDestroyType.RIP;
				} else if (Materials.isWool(state)) {
					return BlockDestroyType.RARE_RIP;
				} else {
					return null;
				}
			case STAGE4: 
				if (state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicFood(state) || Materials.isWool(state) || Materials.isSponge(state) || Materials.isStraw(state)) {
					return BlockDestroyType.RIP;
				} else if (Materials.isLeaves(state) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state)) {
					return BlockDestroyType.RARE_RIP;
				} else {
					return null;
				}
			case STAGE5:
				if (state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicFood(state) || Materials.isWool(state) || Materials.isSponge(state) || Materials.isStraw(state)) {
					return BlockDestroyType.RIP;
				} else if (Materials.isLeaves(state) || Materials.isPlanks(state) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state)) {
					return BlockDestroyType.RARE_RIP;
				} else {
					return null;
				}
			default: return null;
			}
		case 1:
			// No break follows, so level 1 falls through to the shared table once aggregates are
			// filtered. Example: an aggregate with aboveGround true and strong false returns null
			// here; with strong true it continues, and at STAGE2 it returns RIP.
			if (Materials.isAggregate(state) && (!aboveGround || !strong)) return null;
		}
		// Each stage's RIP list contains the previous stage's and adds materials, and categories
		// move from RARE_RIP to RIP as the stage rises or when strong is set.
		switch (stage) {
		case STAGE2:
			if (Materials.isAggregate(state) || Materials.isLeaves(state) || state.method_26164(class_3481.field_29823) || Materials.isPathOrFarm(state) || Materials.isWool(state) ||
					Materials.isTnt(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) ||
					Materials.isOrganicFood(state) || Materials.isSponge(state) || Materials.isStraw(state)) {
				return BlockDestroyType.RIP;
			} else if (strong && (Materials.isCobblestone(state) || Materials.isSandstone(state))) {
				return BlockDestroyType.RARE_RIP;
			} else if (Materials.isWorkbench(state)) {
				return BlockDestroyType.MUST_RIP;
			} else {
				return null;
			}
		case STAGE3:
			if (Materials.isAggregate(state) || Materials.isLeaves(state) || state.method_26164(class_3481.field_29823) || Materials.isPathOrFarm(state) || Materials.isWool(state) ||
					Materials.isTnt(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) ||
					Materials.isOrganicFood(state) || Materials.isSponge(state) || Materials.isStraw(state) || Materials.isTerracotta(state)) {
				return BlockDestroyType.RIP;
			} else if (Materials.isCobblestone(state) || Materials.isSandstone(state)) {
				// From STAGE3 on, strong decides between a certain rip and a rare one for the
				// middle category of each stage.
				return strong ? BlockDestroyType.RIP : BlockDestroyType.RARE_RIP;
			} else if (Materials.isWorkbench(state)) {
				return BlockDestroyType.MUST_RIP;
			} else {
				return null;
			}
		case STAGE4: // default stone is only ripped above ground
			if (Materials.isAggregate(state) || Materials.isLeaves(state) || state.method_26164(class_3481.field_29823) || Materials.isPathOrFarm(state) || Materials.isWool(state) ||
					Materials.isTnt(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) ||
					Materials.isOrganicFood(state) || Materials.isSponge(state) || Materials.isStraw(state) || Materials.isTerracotta(state) || Materials.isCobblestone(state) ||
					Materials.isSandstone(state) || (Materials.isDefaultStone(state) && aboveGround)) {
				return BlockDestroyType.RIP;
			} else if (Materials.isLog(state) || Materials.isBricks(state)) {
				return strong ? BlockDestroyType.RIP : BlockDestroyType.RARE_RIP;
			} else if (Materials.isWorkbench(state)) {
				return BlockDestroyType.MUST_RIP;
			} else {
				return null;
			}
		case STAGE5: // concrete and metal are only ripped for sure by strong tornadoes
			if (Materials.isAggregate(state) || Materials.isLeaves(state) || state.method_26164(class_3481.field_29823) || Materials.isPathOrFarm(state) || Materials.isWool(state) ||
					Materials.isTnt(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isPlanks(state) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) || Materials.isOrganicFood(state) ||
					Materials.isSponge(state) || Materials.isStraw(state) || Materials.isTerracotta(state) || Materials.isCobblestone(state) || Materials.isLog(state) ||
					Materials.isBricks(state) || Materials.isSandstone(state) || (Materials.isDefaultStone(state) && aboveGround)) {
				return BlockDestroyType.RIP;
			} else if (Materials.isConcrete(state) || Materials.isMetal(state)) {
				return strong ? BlockDestroyType.RIP : BlockDestroyType.RARE_RIP;
			} else if (Materials.isWorkbench(state)) {
				return BlockDestroyType.MUST_RIP;
			} else {
				return null;
			}
		default: return null;
		}
	}

	/**
	 * Returns null when the state is not breakable; unlike isRippableBlock it ignores aboveGround
	 * and strong, and level 0 has its own smaller table while every other level, 1 included, uses
	 * the default table.
	 */
	public static BlockDestroyType isBreakableBlock(class_2680 state, TornadoStats.Type stage, byte universalDL) {
		byte lvl = stage.getByte() >= 5 && CustomTornadoConfig.getDestructionLvlOverride() > -1 ? CustomTornadoConfig.getDestructionLvlOverride() : universalDL;
		if (stage.getByte() >= 5) stage = TornadoEntity.getTornadoTypeFrom(CustomTornadoConfig.getRipType(false));
		switch (lvl) { // these blocks can be broken without ever being ripped
		// At level 0 plants and webs break at every stage; rails are RARE_BREAK at STAGE3 and
		// STAGE4 and BREAK at STAGE5, PuddleBlock.replaceableBlocks entries are RARE_BREAK at
		// STAGE4 and BREAK at STAGE5, and glass, lamps and decoration are at most RARE_BREAK.
		case 0: switch (stage) {
			case STAGE2:
				if (Materials.isPlant(state) || Materials.isWeb(state)) {
					return BlockDestroyType.BREAK;
				} else {
					return null;
				}
			case STAGE3:
				if (Materials.isPlant(state) || Materials.isWeb(state)) {
					return BlockDestroyType.BREAK;
				} else if (Materials.isRails(state)) {
					return BlockDestroyType.RARE_BREAK;
				} else {
					return null;
				}
			case STAGE4:
				if (Materials.isPlant(state) || Materials.isWeb(state)) {
					return BlockDestroyType.BREAK;
				} else if (Materials.isRails(state) || Materials.isGlass(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204())) {
					return BlockDestroyType.RARE_BREAK;
				} else {
					return null;
				}
			case STAGE5:
				if (Materials.isPlant(state) || Materials.isWeb(state) || Materials.isRails(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204())) {
					return BlockDestroyType.BREAK;
				} else if (Materials.isGlass(state) || Materials.isLamp(state) || Materials.isDecoration(state)) {
					return BlockDestroyType.RARE_BREAK;
				} else {
					return null;
				}
			default: return null;
			}
		// Here gravel is BREAK at STAGE2, STAGE4 and STAGE5 but RARE_BREAK at STAGE3, and cracked
		// bricks go from nothing at STAGE2 to RARE_BREAK at STAGE3 and STAGE4 and BREAK at STAGE5.
		default: switch (stage) {
			case STAGE2:
				if (Materials.isGlass(state) || Materials.isDecoration(state) || Materials.isRails(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204()) || Materials.isPlant(state) || Materials.isLamp(state) || Materials.isBamboo(state) || Materials.isWeb(state) || Materials.isGravel(state)) {
					return BlockDestroyType.BREAK;
				} else {
					return null;
				}
			case STAGE3:
				if (Materials.isGlass(state) || Materials.isDecoration(state) || Materials.isRails(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204()) || Materials.isPlant(state) || Materials.isLamp(state) || Materials.isBamboo(state) || Materials.isWeb(state)) {
					return BlockDestroyType.BREAK;
				} else if (Materials.isCrackedBricks(state) || Materials.isGravel(state)) {
					return BlockDestroyType.RARE_BREAK;
				} else {
					return null;
				}
			case STAGE4:
				if (Materials.isGlass(state) || Materials.isDecoration(state) || Materials.isRails(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204()) || Materials.isPlant(state) || Materials.isLamp(state) || Materials.isBamboo(state) || Materials.isWeb(state) || Materials.isGravel(state)) {
					return BlockDestroyType.BREAK;
				} else if (Materials.isCrackedBricks(state)) {
					return BlockDestroyType.RARE_BREAK;
				} else {
					return null;
				}
			case STAGE5:
				if (Materials.isGlass(state) || Materials.isDecoration(state) || Materials.isRails(state) || PuddleBlock.replaceableBlocks.contains(state.method_26204()) || Materials.isPlant(state) || Materials.isLamp(state) || Materials.isBamboo(state) || Materials.isWeb(state) || Materials.isGravel(state) || Materials.isCrackedBricks(state)) {
					return BlockDestroyType.BREAK;
				} else {
					return null;
				}
			default: return null;
			}
		}
	}

	/**
	 * Returns null when no replacement applies; otherwise a OneOrBoth holding one state, or two
	 * states with a float, plus the type as its additional value. The level picks one of three
	 * tables: level 0, level 1, and a default for every other level.
	 */
	public static OneOrBoth<class_2680, BlockDestroyType> getReplaceableState(class_2680 state, TornadoStats.Type stage, byte universalDL, boolean strong) {
		byte lvl = stage.getByte() >= 5 && CustomTornadoConfig.getDestructionLvlOverride() > -1 ? CustomTornadoConfig.getDestructionLvlOverride() : universalDL;
		if (stage.getByte() >= 5) stage = TornadoEntity.getTornadoTypeFrom(CustomTornadoConfig.getRipType(false));
		switch (lvl) {
		case 0: switch (stage) {
		case STAGE2:
			// The same four method_27852 checks open every stage of every table; at level 0 STAGE2
			// and STAGE3 they yield the default state of field_10566 alone.
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else {
				return null;
			}
		case STAGE3:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else {
				return null;
			}
		case STAGE4:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				// From here on these four blocks also get field_10253's default state and a float
				// that rises with stage and level: 0.10 and 0.30 at level 0, then 0.60, 0.70, 0.80
				// and 0.90 from STAGE2 to STAGE5 at higher levels; how the pair and float are used
				// is left to OneOrBoth and the caller.
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.10f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else {
				return null;
			}
		case STAGE5: // only pillar blocks of the erode map are eroded, keeping their axis
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.30f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					// method_11657 sets field_11459 on the mapped block's default state to the
					// value method_11654 reads from the old state, so that property survives the
					// replacement.
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.RARE_REPLACE);
				}
				return null;
			} else {
				return null;
			}
		default: return null;
		}
		// Level 1 matches the default table except that STAGE4 and STAGE5 also replace sandstone,
		// and a non-class_2465 erode target is RARE_REPLACE at STAGE4 here but REPLACE in the
		// default table.
		case 1: switch (stage) {
		case STAGE2:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.60f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (strong && ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.RARE_REPLACE);
				}
				return null;
			} else {
				return null;
			}
		case STAGE3:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.70f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.RARE_REPLACE);
				}
				return null;
			} else {
				return null;
			}
		case STAGE4:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.80f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (Materials.isDefaultStone(state)) {
				return OneOrBoth.of(class_2246.field_10255.method_9564(), class_2246.field_43227.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
			} else if (Materials.isSandstone(state)) {
				// The sandstone variant is chosen by whether the string form of method_9518()
				// contains "red": such states get a single replacement state, the rest a pair with
				// a 0.02 float.
				if (state.method_26204().method_9518().toString().contains("red")) {
					return OneOrBoth.of(class_2246.field_10534.method_9564(), BlockDestroyType.RARE_REPLACE);
				} else {
					return OneOrBoth.of(class_2246.field_10102.method_9564(), class_2246.field_42728.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
				}
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.REPLACE);
				} else {
					return OneOrBoth.of(block.method_9564(), BlockDestroyType.RARE_REPLACE);
				}
			} else {
				return null;
			}
		case STAGE5: // concretes become concrete powder
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.90f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (Materials.isDefaultStone(state)) {
				return OneOrBoth.of(class_2246.field_10255.method_9564(), class_2246.field_43227.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
			} else if (Materials.isSandstone(state)) {
				if (state.method_26204().method_9518().toString().contains("red")) {
					return OneOrBoth.of(class_2246.field_10534.method_9564(), BlockDestroyType.RARE_REPLACE);
				} else {
					return OneOrBoth.of(class_2246.field_10102.method_9564(), class_2246.field_42728.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
				}
			} else if (Materials.isConcrete(state)) {
				if (CONCRETE_TO_POWDER_MAP.containsKey(state.method_26204())) {
					return OneOrBoth.of(CONCRETE_TO_POWDER_MAP.get(state.method_26204()).method_9564(), BlockDestroyType.RARE_REPLACE);
				} else {
					return null;
				}
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.REPLACE);
				} else {
					return OneOrBoth.of(block.method_9564(), BlockDestroyType.REPLACE);
				}
			} else {
				return null;
			}
		default: return null;
		}
		// Used for level 2 and above and for negative levels; it has no sandstone branch, so
		// sandstone is left to the erode map.
		default: switch (stage) {
		case STAGE2:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.60f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (strong && ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.RARE_REPLACE);
				}
				return null;
			} else {
				return null;
			}
		case STAGE3:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.70f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.RARE_REPLACE);
				} else {
					return OneOrBoth.of(block.method_9564(), BlockDestroyType.RARE_REPLACE);
				}
			} else {
				return null;
			}
		case STAGE4:
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.80f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (Materials.isDefaultStone(state)) {
				return OneOrBoth.of(class_2246.field_10255.method_9564(), class_2246.field_43227.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.REPLACE);
				} else {
					return OneOrBoth.of(block.method_9564(), BlockDestroyType.REPLACE);
				}
			} else {
				return null;
			}
		case STAGE5: // concretes become concrete powder
			if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10194) || state.method_27852(class_2246.field_10362) || state.method_27852(class_2246.field_10520)) {
				return OneOrBoth.of(class_2246.field_10566.method_9564(), class_2246.field_10253.method_9564(), 0.90f, BlockDestroyType.REPLACE);
			} else if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113)) {
				return OneOrBoth.of(class_2246.field_10515.method_9564(), BlockDestroyType.REPLACE);
			} else if (Materials.isDefaultStone(state)) {
				return OneOrBoth.of(class_2246.field_10255.method_9564(), class_2246.field_43227.method_9564(), 0.02f, BlockDestroyType.RARE_REPLACE);
			} else if (Materials.isConcrete(state)) {
				if (CONCRETE_TO_POWDER_MAP.containsKey(state.method_26204())) {
					return OneOrBoth.of(CONCRETE_TO_POWDER_MAP.get(state.method_26204()).method_9564(), BlockDestroyType.RARE_REPLACE);
				} else {
					return null;
				}
			} else if (ERODE_BLOCK_MAP.containsKey(state.method_26204())) {
				class_2248 block = ERODE_BLOCK_MAP.get(state.method_26204());
				if (block instanceof class_2465) {
					return OneOrBoth.of(block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)), BlockDestroyType.REPLACE);
				} else {
					return OneOrBoth.of(block.method_9564(), BlockDestroyType.REPLACE);
				}
			} else {
				return null;
			}
		default: return null;
		}
		}
	}

	/**
	 * Takes the raw stage byte; a byte of 5 or more is remapped as in the classifiers. Bricks
	 * protect below byte 3, concrete below 4, metal at every stage, and any state protects when
	 * its block's method_36555 exceeds 25.0 and method_26227().method_15769() is true. Example: at
	 * byte 3 bricks fail the first rule while concrete still passes; at byte 4 both fail and only
	 * the later checks remain.
	 */
	public static boolean isProtectiveBlock(class_2680 state, byte stage) {
		if (stage >= 5) stage = TornadoEntity.getTornadoTypeFrom(CustomTornadoConfig.getRipType(false)).getByte();
		if ((Materials.isBricks(state) && stage < 3) || (Materials.isConcrete(state) && stage < 4)) {
			return true;
		}
		if (Materials.isMetal(state)) {
			return true;
		}
		return state.method_26204().method_36555() > 25.0f && state.method_26227().method_15769();
	}

	public static boolean shouldStateDrop(class_2680 oldState) {
		// Only decoration states are marked to drop; every other state gets false.
		return Materials.isDecoration(oldState);
	}

	/**
	 * Each level accepts everything the level below accepts and adds materials: STAGE3 adds tnt,
	 * planks, the dispeller, organic light, coral, workbenches, aggregates and gravel; STAGE4 adds
	 * terracotta, cobblestone and logs; STAGE5 adds bricks, general stone, concrete and metal. Any
	 * other level accepts nothing.
	 */
	public static boolean canWindCoreGrab(class_2680 state, WindCore.WindCoreLevel lvl) {
		// A state with any property whose method_11902() is class_2756 is rejected before the
		// level is looked at, whatever its material.
		if (state.method_28501().stream().anyMatch(p -> p.method_11902() == class_2756.class)) return false;
		switch (lvl) {
		case STAGE2:
			if (Materials.isOrganicFood(state) || Materials.isStraw(state) || Materials.isSponge(state) || Materials.isWool(state) || Materials.isGlass(state) || Materials.isSnow(state) || Materials.isBamboo(state) || Materials.isLeaves(state)) {
				return true;
			} else {
				return false;
			}
		case STAGE3:
			if (Materials.isLeaves(state) || Materials.isWool(state) || Materials.isTnt(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) || Materials.isOrganicFood(state) || Materials.isStraw(state) || Materials.isSponge(state) || Materials.isWorkbench(state) ||
					Materials.isAggregate(state) || Materials.isSnow(state) || Materials.isGravel(state) || Materials.isBamboo(state) || Materials.isGlass(state)) {
				return true;
			} else {
				return false;
			}
		case STAGE4:
			if (Materials.isLeaves(state) || Materials.isWool(state) || Materials.isTnt(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) || Materials.isOrganicFood(state) || Materials.isStraw(state) || Materials.isSponge(state) || Materials.isWorkbench(state) ||
					Materials.isAggregate(state) || Materials.isSnow(state) || Materials.isGravel(state) || Materials.isTerracotta(state) || Materials.isBamboo(state) || Materials.isGlass(state) || Materials.isCobblestone(state) || Materials.isLog(state)) {
				return true;
			} else {
				return false;
			}
		case STAGE5:
			if (Materials.isLeaves(state) || Materials.isWool(state) || Materials.isTnt(state) || Materials.isGlass(state) || Materials.isPlanks(state) || state.method_27852(WCBlocks.TORNADO_DISPELLER) || Materials.isOrganicLight(state) || Materials.isCoralBlocks(state) || Materials.isOrganicFood(state) || Materials.isStraw(state) || Materials.isSponge(state) || Materials.isWorkbench(state) ||
					Materials.isAggregate(state) || Materials.isSnow(state) || Materials.isGravel(state) || Materials.isTerracotta(state) || Materials.isBricks(state) || Materials.isCobblestone(state) || Materials.isBamboo(state) || Materials.isLog(state) || Materials.isGeneralStone(state) || Materials.isConcrete(state) || Materials.isMetal(state)) {
				return true;
			} else {
				return false;
			}
		default: return false;
		}
	}

	/**
	 * The RARE_ variants and MUST_RIP are separate values that the predicates below fold into
	 * their groups; PROTECT matches none of isRip, isBreak or isReplace, so code that asks only
	 * those predicates treats it as none of the three.
	 */
	public enum BlockDestroyType {
		BREAK, RIP, REPLACE, RARE_BREAK, RARE_REPLACE, RARE_RIP, MUST_RIP, PROTECT;
		public boolean isRip() { return this == RIP || this == RARE_RIP || this == MUST_RIP; }
		public boolean isBreak() { return this == BREAK || this == RARE_BREAK; }
		public boolean isReplace() { return this == REPLACE || this == RARE_REPLACE; }
	}
}
