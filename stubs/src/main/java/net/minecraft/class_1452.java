// Stand-in for Minecraft's PigEntity (intermediary class_1452): plain, for running the mod off the game.
package net.minecraft;

public class class_1452 extends class_1296 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) { super(type, world); }

    private class_10588 variant = class_10588.TEMPERATE;

    public class_10588 method_66299() { return variant; }
    public void setVariant(class_10588 variant) { this.variant = variant; }
}
