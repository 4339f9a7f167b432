// Stand-in for Minecraft's TranslucentBlock (intermediary class_2373): plain, for running the mod off the game.
package net.minecraft;

public class class_2373 extends class_2248 {
    public class_2373(class_4970.class_2251 settings) { super(settings); }
}
