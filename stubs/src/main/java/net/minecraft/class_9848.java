// Stand-in for Minecraft's ColorHelper (intermediary class_9848): plain, for running the mod off the game.
package net.minecraft;

public class class_9848 {
    private class_9848() {}

    private static int channel(int c, int shift) { return c >> shift & 0xFF; }
    private static int of(float f) { return Math.round(Math.max(0, Math.min(1, f)) * 255.0F); }

    public static int method_61324(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }
    public static int method_61323(int r, int g, int b) { return method_61324(255, r, g, b); }
    public static int method_61318(float a, float r, float g, float b) { return method_61324(of(a), of(r), of(g), of(b)); }
    public static int method_61317(float alpha) { return method_61324(of(alpha), 255, 255, 255); }
    /** Each channel moved from the first colour toward the second by delta. */
    public static int method_61319(float delta, int from, int to) {
        int[] out = new int[4];
        // Each channel is rounded here; the game floors delta times the difference.
        for (int i = 0; i < 4; i++) out[i] = Math.round(channel(from, 24 - 8 * i) + delta * (channel(to, 24 - 8 * i) - channel(from, 24 - 8 * i)));
        return method_61324(out[0], out[1], out[2], out[3]);
    }
    public static org.joml.Vector3f method_64963(int rgb) {
        return new org.joml.Vector3f(channel(rgb, 16) / 255.0F, channel(rgb, 8) / 255.0F, channel(rgb, 0) / 255.0F);
    }
}
