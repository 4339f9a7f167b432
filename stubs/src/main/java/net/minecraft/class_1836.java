// Stand-in for Minecraft's TooltipType (intermediary class_1836): plain, for running the mod off the game.
package net.minecraft;

/** Basic or advanced tooltips. */
public interface class_1836 {
    boolean isAdvanced();

    /**
     * No advanced instance here, unlike the game's type.
     */
    class_1836 BASIC = () -> false;
}
