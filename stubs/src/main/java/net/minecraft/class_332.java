// Stand-in for Minecraft's DrawContext (intermediary class_332): plain, for running the mod off the game; draws nothing, but keeps the text lines of a frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<String> texts = new ArrayList<>();

    public class_332() {}
    public Matrix3x2fStack method_51448() { return matrices; }
    public void method_25290(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) { texts.add(text); }
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) { texts.add(text); }
    /** The text drawn so far, in order. */
    public List<String> texts() { return texts; }
    public void method_51427(class_1799 stack, int x, int y) { }
    public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countOverride) { }
}
