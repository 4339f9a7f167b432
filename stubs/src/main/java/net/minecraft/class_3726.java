// Stand-in for Minecraft's ShapeContext (intermediary class_3726): plain, for running the mod off the game.
package net.minecraft;

public interface class_3726 {
}
