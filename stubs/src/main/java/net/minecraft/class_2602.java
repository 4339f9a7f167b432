// Stand-in for Minecraft's ClientPlayPacketListener (intermediary class_2602): plain, for running the mod off the game.
package net.minecraft;

/**
 * Empty here; the game's interface declares one handler per client-bound packet.
 */
public interface class_2602 extends class_2547 {
}
