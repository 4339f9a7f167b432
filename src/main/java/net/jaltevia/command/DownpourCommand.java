package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.jaltevia.global.Global;

/**
 * Adds "weather_mod set heavy_downfall <pouring>", which switches heavy downfall on or off in
 * Global.weather.
 */
public class DownpourCommand {

	public static void register(CommandDispatcher<class_2168> dispatcher) {

		//Set up the base literal node for the command, restricted to sources with the required permission
		LiteralArgumentBuilder<class_2168> baseCommand = class_2170
		.method_9247("weather_mod").requires((source) -> source.method_75037().hasPermission(class_12099.field_63210));

		//Set up the argument node for heavy downfall. Note that we call .executes() to set the command that is run.
		LiteralArgumentBuilder<class_2168> downpourArgument = class_2170
		.method_9247("set")
		.then(class_2170.method_9247("heavy_downfall")
			.then(class_2170.method_9244("pouring", BoolArgumentType.bool()).executes((context) -> {
				return execute(context);
				})
			)
		);

		//Register argument node
		baseCommand.then(downpourArgument);

		//Register the command
		dispatcher.register(baseCommand);
	}

	private static int execute(CommandContext<class_2168> context) {

		class_2168 source = context.getSource();
		// The name must match the "pouring" argument registered above, or reading it fails at run
		// time.
		boolean pour = BoolArgumentType.getBool(context, "pouring");
		// The feedback is sent before the world check, so it appears even when the setting is not
		// applied.
		source.method_9226(() -> class_2561.method_43470("Setting heavy downfall to " + pour), false);
		// Only the world whose key equals class_1937.field_25179 changes the shared downpour
		// state.
		if(context.getSource().method_9225().method_27983() == class_1937.field_25179) Global.weather.setDownpour(pour);
		return 1;
	}

}
