// Stand-in for Minecraft's OverlayTexture (intermediary class_4608): plain, for running the mod off the game.
package net.minecraft;

public class class_4608 {
    /** Packed overlay coordinates meaning "no overlay". */
    public static final int field_21444 = 0;
}
