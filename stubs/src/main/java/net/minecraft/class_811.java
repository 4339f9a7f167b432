// Stand-in for Minecraft's ItemDisplayContext / ModelTransformationMode (intermediary class_811): plain, for running the mod off the game.
package net.minecraft;

public enum class_811 implements class_3542 {
    field_4318
}
