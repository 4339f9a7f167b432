// Stand-in for Minecraft's NoteBlockInstrument (intermediary class_2766): plain, for running the mod off the game.
package net.minecraft;

import java.util.Locale;

public enum class_2766 implements class_3542 {
    /**
     * Only two of the game's instruments exist here.
     */
    HARP, field_12643;

    public String method_15434() { return name().toLowerCase(Locale.ROOT); }
}
