// Stand-in for Minecraft's WorldProperties (intermediary class_5217): plain, for running the mod off the game.
package net.minecraft;

public interface class_5217 {
    boolean method_156();

    void method_157(boolean raining);

    boolean method_203();

    long method_217();
}
