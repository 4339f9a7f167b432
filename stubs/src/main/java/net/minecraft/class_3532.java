// Stand-in for Minecraft's MathHelper (intermediary class_3532): plain, for running the mod off the game.
package net.minecraft;

public class class_3532 {
    private class_3532() {}

    /**
     * Exact Math.sin and Math.cos here, whereas the game reads both from a lookup table, so
     * results can differ slightly.
     */
    public static float method_15374(float r) { return (float) Math.sin(r); }
    public static float method_15362(float r) { return (float) Math.cos(r); }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static int method_15357(double d) { return (int) Math.floor(d); }
    public static int method_15375(float f) { return (int) Math.floor(f); }
    public static int method_15382(int i) { return Math.abs(i); }
    public static int method_15340(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** Degrees wrapped into [-180, 180). */
    public static float method_15393(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static float method_17821(float delta, float start, float end) { return start + delta * method_15393(end - start); }
    public static double method_33723(double d) { return d * d; }
    public static double method_41189(double a, double b) { return a * a + b * b; }
}
