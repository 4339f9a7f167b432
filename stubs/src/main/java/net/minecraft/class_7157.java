// Stand-in for Minecraft's CommandRegistryAccess (intermediary class_7157): plain, for running the mod off the game.
package net.minecraft;

/** What command arguments look registries up through; the mod's commands need none. */
public interface class_7157 {
}
