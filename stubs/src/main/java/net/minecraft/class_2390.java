// Stand-in for Minecraft's DustParticleEffect (intermediary class_2390): plain, for running the mod off the game.
package net.minecraft;

/** A coloured dust particle: RGB colour and scale. */
public class class_2390 implements class_2394 {
    private final int color;
    private final float scale;

    /**
     * Scale is kept as given; Minecraft clamps it to 0.01–4.
     */
    public class_2390(int color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    public int getColor() { return color; }
    public float getScale() { return scale; }

    @Override public class_2396<class_2390> getType() { return class_2398.DUST; }
}
