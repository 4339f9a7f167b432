// Stand-in for Minecraft's EntityData (intermediary class_1315): plain, for running the mod off the game.
package net.minecraft;

/** Data shared by the mobs of one spawn group while they are set up. */
public interface class_1315 {
}
