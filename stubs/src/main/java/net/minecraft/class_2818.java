// Stand-in for Minecraft's WorldChunk (intermediary class_2818): plain, for running the mod off the game.
package net.minecraft;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, class_1923 pos) { super(world, pos); }

    public class_1937 method_12200() { return world; }
}
