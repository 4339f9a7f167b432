/*
 * Adds the weather_mod config subtree. The update command reloads the mod's configuration at
 * runtime, and three preview commands print eight random sample outcomes for weather days, storm
 * stage goals or storm clusters. Every executor first checks
 * ModConfig.WARN_DUE_TO_OUTDATED_VERSION. While that flag is set, each one only passes
 * method_9211() to Global.tryWarnAboutOutdatedConfig and replies that a restart is needed. The
 * stage preview reads its chances from ModConfig, and the others draw from
 * WeatherEventProbabilityCalculator.
 */
package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.io.IOException;

import net.minecraft.class_12099;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.WeatherEventProbabilityCalculator;
import net.jaltevia.networking.WCNetworkServer;

public class UpdateConfigCommand {

	public static void register(CommandDispatcher<class_2168> dispatcher) {

		//Set up the base literal node for the command, restricted to sources with the required permission
		LiteralArgumentBuilder<class_2168> baseCommand = class_2170
				.method_9247("weather_mod").requires(source -> source.method_75037()
						.hasPermission(class_12099.field_63210));

		// Each of the four literals sits directly under config, takes no arguments and has its own
		// executor.
		LiteralArgumentBuilder<class_2168> configArgument = class_2170
				.method_9247("config").then(class_2170
						.method_9247("update").executes(context -> {
							return executeUpdate(context);
						})).then(class_2170
						.method_9247("preview_weather_probabilities").executes(context -> {
							return executeTestWeather(context);
						})).then(class_2170
						.method_9247("preview_storm_stage_probabilities").executes(context -> {
							return executeTestStages(context);
						})).then(class_2170
						.method_9247("preview_cluster_probabilities").executes(context -> {
							return executeTestClusters(context);
						}));

		//Register argument node
		baseCommand.then(configArgument);

		//Register the command
		dispatcher.register(baseCommand);
	}

