// Stand-in for Minecraft's GrassColors (intermediary class_1933): plain, for running the mod off the game.
package net.minecraft;

public class class_1933 {
    private static final int DEFAULT = 0x7CB342;

    /**
     * A fixed colour; the game samples its grass colour map.
     */
    public static int method_49724() { return DEFAULT; }
}
