// Stand-in for Minecraft's FallingBlockEntity (intermediary class_1540): plain, for running the mod off the game.
package net.minecraft;

/** A falling block: drops until it lands, then becomes the block again. */
public class class_1540 extends class_1297 {
    private class_2680 state;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) { super(type, world); }

    public class_2680 method_6962() { return state; }
    public void setBlockState(class_2680 state) { this.state = state; }
    @Override protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (state == null) { method_31472(); return; }
        method_56990();
        method_5784(class_1313.field_6308, method_18798());
        method_18799(method_18798().method_1021(0.98));
        if (method_24828() && !method_73183().method_8608()) {
            class_2338 p = method_24515();
            // If the spot is taken, the block is lost; Minecraft's drops it as an item.
            if (method_73183().method_8320(p).method_26215()) method_73183().method_8501(p, state);
            method_31472();
        }
    }
}
