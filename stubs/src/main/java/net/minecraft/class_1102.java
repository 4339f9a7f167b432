// Stand-in for Minecraft's AbstractSoundInstance (intermediary class_1102): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_3414 sound;
    protected final class_3419 category;
    protected final class_5819 random;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446;
    protected int field_5451;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.sound = sound; this.category = category; this.random = random;
    }
    @Override public class_3414 sound() { return sound; }
    @Override public class_3419 category() { return category; }
    public boolean repeats() { return field_5446; }
    /**
     * Returned as stored, whereas the game multiplies volume and pitch by values drawn from the
     * sound's definition.
     */
    public float volume() { return field_5442; }
    public float pitch() { return field_5441; }
}
