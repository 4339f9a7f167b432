// Stand-in for Minecraft's block model (intermediary class_1087): plain, for running the mod off the game; names the state it was made for.
package net.minecraft;

public interface class_1087 {
    class_2680 state();
}
