// Stand-in for Minecraft's StatusEffect (intermediary class_1291): plain, for running the mod off the game.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private class_3414 applySound;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Called each tick the effect applies; false ends the effect. */
    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) { return true; }

    /** Whether the effect applies this tick. */
    public boolean method_5552(int duration, int amplifier) { return false; }

    /** Called when the effect is first given. */
    public void method_52520(class_1309 entity, int amplifier) {}

    public class_1291 method_58616(class_3414 sound) {
        this.applySound = sound;
        return this;
    }

    public class_4081 getCategory() { return category; }
    public int getColor() { return color; }
    public class_3414 getApplySound() { return applySound; }
}
