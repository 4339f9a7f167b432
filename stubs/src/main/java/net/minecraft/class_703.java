// Stand-in for Minecraft's Particle (intermediary class_703): plain, for running the mod off the game; real position, velocity and age, nothing drawn.
package net.minecraft;

public abstract class class_703 {
    private static final double SIZE = 0.2;
    protected final class_638 field_3851;
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    private class_238 boundingBox;
    private double boxWidth = SIZE, boxHeight = SIZE;
    protected boolean field_3845;
    protected boolean field_3862 = true;
    protected boolean field_3843;
    protected int field_3866;
    /**
     * A fixed life of 20 ticks; the game's constructor draws each particle's maximum age at
     * random.
     */
    protected int field_3847 = 20;
    protected float field_3844;
    protected float field_28786 = 0.98F;
    protected final class_5819 field_3840 = class_5819.method_43047();

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        method_3063(x, y, z);
        this.field_3858 = x; this.field_3838 = y; this.field_3856 = z;
    }
    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        // Velocity is kept as given, where the game's constructor adds random spread.
        method_34753(velocityX, velocityY, velocityZ);
    }
    public void method_3063(double x, double y, double z) {
        this.field_3874 = x; this.field_3854 = y; this.field_3871 = z;
        this.boundingBox = new class_238(x - boxWidth / 2, y, z - boxWidth / 2, x + boxWidth / 2, y + boxHeight, z + boxWidth / 2);
    }
    public class_238 method_3064() { return boundingBox; }
    public void method_3067(class_238 box) { this.boundingBox = box; }
    protected void method_3072() {
        this.field_3874 = (boundingBox.field_1323 + boundingBox.field_1320) / 2.0;
        this.field_3854 = boundingBox.field_1322;
        this.field_3871 = (boundingBox.field_1321 + boundingBox.field_1324) / 2.0;
    }
    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        this.field_3852 = velocityX; this.field_3869 = velocityY; this.field_3850 = velocityZ;
    }
    public class_703 method_3087(float scale) {
        boxWidth *= scale; boxHeight *= scale;
        method_3063(field_3874, field_3854, field_3871);
        return this;
    }
    public void method_3077(int maxAge) { this.field_3847 = maxAge; }
    public int method_3082() { return field_3847; }
    public void method_3085() { this.field_3843 = true; }
    public boolean method_3086() { return !field_3843; }
    protected int method_3068(float tickDelta) {
        class_2338 pos = class_2338.method_49637(field_3874, field_3854, field_3871);
        return field_3851.method_22340(pos) ? class_761.method_23794(field_3851, pos) : 0;
    }
    public void method_3070() {
        field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
        if (field_3866++ >= field_3847) { method_3085(); return; }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786; field_3869 *= field_28786; field_3850 *= field_28786;
        if (field_3845) { field_3852 *= 0.7; field_3850 *= 0.7; }
    }
    /** Moves by the given amounts; with collisions on, a fall stops on top of a solid block. */
    public void method_3069(double dx, double dy, double dz) {
        double wantedY = dy;
        // Only falls are checked, against the one block under the destination; the game collides
        // with block shapes on every axis, so sideways and rising moves pass through blocks here.
        if (field_3862 && dy < 0.0) {
            class_2338 below = class_2338.method_49637(field_3874 + dx, field_3854 + dy, field_3871 + dz);
            if (field_3851.method_8320(below).method_51367()) dy = Math.min(0.0, below.method_10264() + 1.0 - field_3854);
        }
        method_3067(method_3064().method_989(dx, dy, dz));
        method_3072();
        field_3845 = wantedY != dy && wantedY < 0.0;
        if (wantedY != dy) field_3869 = 0.0;
    }
}
