// Stand-in for Minecraft's WeatherRendering (intermediary class_9976): plain, for running the mod off the game; renders nothing.
package net.minecraft;

import java.util.List;

public class class_9976 {
    /** Per-column quad widths; nothing is drawn, so they stay zero. */
    private final float[] field_53155 = new float[1024];
    private final float[] field_53156 = new float[1024];
    private int field_53154;

    public class_9976() {}
    /** The stand-in world has one biome, plains, where it rains. */
    protected class_1959.class_1963 method_62317(class_1937 world, class_2338 pos) { return class_1959.class_1963.field_9382; }
    public void method_62320(class_4597 consumers, class_243 cameraPos, class_12077 state) { }
    private void method_62318(class_4588 consumer, List<class_9977> pieces, class_243 cameraPos, float intensity, int range, float gradient) { }
    public void method_62319(class_638 world, class_4184 camera, int ticks, class_4066 particlesMode, int weatherRadius) { }

    /** One column of rain or snow. */
    public record class_9977(int comp_3042, int comp_3043, int comp_3044, int comp_3045, float comp_3046, float comp_3047, int comp_3048) {
    }
}
