// Stand-in for Minecraft's BlockDustParticle (intermediary class_727): plain, for running the mod off the game.
package net.minecraft;

public class class_727 extends class_3940 {
    private final class_2680 state;

    public class_727(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_2680 state, class_1058 sprite) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, sprite);
        this.state = state;
        this.field_3844 = 1.0F;
    }
    public class_2680 state() { return state; }
    @Override public class_11941 method_74255() { return class_11941.field_62639; }
}
