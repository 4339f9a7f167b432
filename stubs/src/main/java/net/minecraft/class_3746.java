// Stand-in for Minecraft's TestableWorld (intermediary class_3746): plain, for running the mod off the game.
package net.minecraft;

public interface class_3746 {
}
