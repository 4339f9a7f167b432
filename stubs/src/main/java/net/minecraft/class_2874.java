// Stand-in for Minecraft's DimensionType (intermediary class_2874): plain, for running the mod off the game.
package net.minecraft;

/** comp_642: the dimension has sky light (weather and rain detection need it). */
public record class_2874(boolean comp_642) {
}
