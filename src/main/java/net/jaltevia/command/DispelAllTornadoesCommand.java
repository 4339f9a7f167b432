/*
 * Adds the weather_mod dispel_all_tornadoes command, gated by the same requires check as the other
 * weather_mod commands. Running it calls Global.dispelAllTornadoes only when the source's
 * method_9225().method_27983() is the same reference as class_1937.field_25179. It then reports
 * one of two messages, depending on the boolean that call returns.
 */
package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.jaltevia.global.Global;

public class DispelAllTornadoesCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        //Set up the base literal node for the command, restricted to sources with the required permission
        LiteralArgumentBuilder<class_2168> baseCommand = class_2170
                .method_9247("weather_mod").requires(source -> source.method_75037()
                        .hasPermission(class_12099.field_63210));

        LiteralArgumentBuilder<class_2168> enableTornadoes = class_2170
                .method_9247("dispel_all_tornadoes")
                .executes(context -> {
                    return execute(context);
                });

        //Register argument node
        baseCommand.then(enableTornadoes);

        //Register the command
        dispatcher.register(baseCommand);
    }

    private static int execute(CommandContext<class_2168> context) {

        class_2168 source = context.getSource();
        // This is a reference comparison. When it fails, nothing is dispelled and no message is
        // sent.
        if (context.getSource().method_9225().method_27983() == class_1937.field_25179) {
            if (Global.dispelAllTornadoes())
                source.method_9226(() -> {
                    return class_2561.method_43470("Dispelling all tornadoes");
                }, false);
            else
                source.method_9226(() -> {
                    return class_2561.method_43470("No active tornadoes");
                }, false);
        }
        // Returns 1 in every case, so Brigadier counts the command as run even when nothing
        // happened.
        return 1;
    }

}
