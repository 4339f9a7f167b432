// Stand-in for Minecraft's ClampedEntityAttribute (intermediary class_1329): plain, for running the mod off the game.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double min, max;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min || fallback > max) throw new IllegalArgumentException("Default value cannot be outside of its bounds!");
        this.min = min; this.max = max;
    }

    @Override public double clamp(double value) { return Double.isNaN(value) ? min : class_3532.method_15350(value, min, max); }
}