	private static int executeUpdate(CommandContext<class_2168> context) {

		class_2168 source = context.getSource();
		if(ModConfig.WARN_DUE_TO_OUTDATED_VERSION)
		{
			Global.tryWarnAboutOutdatedConfig(source.method_9211());
			source.method_9226(() -> class_2561.method_43470("§cGame restart required after updating config versions."), false);
		}
		else
		{
			// present starts true and keeps that value if loadConfig throws, in which case the
			// success branch still runs. loadParticleOverrideConfig is skipped whenever loadConfig
			// throws.
			boolean present = true;
			try {
				present = ModConfig.loadConfig();
				ModConfig.loadParticleOverrideConfig();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The eight reinit(false) calls run whatever the load outcome was.
			WeatherClassic.CYCLONE_CONFIG.reinit(false);
			WeatherClassic.SPOUT_CONFIG.reinit(false);
			WeatherClassic.STAGE2_CONFIG.reinit(false);
			WeatherClassic.STAGE2ROPE_CONFIG.reinit(false);
			WeatherClassic.STAGE3_CONFIG.reinit(false);
			WeatherClassic.STAGE4_CONFIG.reinit(false);
			WeatherClassic.STAGE5_CONFIG.reinit(false);
			WeatherClassic.STAGEX_CONFIG.reinit(false);
			if(present)
			{
				source.method_9226(() -> class_2561.method_43470("§2Updated config on server!"), false);
				// Override packets are sent only when the config was present and
				// getGenerateOverrides() is true. There are five of them, one for each byte index
				// from 0 to 4.
				if(ModConfig.getGenerateOverrides())
					for(int i = 0; i < 5; i++) {
						WCNetworkServer.sendTornadoParticleOverridePacket(source.method_9225(), (byte)i);
					}
			}
			else
				source.method_9226(() -> class_2561.method_43470("No config found! Created new file."), false);
		}
		return 1;
	}

	private static int executeTestStages(CommandContext<class_2168> context) {

		class_2168 source = context.getSource();
		if(ModConfig.WARN_DUE_TO_OUTDATED_VERSION)
		{
			Global.tryWarnAboutOutdatedConfig(source.method_9211());
			source.method_9226(() -> class_2561.method_43470("§cGame restart required after updating config versions."), false);
		}
		else
			testStages(source);
		return 1;
	}

	private static void testStages(class_2168 source)
	{
		source.method_9226(() -> class_2561.method_43470("§2PROBABILITY TEST:"), false);
		class_3218 world = source.method_9225();
		// Each of the eight iterations repeats the whole decision on fresh random draws, so every
		// run of the command prints different results.
		for(int t = 0; t < 8; t++)
		{
			byte goal;
			byte initGoal = goal = Global.weather.getRandomWeightedStormStageGoal();
			// When the sampled length is below 6400, 1200 plus a method_43048(6400) draw is added
			// before the length thresholds are checked.
			int total = (int)class_3218.field_41751.method_35008(world.method_8409());
			if(total < 6400)
				total += 1200 + world.method_8409().method_43048(6400);
			// The config value is a percentage: 30 gives 0.3 here, and the 12000–14000 band then
			// uses 0.3 − 0.15 = 0.15.
			float forceHighStageChance = ((float)ModConfig.getForceHighStageChanceIfLong()) / 100.0F;
			// Longer storms may be pushed to a higher stage goal, short ones may be lowered
			if(total > 14000)
			{
				if(goal < 1)
				{
					if(world.method_8409().method_43057() < forceHighStageChance)
						goal = (byte)(world.method_8409().method_43057() < 0.6 ? 1 : 2);
				}
			}
			else if(total > 12000)
			{
				if(goal < 1)
				{
					if(world.method_8409().method_43057() < forceHighStageChance - 0.15F)
						goal = (byte)(world.method_8409().method_43057() < 0.7 ? 1 : 2);
				}
			}
			else if(total > 10000)
			{
				// In this band only a negative goal can change, to 1 or 0. Totals from 9000 to
				// 10000 match no branch and keep the drawn goal.
				if(goal < 0)
				{
					if(world.method_8409().method_43057() < forceHighStageChance)
						goal = (byte)(world.method_8409().method_43057() < 0.15 ? 1 : 0);
				}
			}
			else if(total < 9000)
			{
				// For short storms, a goal of 2 or more is lowered to -1 or 0 when the draw is
				// under 0.8.
				if(goal > 1)
				{
					if(world.method_8409().method_43057() < 0.8)
						goal = (byte)(world.method_8409().method_43056() ? -1 : 0);
				}
			}
			// Applied after the length adjustment: a goal first drawn negative is restored to that
			// value when a draw falls under 0.1.
			if(initGoal < 0)
				if(world.method_8409().method_43057() < 0.1)
					goal = initGoal;
			// This check overrides everything before it. Any draw above severeStormChance/100
			// forces -2; for example, with 40 a draw of 0.5 gives STAGE1.
			if(world.method_8409().method_43057() > ((float)ModConfig.getSevereStormChance()) / 100.0F) //not a severe storm
				goal = -2;
			// Effectively final copy of t, so it can be used inside the message lambda.
			int j = t;
			String col;
			// Goals -2 to 1 map to STAGE1–STAGE4, and every other goal, including 2, falls through
			// to the STAGE5 label.
			switch(goal)
			{
			case -2 : col = "STAGE1"; break;
			case -1 : col = "§eSTAGE2"; break;
			case 0 : col = "§6STAGE3"; break;
			case 1 : col = "§cSTAGE4"; break;
			default : col = "§4STAGE5"; break;
			}
			source.method_9226(() -> class_2561.method_43470("Storm " + j + ": " + col), false);
		}
		source.method_9226(() -> class_2561.method_43470("§2REPEAT COMMAND FOR MORE EXAMPLES"), false);
	}

	private static int executeTestWeather(CommandContext<class_2168> context) {

		class_2168 source = context.getSource();
		if(ModConfig.WARN_DUE_TO_OUTDATED_VERSION)
		{
			Global.tryWarnAboutOutdatedConfig(source.method_9211());
			source.method_9226(() -> class_2561.method_43470("§cGame restart required after updating config versions."), false);
		}
		else
			testWeather(source);
		return 1;
	}

	private static void testWeather(class_2168 source)
	{
		source.method_9226(() -> class_2561.method_43470("§2PROBABILITY TEST:"), false);
		class_3218 world = source.method_9225();
		int daysStorm = 0;
		int daysRain = 0;
		int downpourDays = 0;
		// Each iteration is one simulated day. All three counters rise by one before the checks,
		// so the first day passes 1 to each of them.
		for(int i = 0; i < 8; i++)
		{
			int j = i;
			daysStorm++;
			daysRain++;
			downpourDays++;
			boolean thunder = WeatherEventProbabilityCalculator.shouldStorm(world.field_9229, daysStorm, true);
			// shouldRain is evaluated every day, even when thunder wins, and its result is ignored
			// on thunder days.
			boolean rain = WeatherEventProbabilityCalculator.shouldRain(world.field_9229, daysRain);
			if(thunder) {
				source.method_9226(() -> class_2561.method_43470("Day " + j + ": §5THUNDER"), false);
				// Thunder resets the storm and rain counters but leaves downpourDays running.
				daysStorm = 0;
				daysRain = 0;
			}
			else if(rain){
				boolean dp = WeatherEventProbabilityCalculator.shouldDownpour(world.method_8409(), downpourDays);
				if(dp) {
					downpourDays = 0;
					source.method_9226(() -> class_2561.method_43470("Day " + j + ": §9DOWNPOUR"), false);
				}
				else
					source.method_9226(() -> class_2561.method_43470("Day " + j + ": §3RAIN"), false);
				daysRain = 0;
				// A rain day also resets the storm counter when a draw is under 0.1.
				if(world.method_8409().method_43057() < 0.1)
					daysStorm = 0;
			}
			else
				source.method_9226(() -> class_2561.method_43470("Day " + j + ": NONE"), false);
		}
		source.method_9226(() -> class_2561.method_43470("§2REPEAT COMMAND FOR MORE EXAMPLES"), false);
	}

	private static int executeTestClusters(CommandContext<class_2168> context) {

		class_2168 source = context.getSource();
		if(ModConfig.WARN_DUE_TO_OUTDATED_VERSION)
		{
			Global.tryWarnAboutOutdatedConfig(source.method_9211());
			source.method_9226(() -> class_2561.method_43470("§cGame restart required after updating config versions."), false);
		}
		else
			testClusters(source);
		return 1;
	}

	private static void testClusters(class_2168 source)
	{
		source.method_9226(() -> class_2561.method_43470("§2PROBABILITY TEST:"), false);
		class_3218 world = source.method_9225();
		int daysCluster = 0;
		for(int i = 0; i < 8; i++)
		{
			int j = i;

			daysCluster++;

			// daysCluster counts the days since the last cluster and goes back to 0 after each
			// one. For example, clusters on days 0 and 3 pass 1, then 1, 2 and 3.
			boolean cluster = WeatherEventProbabilityCalculator.shouldCluster(world.field_9229, daysCluster);

			if(cluster) {
				// The " x 2" draw happens inside the message lambda, so it is taken only when that
				// lambda runs.
				source.method_9226(() -> class_2561.method_43470("Day " + j + ": §6STORM" + (world.field_9229.method_43057() < 0.15 ? " x 2" : "") ), false);
				daysCluster = 0;
			}
			else
				source.method_9226(() -> class_2561.method_43470("Day " + j + ": " + "NONE" ), false);

		}
		source.method_9226(() -> class_2561.method_43470("§2REPEAT COMMAND FOR MORE EXAMPLES"), false);
	}

}
