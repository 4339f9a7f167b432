// Stand-in for Minecraft's MultiNoiseUtil (intermediary class_6544): plain, for running the mod off the game.
package net.minecraft;

public class class_6544 {
    protected class_6544() {}

    /** The noise sampler biome suppliers read; the flat stand-in world samples no noise. */
    public record class_6552() {
    }
}
