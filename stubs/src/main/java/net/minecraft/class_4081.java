// Stand-in for Minecraft's StatusEffectCategory (intermediary class_4081): plain, for running the mod off the game.
package net.minecraft;

public enum class_4081 {
    field_18273
}
