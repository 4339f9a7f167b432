/*
 * Adds weather_mod set windy <wind> [strength], where strength is a float from 0 to 1. Execution
 * always reports the request. When the source's method_9225().method_27983() is the same reference
 * as class_1937.field_25179, it zeroes the wind gust time and then calls Global.wind.setWindyDay
 * with a strength chosen from the arguments.
 */
package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.jaltevia.global.Global;

public class WindyCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        //Set up the base literal node for the command, restricted to sources with the required permission
        LiteralArgumentBuilder<class_2168> baseCommand = class_2170
                .method_9247("weather_mod").requires(source -> source.method_75037()
                        .hasPermission(class_12099.field_63210));

        LiteralArgumentBuilder<class_2168> windyArgument = class_2170
                .method_9247("set").then(class_2170
                        .method_9247("windy").then(class_2170
                                .method_9244("wind", BoolArgumentType.bool()).executes(context -> {
                                    return execute(context, false);
                                }).then(class_2170
                                        .method_9244("strength", FloatArgumentType.floatArg(0, 1)).executes(context -> {
                                            return execute(context, true);
                                        }))));

        //Register argument node
        baseCommand.then(windyArgument);

        //Register the command
        dispatcher.register(baseCommand);
    }

    /**
     * hasStrength says whether the strength argument was given; it is read only when wind is true.
     */
    private static int execute(CommandContext<class_2168> context, boolean hasStrength) {

        class_2168 source = context.getSource();
        boolean wind = BoolArgumentType.getBool(context, "wind");
        // For example, set windy true 0.4 passes 0.4 and set windy true passes 1.0F. Set windy
        // false, with or without a strength, passes -1.0F, and its message omits the strength.
        if (hasStrength && wind) {
            float strength = FloatArgumentType.getFloat(context, "strength");
            String add = " with starting strength " + strength;
            source.method_9226(() -> class_2561.method_43470("Setting windy to " + wind + add), false);
            if(context.getSource().method_9225().method_27983() == class_1937.field_25179)
            {
                // Gust time is cleared before setWindyDay in both branches.
                Global.wind.setWindGustTime(0);
                Global.wind.setWindyDay(wind, strength, true);
            }
        } else {
            source.method_9226(() -> class_2561.method_43470("Setting windy to " + wind), false);
            if(context.getSource().method_9225().method_27983() == class_1937.field_25179)
            {
                Global.wind.setWindGustTime(0);
                // In this branch, wind being true implies no strength argument was given, so the
                // condition reduces to wind alone.
                Global.wind.setWindyDay(wind, wind && !hasStrength ? 1.0F : -1.0F, true);
            }
        }
        // Returns 1 even when the world check skips the change.
        return 1;
    }

}
