/*
 * Holds one set of tornado tuning values, filled in by the private builder that matches a Type and
 * a variant flag; the shared instances sit in WeatherClassic and are looked up through get and
 * getFrom. Durations and lift heights are read from ModConfig while a set is built, so reinit
 * rebuilds a set in place after those settings change. The STAGEX set comes from
 * CustomTornadoConfig and copies several values from the SPOUT, STAGE2, STAGE3, STAGE4 and STAGE5
 * instances in WeatherClassic, so those need to exist before it is built; it then refreshes every
 * active custom tornado.
 */
package net.jaltevia.storm;

import net.minecraft.class_3218;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.storm.TornadoRipper.RipType;

//Class to remove repetition from the Tornado definition
//also holds the configurable Stage X tornado stats.
public class TornadoStats {
	public short speed, pathSize, particleCount, grabDistance, idealLiftHeight, particleGetRange, extraParticleDistance;
	public float grabSpeed, scaling, liftSpeed, maxGrabAnnoyance, extraParticleChance, grabMultiplierForMobs, dispellerResistance, maxScaleBonus, bigScaleThreshold, particleSpawnRadius;
	public int time, soundDist;
	
	public TornadoRipper.RipType ripType;
	public boolean createClouds, hasDemons;
	/**
	 * Stage kinds; their byte form from getByte is what getFrom and fromByte take.
	 */
	public enum Type {
		SPOUT, STAGE2, STAGE3, STAGE4, STAGE5, STAGEX;
		public byte getByte() {
			return switch(this) {
				case SPOUT -> (byte)0;
				case STAGE2 -> (byte)1;
				case STAGE3 -> (byte)2;
				case STAGE4 -> (byte)3;
				case STAGE5 -> (byte)4;
				case STAGEX -> (byte)5;
			};
		}
		/**
		 * Reverses getByte, except that 1 and any byte outside 0–5, such as -1 or 9, give STAGE2.
		 */
		public static Type fromByte(byte value) {
			return switch(value) {
				case 0 -> SPOUT;
				case 2 -> STAGE3;
				case 3 -> STAGE4;
				case 4 -> STAGE5;
				case 5 -> STAGEX;
				default -> STAGE2;
			};
		}
		/**
		 * Maps severe storm stages 0–3 to the bytes of STAGE2 through STAGE5, so stage 2 gives 3;
		 * any other stage gives the STAGE2 byte, 1.
		 */
		public static byte fromSevereStormStage(byte stage) {
			return switch(stage) { //see getByte for what these numbers mean exactly.
				case 0 -> STAGE2.getByte();
				case 1 -> STAGE3.getByte();
				case 2 -> STAGE4.getByte();
				case 3 -> STAGE5.getByte();
				default -> STAGE2.getByte();
			};
		}
	}
	private final Type type;
	/**
	 * Set only by createRope and createCyclone; reinit reads it to pick the cyclone or rope
	 * builder again.
	 */
	private boolean variant = false;

	/**
	 * Fields stay at Java defaults until a builder runs, so instances come only from create,
	 * createRope and createCyclone.
	 */
	private TornadoStats(Type t) {
		this.type = t;
	}

	/**
	 * Gives the non-variant set for the type; rope and cyclone sets come from createRope and
	 * createCyclone.
	 */
	public static TornadoStats create(Type type) {
		TornadoStats config = new TornadoStats(type);
		switch(type) {
			case SPOUT -> config.createSpoutStats();
			case STAGE2 -> config.createStage2Stats();
			case STAGE3 -> config.createStage3Stats();
			case STAGE4 -> config.createStage4Stats();
			case STAGE5 -> config.createStage5Stats();
			case STAGEX -> config.createStageXStats();
		}
		return config;
	}
	
	public static TornadoStats createRope() {
		TornadoStats config = new TornadoStats(Type.STAGE2);
		config.createStage2RopeStats();
		config.variant = true;
		return config;
	}
	
	public static TornadoStats createCyclone() {
		TornadoStats config = new TornadoStats(Type.SPOUT);
		config.createCycloneStats();
		config.variant = true;
		return config;
	}
	
