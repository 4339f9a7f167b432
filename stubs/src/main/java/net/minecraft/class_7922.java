// Stand-in for Minecraft's DefaultedRegistry (intermediary class_7922): plain, for running the mod off the game.
package net.minecraft;

/** A registry that answers unknown ids with its default entry (see {@link class_2378.Simple}). */
public interface class_7922<T> extends class_2378<T> {
}
