// Stand-in for Minecraft's ChunkManager (intermediary class_2802): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2802 {
}
