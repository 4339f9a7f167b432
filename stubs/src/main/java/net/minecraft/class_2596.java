// Stand-in for Minecraft's Packet (intermediary class_2596): plain, for running the mod off the game.
package net.minecraft;

/**
 * Unlike the game's Packet, this declares no apply method.
 */
public interface class_2596<T extends class_2547> {
}
