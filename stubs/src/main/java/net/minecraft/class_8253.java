// Stand-in for Minecraft's LeavesParticle (intermediary class_8253): plain, for running the mod off the game; a falling leaf that spins, swirls and drifts.
package net.minecraft;

public class class_8253 extends class_3940 {
    private float field_43369;
    private final float field_43371;
    private final float field_55127;
    private boolean field_55128;
    private boolean field_55129;
    private double field_55130;
    private double field_55131;
    private double field_55132;

    public class_8253(class_638 world, double x, double y, double z, class_1058 sprite, float gravity, float swirlRadius, boolean swirl, boolean drift, float size) {
        super(world, x, y, z, sprite);
        this.field_3847 = 300;
        this.field_3844 = gravity;
        this.field_17867 = size;
        this.field_43369 = (float) Math.toRadians(field_3840.method_43056() ? -30.0 : 30.0);
        this.field_43371 = (float) Math.toRadians(field_3840.method_43056() ? -5.0 : 5.0);
        this.field_55127 = swirlRadius;
        this.field_55128 = swirl;
        this.field_55129 = drift;
        this.field_55130 = field_3840.method_43058() * 2.0 - 1.0;
        this.field_55131 = field_3840.method_43058() * 2.0 - 1.0;
        this.field_55132 = 2.0 * Math.PI * field_3840.method_43058();
    }
    @Override public class_11941 method_74255() { return class_11941.field_62641; }
    @Override public void method_3070() {
        field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
        if (field_3847-- <= 0) method_3085();
        if (field_3843) return;
        float progress = Math.min((300 - field_3847) / 300.0F, 1.0F);
        double dx = 0.0, dz = 0.0;
        if (field_55129) { dx += field_55130 * progress; dz += field_55131 * progress; }
        if (field_55128) { dx += progress * Math.cos(progress * field_55132) * field_55127; dz += progress * Math.sin(progress * field_55132) * field_55127; }
        field_3852 += dx / 400.0;
        field_3850 += dz / 400.0;
        field_3869 -= field_3844;
        field_43369 += field_43371 / 20.0F;
        field_62638 = field_62637;
        field_62637 += field_43369 / 20.0F;
        method_3069(field_3852, field_3869, field_3850);
        // Only landing removes the leaf early here; the game also removes it after its first tick
        // once its x or z velocity has dropped to zero, as when it hits a wall.
        if (field_3845) method_3085();
        field_3852 *= field_28786; field_3869 *= field_28786; field_3850 *= field_28786;
    }
}
