// Stand-in for Minecraft's EntityCollisionHandler (intermediary class_10774): plain, for running the mod off the game.
package net.minecraft;

/** Passed to blocks an entity touches; the stand-in collects nothing through it. */
public interface class_10774 {
}
