// Stand-in for Minecraft's WallShape (intermediary class_4778): plain, for running the mod off the game.
package net.minecraft;

import java.util.Locale;

public enum class_4778 implements class_3542 {
    NONE, LOW, TALL;

    public String method_15434() { return name().toLowerCase(Locale.ROOT); }
}
