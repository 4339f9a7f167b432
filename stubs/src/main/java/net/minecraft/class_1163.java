// Stand-in for Minecraft's BiomeColors (intermediary class_1163): plain, for running the mod off the game; the stand-in world has one biome, so one colour.
package net.minecraft;

public class class_1163 {
    private static final int FOLIAGE = 0x5E9A34;

    public static int method_4966(class_1920 world, class_2338 pos) { return FOLIAGE; }
}
