// Stand-in for Minecraft's Targeter (intermediary class_8152): plain, for running the mod off the game.
package net.minecraft;

public interface class_8152 {
    class_1309 method_5968();
}
