// Stand-in for Minecraft's Leashable (intermediary class_9817): plain, for running the mod off the game.
package net.minecraft;

public interface class_9817 {
    boolean method_5931();
}
