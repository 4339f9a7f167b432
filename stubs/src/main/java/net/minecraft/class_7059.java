// Stand-in for Minecraft's StructureSet (intermediary class_7059): plain, for running the mod off the game.
package net.minecraft;

public record class_7059(class_6880<class_3195> structure, class_6872 placement) {
}
