// Stand-in for Minecraft's SpawnReason (intermediary class_3730): plain, for running the mod off the game.
package net.minecraft;

public enum class_3730 {
    field_16459, field_16461, field_16468, field_16469, field_16470
}
