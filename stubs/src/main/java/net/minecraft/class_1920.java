// Stand-in for Minecraft's BlockRenderView (intermediary class_1920): plain, for running the mod off the game.
package net.minecraft;

public interface class_1920 extends class_1922 {
    boolean method_8311(class_2338 pos);
}
