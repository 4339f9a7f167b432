// Stand-in for Minecraft's BillboardParticle (intermediary class_3940): plain, for running the mod off the game; colour, alpha, size and sprite are kept, nothing is drawn.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Starts at a fixed 0.1 here, while Minecraft's constructor sets a random size between 0.1 and
     * 0.2.
     */
    protected float field_17867 = 0.1F;
    protected float field_62633 = 1.0F, field_62634 = 1.0F, field_62635 = 1.0F, field_62636 = 1.0F;
    protected float field_62637, field_62638;
    protected class_1058 sprite;

    protected class_3940(class_638 world, double x, double y, double z, class_1058 sprite) {
        super(world, x, y, z);
        this.sprite = sprite;
    }
    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_1058 sprite) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.sprite = sprite;
    }
    public abstract class_11941 method_74255();
    /**
     * Empty here, so nothing is submitted; Minecraft builds the particle's camera-facing quad at
     * this point.
     */
    public void method_3074(class_11944 submittable, class_4184 camera, float tickDelta) { }
    public float method_18132(float tickDelta) { return field_17867; }
    protected float method_18133() { return sprite == null ? 0.0F : sprite.minU(); }
    protected float method_18134() { return sprite == null ? 1.0F : sprite.maxU(); }
    protected float method_18135() { return sprite == null ? 0.0F : sprite.minV(); }
    protected float method_18136() { return sprite == null ? 1.0F : sprite.maxV(); }
    public void method_74305(float red, float green, float blue) { field_62633 = red; field_62634 = green; field_62635 = blue; }
    public void method_74308(float alpha) { field_62636 = alpha; }
    protected void method_74307(class_1058 sprite) { this.sprite = sprite; }
    @Override public class_703 method_3087(float scale) {
        field_17867 *= scale;
        return super.method_3087(scale);
    }

    /** How the particle's quad would be drawn. */
    public record class_11941(String name) {
        public static final class_11941 field_62639 = new class_11941("terrain");
        public static final class_11941 field_62641 = new class_11941("translucent");
    }
}
