// Stand-in for Minecraft's AdvancementCriterion (intermediary class_175): plain, for running the mod off the game.
package net.minecraft;

/** A trigger with the conditions an advancement asks of it. */
public record class_175<T extends class_184>(class_179<T> trigger, T conditions) {
}
