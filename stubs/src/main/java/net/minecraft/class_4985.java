// Stand-in for Minecraft's StriderEntity (intermediary class_4985): plain, for running the mod off the game.
package net.minecraft;

public class class_4985 extends class_1296 {
    public class_4985(class_1299<? extends class_4985> type, class_1937 world) { super(type, world); }
}
