// Stand-in for Minecraft's RenderLayers (intermediary class_12249): plain, for running the mod off the game; builds named render layers.
package net.minecraft;

public class class_12249 {
    public static class_1921 method_76000(class_2960 texture) { return new class_1921("entity", texture); }
    public static class_1921 method_75967(class_2960 texture, float u, float v) { return new class_1921("scrolling_entity", texture); }
    public static class_1921 method_75972() { return new class_1921("block", null); }
}
