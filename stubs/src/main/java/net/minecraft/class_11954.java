// Stand-in for Minecraft's BlockEntityRenderState (intermediary class_11954): plain, for running the mod off the game.
package net.minecraft;

public class class_11954 {
    public int field_62676;

    public class_11954() {}
}
