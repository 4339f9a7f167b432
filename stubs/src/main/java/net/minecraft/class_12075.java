// Stand-in for Minecraft's CameraRenderState (intermediary class_12075): plain, for running the mod off the game.
package net.minecraft;

public class class_12075 {
    public class_12075() {}
}