	/**
	 * The variant flag matters only for SPOUT and STAGE2 and is ignored for the other types.
	 */
	public static TornadoStats get(Type type, boolean variant) {
		return switch(type) {
			case SPOUT -> variant ? WeatherClassic.CYCLONE_CONFIG : WeatherClassic.SPOUT_CONFIG;
			case STAGE2 -> variant ? WeatherClassic.STAGE2ROPE_CONFIG : WeatherClassic.STAGE2_CONFIG;
			case STAGE3 -> WeatherClassic.STAGE3_CONFIG;
			case STAGE4 -> WeatherClassic.STAGE4_CONFIG;
			case STAGE5 -> WeatherClassic.STAGE5_CONFIG;
			case STAGEX -> WeatherClassic.STAGEX_CONFIG;
		};
	}
	
	private void createCycloneStats() {
		speed = 5;
		grabSpeed = 0.07f;
		liftSpeed = 0.05f;
		particleSpawnRadius = 10f; 
		pathSize = 24;
		scaling = 0.9f;
		// The extra long setting doubles 1200 ticks to 2400.
		time = ModConfig.getTornadoesExtraLongDuration() ? 2400 : 1200; //In ticks.
		maxGrabAnnoyance = 0.4f;
		particleCount = 6;
		extraParticleChance = 0.5f;
		hasDemons = false; //no demons.
		grabMultiplierForMobs = 1.0f;
		grabDistance = 82;
		// With overrides on, the cloud scale is divided by 3 when the global height scale override
		// is below 0.65, otherwise by 1.5, and the cast truncates: a cloud scale of 100 gives 33
		// or 66. With overrides off, the fixed value (40 here) is used. Each builder follows this
		// pattern.
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 40)); //height where mobs will circle in the tornado
		ripType = RipType.NONE;
		extraParticleDistance = 8; //used for extra particle spawning.
		// The cast drops the fraction, so a radius of 10 gives 26 and the spout's 1.5 gives 17.
		particleGetRange = (short)(particleSpawnRadius + 16); //spawn + 1 chunk padding
		createClouds = false;
		soundDist = 46; //sound distance
		dispellerResistance = 0f;
		maxScaleBonus = 1f;
		bigScaleThreshold = 0.3f;
	}
	

	/**
	 * Spout and cyclone durations are fixed tick counts, not the configured base duration.
	 */
	private void createSpoutStats() {
		speed = 5; 
		grabSpeed = 0.03f; 
		liftSpeed = 0.05f; 
		particleSpawnRadius = 1.5f; 
		pathSize = 8; 
		scaling = 0.8f; 
		// Unlike the cyclone, the extra long setting raises this from 800 to 2400 ticks rather
		// than doubling it.
		time = ModConfig.getTornadoesExtraLongDuration() ? 2400 : 800; 
		maxGrabAnnoyance = 0.12f; 
		particleCount = 5; 
		extraParticleChance = 0.1f; 
		hasDemons = false; 
		grabMultiplierForMobs = 1.0f; 
		grabDistance = 64;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 50)); 
		ripType = RipType.NONE;
		extraParticleDistance = 4; 
		particleGetRange = (short)(particleSpawnRadius + 16); 
		createClouds = false; 
		soundDist = 46; 
		dispellerResistance = 0f; 
		maxScaleBonus = 1f; 
		bigScaleThreshold = 0.2f;
	}

	private void createStage2RopeStats() {
		speed = 4; 
		grabSpeed = 0.06f;
		liftSpeed = 0.05f; 
		particleSpawnRadius = 0.5f; 
		pathSize = 1; 
		scaling = 0.8f; 
		// The stage 2 to stage 5 sets take the configured base duration and double it under the
		// extra long setting, so 1000 becomes 2000.
		time = ModConfig.getTornadoesExtraLongDuration() ? ModConfig.getBaseTornadoDuration() * 2 : ModConfig.getBaseTornadoDuration(); 
		maxGrabAnnoyance = 0.2f; 
		particleCount = 3; 
		extraParticleChance = 0.1f; 
		hasDemons = false; 
		grabMultiplierForMobs = 1.05f; 
		grabDistance = 68;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 37)); 
		ripType = RipType.STAGE2;
		extraParticleDistance = 8; 
		particleGetRange = (short)(particleSpawnRadius + 16); 
		createClouds = true; 
		soundDist = 52; 
		dispellerResistance = 0f; 
		maxScaleBonus = 0.4f; 
		bigScaleThreshold = 0.1f;
	}
	
	private void createStage2Stats() {
		speed = 6; 
		grabSpeed = 0.08f; 
		liftSpeed = 0.05f; 
		particleSpawnRadius = 2f; 
		pathSize = 2; 
		scaling = 1.2f; 
		time = ModConfig.getTornadoesExtraLongDuration() ? ModConfig.getBaseTornadoDuration() * 2 : ModConfig.getBaseTornadoDuration();  
		maxGrabAnnoyance = 0.15f; 
		particleCount = 9; 
		extraParticleChance = 0.12f; 
		hasDemons = true; 
		grabMultiplierForMobs = 1.1f; 
		grabDistance = 72;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 40));
		ripType = RipType.STAGE2;
		extraParticleDistance = 3; 
		particleGetRange = (short)(particleSpawnRadius + 16); 
		createClouds = true; 
		soundDist = 64; 
		dispellerResistance = 0f; 
		maxScaleBonus = 0.5f; 
		bigScaleThreshold = 0.4f;
	}

	private void createStage3Stats() {
		speed = 7; 
		grabSpeed = 0.0935f; 
		liftSpeed = 0.051f; 
		particleSpawnRadius = 8f; 
		pathSize = 4; 
		scaling = 1.3f; 
		time = ModConfig.getTornadoesExtraLongDuration() ? ModConfig.getBaseTornadoDuration() * 2 : ModConfig.getBaseTornadoDuration();  
		maxGrabAnnoyance = 0.25f; 
		particleCount = 9; 
		extraParticleChance = 0.15f; 
		hasDemons = false; 
		grabMultiplierForMobs = 1.15f; 
		grabDistance = 96;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 43)); 
		ripType = RipType.STAGE3;
		extraParticleDistance = 2; 
		particleGetRange = (short)(particleSpawnRadius + 16); 
		createClouds = true; 
		soundDist = 72; 
		dispellerResistance = 0.2f; 
		maxScaleBonus = 2f; 
		bigScaleThreshold = 1f;
	}

	private void createStage4Stats() {
		speed = 5; 
		grabSpeed = 0.1f; 
		liftSpeed = 0.052f; 
		particleSpawnRadius = 30f;  
		pathSize = 16; 
		scaling = 1.6f; 
		time = ModConfig.getTornadoesExtraLongDuration() ? ModConfig.getBaseTornadoDuration() * 2 : ModConfig.getBaseTornadoDuration();   
		maxGrabAnnoyance = 0.5f; 
		particleCount = 9; 
		extraParticleChance = 0.15f; 
		hasDemons = false; 
		grabMultiplierForMobs = 1.25f; 
		grabDistance = 120;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 46)); 
		ripType = RipType.STAGE4;
		extraParticleDistance = 2; 
		particleGetRange = (short)(particleSpawnRadius + 16); 
		createClouds = true; 
		soundDist = 86; 
		dispellerResistance = 0.4f; 
		maxScaleBonus = 3f; 
		bigScaleThreshold = 2f;
	}

	private void createStage5Stats() {
		speed = 3; 
		grabSpeed = 0.12f; 
		liftSpeed = 0.053f; 
		particleSpawnRadius = 50f; 
		pathSize = 32; 
		scaling = 1.8f; 
		time = ModConfig.getTornadoesExtraLongDuration() ? ModConfig.getBaseTornadoDuration() * 2 : ModConfig.getBaseTornadoDuration();  
		maxGrabAnnoyance = 0.75f; 
		particleCount = 10; 
		extraParticleChance = 0.3f; 
		hasDemons = false; 
		grabMultiplierForMobs = 1.3f; 
		grabDistance = 164;
		idealLiftHeight = (short)((ModConfig.getGenerateOverrides() ? ModConfig.getTornadoCloudScale(false) / 
				(ModConfig.getGlobalHeightScaleOverride() < 0.65 ? 3D : 1.5D) : 50));
		ripType = RipType.STAGE5;
		extraParticleDistance = 2; 
		// Stage 5 uses twice the radius, 100, where radius plus 16 would give 66.
		particleGetRange = (short)(particleSpawnRadius * 2); 
		createClouds = true; 
		soundDist = 132; 
		dispellerResistance = 0.6f; 
		maxScaleBonus = 3.7f; 
		bigScaleThreshold = 3.4f;
	}
	
	/**
	 * Pull values depend on the pull type. Types 0 and 5 start from SPOUT; types 2, 3 and 4 copy
	 * STAGE3, STAGE4 and STAGE5; type 1 and any other value copy STAGE2.
	 */
	private void createStageXStats() {
		speed = CustomTornadoConfig.getSpeed(); 
		liftSpeed = 0.05f; 
		hasDemons = false;
		switch(CustomTornadoConfig.getPullType(true)) {
			case 0 -> {
				maxGrabAnnoyance = WeatherClassic.SPOUT_CONFIG.maxGrabAnnoyance; 
				// From SPOUT's values, type 0 gives a multiplier of 1.05 and a grab distance of
				// 70.
				grabMultiplierForMobs = WeatherClassic.SPOUT_CONFIG.grabMultiplierForMobs + 0.05f; 
				grabDistance = (short)(WeatherClassic.SPOUT_CONFIG.grabDistance + 6); 
				maxScaleBonus = WeatherClassic.SPOUT_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.SPOUT_CONFIG.bigScaleThreshold;
			}
			case 2 -> {
				maxGrabAnnoyance = WeatherClassic.STAGE3_CONFIG.maxGrabAnnoyance; 
				grabMultiplierForMobs = WeatherClassic.STAGE3_CONFIG.grabMultiplierForMobs; 
				grabDistance = WeatherClassic.STAGE3_CONFIG.grabDistance; 
				maxScaleBonus = WeatherClassic.STAGE3_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.STAGE3_CONFIG.bigScaleThreshold;
			}
			case 3 -> {
				maxGrabAnnoyance = WeatherClassic.STAGE4_CONFIG.maxGrabAnnoyance; 
				grabMultiplierForMobs = WeatherClassic.STAGE4_CONFIG.grabMultiplierForMobs; 
				grabDistance = WeatherClassic.STAGE4_CONFIG.grabDistance; 
				maxScaleBonus = WeatherClassic.STAGE4_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.STAGE4_CONFIG.bigScaleThreshold;
			}
			case 4 -> {
				maxGrabAnnoyance = WeatherClassic.STAGE5_CONFIG.maxGrabAnnoyance; 
				grabMultiplierForMobs = WeatherClassic.STAGE5_CONFIG.grabMultiplierForMobs; 
				grabDistance = WeatherClassic.STAGE5_CONFIG.grabDistance; 
				maxScaleBonus = WeatherClassic.STAGE5_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.STAGE5_CONFIG.bigScaleThreshold;
			}
			case 5 -> {
				// Type 5 gives an annoyance of 0.12 − 0.02 = 0.10 and cuts SPOUT's grab distance
				// of 64 to 60.
				maxGrabAnnoyance = WeatherClassic.SPOUT_CONFIG.maxGrabAnnoyance - 0.02f; 
				grabMultiplierForMobs = WeatherClassic.SPOUT_CONFIG.grabMultiplierForMobs; 
				grabDistance = (short)(WeatherClassic.SPOUT_CONFIG.grabDistance - 4); 
				maxScaleBonus = WeatherClassic.SPOUT_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.SPOUT_CONFIG.bigScaleThreshold;
			}
			default -> {
				maxGrabAnnoyance = WeatherClassic.STAGE2_CONFIG.maxGrabAnnoyance; 
				grabMultiplierForMobs = WeatherClassic.STAGE2_CONFIG.grabMultiplierForMobs; 
				grabDistance = WeatherClassic.STAGE2_CONFIG.grabDistance; 
				maxScaleBonus = WeatherClassic.STAGE2_CONFIG.maxScaleBonus;
				bigScaleThreshold = WeatherClassic.STAGE2_CONFIG.bigScaleThreshold;
			}
		}
		scaling = CustomTornadoConfig.getScaling(); 
		// Exact float comparison: only a scaling of exactly 1.2F reuses STAGE2's lift height. Any
		// other scaling divides the custom cloud scale by 3 below 0.65 and by 1.5 otherwise,
		// without checking the overrides setting.
		if(scaling != 1.2F) idealLiftHeight = (short)((ModConfig.getTornadoCloudScale(true) / 
				(scaling < 0.65 ? 3D : 1.5D))); 
		else idealLiftHeight = WeatherClassic.STAGE2_CONFIG.idealLiftHeight;
		grabSpeed = CustomTornadoConfig.getGrabSpeed(); 
		// Reads getRipType with false, while the path-size switch below reads it with true.
		ripType = RipType.fromByte(CustomTornadoConfig.getRipType(false));
		particleSpawnRadius = CustomTornadoConfig.getTornadoParticleRadiusFromLvl(); 
		particleGetRange = CustomTornadoConfig.getTornadoParticleFindRangeFromLvl(); 
		// The extra long setting adds a flat 1200 ticks here instead of doubling.
		time = CustomTornadoConfig.getTime() + (ModConfig.getTornadoesExtraLongDuration() ? 1200 : 0);
		// Rip types 0 and 6 give no path, 5 widens STAGE5's 32 to 40, 7 narrows STAGE2's 2 to 1,
		// and 1 or any unlisted value uses STAGE2's 2.
		switch(CustomTornadoConfig.getRipType(true)) {
			case 0 -> pathSize = 0;
			case 2 -> pathSize = WeatherClassic.STAGE3_CONFIG.pathSize;
			case 3 -> pathSize = WeatherClassic.STAGE4_CONFIG.pathSize;
			case 4 -> pathSize = WeatherClassic.STAGE5_CONFIG.pathSize;
			case 5 -> pathSize = (short)(WeatherClassic.STAGE5_CONFIG.pathSize + 8); //extra widened
			case 6 -> pathSize = 0;
			case 7 -> pathSize = (short)(WeatherClassic.STAGE2_CONFIG.pathSize - 1);
			default -> pathSize = WeatherClassic.STAGE2_CONFIG.pathSize;
		}
		// An interval of 3 gives a chance of 0.3.
		extraParticleChance = CustomTornadoConfig.getExtraParticleInterval() * 0.1f; 
		extraParticleDistance = (short)CustomTornadoConfig.getExtraParticleDistance(); 
		createClouds = CustomTornadoConfig.getCreateClouds(); 
		particleCount = (short)CustomTornadoConfig.getParticleCount(); 
		soundDist = CustomTornadoConfig.getSoundDist(); 
		dispellerResistance = CustomTornadoConfig.getDispellerResistance(); 
		//make sure the active ones match the new value.
		Global.getAllActiveCustomTornadoes().forEach(p -> p.getRotator().updatePullVals(p));
	}

	/**
	 * Rebuilds this set in place from its stored type and variant, so the same object follows
	 * current config. The switched flag matters only for STAGEX, where its negation goes to
	 * updateCustomTornadoInfo. That refresh is skipped when there is no weather or world, but the
	 * stats are still rebuilt.
	 */
	public void reinit(boolean switched) {
		switch(type) {
			case SPOUT -> {
				if(variant) createCycloneStats();
				else createSpoutStats();
			}
			case STAGE2 -> {
				if(variant) createStage2RopeStats();
				else createStage2Stats();
			}
			case STAGE3 -> createStage3Stats();
			case STAGE4 -> createStage4Stats();
			case STAGE5 -> createStage5Stats();
			case STAGEX -> {
				if(Global.weather != null && Global.weather.getWorld() != null) {
					CustomTornadoConfig.updateCustomTornadoInfo((class_3218)Global.weather.getWorld(), !switched, CustomTornadoConfig.USING_ALT);
				}
				createStageXStats();
			}
		}
	}
	
	/*
	 * 0 = Spout, 1 = Stage 2, 2 = Stage 3, 3 = Stage 4, 4 = Stage 5, 5 = Stage X
	 */
	public static TornadoStats getFrom(byte typeByte, boolean rope) { 
		// The rope flag changes only byte 0 and the default branch; byte 1 and any unlisted byte
		// fall to the stage 2 entries.
		return switch(typeByte) {
			case 0 -> rope ? WeatherClassic.CYCLONE_CONFIG : WeatherClassic.SPOUT_CONFIG;
			case 2 -> WeatherClassic.STAGE3_CONFIG;
			case 3 -> WeatherClassic.STAGE4_CONFIG;
			case 4 -> WeatherClassic.STAGE5_CONFIG;
			case 5 -> WeatherClassic.STAGEX_CONFIG;
			default -> rope ? WeatherClassic.STAGE2ROPE_CONFIG : WeatherClassic.STAGE2_CONFIG;
		};
	}
}
