// Stand-in for Minecraft's MovementType (intermediary class_1313): plain, for running the mod off the game.
package net.minecraft;

/**
 * Only one of the game's types.
 */
public enum class_1313 {
    field_6308
}
