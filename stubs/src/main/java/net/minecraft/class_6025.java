// Stand-in for Minecraft's Tameable (intermediary class_6025): plain, for running the mod off the game.
package net.minecraft;

public interface class_6025 {
    class_1309 method_35057();
}
