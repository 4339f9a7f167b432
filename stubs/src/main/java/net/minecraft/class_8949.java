// Stand-in for Minecraft's BreezeEntity (intermediary class_8949): plain, for running the mod off the game.
package net.minecraft;

public class class_8949 extends class_1588 {
    public class_8949(class_1299<? extends class_8949> type, class_1937 world) { super(type, world); }
}
