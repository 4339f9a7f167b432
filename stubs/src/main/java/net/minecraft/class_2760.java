// Stand-in for Minecraft's BlockHalf (intermediary class_2760): plain, for running the mod off the game.
package net.minecraft;

import java.util.Locale;

public enum class_2760 implements class_3542 {
    TOP, BOTTOM;

    public String method_15434() { return name().toLowerCase(Locale.ROOT); }
}
