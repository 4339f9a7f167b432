// Stand-in for Minecraft's Tessellator (intermediary class_289): plain, for running the mod off the game; nothing uses it beyond its name.
package net.minecraft;

public class class_289 {
}
