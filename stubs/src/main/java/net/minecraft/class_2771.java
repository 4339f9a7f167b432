// Stand-in for Minecraft's SlabType (intermediary class_2771): plain, for running the mod off the game.
package net.minecraft;

import java.util.Locale;

public enum class_2771 implements class_3542 {
    TOP, BOTTOM, DOUBLE;

    public String method_15434() { return name().toLowerCase(Locale.ROOT); }
}
