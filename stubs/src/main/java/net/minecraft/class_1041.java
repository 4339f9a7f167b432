// Stand-in for Minecraft's Window (intermediary class_1041): plain, for running the mod off the game; no window, a fixed scaled size.
package net.minecraft;

public class class_1041 {
    private final int scaledWidth, scaledHeight;

    public class_1041(int scaledWidth, int scaledHeight) { this.scaledWidth = scaledWidth; this.scaledHeight = scaledHeight; }
    public int method_4502() { return scaledHeight; }
    public int scaledWidth() { return scaledWidth; }
}
