// Stand-in for Minecraft's GameMode (intermediary class_1934): plain, for running the mod off the game.
package net.minecraft;

public enum class_1934 {
    field_9215, field_9220, field_9216, field_9219
}
