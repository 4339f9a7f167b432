// Stand-in for Minecraft's DrawContext (intermediary class_332): plain, for running the mod off the game; draws nothing.
package net.minecraft;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332() {}
    public Matrix3x2fStack method_51448() { return matrices; }
    public void method_25290(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) { }
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) { }
    public void method_51427(class_1799 stack, int x, int y) { }
    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countOverride) { }
}
