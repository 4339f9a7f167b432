// Stand-in for Minecraft's Hoglin (intermediary class_5137): plain, for running the mod off the game.
package net.minecraft;

public interface class_5137 {
    /** Ticks left of the head-swing attack animation. */
    int method_24657();
}
