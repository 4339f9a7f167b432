// Stand-in for Minecraft's AscendingParticle (intermediary class_4794): plain, for running the mod off the game; drifts upward.
package net.minecraft;

public class class_4794 extends class_3940 {
    public class_4794(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_1058 sprite) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, sprite);
        this.field_3844 = -0.1F;
        this.field_28786 = 0.96F;
    }
    @Override public class_11941 method_74255() { return class_11941.field_62641; }
}
