// Stand-in for Minecraft's StructureContext (intermediary class_6625): plain, for running the mod off the game.
package net.minecraft;

/** What pieces are saved and loaded with. */
public record class_6625(class_3485 templateManager) {
}
