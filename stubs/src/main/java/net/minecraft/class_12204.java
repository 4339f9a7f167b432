// Stand-in for Minecraft's world environment attributes (intermediary class_12204): plain, for running the mod off the game.
package net.minecraft;

public class class_12204 {
}
