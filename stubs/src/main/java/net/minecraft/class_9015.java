// Stand-in for Minecraft's ScoreHolder (intermediary class_9015): plain, for running the mod off the game.
package net.minecraft;

public interface class_9015 {
    class_2561 method_5476();
}
