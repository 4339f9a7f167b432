// Stand-in for Minecraft's ServerTickManager (intermediary class_8915): plain, for running the mod off the game.
package net.minecraft;

public class class_8915 extends class_8921 {
}
