// Stand-in for Minecraft's AttributeModifierSlot (intermediary class_9274): plain, for running the mod off the game.
package net.minecraft;

public enum class_9274 implements class_3542 {
    field_49216, field_49218;

    @Override public String method_15434() { return name(); }
}
