// Stand-in for Minecraft's ItemRenderer (intermediary class_918): plain, for running the mod off the game; draws nothing.
package net.minecraft;

public class class_918 {
    public class_918() {}
}
