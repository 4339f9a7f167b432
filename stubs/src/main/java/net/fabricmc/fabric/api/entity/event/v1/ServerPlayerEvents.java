// Stand-in for Fabric API's ServerPlayerEvents: fired by the stand-in server when a player joins.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}

    public static final Event<Join> JOIN = new Event<>(ls -> player -> {
        for (Join l : List.copyOf(ls)) l.onJoin(player);
    });

    @FunctionalInterface
    public interface Join {
        void onJoin(class_3222 player);
    }
}
