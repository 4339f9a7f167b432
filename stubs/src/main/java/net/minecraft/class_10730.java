// Stand-in for Minecraft's CowEntity (intermediary class_10730): plain, for running the mod off the game.
package net.minecraft;

public class class_10730 extends class_1296 {
    public class_10730(class_1299<? extends class_10730> type, class_1937 world) { super(type, world); }

    private class_10733 variant = class_10733.TEMPERATE;

    public class_10733 method_67349() { return variant; }
    public void setVariant(class_10733 variant) { this.variant = variant; }
}
