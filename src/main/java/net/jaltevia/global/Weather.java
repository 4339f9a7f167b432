/*
 * Runs the server-side weather cycle for one world: rain and downpour edges, storm progress and
 * stages, severe-storm onset, tornado and storm-cluster spawning, lightning near players, and rain
 * puddles or snow build-up. tick() is the driver. It advances revivers and any pending
 * WeatherExecutor, then updates downpour state, storm intensity and the periodic rain and storm
 * rolls, and finally attempts spawns and puddles on tick-count boundaries. stormTicks is the
 * shared progress counter: it is compared with stormThreshold to decide severity and with the
 * three ascending limits in stormStageProfile to derive stormStage. changedWeatherState compares
 * the current state against the prev* snapshots, reports any difference and then updates them, so
 * each change is reported once. When the stage moves, it also snaps stormTicks into the new
 * stage's band.
 */
package net.jaltevia.global;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5544;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.PuddleBlock;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.entity.flying_fish.FlyingFishEntity;
import net.jaltevia.entity.waddler.WaddlerEntity;
import net.jaltevia.global.tools.TornadoReviver;
import net.jaltevia.global.tools.WeatherEventProbabilityCalculator;
import net.jaltevia.global.tools.WeatherExecutor;
import net.jaltevia.help.MutableTriplet;
import net.jaltevia.help.Utils;
import net.jaltevia.mixin.ServerWorldAccessor;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;
import net.jaltevia.storm.clusters.StormClusterPE;

public class Weather implements IGlobal {
	/**
	 * The world this instance reads and changes; every random roll in this class draws from its
	 * random sources.
	 */
	private final class_3218 world;

	//DOWNPOUR
	private boolean prevDownpour = false;
	/**
	 * Requested downpour state. isDownpour reads downpourTransitionTicks instead, which moves one
	 * step per tick toward 50 while this is true and toward 0 while it is false.
	 */
	private boolean downpour = false;
	/**
	 * Last seen value of method_8419; updateDownpourStatusByDay does work only on the ticks where
	 * the live value differs from this one.
	 */
	private boolean wasRaining;
	/**
	 * Counts rain starts that did not become a downpour, rather than calendar days, and is passed
	 * to WeatherEventProbabilityCalculator.shouldDownpour.
	 */
	private int daysSinceDownpour = 0;
	/**
	 * Set by setDownpour when it starts rain itself, so the next rain edge only resets counters
	 * and does not roll or clear a downpour.
	 */
	private boolean force = false;
	/**
	 * Follows method_8546 one tick behind; updateStormIntensity calls startStorm or endStorm
	 * whenever the two disagree.
	 */
	private boolean currentStorm;
	/**
	 * Incremented on each periodic check that finds no thunder, and reset when a storm starts or,
	 * with 10% chance, when rain is sent.
	 */
	private int daysSinceStorm = 0;
	private int daysSinceRain = 0;
	/**
	 * Storm progress. It exceeds stormThreshold for a severe storm and the entries of
	 * stormStageProfile for stage bytes 1 to 3.
	 */
	private int stormTicks = 0;
	//STORMS

	private WeatherExecutor we = null;

	/**
	 * isSevereStorm is true for any value above 0, so a storm stays severe while this counter
	 * ramps back down.
	 */
	private short severeStormTransitionTicks = 0; // 0 never transitioned - 50 hit by 50 ticks - transition of 2.5 seconds
	/**
	 * Copied from severeStormTransitionTicks inside changedWeatherState; a mismatch means a ramp
	 * is in progress, and setSevereStorm ignores requests during that time.
	 */
	private short prevSevereStormTransitionTicks = 0;
	private short downpourTransitionTicks = 0;
	private short prevDownpourTransitionTicks = 0;
	private boolean wasSevereStorm = false;
	/**
	 * Severity begins once stormTicks passes this value. When the severe-chance roll fails, it is
	 * set 100 above the bound read from class_3218.field_41751.
	 */
	private int stormThreshold;
	/**
	 * Once set, tickTornadoSpawning does nothing until startStorm, endStorm, setSevereStorm or
	 * resetTornadoToken clears it.
	 */
	private boolean tornadoTokenUsed = false;
	/**
	 * Each entry is updated every tick and removed once isDone reports true.
	 */
	private List<TornadoReviver> revivers = new ArrayList<>();
	private byte prevStormStage = 0;
	/**
	 * Values 0 to 3; isStormStage3, isStormStage4 and isStormStage5 correspond to values 1, 2 and
	 * 3, and value 0 with thunder counts as stage 2.
	 */
	private byte stormStage = 0;
	/**
	 * Ascending stormTicks limits, rebuilt by updateStormStageProfile: entry 0 starts stage byte
	 * 1, entry 1 starts byte 2, entry 2 starts byte 3.
	 */
	private short[] stormStageProfile = new short[3];
	/**
	 * While true, stormTicks count down instead of up, and the world is cleared once they reach
	 * zero.
	 */
	private boolean stormDying = false;
	/**
	 * isStagnating only tests for null. The chance in the right slot is rolled every 100 ticks,
	 * and updateC(1.0f) makes the next roll end stagnation, because a random float is always below
	 * 1.
	 */
	private MutableTriplet<Pair<Integer,Short>,Boolean,Float> stagnationData = null; //pair left is the current ticks at activation, pair right is the stagnation ticks, middle is whether they are breaking out, right is chance to break out per 100 ticks
	/**
	 * Set during one tick and cleared at the start of the next, so it stays visible to
	 * changedWeatherState for one tick cycle.
	 */
	private boolean forceWeatherUpdates = false;
	/**
	 * Ranges from -1 to 2. Adding 1 gives the stage byte the storm aims for, and increaseTicks
	 * indexes stormStageProfile with it.
	 */
	private byte stageGoal = 0;
	/**
	 * Thunder time recorded by changedWeatherState at severe onset; it sets the pace in
	 * increaseTicks and changes stageGoal.
	 */
	private int totalRainTimeForStorm;
	/**
	 * Percentage of totalRainTimeForStorm, from 20 to 59 or forced to 60, that decides when the
	 * paced climb stops.
	 */
	private double stageGoalPercentageThreshold;
	/**
	 * Once true, a severe storm gains one tick with probability dumbStormIntensityIncChance each
	 * tick instead of following the paced schedule; endStorm clears it.
	 */
	private boolean usingDumbStormIntensity = false;
	private float dumbStormIntensityIncChance;
	/**
	 * Rolled with 33% chance per profile. It raises the intensity needed to spawn a tornado and
	 * makes a dying storm lose one tick every tick instead of every other tick.
	 */
	private boolean apexOnly = false;
	private boolean cursed = false;
	/**
	 * When true, the next stage change in changedWeatherState keeps stormTicks as set instead of
	 * snapping them, and the flag is then cleared.
	 */
	private boolean manualStageAdjustment = false;

	/**
	 * Seeding wasRaining and currentStorm from the world stops the first tick from treating the
	 * existing weather as a new edge. The threshold must be rolled before the profile, because the
	 * profile's limits build on it.
	 */
	public Weather(class_3218 world) {
		this.world = world;
		this.wasRaining = world.method_8419();
		this.currentStorm = world.method_8546();
		this.updateStormThreshold(false);
		this.updateStormStageProfile();
	}



	public void resetTornadoToken() {
		this.tornadoTokenUsed = false;
	}


