// Stand-in for Minecraft's Fluid (intermediary class_3611): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_3611 {
    protected final class_2689<class_3611, class_3610> stateManager;
    private class_3610 defaultState;

    protected class_3611(class_2769<?>... properties) {
        this.stateManager = new class_2689.class_2690<class_3611, class_3610>(this).method_11667(properties).build(class_3610::new);
        this.defaultState = stateManager.method_11664();
    }

    public final class_3610 getDefaultState() { return defaultState; }
    protected final void setDefaultState(class_3610 state) { this.defaultState = state; }

    public boolean isEmpty() { return false; }
    public boolean matchesType(class_3611 fluid) { return fluid == this; }
    public abstract boolean isStill(class_3610 state);
    public abstract int getLevel(class_3610 state);

    @Override
    public String toString() {
        class_2960 id = class_7923.FLUID.method_10221(this);
        return "Fluid{" + (id == null ? "unregistered" : id) + "}";
    }
}
