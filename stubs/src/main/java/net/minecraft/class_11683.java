// Stand-in for Minecraft's model command renderer (intermediary class_11683) and its crumbling-overlay command: plain, for running the mod off the game.
package net.minecraft;

public class class_11683 {
    public record class_11792(int progress, class_4587.class_4665 entry) {
    }
}