	//only server side
	public void tick() {
		// Clears the flag raised during the previous tick, after changedWeatherState has had that
		// tick to read it.
		if (this.forceWeatherUpdates) {
			this.forceWeatherUpdates = false;
		}
		if (!this.revivers.isEmpty()) {
			Iterator<TornadoReviver> iterator = this.revivers.iterator();
			while (iterator.hasNext()) {
				TornadoReviver next = iterator.next();
				next.update();
				if (next.isDone()) {
					iterator.remove();
				}
			}
		}
		if (this.we != null) {
			// A pending rain executor is dropped as soon as rain has started by some other means,
			// because it would otherwise schedule rain on top of rain that already exists.
			if (this.world.method_8419() && !this.we.isDone() && this.we.getWeather() == WeatherExecutor.WeatherToExecute.RAIN) {
				// Returning here skips downpour, storm and spawn updates for this one tick; the
				// next tick runs normally with no executor.
				this.we = null;
				return;
			}
			this.we.update();
			if (this.we.isDone()) {
				// A finished executor that should worsen chains into thunder with a time of 3600
				// to 8599; otherwise the slot empties so the periodic rolls can send new weather.
				this.we = this.we.shouldWorsen() ? new WeatherExecutor(this.world, WeatherExecutor.WeatherToExecute.THUNDER, Optional.of(3600+ this.world.method_8409().method_43048(5000))) : null;
			}
		}
		// The downpour edge is handled before storm intensity and the periodic rolls, so a rain
		// start on this tick has already cancelled any pending rain executor.
		this.updateDownpourStatusByDay();
		if (this.downpour) {
			if (this.downpourTransitionTicks < 50) {
				this.downpourTransitionTicks++;
			}
		} else if (this.downpourTransitionTicks > 0) {
			this.downpourTransitionTicks--;
		}
		this.updateStormIntensity();
		this.updateRainAndStormStatusByDay(Global.playersSkippingNight(world));
		// This gate opens every 50 ticks, but tickTornadoSpawning acts only on multiples of 1000,
		// so spawns are attempted at most once per 1000 ticks.
		if (this.world.method_75260()%50 == 0) {
			// Custom event types 1 to 3, and any value of 0 or below through the default branch,
			// spawn STAGEX tornadoes only outside severe storms, each under its own weather
			// condition.
			if (CustomTornadoConfig.getSpawnPercent() > 0 && CustomTornadoConfig.getWeatherEventType() <= 3 && !isSevereStorm()) {
				switch (CustomTornadoConfig.getWeatherEventType()) {
					case 1:
						if (this.world.method_8419() && !this.world.method_8546() && !isDownpour()) {
							this.tickTornadoSpawning(TornadoStats.Type.STAGEX.getByte(), this.maxSpawnDistance(),  4);
						}
						break;
					case 2:
						if (isDownpour() && !this.world.method_8546()) {
							this.tickTornadoSpawning(TornadoStats.Type.STAGEX.getByte(), this.maxSpawnDistance(), 4);
						}
						break;
					case 3:
						if (isStormStage2() && !isStormStage2Severe() && ModConfig.getNoRopes()) {
							this.tickTornadoSpawning(TornadoStats.Type.STAGEX.getByte(), this.maxSpawnDistance(), 4);
						}
						break;
					default:
						if (Global.wind.isGale() && !this.world.method_8419() && !this.world.method_8546()) {
							this.tickTornadoSpawning(TornadoStats.Type.STAGEX.getByte(), this.maxSpawnDistance(),  4);
						}
						break;
				}
			}
			// The branches are tried in priority order: a cursed storm, then any severe storm,
			// then rope tornadoes in a non-severe thunderstorm, then waterspouts in windy rain.
			if (this.cursed && !TornadoEntity.invalidForDemon(world)) {
				this.tickTornadoSpawning(TornadoStats.Type.fromSevereStormStage((byte) 1), this.maxSpawnDistance(),  6);
			} else if (this.isSevereStorm()) {
				this.tickTornadoSpawning(TornadoStats.Type.fromSevereStormStage(this.stormStage), this.maxSpawnDistance(),  6);
			} else if (this.isStormStage2() && !this.isStormStage2Severe() && !ModConfig.getNoRopes()) {
				this.tickTornadoSpawning(TornadoStats.Type.STAGE2.getByte(), this.maxSpawnDistance(), 5);
			} else if (this.world.method_8419() && !this.world.method_8546() && Global.wind.gusty()) {
				this.tickTornadoSpawning(TornadoStats.Type.SPOUT.getByte(), this.maxSpawnDistance(),  1);
			}
		}

		// Puddle work needs a player to centre on, so it stops here when the player list is empty.
		if (world.method_18456().isEmpty()) {
			return;
		}
		// During a downpour this passes on every 40th tick with a 1 in 4 roll, so puddles are
		// placed about once per 160 ticks on average.
		if (this.downpour && this.world.method_75260() % 40 == 0 && this.world.method_8409().method_43048(4) == 0) {
			this.populateRainPuddles();
		}
	}

	/**
	 * The load distance is divided by 16 and reduced by 6, with a floor of 10 chunks. For example,
	 * a quotient of 25 gives 19, and a quotient of 12 gives 6, which is raised to 10.
	 */
	public int maxSpawnDistance() {
		int cap = class_3532.method_15375(ModConfig.getMaxTornadoLoadDist()/16);
		return Math.max(cap-6,10);
	}

