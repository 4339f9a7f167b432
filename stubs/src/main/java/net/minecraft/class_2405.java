// Stand-in for Minecraft's DataProvider (intermediary class_2405): plain, for running the mod off the game.
package net.minecraft;

public interface class_2405 {
    String method_10321();
}
