// Stand-in for Minecraft's BlockRenderManager (intermediary class_776): plain, for running the mod off the game.
package net.minecraft;

public class class_776 {
    public class_776() {}
    public class_1087 method_3349(class_2680 state) { return () -> state; }
}
