// Stand-in for Minecraft's permission level (intermediary class_12099): plain, for running the mod off the game.
package net.minecraft;

public record class_12099(int level) {
    public static final class_12099 field_63210 = new class_12099(2);
}
