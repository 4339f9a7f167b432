// Stand-in for Minecraft's StringIdentifiable (intermediary class_3542): plain, for running the mod off the game.
package net.minecraft;

public interface class_3542 {
    /** The serialized name (plain helper; enums default to their constant's name in lower case). */
    default String method_15434() { return this instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : toString(); }
}
