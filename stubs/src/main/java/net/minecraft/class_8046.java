// Stand-in for Minecraft's Ownable (intermediary class_8046): plain, for running the mod off the game.
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
