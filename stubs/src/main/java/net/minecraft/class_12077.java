// Stand-in for Minecraft's weather render state (intermediary class_12077): plain, for running the mod off the game.
package net.minecraft;

public class class_12077 {
    public class_12077() {}
}
