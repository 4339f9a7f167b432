// Stand-in for Minecraft's ParticleEffect (intermediary class_2394): plain, for running the mod off the game.
package net.minecraft;

/** A particle to show: its type and parameters. */
public interface class_2394 {
    class_2396<?> getType();
}
