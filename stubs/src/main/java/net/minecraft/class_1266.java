// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266): plain, for running the mod off the game.
package net.minecraft;

public class class_1266 {
    private final class_1267 difficulty;

    public class_1266(class_1267 difficulty) { this.difficulty = difficulty; }

    public class_1267 getGlobalDifficulty() { return difficulty; }
}
