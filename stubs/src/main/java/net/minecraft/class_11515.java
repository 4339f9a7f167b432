// Stand-in for Minecraft's BlockRenderLayer (intermediary class_11515): plain, for running the mod off the game.
package net.minecraft;

public enum class_11515 {
    field_60925,
    field_60926
}
