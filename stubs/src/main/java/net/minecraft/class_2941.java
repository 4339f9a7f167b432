// Stand-in for Minecraft's TrackedDataHandler (intermediary class_2941): plain, for running the mod off the game.
package net.minecraft;

/** The value type of a tracked data slot (a plain marker; values are kept as they are). */
public interface class_2941<T> {
}
