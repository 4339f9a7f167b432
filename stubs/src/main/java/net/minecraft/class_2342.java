// Stand-in for Minecraft's BlockPointer (intermediary class_2342): plain, for running the mod off the game.
package net.minecraft;

/** A dispenser at work: its world, position, state and block entity. */
public record class_2342(class_3218 comp_1967, class_2338 comp_1968, class_2680 comp_1969, class_2586 comp_1970) {}
