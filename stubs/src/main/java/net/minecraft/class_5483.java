// Stand-in for Minecraft's SpawnSettings (intermediary class_5483): plain, for running the mod off the game.
package net.minecraft;

public class class_5483 {
    /** A spawn entry: entity type and group size. */
    public record class_1964(class_1299<?> type, int minGroupSize, int maxGroupSize) {
    }
}
