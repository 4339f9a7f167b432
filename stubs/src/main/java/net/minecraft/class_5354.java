// Stand-in for Minecraft's Angerable (intermediary class_5354): plain, for running the mod off the game.
package net.minecraft;

public interface class_5354 {
    class_1309 method_5968();
    void method_5980(class_1309 target);
}
