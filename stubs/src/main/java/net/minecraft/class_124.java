// Stand-in for Minecraft's Formatting (intermediary class_124): plain, for running the mod off the game.
package net.minecraft;

public enum class_124 implements class_3542 {
    field_1054, field_1060, field_1061, field_1065, field_1068, field_1079, field_1080;
}
