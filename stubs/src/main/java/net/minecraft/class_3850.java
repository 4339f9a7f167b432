// Stand-in for Minecraft's VillagerData (intermediary class_3850): plain, for running the mod off the game.
package net.minecraft;

/** What a villager is: here its biome type. */
public record class_3850(class_6880<class_3854> comp_3520) {
}
