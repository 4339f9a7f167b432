/*
 * Adds weather_mod spawn tornado <type> [distance_chunks], which asks Global.weather.forceTornado
 * to place a tornado for a target found at the command source's position. The execute step checks
 * the source position and maps the 0–6 type argument onto a stage index plus a rope flag. It also
 * turns the chunk distance into a min/max pair and checks the no-ropes config before spawning.
 */
package net.jaltevia.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_12099;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;

public class SpawnTornadoCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        //Set up the base literal node for the command, restricted to sources with the required permission
        LiteralArgumentBuilder<class_2168> baseCommand = class_2170
                .method_9247("weather_mod").requires(source -> source.method_75037().hasPermission(class_12099.field_63210));

        LiteralArgumentBuilder<class_2168> spawnTornadoArgument = class_2170
                .method_9247("spawn").then(class_2170.method_9247("tornado").then(class_2170
                        .method_9244("type", IntegerArgumentType.integer(0, 6)).executes(context -> {
                            return execute(context, false);
                        }).then(class_2170.method_9244("distance_chunks", IntegerArgumentType.integer(1, 20))
                                .executes(context -> {
                                    return execute(context, true);
                                }))));

        //Register argument node
        baseCommand.then(spawnTornadoArgument);

        //Register the command
        dispatcher.register(baseCommand);
    }

    /**
     * withDist says whether the distance_chunks argument was given; without it the distance stays
     * at its default of 12.
     */
    private static int execute(CommandContext<class_2168> context, boolean withDist) {

        class_2168 source = context.getSource();
        if(source.method_9222() == null)
        {
            source.method_9226(() -> class_2561.method_43470("Could not spawn tornado: §cno source position was found"), false);
            // Returns 0 only here; all later outcomes, including the refusals below, return 1.
            return 0;
        }
        int t = (int)(IntegerArgumentType.getInteger(context, "type"));
        // Type 1 is a rope variant of stage 1, so types above it shift down by one
        int type = t > 1 ? t-1 : t;
        int maxDist;
        int minDist;
        int dist = 12;
        if(withDist)
            dist = (int)IntegerArgumentType.getInteger(context, "distance_chunks");
        // Built before dist is incremented, so the message shows the requested distance rather
        // than maxDist.
        String add = " tornado " + dist + " chunks away";
        if(context.getSource().method_9225().method_27983() == class_1937.field_25179)
        {
            class_3218 world = context.getSource().method_9225();
            // method_8604 is queried at the source position; a null result leads to the no-player
            // message below.
            class_1657 target = world.method_8604(source.method_9222().field_1352, source.method_9222().field_1351, source.method_9222().field_1350, -1.0, null);
            if(target != null)
            {
                // Worked example: a request of 12 becomes dist 13, so forceTornado receives
                // minDist 12 and maxDist 13.
                dist++;
                minDist = dist - 1;
                if(minDist < 0) minDist = 0;
                maxDist = dist;
                if(maxDist < 0 ) maxDist = 0;
                // t == 1 is the rope form; when ModConfig.getNoRopes() is true it is refused and
                // nothing spawns.
                if(t == 1 && ModConfig.getNoRopes())
                {
                    source.method_9226(() -> class_2561.method_43470("Could not spawn tornado: §cstage 1 tornadoes are disabled in the config"), false);
                }
                else
                {
                    Global.weather.forceTornado(target.method_5667(), type, minDist, maxDist, t == 1);
                    // Type 6 is printed as stage x and other values print t itself, so t = 3 sends
                    // "Spawned stage 3 tornado 12 chunks away".
                    source.method_9226(() -> class_2561.method_43470("Spawned stage " + (t > 5 ? "x" : t) + add), false);
                }
            }
            else
                source.method_9226(() -> class_2561.method_43470("Could not spawn tornado: §cno player was found"), false);
        }
        return 1;
    }

}
