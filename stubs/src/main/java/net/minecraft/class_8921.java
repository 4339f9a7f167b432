// Stand-in for Minecraft's TickManager (intermediary class_8921): plain, for running the mod off the game.
package net.minecraft;

public class class_8921 {
    protected float tickRate = 20f;

    public float method_54748() { return tickRate; }
}
