// Stand-in for Minecraft's QueryableTickScheduler (intermediary class_6756): plain, for running the mod off the game.
package net.minecraft;

/** A world's scheduled ticks as the mod reads them: whether one is queued (the world keeps the queue). */
public interface class_6756<T> extends class_6762<T> {
}
