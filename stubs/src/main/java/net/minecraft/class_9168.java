// Stand-in for Minecraft's SpawnLocation (intermediary class_9168): plain, for running the mod off the game.
package net.minecraft;

/** Where a natural spawn of a type may stand (kept as a marker; the host runs no natural spawning). */
public interface class_9168 {
}
