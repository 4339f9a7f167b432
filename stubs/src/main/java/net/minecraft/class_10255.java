// Stand-in for Minecraft's AbstractBoatEntity (intermediary class_10255): plain, for running the mod off the game.
package net.minecraft;

/** A boat: floats on water, falls elsewhere, slows down by friction; the first passenger steers. */
public abstract class class_10255 extends class_1297 {
    protected class_10255(class_1299<? extends class_10255> type, class_1937 world) { super(type, world); }

    @Override public class_1309 method_5642() { return method_5685().isEmpty() || !(method_5685().get(0) instanceof class_1309 l) ? null : l; }
    @Override public boolean method_30948(class_1297 other) { return true; }
    @Override public boolean method_5863() { return !method_31481(); }
    @Override protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        // Only a plain rise and drag here, unlike the game's buoyancy and paddling.
        if (method_5799()) method_18800(v.field_1352 * 0.9, Math.min(v.field_1351 + 0.01, 0.1) * 0.75, v.field_1350 * 0.9);
        else { method_56990(); v = method_18798(); method_18800(v.field_1352 * 0.9, v.field_1351, v.field_1350 * 0.9); }
        method_5784(class_1313.field_6308, method_18798());
    }
}
