// Stand-in for Minecraft's WireOrientation (intermediary class_9904): plain, for running the mod off the game.
package net.minecraft;

/** Which way a redstone update travels; the host's updates carry none (null). */
public class class_9904 {
    protected class_9904() {}
}
