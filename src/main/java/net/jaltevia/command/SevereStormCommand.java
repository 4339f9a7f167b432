package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.jaltevia.global.Global;

/**
 * Adds "weather_mod set severe_storm <intense> [stage]"; the stage is optional and must be in the
 * range 2 to 5.
 */
public class SevereStormCommand {

	public static void register(CommandDispatcher<class_2168> dispatcher) {

		//Set up the base literal node for the command, restricted to sources with the required permission
		LiteralArgumentBuilder<class_2168> baseCommand = class_2170
		.method_9247("weather_mod").requires((source) -> source.method_75037().hasPermission(class_12099.field_63210));

		//Set up the argument nodes for the severe storm. Note that we call .executes() to set the command that is run.
		LiteralArgumentBuilder<class_2168> downpourArgument = class_2170
		.method_9247("set")
		.then(class_2170.method_9247("severe_storm")
			.then(class_2170.method_9244("intense", BoolArgumentType.bool()).executes((context) -> {
						// Without a stage argument, execute falls back to its default stage.
						return execute(context, false);
					})
				.then(class_2170.method_9244("stage", IntegerArgumentType.integer(2, 5)).executes((context) -> {
						return execute(context, true);
					})
				)
			)
		);

		//Register argument node
		baseCommand.then(downpourArgument);

		//Register the command
		dispatcher.register(baseCommand);
	}

	/**
	 * specifiedStage must be true only on the path that registered "stage"; reading that argument
	 * when it is absent throws.
	 */
	private static int execute(CommandContext<class_2168> context, boolean specifiedStage) {

		class_2168 source = context.getSource();
		boolean intense = BoolArgumentType.getBool(context, "intense");
		// Default stage when none is given; it is passed on even when intense is false.
		byte stage = 2;
		String add = "";
		if(specifiedStage)
		{
			// The cast to byte cannot overflow, because Brigadier limits the value to 2 through 5.
			stage = (byte)IntegerArgumentType.getInteger(context, "stage");
			add = " with stage " + stage;
		}
		// A final copy is needed so the feedback lambda can capture the text.
		final String s = add;
		source.method_9226(() -> class_2561.method_43470("Setting severe storm to " + intense + s), false);
		// Only applied in the world whose key equals class_1937.field_25179; the feedback above is
		// sent either way.
		if(context.getSource().method_9225().method_27983() == class_1937.field_25179) Global.weather.setSevereStorm(intense, stage);
		return 1;
	}

}
