// Stand-in for Minecraft's ChickenEntity (intermediary class_1428): plain, for running the mod off the game.
package net.minecraft;

public class class_1428 extends class_1296 {
    public class_1428(class_1299<? extends class_1428> type, class_1937 world) { super(type, world); }

    private class_10758 variant = class_10758.TEMPERATE;

    public class_10758 method_67522() { return variant; }
    public void setVariant(class_10758 variant) { this.variant = variant; }
}
