// Stand-in for Minecraft's BlockModelRenderer (intermediary class_778): plain, for running the mod off the game; draws nothing.
package net.minecraft;

public class class_778 {
    public static void method_3367(class_4587.class_4665 entry, class_4588 consumer, class_1087 model, float red, float green, float blue, int light, int overlay) { }
}
