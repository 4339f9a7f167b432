// Stand-in for Minecraft's LootNumberProvider (intermediary class_5658): plain, for running the mod off the game.
package net.minecraft;

public interface class_5658 {
    float next(class_5819 random);

    default int nextInt(class_5819 random) { return Math.round(next(random)); }
}
