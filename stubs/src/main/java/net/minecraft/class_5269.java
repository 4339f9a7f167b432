// Stand-in for Minecraft's MutableWorldProperties (intermediary class_5269): plain, for running the mod off the game.
package net.minecraft;

public interface class_5269 extends class_5217 {
}
