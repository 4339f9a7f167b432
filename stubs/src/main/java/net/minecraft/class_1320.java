// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): plain, for running the mod off the game.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) { this.translationKey = translationKey; this.fallback = fallback; }

    public class_1320 method_26829(boolean tracked) { this.tracked = tracked; return this; }

    public boolean isTracked() { return tracked; }
    public double getDefaultValue() { return fallback; }
    public String getTranslationKey() { return translationKey; }
    /** The value an instance may take (unbounded here). */
    public double clamp(double value) { return value; }
}
