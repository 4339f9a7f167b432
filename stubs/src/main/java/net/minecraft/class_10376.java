// Stand-in for a Minecraft block kind that wind passes through (intermediary class_10376): plain, for running the mod off the game.
package net.minecraft;

public class class_10376 extends class_2248 {
    public class_10376(class_4970.class_2251 settings) { super(settings); }
}
