// Stand-in for Minecraft's HeightLimitView (intermediary class_5539): plain, for running the mod off the game.
package net.minecraft;

public interface class_5539 {
    int method_31607();

    int method_31600();
}
