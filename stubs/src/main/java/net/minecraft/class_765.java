// Stand-in for Minecraft's LightmapTextureManager (intermediary class_765): plain, for running the mod off the game; no texture to update.
package net.minecraft;

public class class_765 {
    public class_765() {}
    public void method_3313(float tickDelta) { }
}
