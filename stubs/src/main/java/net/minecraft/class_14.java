// Stand-in for Minecraft's LandPathNodeMaker (intermediary class_14): plain, for running the mod off the game.
package net.minecraft;

public class class_14 extends class_8 {
    public class_14() {}
}
