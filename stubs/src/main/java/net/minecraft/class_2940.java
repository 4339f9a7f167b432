// Stand-in for Minecraft's TrackedData (intermediary class_2940): plain, for running the mod off the game.
package net.minecraft;

/** One synced value slot of an entity: its index in the entity's tracker and its value type. */
public record class_2940<T>(int id, class_2941<T> dataType) {
}
