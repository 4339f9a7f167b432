// Stand-in for Minecraft's CampfireSmokeParticle (intermediary class_3937): plain, for running the mod off the game; rises slowly for a long time.
package net.minecraft;

public class class_3937 extends class_3940 {
    public class_3937(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_1058 sprite) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, sprite);
        this.field_3844 = 3.0E-6F;
        // Fixed here; the game adds a random extra lifetime.
        this.field_3847 = 280;
        this.field_3862 = false;
    }
    @Override public class_11941 method_74255() { return class_11941.field_62641; }
}
