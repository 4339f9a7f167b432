// Stand-in for Minecraft's ItemConvertible (intermediary class_1935): plain, for running the mod off the game.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
