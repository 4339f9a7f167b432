// Stand-in for Minecraft's CriterionConditions (intermediary class_184): plain, for running the mod off the game.
package net.minecraft;

public interface class_184 {
}
