// Stand-in for Minecraft's class_3745 (a targeting mob interface; intermediary class_3745): plain, for running the mod off the game.
package net.minecraft;

public interface class_3745 {
    class_1309 method_5968();
}
