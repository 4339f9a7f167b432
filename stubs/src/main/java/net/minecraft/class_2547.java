// Stand-in for Minecraft's PacketListener (intermediary class_2547): plain, for running the mod off the game.
package net.minecraft;

/**
 * Empty here; the game's PacketListener declares methods.
 */
public interface class_2547 {
}
