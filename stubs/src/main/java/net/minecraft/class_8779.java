// Stand-in for Minecraft's AdvancementEntry (intermediary class_8779): plain, for running the mod off the game.
package net.minecraft;

public record class_8779(class_2960 id, class_161 value) {
}
