// Stand-in for Minecraft's DamageRecord (intermediary class_1281): plain, for running the mod off the game.
package net.minecraft;

public record class_1281(class_1282 comp_1535, float damage) {
}
