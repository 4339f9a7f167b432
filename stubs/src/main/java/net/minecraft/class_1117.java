// Stand-in for Minecraft's TickableSoundInstance (intermediary class_1117): plain, for running the mod off the game.
package net.minecraft;

public interface class_1117 extends class_1113 {
    boolean isDone();
    void method_16896();
}