	private void updateStormIntensity() {
		// Runs before the thunder check, so severity fades one step per tick even after the
		// thunder has ended.
		if (!shouldTransitionToSevereStorm() && this.severeStormTransitionTicks > 0) {
			this.severeStormTransitionTicks--;
		}
		// Without thunder, the first tick ends the storm and later ticks only clear any leftover
		// stage.
		if (!world.method_8546()) {
			if (currentStorm) {
				this.endStorm();
			} else if (this.stormStage > 0) {
				this.stormStage = 0;
			}
			return;
		}
		if (!currentStorm) {
			this.startStorm();
		}

		// The ramp reaches 50 after 50 ticks above stormThreshold, and the decrement above undoes
		// it once stormTicks fall back.
		if (this.shouldTransitionToSevereStorm() && this.severeStormTransitionTicks < 50) {
			this.severeStormTransitionTicks++;
		}
		// Reaching stage 5 resets custom tornado switch type 1 to 0 and forces a full sync.
		if (this.isStormStage5() && Global.getCustomTornadoSwitchType() == 1) {
			Global.setCustomTornadoSwitchType((byte) 0);
			WCNetworkServer.forceBigUpdate();
		}
		// Example: with the profile {1000, 2000, 3000} and stormTicks 2500, the value exceeds
		// entry 1 but not entry 2, so the stage is 2.
		this.stormStage = (byte) (this.stormTicks > this.stormStageProfile[2] ? 3:(this.stormTicks > this.stormStageProfile[1] ? 2: (this.stormTicks > this.stormStageProfile[0] ? 1 : 0)));
		// A dying storm loses one tick every other tick, or every tick when apexOnly is set. Once
		// it reaches zero, setClear is called on each tick until the thunder stops and endStorm
		// runs.
		if (this.stormDying) {
			if (this.stormTicks > 0) {
				if (this.apexOnly || world.method_75260() % 2 == 0) {
					this.stormTicks--;
				}
			} else {
				Global.setClear(world);
			}
		} else if (!this.isStagnating()) {
			this.increaseTicks();
		}
		// Stagnation, lightning and the checks every 200 ticks below all run only on multiples of
		// 100.
		if (this.world.method_75260()%100 == 0) {
			if (this.isStagnating()) {
				// With the chance of 0.2 set by stagnate, a stall is expected to last about five
				// checks, or roughly 500 ticks.
				if (world.method_8409().method_43057() < this.stagnationData.getC()) {
					this.stagnationData = null;
				}
			} else {
				// Stagnation starts with a 1.5% roll per check or once stormTicks pass the bound
				// read from class_3218.field_41751, and never in a non-severe storm.
				boolean beginStagnate = this.world.method_8409().method_43057() < 0.015f || this.stormTicks > class_3218.field_41751.method_35011();
				if (!isSevereStorm()) {
					beginStagnate = false;
				}
				if (beginStagnate) {
					this.stagnate();
				}
			}

			if (ModConfig.getSevereStormLightningStrikesPlayers()) {
				for (class_1657 player : getRandomPlayers(3)) {
					// A player is struck only if their own random roll does not exceed the stage
					// aggression (0.01 to 0.07), they are near the ground in a valid mode, they
					// stand where method_8520 is true, and method_5799 is false.
					if ((!(player.method_59922().method_43057() > getSevereStormLightningAggressionForFloat()) && !Utils.isTooHighFromGround(world, player.method_24515(), 3) && !Utils.inInvalidMode(player) && world.method_8520(player.method_24515()) && !player.method_5799())) {
						class_2338 pos = player.method_24515();
						int y = pos.method_10264();
						// In 30% of strikes the target moves 0 to 4 blocks in a random horizontal
						// direction, possibly twice, and is then placed one block above the
						// heightmap there.
						if (world.method_8409().method_43057() < 0.3) {
							pos = pos.method_10079(Utils.randomHorizontal(world.field_9229), world.method_8409().method_43048(5));
							pos = world.method_8409().method_43056() ? pos.method_10079(Utils.randomHorizontal(world.field_9229), world.method_8409().method_43048(5)) : pos;
							y = world.method_8598(class_2902.class_2903.field_13197, pos).method_10264();
							pos = new class_2338(pos.method_10263(), y + 1, pos.method_10260());
						}

						// An offset target more than 16 blocks above or below the player is
						// dropped, and the next player is tried instead.
						if (Math.abs(player.method_24515().method_10264() - y) > 16) {
							continue;
						}
						class_1538 lightningEntity = class_1299.field_6112.method_5883(world, class_3730.field_16459);
						lightningEntity.method_29495(class_243.method_24955(pos));
						lightningEntity.method_29498(false);
						world.method_8649(lightningEntity);
						break;
					}
				}
			}
			// On multiples of 200, stage 5 fires the encounter trigger for every player. A cursed
			// storm also has a 1 in 3 chance to curse one random player for whom method_7325 is
			// false.
			if (this.world.method_75260()%200 == 0) {
				if (this.isStormStage5()) {
					world.method_18456().forEach(p -> WeatherClassic.WEATHER_ENCOUNTERED.trigger(p, this.getStormStage()));
				}
				if (this.cursed) {
					if (this.world.field_9229.method_43048(3) == 0 && !TornadoEntity.invalidForDemon(world)) {
						this.getRandomPlayers(1).forEach(p -> {
							if (!p.method_7325()) {
								WeatherClassic.curseWithStormFury(p, true);
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Independent rolls are chained. For example, with the chances 40, 50 and 50, the goal is -1
	 * with 40%, 0 with 30%, 1 with 15% and 2 with 15% probability.
	 */
	public byte getRandomWeightedStormStageGoal() {
		if (world.method_8409().method_43057() < ModConfig.getStage2Chance()/100.0f) {
			return (byte)-1;
		}
		if (world.method_8409().method_43057() < ModConfig.getStage3ChanceIfNot2()/100.0f) {
			return (byte)0;
		}
		if (world.method_8409().method_43057() < ModConfig.getStage4ChanceIfNot3()/100.0f) {
			return (byte)1;
		}
		return (byte)2;
	}

	/**
	 * Before severity, progress is one tick per game tick. After severity it is either random or
	 * paced, so that stormTicks reach the goal band by the time the remaining thunder time drops
	 * to the threshold.
	 */
	private void increaseTicks() {
		if (!this.isSevereStorm()) {
			this.stormTicks++;
		} else if (this.usingDumbStormIntensity) {
			if (world.method_75260()%400==0) {
				//debug
			}
			if (world.method_8409().method_43057() < this.dumbStormIntensityIncChance) {
				this.stormTicks++;
			}
		} else {
			int rainTimeLeft = this.getCurrentRainTime();
			int totalRainTime = this.totalRainTimeForStorm;
			int ticks =this.stormTicks;
			// Goal -1 aims 100 below the first stage limit, so the storm stays at stage 2. Other
			// goals aim 300 past the chosen limit.
			int goalToReach = this.stageGoal < 0 ? this.stormStageProfile[0]-100 : this.stormStageProfile[this.stageGoal]+300;
			if (this.stormTicks < goalToReach) {
				double percentageThreshold = this.stageGoalPercentageThreshold;
				// Example: a total of 12000 at 30% gives 3600. This is capped at 6400, or at 12800
				// when the random-mode chance is at least 0.5.
				int timeThreshold = (int) Math.ceil(totalRainTime * (percentageThreshold/100));
				timeThreshold = Math.min(timeThreshold, this.dumbStormIntensityIncChance >= 0.5 ?  12800 : 6400);
				if (world.method_75260()%100==0) {
					//debug
				}
				if (rainTimeLeft > timeThreshold) {
					//tick way slower
					int totalAllowedTicks = goalToReach-ticks;
					// Example: with 9600 thunder time left and a threshold of 3600, this gives
					// 6000. With 3000 ticks still needed, the rate is 6000/3000 = 2, plus the
					// extra delay.
					int timeUntilThreshold = Math.max(1, (rainTimeLeft-timeThreshold));
					//extra delay added to the tick rate
					byte add = (byte) (this.stageGoal > 0 ? (this.stormThreshold%2 == 0 ? 1 : 0) : 0);
					if (this.stageGoal < 0) {
						add = (byte) (totalRainTime > 10000 ? 7 : 4);
					}
					int tickRate = Math.max(1, timeUntilThreshold/ Math.max(1,totalAllowedTicks))+add;
					int inc = 1;
					// Steps are doubled when under 2000 thunder ticks remain before the threshold
					// but more than 1200 progress ticks are still needed.
					if (timeUntilThreshold < 2000 && totalAllowedTicks > 1200) {
						inc = 2;
					}
					if (world.method_75260() % tickRate == 0) {
						this.stormTicks+=inc;
					}
				} else {
					this.usingDumbStormIntensity = true;
				}
			} else {
				this.usingDumbStormIntensity = true;
			}
		}
	}

	/**
	 * Records the start tick and a delay of 200 to 899 plus a coin flip. The break-out chance is
	 * fixed at 0.2 for each 100-tick check.
	 */
	private void stagnate() {
		short delay = (short) (200+world.method_8409().method_43048(700));
		float breakFree = 0.2f;
		this.stagnationData = MutableTriplet.of(Pair.of(this.stormTicks,delay), world.method_8409().method_43056() , breakFree);
	}

	/**
	 * Shuffles whatever list method_18456 returns and gives back a subList view of its first
	 * min(size, count) entries.
	 */
	public List<class_3222> getRandomPlayers(int size) {
		List<class_3222> newList = this.world.method_18456();
		Collections.shuffle(newList);
		return newList.subList(0, Math.min(newList.size(), size));
	}


	/**
	 * Gated to multiples of 1000 ticks, below the global tornado cap, and with no used token.
	 * Waterspouts have type 0 or below, and custom STAGEX types are 5 and above.
	 */
	private void tickTornadoSpawning(byte type, int range, int minChunksDist) {
		//every 50 seconds
		if (this.world.method_75260() % 1000 == 0 && !Global.maxTornadoesReached() && !tornadoTokenUsed) {
			boolean rope = (type == 1 && !this.isStormStage2Severe() && this.isStormStage2());
			boolean spout = type <= 0;
			boolean manualProb = type >= 5 && CustomTornadoConfig.getWeatherEventType() <= 3;
			float intensity = this.getStormIntensity();
			boolean cursedAndSpawn = this.cursed && !TornadoEntity.invalidForDemon(world);

			// Regular tornado types need enough storm intensity: 0.5 for severe stage 2, 1.05 for
			// stage 5, otherwise 0.25. apexOnly adds 0.3, or sets 1.08 at stage 5.
			if (!spout && !manualProb && !cursedAndSpawn) {
				float intensityTH = isStormStage2Severe() ? 0.5f : (isStormStage5() ? 1.05f : 0.25f);
				if (apexOnly) {
					intensityTH += 0.3f;
					if (isStormStage5()) {
						intensityTH = 1.08f;
					}
				}
				if (intensity < intensityTH) {
					return;
				}
			}
			// rarityInc is the chance of skipping this attempt: 0.44 while dying, 0.33 for custom,
			// 0.11 for severe stage 2 or spouts, otherwise 0.22.
			float rarityInc = this.isStormDying() ? 0.44f : (manualProb ? 0.33f : (isStormStage2Severe() || spout ? 0.11f : 0.22f));
			byte accurateStageGoal = (byte) (stageGoal+1);
			// A storm still short of its goal stage skips far more often and never spawns while
			// stagnating. Example: goal byte 3 at stage 1 gives 0.7 + 0.2 = 0.9.
			if (accurateStageGoal > stormStage && !manualProb && !spout) {
				rarityInc = 0.7f;
				if (accurateStageGoal > stormStage+2) {
					rarityInc += 0.25;
				}
				else if (accurateStageGoal > stormStage+1) {
					rarityInc += 0.2f;
				}
				else {
					rarityInc += 0.12f;
				}
				if (this.isStagnating()) {
					return;
				}
			}
			rarityInc = class_3532.method_15363(rarityInc, 0,1);
			if (cursedAndSpawn) {
				rarityInc = 0;
			}
			if (world.method_8409().method_43057() < rarityInc) {
				return;
			}

			// Custom spawns, and stage 6 under event type 8, use the custom percent; spouts and
			// tornadoes use their own frequencies. A rope spawn keeps 85% of the chance.
			float prob = (manualProb || (CustomTornadoConfig.getWeatherEventType() == 8 && this.isStage6())) ? CustomTornadoConfig.getSpawnPercent() : (spout ? ModConfig.getWaterspoutFrequency() :
					ModConfig.getTornadoFrequency());
			if (rope) {
				prob *= 0.85f;
			}
			// With a tornado already active and multiple tornadoes disallowed, a regular spawn
			// spends the token for the rest of the storm. Otherwise the chance is scaled by 1.05
			// or 0.5.
			if (Global.tornadoActive()) {
				if (!spout && !manualProb && !ModConfig.getAllowMultipleTornadoesSameStorm()) {
					this.tornadoTokenUsed = true;
					return;
				} else {
					prob *= Global.wind.ghastly() ? 1.05 : 0.5;
				}
			}
			if (this.world.method_8409().method_43057() < prob) {
				boolean replaceWithCustom = false;
				// For regular types, custom event types 3 to 8 may swap in a STAGEX tornado at
				// their matching stage; type 8 always swaps at stage 6.
				if (type < 5 && CustomTornadoConfig.getWeatherEventType() >= 3 && CustomTornadoConfig.getSpawnPercent() > 0) {
					switch (CustomTornadoConfig.getWeatherEventType()) {
						case 3:
							if (!this.isStormStage2Severe() && this.isStormStage2() && !ModConfig.getNoRopes()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 4:
							if (this.isStormStage2Severe()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 5:
							if (this.isStormStage3()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 6:
							if (this.isStormStage4()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 7:
							if (this.isStormStage5()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 8:
							if (this.isStage6()) {
								replaceWithCustom = true;
							}
							break;
						default:
							break;
					}
				}
				// A cursed spawn always becomes type 1 as a demon and ignores any custom swap.
				boolean demon = false;
				if (cursedAndSpawn) {
					type = 1;
					demon = true;
					replaceWithCustom = false;
				}
				this.trySpawnTornado(range, minChunksDist, replaceWithCustom ? TornadoStats.Type.STAGEX.getByte() : type, getRandomPlayers(4), true, demon);
			}
		}
	}

	public boolean isStagnating() {
		return this.stagnationData != null;
	}

	public void forceTornado(UUID id) {
		this.forceTornado(id, -1, -1, -1);
	}

	/**
	 * Works only for a class_3222 player whose dimension key equals class_1937.field_25179. A
	 * non-negative manual type spawns directly, using max as range and min as minimum distance,
	 * and bypasses the tornado cap.
	 */
	public void forceTornado(UUID id, int manual, int min, int max, boolean... variant) {
		class_1657 player = world.method_18470(id);
		if (player == null || player.method_73183().method_27983() != class_1937.field_25179 || !(player instanceof class_3222)) {
			return;
		}
		List<class_3222> players = Lists.newArrayList((class_3222)player);
		// Forced spawns land 5 to 12 chunks away, or up to 20 in city destruction mode. They pass
		// false for affectStormStage, so the storm is never made to die or extended.
		int dmin = 5;
		int dmax = ModConfig.getCityDestructionMode() ? 20 : 12;
		if (manual >= 0) {
			this.trySpawnTornado(max, min, (byte)manual, players, true, false, variant);
			return;
		}
		if (!Global.maxTornadoesReached()) {
			boolean spawned = false;
			if (CustomTornadoConfig.getSpawnPercent() > 0 && CustomTornadoConfig.getWeatherEventType() <= 3 && !isSevereStorm()) {
				switch (CustomTornadoConfig.getWeatherEventType()) {
					case 1:
						if (this.world.method_8419() && !this.world.method_8546() && !isDownpour()) {
							this.trySpawnTornado(dmax, dmin,  TornadoStats.Type.STAGEX.getByte(), players, false, false);
							spawned = true;
						}
						break;
					case 2:
						if (isDownpour() && !this.world.method_8546()) {
							this.trySpawnTornado(dmax, dmin, TornadoStats.Type.STAGEX.getByte(), players, false, false);
							spawned = true;
						}
						break;
					case 3:
						if (this.world.method_8546() && !isSevereStorm() && ModConfig.getNoRopes()) {
							this.trySpawnTornado(dmax, dmin, TornadoStats.Type.STAGEX.getByte(), players, false, false);
							spawned = true;
						}
						break;
					default:
						if (Global.wind.isGale() && !this.world.method_8419() && !this.world.method_8546()) {
							this.trySpawnTornado(10, dmin,  TornadoStats.Type.STAGEX.getByte(), players, false, false);
							spawned = true;
						}
						break;
				}
			}
			if (spawned) {
				return;
			}
			byte typeToSpawn;
			// Severe storms, and stage 2 with custom event type 3 and ropes allowed, spawn the
			// stage's tornado type, with the same custom swap rules as the natural path.
			if (this.isSevereStorm() || (this.isStormStage2() && CustomTornadoConfig.getWeatherEventType() == 3 && CustomTornadoConfig.getSpawnPercent() > 0 && !ModConfig.getNoRopes())) {
				boolean replaceWithCustom = false;
				if (CustomTornadoConfig.getWeatherEventType() >= 3 && CustomTornadoConfig.getSpawnPercent() > 0) {
					switch (CustomTornadoConfig.getWeatherEventType()) {
						case 3:
							if (this.world.method_8546() && !isSevereStorm() && !ModConfig.getNoRopes()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 4:
							if (this.isStormStage2Severe()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 5:
							if (this.isStormStage3()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 6:
							if (this.isStormStage4()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 7:
							if (this.isStormStage5()) {
								replaceWithCustom = world.method_8409().method_43057() < CustomTornadoConfig.getSpawnPercent();
							}
							break;
						case 8:
							if (this.isStage6()) {
								replaceWithCustom = true;
							}
							break;
						default:
							break;
					}
				}
				typeToSpawn = TornadoStats.Type.fromSevereStormStage(stormStage);
				this.trySpawnTornado(dmax, dmin, replaceWithCustom ? TornadoStats.Type.STAGEX.getByte() : typeToSpawn, players, false, false);
			} else if (this.world.method_8419() && !this.world.method_8546()) {
				this.trySpawnTornado(dmax, 2, TornadoStats.Type.SPOUT.getByte(), players, false, false);
			} else {
				this.trySpawnTornado(dmax, dmin, TornadoStats.Type.STAGE2.getByte(), players, false, false);
			}
		}
	}

	//range is max chunk distance, minChunksDist is min chunk distance
	//tries each player in turn until a tornado spawns
	public boolean trySpawnTornado(int range, int minChunksDist, byte type, List<class_3222> players, boolean affectStormStage,
								   boolean demon, boolean... variant) {
		// Returns at the first player who yields a spawn, so later players are used only when an
		// earlier one has no valid chunk.
		for (class_1657 player : players) {
			class_1923 cpos = player.method_31476();
			List<class_1923> validChunks = new ArrayList<>();
			// Scans chunk offsets from -range up to range-1 on each axis. For example, range 10
			// gives 400 chunks, minus those whose corners are closer than 16 × minChunksDist
			// blocks.
			for (int xx = cpos.field_9181 - range; xx < cpos.field_9181 + range; xx++) {
				for (int zz = cpos.field_9180 - range; zz < cpos.field_9180 + range; zz++) {
					class_1923 chunk = new class_1923(xx, zz);
					//if chosen chunk is at least x blocks away from players chunk
					if (!(Utils.distanceXZ(cpos.method_8323(), chunk.method_8323())<16*minChunksDist)  ) {
						int height = world.method_8598(class_2902.class_2903.field_13197, chunk.method_33943(128)).method_10264()-1;
						boolean valid = this.validBiomeOrRegion(type, chunk.method_33943(height));
						if (valid) {
							validChunks.add(chunk);
						}
					}
				}
			}
			if (validChunks.isEmpty()) {
				continue;
			}
			class_1923 chosen = validChunks.get(this.world.method_8409().method_43048(validChunks.size()));
			int height = world.method_8598(class_2902.class_2903.field_13197, chosen.method_33943(128)).method_10264();
			class_2338 pos = chosen.method_33943(height);
			StormClusterPE chosenCluster = null;
			// Only regular tornado types, not spouts or type 5, can attach to the nearest storm
			// cluster that has no tornado. Binding upgrades a stage 2 request to stage 3.
			if (!Global.activeClusters.isEmpty() && !demon && type > 0 && type != 5) {
				StormClusterPE cluster = Global.getClosestClusterNoTornado(pos, range*16);
				if (cluster != null && cluster.canSupportTornadoType(TornadoStats.Type.fromByte(type))) {
					chosenCluster = cluster;
					if (type == TornadoStats.Type.STAGE2.getByte()) {
						type = TornadoStats.Type.STAGE3.getByte();
					}
				}
			}
			boolean rope = false;
			TornadoEntity storm = new TornadoEntity(TornadoEntity.getEntityTypeFrom(type), world).enable();
			Global.forceChunksForTornadoSpawn(world, storm, chosen);
			// Rope and downpour-spout variants apply only to unbound tornadoes when ropes are
			// allowed. A type 1 becomes a rope when requested, or at non-severe stage 2; a type 0
			// becomes a variant with 10% chance in a downpour.
			if (chosenCluster == null && !ModConfig.getNoRopes()) {
				if (type == 1 && ((variant != null && variant.length > 0 && variant[0]) || (!this.isStormStage2Severe() && this.isStormStage2()))) {
					storm.asVariant();
					rope = true;
				} else if (type == 0 && isDownpour() && this.world.method_8409().method_43057() < 0.1) {
					storm.asVariant();
				}
			}
			storm.method_5725(pos,0,0);
			// A demon request applies only when the stats allow demons; a bound tornado is moved
			// to the cluster's position instead of the chosen chunk.
			if (storm.getStats().hasDemons && demon) {
				storm.asDemon();
			} else if (chosenCluster != null) {
				storm.method_5725(chosenCluster.getBlockPos(),0,0);
				storm.bindToCluster(chosenCluster);
			}
			this.world.method_8649(storm);
			// A natural spawn in a severe storm may start the storm dying (65% or 80%, never for
			// ropes) and always adds 2400 to 4799 to the world time read through method_145.
			if (affectStormStage && this.isSevereStorm()) {
				this.stormDying = rope ? this.stormDying : world.method_8409().method_43057() < this.tornadoCauseStormToDieChance();
				buffStormTimeSlightly();
			}
			return true;
		}
		return false;
	}

	public float tornadoCauseStormToDieChance() {
		return ModConfig.getAllowMultipleTornadoesSameStorm() ? 0.65f : 0.8f;
	}

	/**
	 * Spouts need the block at the position to be field_10382, or method_28125 to be true. Custom
	 * types with a biome lock check forest, plains, desert or badlands, a biome tag or windswept,
	 * or water; other cases pass.
	 */
	private boolean validBiomeOrRegion(byte type, class_2338 pos) {
		boolean spout = type <= 0;
		boolean customWithReq = type >= 5 && CustomTornadoConfig.getBiomeLockType() > 0;
		if (spout || customWithReq) {
			boolean water = world.method_8320(pos).method_27852(class_2246.field_10382);
			if (spout) {
				return water || this.world.method_28125();
			} else {
				class_6880<class_1959> biome = this.world.method_23753(pos);
				switch (CustomTornadoConfig.getBiomeLockType()) {
					case 1:
						return Utils.isBiomeForest(biome);
					case 2:
						return biome.method_40230().get().method_29177().method_12832().contains("plains");
					case 3:
						return biome.method_40230().get().method_29177().method_12832().contains("desert") || biome.method_40230().get().method_29177().method_12832().contains("badlands");
					case 4:
						return biome.method_40220(class_6908.field_36512) || biome.method_40230().get().method_29177().method_12832().contains("windswept");
					case 5:
						return water;
				}
			}
		}
		return true;
	}

	private void updateRainAndStormStatusByDay(boolean force) {
		// Runs on multiples of 24000 ticks, or at once when players skip the night, which also
		// resets the forecast cooldown.
		if (this.world.method_75260()%24000 == 0 || force) {
			if (force) {
				Global.setGlobalForecastCooldown(0);
			}
			// A pending executor blocks all new rolls, so only one scheduled weather change exists
			// at a time.
			if (this.we == null) {
				boolean thunder = false;
				if (!this.world.method_8546()) {
					this.daysSinceStorm++;
					class_5819 random = world.method_8409();
					thunder = WeatherEventProbabilityCalculator.shouldStorm(random, this.daysSinceStorm, false);
					if (thunder) {
						this.sendStorm(Optional.empty(),false);
					}
					// A 1.5% event outside difficulty field_5801: for up to three random players,
					// skipping those whose method_31478 exceeds 50 or who are in a wind area, the
					// first matching spot in the box ends the search.
					if (this.world.method_8409().method_43057() < 0.015 && this.world.method_8407() != class_1267.field_5801) {
						for (class_1657 player : this.getRandomPlayers(3)) {
							if (player.method_31478() > 50 || Wind.isOutsideInWindArea(player, world)) {
								continue;
							}
							Iterator<class_2338> iterator = class_2338.method_10097(player.method_24515().method_10069(24,6,24), player.method_24515().method_10069(-24,-6,-24)).iterator();
							boolean end = false;
							while (iterator.hasNext()) {
								class_2338 next = iterator.next();
								// A spot needs a non-passable block below, two passable blocks, no
								// fair line of sight from the player, and no wind-area exposure at
								// its centre.
								if (Utils.canPassThrough(this.world, next.method_10074()) || !Utils.canPassThrough(this.world, next) || !Utils.canPassThrough(this.world, next.method_10084()) || Utils.canSeeFair(player, next) || Wind.isOutsideInWindArea(new class_243(next.method_10263()+0.5,next.method_10264()+0.5, next.method_10260()+0.5), world)) {
									continue;
								}
								// Half the time a waddler spawns; otherwise two field_10215 blocks
								// are set and a sound plays at the spot.
								if (world.method_8409().method_43057() < 0.5f) {
									WaddlerEntity wad = new WaddlerEntity(WCEntities.WADDLER, this.world);
									wad.method_5725(next,0,0);
									world.method_8649(wad);
								} else {
									world.method_8501(next.method_10084(), class_2246.field_10215.method_9564());
									world.method_8501(next, class_2246.field_10215.method_9564());
									Utils.playSound(null, world, next, class_3417.field_14564.comp_349(), class_3419.field_15250, 4f, 0.8f + world.field_9229.method_43057()/3.0f);
								}
								end = true;
								break;
							}
							if (end) {
								break;
							}
						}
					}
				}
				// Rain is rolled only when no thunder was sent this check and it is not already
				// raining; ModConfig's worsen chance may queue thunder to follow.
				if (!thunder && !this.world.method_8419()) {
					this.daysSinceRain++;
					class_5819 random = world.method_8409();
					boolean rain = WeatherEventProbabilityCalculator.shouldRain(random, this.daysSinceRain);
					if (rain) {
						this.sendRain(random.method_43057() < ModConfig.getRainWorsenChance()/100f);
						if (random.method_43057() < 0.1) {
							this.daysSinceStorm = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null when no executor is pending.
	 */
	public WeatherExecutor.WeatherToExecute getWeatherExecutor() {
		return this.we != null ? this.we.getWeather() : null;
	}

	public boolean isSevereStorm() {
		return this.severeStormTransitionTicks > 0;
	}

	public boolean isSevereStormTransitioning() {
		return this.prevSevereStormTransitionTicks != this.severeStormTransitionTicks;
	}

	private boolean shouldTransitionToSevereStorm() {
		return this.stormTicks > this.stormThreshold;
	}

	public int getStormTicks() {
		return stormTicks;
	}

	public int getStormThreshold() {
		return stormThreshold;
	}

	public int getDaysSinceStorm() {
		return daysSinceStorm;
	}

	public int getDaysSinceRain() {
		return daysSinceRain;
	}

	public boolean isStorming() {
		return this.currentStorm;
	}

	public byte getStormStage() {
		return this.stormStage;
	}

	public boolean isStormStage3() {
		return this.stormStage == 1;
	}

	public boolean isStormStage4() {
		return this.stormStage == 2;
	}

	public boolean isStormStage5() {
		return this.stormStage >= 3;
	}

	/**
	 * Stage 2 is any thunder before stage byte 1, whether or not it is severe.
	 */
	public boolean isStormStage2() {
		return this.stormStage <= 0 && this.world.method_8546();
	}

	public boolean isStormStage2Severe() {
		return this.stormStage <= 0 && this.world.method_8546() && this.isSevereStorm();
	}

	public boolean isGreaterStormStage() {
		return this.stormStage > 0;
	}

	public boolean isStormDying() {
		return stormDying;
	}

	public int getTotalRainTimeForStorm() {
		return this.totalRainTimeForStorm;
	}

	public boolean isUsingDumbStormIntensity() {
		return this.usingDumbStormIntensity;
	}

	public double getStormStageGoalPercentageThreshold() {
		return this.stageGoalPercentageThreshold;
	}

	public boolean isApexOnlyOn() {
		return this.apexOnly;
	}

	public boolean isCursedStorm() {
		return this.cursed;
	}

	//from 0 to 1 (or 0 to 3 for stage 5) - for rainTicks is from 0 to threshold
	public float getStormIntensity() {
		float total;
		float ticks;
		// Measures progress within the current band. Example: with the profile {1000, 2000, 3000}
		// at stage 1 and 1500 ticks, (1500 - 1000) / (2000 - 1000) = 0.5.
		if (this.isSevereStorm() && this.world.method_8546()) {
			// At severe stage 2 the band runs from stormThreshold to the first stage limit,
			// because stormStage is 0 here.
			if (this.isStormStage2Severe()) {
				total = this.stormStageProfile[this.stormStage] - this.stormThreshold;
				ticks = this.stormTicks - this.stormThreshold;
			} else if (this.isStormStage5()) {
				total = this.stormStageProfile[2];
				ticks = this.stormTicks;
			} else {
				total = this.stormStageProfile[this.stormStage] - this.stormStageProfile[this.stormStage-1];
				ticks = this.stormTicks - this.stormStageProfile[this.stormStage-1];
			}
		} else {
			// Non-severe storms, and any time without thunder, measure stormTicks against
			// stormThreshold.
			total = this.stormThreshold;
			ticks = this.stormTicks;
		}
		return class_3532.method_15363(ticks / total, 0, this.isStormStage5() ? 3 : 1);
	}

	/**
	 * Clears the world weather and resets all storm-scoped state. It re-rolls the threshold before
	 * the profile, because the profile builds on the new threshold.
	 */
	private void endStorm() {
		Global.setClear(world);
		this.currentStorm = false;
		this.stormTicks = 0;
		this.tornadoTokenUsed = false;
		this.stormStage = 0;
		this.stormDying = false;
		this.stagnationData = null;
		this.updateStormThreshold(false);
		this.updateStormStageProfile();
		this.forceWeatherUpdates = true;
		this.totalRainTimeForStorm = 0;
		this.usingDumbStormIntensity = false;
		WCNetworkServer.forceBigUpdate();
	}

	private void startStorm() {
		this.currentStorm = true;
		this.daysSinceStorm = 0;
		this.tornadoTokenUsed = false;
		// The storm has arrived, so any pending executor is dropped.
		if (this.we != null) {
			this.we = null;
		}
		this.forceWeatherUpdates = true;
		WCNetworkServer.forceBigUpdate();
	}

	/**
	 * With force, or a passing severe-chance roll, the threshold is 3% to 35% of the bound plus
	 * 256. Example: a bound of 10000 and 20% give 2256.
	 */
	public void updateStormThreshold(boolean force) {
		int max = class_3218.field_41751.method_35011();
		if (this.world.method_8409().method_43057() > ModConfig.getSevereStormChance()/100f && !force) {
			this.stormThreshold = max+100;
			return;
		}
		float minStage15Percent = 0.03f;  // Minimum percentage
		float maxStage15Percent = 0.35f;  // Maximum percentage
		// Randomly select a percentage within the range
		float stage15Percent = minStage15Percent + (maxStage15Percent - minStage15Percent) * world.field_9229.method_43057();
		// Calculate the number of ticks for the given percentage
		int val = (int) (max * stage15Percent);
		val = Math.max(0, val);
		this.stormThreshold = val + 256;
	}

	/**
	 * Each limit adds a share of the configured total onto the previous one. Example: a total of
	 * 10000 over a threshold of 2256 with a 0.35 share gives 5756 for the first limit.
	 */
	private void updateStormStageProfile() {
		int total = ModConfig.getStormStageIntensitySpeed();
		int threshold = this.stormThreshold;
		class_5819 rand = this.world.field_9229;
		float minStage2Percent = 0.3f;
		float maxStage2Percent = 0.4f;
		float stage2Percent = minStage2Percent + (maxStage2Percent - minStage2Percent) * rand.method_43057();
		float remainingAfterStage2 = 1 - stage2Percent;
		// Randomize Stage 3: 30% to 60% of what remains after Stage 2
		float minStage3Percent = 0.3f * remainingAfterStage2;  // Minimum is 30% of remaining
		float maxStage3Percent = 0.6f * remainingAfterStage2;  // Maximum is 60% of remaining
		float stage3Percent = minStage3Percent + (maxStage3Percent - minStage3Percent) * rand.method_43057();
		float remainingAfterStage3 = 1 - stage3Percent;
		float minStage4Percent = 0.3f * remainingAfterStage3;
		float maxStage4Percent = 0.7f * remainingAfterStage3;
		float stage4Percent = minStage4Percent + (maxStage4Percent - minStage4Percent) * rand.method_43057();
		// The float sums are truncated to int and then narrowed to short.
		short stage3Limit = (short) (int) (threshold + total * stage2Percent);
		short stage4Limit = (short) (int) (stage3Limit + total *stage3Percent);
		short stage5Limit = (short) (int) (stage4Limit + total * stage4Percent);
		this.stormStageProfile[0] = stage3Limit;
		this.stormStageProfile[1] = stage4Limit;
		this.stormStageProfile[2] = stage5Limit;
		// The goal and pacing values are rolled together with the profile, so each new storm gets
		// a fresh goal, percentage (20 to 59), random-mode chance (0.1 to 0.3), apex flag and
		// curse flag.
		this.stageGoal = this.getRandomWeightedStormStageGoal();
		float minDumbInc = 0.1f;  // Minimum percentage
		float maxDumbInc = 0.3f;  // Maximum percentage
		// Randomly select a percentage within the range
		this.stageGoalPercentageThreshold = 20 + world.method_8409().method_43048(40);
		this.dumbStormIntensityIncChance = minDumbInc + (maxDumbInc - minDumbInc) * rand.method_43057();
		this.apexOnly = world.method_8409().method_43057() < 0.33f;
		this.cursed = curseNextStorm();
	}

	private boolean curseNextStorm() {
		return world.method_8409().method_43057() < ModConfig.getCursedStormChance()/100f;
	}

	public short[] getStormStageProfile() {
		return this.stormStageProfile;
	}

	public byte getCurrentStageGoal() {
		return this.stageGoal;
	}


	/**
	 * Does nothing while already thundering. Otherwise it schedules thunder when no executor is
	 * pending, or replaces a non-thunder executor that is still running when forced.
	 */
	public void sendStorm(Optional<Integer> time, boolean forceStorm) {
		if (this.world.method_8546()) {
			return;
		}
		if (this.we == null || (forceStorm && !this.we.isDone() && this.we.getWeather() != WeatherExecutor.WeatherToExecute.THUNDER)) {
			// Resetting currentStorm means startStorm runs when the thunder actually begins.
			this.currentStorm = false;
			this.we = new WeatherExecutor(this.world, WeatherExecutor.WeatherToExecute.THUNDER, time);
		}
	}

	private void sendRain(boolean worsen) {
		if (this.we == null && !this.world.method_8419()) {
			this.we = new WeatherExecutor(this.world, WeatherExecutor.WeatherToExecute.RAIN, Optional.empty());
			if (worsen) {
				// worsen returns the executor to keep, which tick() later turns into thunder
				// through shouldWorsen.
				this.we = this.we.worsen();
			}
			return;
		}
	}

	//only server side
	private void updateDownpourStatusByDay() {
		// Runs only when method_8419 has changed since the last tick, so each rain start or stop
		// is handled once.
		if (this.world.method_8419() != this.wasRaining) {
			if (this.world.method_8419()) {
				this.daysSinceRain = 0;
				// A rain start clears daysSinceRain and drops a pending rain executor that is no
				// longer needed.
				if (this.we != null && this.we.getWeather() == WeatherExecutor.WeatherToExecute.RAIN) {
					this.we = null;
				}
			}
			// Rain started by setDownpour only resets counters, keeping the downpour it requested.
			if (this.force) {
				this.daysSinceDownpour = 0;
				this.wasRaining = this.world.method_8419();
				this.force = false;
				return;
			}
			// A downpour ends with the rain that carried it.
			if (this.downpour) {
				if (this.world.method_8419()) {
					this.daysSinceDownpour = 0;
				} else {
					this.daysSinceDownpour = 0;
					this.downpour = false;
				}
			} else {
				if (this.world.method_8419()) {
					this.daysSinceDownpour++;
					class_5819 random = world.method_8409();
					boolean startDownpour = WeatherEventProbabilityCalculator.shouldDownpour(random, daysSinceDownpour);
					if (startDownpour) {
						// A successful roll resets the counter even when downpours are disabled in
						// config, in which case no downpour starts.
						this.daysSinceDownpour = 0;
						if (ModConfig.getEnableDownpour()) {
							this.downpour = true;
						}
					}
				}
			}
			this.wasRaining = this.world.method_8419();
			WCNetworkServer.forceBigUpdate();
		}
	}

	//ran by server only
	private void populateRainPuddles() {
		if (world.method_18456().isEmpty()) {
			return;
		}
		class_1657 player = world.method_18456().get(world.method_8409().method_43048(world.method_18456().size()));
		class_1923 cpos = player.method_31476();
		List<class_1923> surroundingChunks = new ArrayList<>();
		// The square spans offsets -2 to +1, giving 16 chunks; removing the player's chunk leaves
		// 15 candidates.
		for (int xx = cpos.field_9181 - 2; xx < cpos.field_9181 + 2; xx++) {
			for (int zz = cpos.field_9180 - 2; zz < cpos.field_9180 + 2; zz++) {
				class_1923 chunk = new class_1923(xx, zz);
				if (!chunk.equals(cpos)) {
					surroundingChunks.add(chunk);
				}
			}
		}
		List<class_1923> chosenChunks = new ArrayList<>();
		if (!surroundingChunks.isEmpty()) {
			// The neighbour is used only if method_8393 accepts its coordinates; the player's own
			// chunk is added with 32.1% chance without that check.
			class_1923 chosen = surroundingChunks.remove(world.method_8409().method_43048(surroundingChunks.size()));
			if (world.method_8393(chosen.field_9181, chosen.field_9180)) {
				chosenChunks.add(chosen);
			}
		}
		if (world.method_8409().method_43057() < 0.321) {
			chosenChunks.add(cpos);
		}
		for (class_1923 chunk : chosenChunks){
			this.populatePuddlesOrSnow(player, chunk, 2);
		}
	}

	/**
	 * Samples a coarse grid of surface columns, collects positions for snow growth and puddles,
	 * then applies up to addCount + 2 snow layers and up to addCount puddles.
	 */
	private void populatePuddlesOrSnow(class_1657 player, class_1923 cpos, int addCount) {
		class_2680 puddle = WCBlocks.PUDDLE.method_9564();
		class_2791 chunk = world.method_8497(cpos.field_9181, cpos.field_9180);
		List<class_2338> viablePositions = new ArrayList<>();
		List<class_2338> viableSnowPositions = new ArrayList<>();
		int startX = cpos.method_8326();
		int startZ = cpos.method_8328();
		int totalBlocks = 0;
		int puddles = 0;
		// A step of 3 samples 6 × 6 = 36 columns; a step of 2 samples 8 × 8 = 64.
		int inc = world.method_8409().method_43048(2) == 0 ? 3 : 2;
		class_2338.class_2339 mutable = cpos.method_8323().method_25503();
		//optimized puddle spawning->
			for (int xx = 0; xx < 16; xx+=inc) {
				for (int zz = 0; zz < 16; zz+=inc) {
					int x = startX+xx;
					int z = startZ+zz;
					// The sampled position is one block above the heightmap, where a puddle or
					// snow layer would sit.
					int y = chunk.method_12005(class_2902.class_2903.field_13197, x, z)+1;
					mutable.method_10103(x, y, z);
					boolean snow = Utils.hasSnow(world, mutable);
					if (snow) {
						class_2680 snowState = world.method_8320(mutable);
						// Only class_2488 states with field_11518 below 7 are collected, so growth
						// stops short of the maximum.
						if (snowState.method_26204() instanceof class_2488 && snowState.method_11654(class_2488.field_11518) < 7) {
							totalBlocks++;
							viableSnowPositions.add(mutable.method_10062());
						}
					} else {
						class_2248 aboveBlock = world.method_8320(mutable).method_26204();
						boolean replaceableRisk = PuddleBlock.replaceableBlocks.contains(aboveBlock);
						boolean erode = aboveBlock.method_9564().method_26164(class_3481.field_20341);
						// A puddle spot must accept the puddle, hold a replaceable or
						// field_20341-tagged block, pass method_8520 and have a valid block below.
						if ((puddle.method_26184(world, mutable) || replaceableRisk || erode) && world.method_8520(mutable) && PuddleBlock.validBelow(world, world.method_8320(mutable.method_10074()), mutable.method_10074())) {
							totalBlocks++;
							viablePositions.add(mutable.method_10062());
						} else if (world.method_8320(mutable.method_10074()).method_26204() == puddle.method_26204()) {
							puddles++;
							if (puddles > 16) {
								return;
							}
						}
					}
				}
			}

		if (totalBlocks <= 0) {
			return;
		}
		// Each snow step removes its position from the list, so no column gains more than one
		// layer per call.
		for (int i = 0; i < addCount+2; i++) {
			if (viableSnowPositions.isEmpty()) {
				break;
			}
			class_2338 pos = viableSnowPositions.remove(world.method_8409().method_43048(viableSnowPositions.size()));
			class_2680 state = world.method_8320(pos);
			int layers = state.method_11654(class_2488.field_11518);
			world.method_8501(pos, state.method_11657(class_2488.field_11518,Math.min(8,layers+1)));
		}
		for (int i = 0; i < addCount; i++) {
			if (viablePositions.isEmpty()) {
				break;
			}
			class_2338 pos = viablePositions.remove(world.method_8409().method_43048(viablePositions.size()));
			class_2680 pState = world.method_8320(pos);
			// Replaceable blocks are dropped before the puddle is placed. A field_20341-tagged
			// block is cleared instead and ends the loop with no puddle, sometimes turning a
			// field_10362 block below into field_37576.
			boolean replace = PuddleBlock.replaceableBlocks.contains(pState.method_26204()) || pState.method_26204() instanceof class_5544;
			boolean erode = pState.method_26164(class_3481.field_20341);
			if (replace) {
				class_2248.method_9497(pState, world, pos);
			} else if (erode) {
				world.method_8501(pos, class_2246.field_10124.method_9564());
				if (world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362) && world.field_9229.method_43057() < 0.4) {
					world.method_8501(pos.method_10074(), class_2246.field_37576.method_9564());
				}
				break;
			}
			class_2680 placed = puddle;
			// A flooding puddle (FLOOD_DIST 1) is chosen with 25% chance in severe storms and 5%
			// otherwise.
			if (world.method_8409().method_43057() < (this.isSevereStorm() ? 0.25 : 0.05)) {
				placed = placed.method_11657(PuddleBlock.FLOOD_DIST, 1);
			}
			world.method_8652(pos, placed, 2);
			world.method_64310(pos, placed.method_26204(), 5);
			boolean spawn = world.method_64395().method_76185(class_1928.field_19390);
			// A flying fish appears with a 3% chance when the config and game rule allow it, fewer
			// than 3 fish are within 16 blocks, and no player is in range; 30 particles mark it.
			if (ModConfig.getTerrariaReference() && world.field_9229.method_43057() < 0.03 && spawn) {
					boolean clearEnoughOfFish = world.method_8333(null, new class_238(pos).method_1014(16), p -> p.method_5864() == WCEntities.FLYING_FISH).size() < 3;
					boolean noPlayer = world.method_18459(pos.method_10263(), pos.method_10264(), pos.method_10260(), 16, false) == null;
					if (clearEnoughOfFish && noPlayer) {
						FlyingFishEntity fish = new FlyingFishEntity(WCEntities.FLYING_FISH, world);
						fish.method_5725(pos,0,0);
						world.method_8649(fish);
						for (int f = 0; f < 30; f++) {
							world.method_65096(world.field_9229.method_43057() < 0.4f ? class_2398.field_11241 : class_2398.field_11202,pos.method_10263() + world.field_9229.method_43057(),pos.method_10264() + world.field_9229.method_43057(), pos.method_10260() + world.field_9229.method_43057(), 0, 0, 0, 0,0);
						}
					}
			}
		}
	}

	/**
	 * True during both ramps, so the downpour stays on while fading out.
	 */
	public boolean isDownpour() {
		return this.downpourTransitionTicks > 0;
	}

	public int getDaysSinceDownpour() {
		return daysSinceDownpour;
	}

	public boolean isDownpourTransitioning() {
		return this.prevDownpourTransitionTicks != this.downpourTransitionTicks;
	}


	/**
	 * Writing the counter directly changes isSevereStorm at once, without the 50-tick ramp.
	 */
	public void forceStormTransitionTicks(short ticks) {
		this.severeStormTransitionTicks = ticks;
	}

	/**
	 * Requests are ignored while a severity ramp is in progress. Turning on severity starts
	 * thunder when needed, and a stage above 2 switches to random growth.
	 */
	public void setSevereStorm(boolean severe, byte stage) {
		if (this.isSevereStormTransitioning()) {
			return;
		}
		if (severe && !this.world.method_8546()) {
			Global.setThundering(world);
			if (stage > 2) {
				this.usingDumbStormIntensity = true;
			}
		}
		// Zeroing stormTicks drops them below the threshold, so severity ramps down over the
		// following ticks.
		if (!severe) {
			this.stormTicks = 0;
		} else {
			this.stormDying = false;
			this.tornadoTokenUsed = false;
			// A threshold left at or above the bound would never be reached, so a forced roll
			// replaces it along with a new profile.
			if (this.stormThreshold >= class_3218.field_41751.method_35011()) {
				this.updateStormThreshold(true);
				this.updateStormStageProfile();
			}
			// Raising the break-out chance to 1 ends any stagnation on the next 100-tick check.
			if (this.stagnationData != null) {
				this.stagnationData.updateC(1.0f);
			}
			if (this.isSevereStorm()) {
				this.usingDumbStormIntensity = true;
			}
			// Places stormTicks 100 inside the requested stage. Stages 3 to 5 use profile entries
			// 0 to 2; anything else uses the threshold.
			switch (stage) {
				case 3:
					this.stormTicks = this.stormStageProfile[0]+100;
					break;
				case 4:
					this.stormTicks = this.stormStageProfile[1]+100;
					break;
				case 5:
					this.stormTicks = this.stormStageProfile[2]+100;
					break;
				default:
					this.stormTicks = this.stormThreshold+100;
					break;
			}
			// Stage numbers run 2 ahead of stormStage, so a request for the current stage leaves
			// snapping on; any other request keeps the new tick value.
			this.manualStageAdjustment = stage != this.stormStage+2;
		}
		WCNetworkServer.sendWeatherStatusPacket(this.world);
	}

	/**
	 * Example: with a last limit of 3000, 4200 ticks give intensity 1.4, which passes isStage6's
	 * 1.1; 3100 ticks give about 1.03, which does not.
	 */
	public void toggleIllusoryStage6(boolean on) {
		if (on) {
			this.stormTicks = this.stormStageProfile[2]+1200;
		} else {
			this.stormTicks = this.stormStageProfile[2]+100;
		}
		WCNetworkServer.sendStormIntensityPacket(this.world);
	}

	public void setDownpour(boolean enable) {
		if (this.isDownpourTransitioning()) {
			return;
		}
		// Rain started here sets force so the next rain edge does not roll or clear the downpour.
		if (enable && !this.world.method_8419()) {
			Global.setRaining(this.world);
			this.force = true;
		}
		this.downpour = enable;
		if (enable) {
			this.daysSinceDownpour = 0;
		}
		WCNetworkServer.sendWeatherStatusPacket(this.world);
	}

	/**
	 * setDownpour runs first because enabling resets daysSinceDownpour, and the given values then
	 * replace that reset.
	 */
	public void updateDownpourData(boolean downpour, int daysDownpour, int daysRain) {
		this.setDownpour(downpour);
		this.daysSinceDownpour = daysDownpour;
		this.daysSinceRain = daysRain;
	}

	/**
	 * Restores saved storm state. Setting manualStageAdjustment keeps the restored stormTicks when
	 * the stage next differs. A saved executor resumes with a fresh time of 0 to 8999.
	 */
	public void updateStormData(boolean storming, int days, int ticks, WeatherExecutor.WeatherToExecute exec, short[] profile, int threshold, byte goal, boolean dying, int totalRainTime, double stageGoalPercentThreshold, boolean dumbIntensity, boolean apexOnly, boolean cursed, int skippedStorms) {
		this.manualStageAdjustment = true;
		this.currentStorm = storming;
		this.daysSinceStorm = days;
		this.stormTicks = ticks;
		this.stormThreshold = threshold;
		this.stormDying = dying;
		this.stageGoal = goal;
		this.totalRainTimeForStorm = totalRainTime;
		this.stageGoalPercentageThreshold = stageGoalPercentThreshold;
		this.usingDumbStormIntensity = dumbIntensity;
		this.apexOnly = apexOnly;
		this.cursed = cursed;
		if (exec != null) {
			this.we = new WeatherExecutor(this.world, exec, Optional.of(this.world.method_8409().method_43048(9000)));
		}
		if (profile != null) {
			this.stormStageProfile = profile;
		}
	}

	/**
	 * The change is computed before any snapshot is updated, so the caller sees each difference
	 * exactly once.
	 */
	public boolean changedWeatherState() {
		boolean changed = this.prevDownpour != this.downpour ||
				this.wasSevereStorm != this.isSevereStorm() ||
				this.isSevereStormTransitioning() || this.isDownpourTransitioning()||
				this.prevStormStage != this.stormStage || this.forceWeatherUpdates();
		if (this.prevDownpour != this.downpour) {
			this.prevDownpour = this.downpour;
		}
		if (this.prevDownpourTransitionTicks != this.downpourTransitionTicks) {
			this.prevDownpourTransitionTicks = this.downpourTransitionTicks;
			// Reaching either end of the downpour ramp forces a full sync.
			if (this.downpourTransitionTicks == 50 || this.downpourTransitionTicks == 0) {
				WCNetworkServer.forceBigUpdate();
			}
		}
		if (this.prevSevereStormTransitionTicks != this.severeStormTransitionTicks) {
			this.prevSevereStormTransitionTicks = this.severeStormTransitionTicks;
		}
		if (this.wasSevereStorm != this.isSevereStorm()) {
			this.wasSevereStorm = this.isSevereStorm();
			WCNetworkServer.forceBigUpdate();
			if (this.wasSevereStorm) {
				// At severe onset the thunder time is extended, then the goal is adjusted to it.
				// Example: a total of 15000 with goal 0 may become goal 1 (60%) or goal 2.
				this.totalRainTimeForStorm = this.addTimeToSevereStorm();
				int total = this.totalRainTimeForStorm;
				byte goal = this.stageGoal;
				byte initGoal = this.stageGoal;
				float forceHighStageChance = ModConfig.getForceHighStageChanceIfLong()/100f;
				// Totals of 9000 to 10000 leave the goal unchanged; totals below 9000 can drop
				// goal 2 to -1 or 0 with 80% chance.
				if (total > 14000) {
					if (goal < 1 && world.method_8409().method_43057() < forceHighStageChance) {
						goal = (byte) (world.method_8409().method_43057() < 0.6 ? 1 : 2);
					}
				} else if (total > 12000) {
					if (goal < 1 && world.method_8409().method_43057() < forceHighStageChance-0.15f) {
						goal = (byte) (world.method_8409().method_43057() < 0.7 ? 1 : 2);
					}
				} else if (total > 10000) {
					if (goal < 0 && world.method_8409().method_43057() < forceHighStageChance) {
						goal = (byte) (world.method_8409().method_43057() < 0.15 ? 1 : 0);
					}
				} else if (total < 9000) {
					if (goal > 1 && world.method_8409().method_43057() < 0.8) {
						goal = (byte)(world.method_8409().method_43056() ? -1 : 0);
					}
				}
				// An original goal of -1 is restored with 10% chance, undoing any raise above.
				if (initGoal < 0 && world.method_8409().method_43057() < 0.1) {
					goal = initGoal;
				}
				this.stageGoal = goal;
				// A 12% roll for goal -1 storms sets random growth at 0.5 and the threshold
				// percentage to 60, which also raises the increaseTicks cap to 12800.
				if (world.method_8409().method_43057() < 0.12 && this.stageGoal < 0) {
					this.dumbStormIntensityIncChance = 0.5f;
					this.stageGoalPercentageThreshold = 60;
				}
			}
		}
		// Snapping stormTicks 100 inside the new band stops the stage from flipping back and forth
		// at a boundary. Example: rising into stage 1 sets entry 0 + 100, and falling into it sets
		// entry 1 - 100.
		if (this.prevStormStage != this.stormStage) {
			WCNetworkServer.forceBigUpdate();
			boolean downwards = this.prevStormStage > this.stormStage;
			this.prevStormStage = this.stormStage;
			if (this.stagnationData != null) {
				this.stagnationData.updateC(1.0f);
			}
			if (!this.manualStageAdjustment) {
				switch (this.stormStage) {
					case 1:
						//stage 4
						if (downwards) {
							this.stormTicks = this.stormStageProfile[1]-100;
							//stage 3
						} else {
							this.stormTicks = this.stormStageProfile[0]+100;
						}
						break;
					case 2:
						//stage 5
						if (downwards) {
							this.stormTicks = this.stormStageProfile[2] - 100;
							//stage 4
						} else {
							this.stormTicks = this.stormStageProfile[1] + 100;
						}
						break;
					//stage 5
					case 3:
						this.stormTicks = this.stormStageProfile[2] + 100;
						break;
				}
			}
			this.manualStageAdjustment = false;
		}
		return changed;
	}

	/**
	 * Thunder time under 6400 gains 1200 plus 0 to 6799, or 0 to 7999 with 25% chance. Example:
	 * 3000 becomes between 4200 and 11199, written through method_173 and method_164.
	 */
	private int addTimeToSevereStorm() {
		int currentTime = ((ServerWorldAccessor)world).getWorldProperties().method_145();
		if (currentTime < 6400) {
			int boost = world.method_8409().method_43057() < 0.25 ? 8000 : 6800;
			currentTime+= 1200+world.method_8409().method_43048(boost);
		}
		((ServerWorldAccessor)world).getWorldProperties().method_173(currentTime);
		((ServerWorldAccessor)world).getWorldProperties().method_164(currentTime);
		return currentTime;
	}

	/**
	 * Adds 2400 to 4799 ticks regardless of the current value.
	 */
	private void buffStormTimeSlightly() {
		int currentTime = ((ServerWorldAccessor)world).getWorldProperties().method_145();
		currentTime+= 2400+world.method_8409().method_43048(2400);
		((ServerWorldAccessor)world).getWorldProperties().method_173(currentTime);
		((ServerWorldAccessor)world).getWorldProperties().method_164(currentTime);
	}

	public boolean forceWeatherUpdates() {
		return this.forceWeatherUpdates;
	}

	/**
	 * Returns 0 without thunder, so increaseTicks treats no time as remaining.
	 */
	public int getCurrentRainTime() {
		if (!world.method_8546()) {
			return 0;
		}
		return ((ServerWorldAccessor)world).getWorldProperties().method_190();
	}

	@Override
	public class_1937 getWorld() {
		return this.world;
	}

	public static float downpourMovementSpeedMultiplier(boolean slowedInBlizzard) {
		return slowedInBlizzard ? 0.5f : 0.75f;
	}

	public short getSevereStormTransitionTicks() {
		return severeStormTransitionTicks;
	}

	public short getDownpourTransitionTicks() {
		return downpourTransitionTicks;
	}

	/**
	 * An entry whose isOn is false replaces every entry with the same ID; one whose isOn is true
	 * is added only if not already contained.
	 */
	public void addTornadoReviver(TornadoReviver reviver) {
		if (!reviver.isOn()) {
			List<TornadoReviver> replace = new ArrayList<>();
			for (TornadoReviver reviver1 : this.revivers) {
				if (reviver1.getID() == reviver.getID()) {
					replace.add(reviver1);
				}
			}
			replace.forEach(stale -> this.revivers.remove(stale));
			this.revivers.add(reviver);
		} else {
			if (!this.revivers.contains(reviver)) {
				this.revivers.add(reviver);
			}
		}
	}

	public List<TornadoReviver> getRevivers() {
		return this.revivers;
	}

	/**
	 * Reads Global.weather's stage rather than this instance's: 100 at stage byte 3, 150 at 2,
	 * otherwise 200.
	 */
	public static int getSevereStormLightningAggressionForInt() {
		return Global.weather.stormStage == 3 ? 100 : Global.weather.stormStage == 2 ? 150 : 200;
	}

	/**
	 * Used in tick() as the highest roll that still lets a player be struck: 7% at stage byte 3,
	 * 3% at 2, otherwise 1%.
	 */
	public static float getSevereStormLightningAggressionForFloat() {
		return Global.weather.stormStage == 3 ? 0.07f : Global.weather.stormStage == 2 ? 0.03f : 0.01f;
	}

	/**
	 * Returns smaller values as the stage rises, with 100000 for stage 0 and any other value.
	 */
	public static int getLightningStrikeChanceForStage() {
		switch (Global.weather.stormStage) {
			case 1:
				return 80000;
			case 2:
				return 60000;
			case 3:
				return 40000;
		}
		return 100000;
	}

	/**
	 * Requires intensity above 1.1, so stormTicks must pass 1.1 times the last profile limit.
	 */
	public boolean isStage6() {
		return this.world.method_8546() && this.isStormStage5() && this.getStormIntensity() > 1.1;
	}

	/**
	 * Uses the same player and dimension check as forceTornado, with a minimum distance of 3
	 * chunks.
	 */
	public void forceCluster(UUID id) {
		class_1657 player = world.method_18470(id);
		if (player == null || player.method_73183().method_27983() != class_1937.field_25179 || !(player instanceof class_3222)) {
			return;
		}
		this.trySpawnCluster(List.of((class_3222)player), this.maxSpawnDistance(), 3,true);
	}

	/**
	 * The constructor takes x, then z, then y. Chunks around the position are forced after the
	 * cluster spawns.
	 */
	public void reviveClusterAt(class_2338 pos, float strength, int age, int maxAge, float cap) {
		StormClusterPE cluster = new StormClusterPE(this.world, pos.method_10263(), pos.method_10260(), pos.method_10264(), cap);
		cluster.setStrength(strength);
		cluster.setMaxAge(maxAge);
		cluster.age = age;
		cluster.spawnCluster();
		Global.forceChunksForClusterSpawn(this.world, new class_1923(pos));
	}

	/**
	 * Tries players in order and spawns at most one cluster, 86 blocks above the chosen surface.
	 * The cap is -1 when forced or with 30% chance, otherwise 0.
	 */
	public boolean trySpawnCluster(List<class_3222> players, int range, int minChunksDist, boolean force) {
		if (Global.maxClustersReached()) {
			return false;
		}
		for (class_1657 player : players) {
			class_1923 cpos = player.method_31476();
			List<class_1923> validChunks = new ArrayList<>();
			for (int xx = cpos.field_9181 - range; xx < cpos.field_9181 + range; xx++) {
				for (int zz = cpos.field_9180 - range; zz < cpos.field_9180 + range; zz++) {
					// Each chunk is skipped on a 20% roll, so repeated calls sample different
					// subsets.
					if  (world.method_8409().method_43057() < 0.2) {continue;}
					class_1923 chunk = new class_1923(xx, zz);
					// Chunks are rejected if their centre at y 128 is within 32 blocks
					// horizontally of any active cluster.
					if (Global.activeClusters.stream().anyMatch(p -> Utils.squaredDistanceXZ(p.getBlockPos(), chunk.method_33943(128)) < 32 * 32)) {
						continue;
					}
					if (!(Utils.distanceXZ(cpos.method_8323(), chunk.method_8323())<16*minChunksDist)  ) {
						validChunks.add(chunk);
					}
				}
			}
			if (validChunks.isEmpty()) {
				continue;
			}
			class_1923 chosen = validChunks.get(this.world.method_8409().method_43048(validChunks.size()));
			int height = world.method_8598(class_2902.class_2903.field_13197, chosen.method_33943(128)).method_10264();
			class_2338 pos = chosen.method_33943(height);
			StormClusterPE cluster = new StormClusterPE(this.world,pos.method_10263(),pos.method_10260(), pos.method_10264()+86,force ? -1.0f : world.field_9229.method_43057() < 0.3 ? -1.0f : 0);
			cluster.spawnCluster();
			Global.forceChunksForClusterSpawn(this.world, chosen);
			return true;
		}
		return false;
	}
}
