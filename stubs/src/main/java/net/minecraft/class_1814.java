// Stand-in for Minecraft's Rarity (intermediary class_1814): plain, for running the mod off the game.
package net.minecraft;

public enum class_1814 implements class_3542 {
    /**
     * Three constants here; the game's rarity enum has four.
     */
    field_8903, field_8904, field_8907;
}
