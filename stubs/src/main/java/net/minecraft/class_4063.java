// Stand-in for Minecraft's CloudRenderMode (intermediary class_4063): plain, for running the mod off the game; only used as a type.
package net.minecraft;

public enum class_4063 {
}
