// Stand-in for Minecraft's BlockRenderType (intermediary class_2464): plain, for running the mod off the game.
package net.minecraft;

public enum class_2464 {
    INVISIBLE, field_11458
}
