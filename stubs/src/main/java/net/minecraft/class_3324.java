// Stand-in for Minecraft's PlayerManager (intermediary class_3324): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    /**
     * Always 10, unlike the game's configured player limit.
     */
    public int method_14568() { return 10; }

    /** The player joins: listed, and spawned into its world. */
    public void add(class_3222 player) {
        players.add(player);
        player.method_51469().method_8649(player);
    }

    public void remove(class_3222 player) {
        players.remove(player);
        player.method_31472();
    }

    /** Vanilla packets are not sent: the stand-in client reads the server's state itself. */
    public void method_14581(class_2596<?> packet) { }

    public void method_14589(class_2596<?> packet, class_5321<class_1937> world) { }
}
