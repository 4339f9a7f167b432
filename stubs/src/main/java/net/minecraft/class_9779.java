// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779): plain, for running the mod off the game.
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
