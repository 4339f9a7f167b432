// Stand-in for Minecraft's TridentEntity (intermediary class_1685): plain, for running the mod off the game.
package net.minecraft;

public class class_1685 extends class_1676 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) { super(type, world); }
}
