// Stand-in for Fabric API's ServerTickEvents: fired by the stand-in server at the start of each server and world tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {
    private ServerTickEvents() {}

    public static final Event<StartTick> START_SERVER_TICK = new Event<>(ls -> server -> {
        for (StartTick l : List.copyOf(ls)) l.onStartTick(server);
    });

    public static final Event<StartWorldTick> START_WORLD_TICK = new Event<>(ls -> world -> {
        for (StartWorldTick l : List.copyOf(ls)) l.onStartTick(world);
    });

    @FunctionalInterface
    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }

    @FunctionalInterface
    public interface StartWorldTick {
        void onStartTick(class_3218 world);
    }
}
