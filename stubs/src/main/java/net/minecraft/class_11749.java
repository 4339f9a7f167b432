// Stand-in for Minecraft's weighted explosion particle entry (intermediary class_11749): plain, for running the mod off the game.
package net.minecraft;

public record class_11749(class_2394 particle, float scaling, float speed) {
}
