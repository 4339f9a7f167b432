// Stand-in for Minecraft's DeathMessageType (intermediary class_8112): plain, for running the mod off the game.
package net.minecraft;

/** DEFAULT: "death.attack.<msgId>"; field_42362: the fall variants. */
public enum class_8112 {
    DEFAULT, field_42362
}
