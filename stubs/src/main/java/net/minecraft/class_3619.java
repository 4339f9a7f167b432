// Stand-in for Minecraft's PistonBehavior (intermediary class_3619): plain, for running the mod off the game.
package net.minecraft;

public enum class_3619 {
    NORMAL, field_15971, BLOCK, IGNORE, PUSH_ONLY
}
