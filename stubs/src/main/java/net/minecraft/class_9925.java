// Stand-in for Minecraft's ResourceHandle (intermediary class_9925): plain, for running the mod off the game; a handle to a frame resource.
package net.minecraft;

/**
 * Declares no get(), unlike the game's handle.
 */
public interface class_9925 {
}
