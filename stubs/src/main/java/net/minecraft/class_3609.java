// Stand-in for Minecraft's FlowableFluid (intermediary class_3609): plain, for running the mod off the game.
package net.minecraft;

/** A still or flowing fluid (water, lava); flowing ones carry a level 1..8 and a falling flag. */
public abstract class class_3609 extends class_3611 {
    private final boolean still;

    protected class_3609(boolean still) {
        super(still ? new class_2769<?>[0] : new class_2769<?>[] {class_2741.FLUID_LEVEL, class_2741.FALLING});
        this.still = still;
        if (!still) setDefaultState(getDefaultState().method_11657(class_2741.FLUID_LEVEL, 8).method_11657(class_2741.FALLING, false));
    }

    public abstract class_3609 getStill();
    public abstract class_3609 getFlowing();

    public class_3610 getFlowing(int level, boolean falling) {
        return getFlowing().getDefaultState().method_11657(class_2741.FLUID_LEVEL, level).method_11657(class_2741.FALLING, falling);
    }

    @Override
    public boolean matchesType(class_3611 fluid) { return fluid == getStill() || fluid == getFlowing(); }

    @Override
    public boolean isStill(class_3610 state) { return still; }

    @Override
    public int getLevel(class_3610 state) { return still ? 8 : state.method_11654(class_2741.FLUID_LEVEL); }
}
