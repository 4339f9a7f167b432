// Stand-in for Minecraft's Element (intermediary class_364): plain, for running the mod off the game.
package net.minecraft;

public interface class_364 {
}
