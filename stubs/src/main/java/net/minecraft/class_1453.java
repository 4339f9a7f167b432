// Stand-in for Minecraft's ParrotEntity (intermediary class_1453): plain, for running the mod off the game.
package net.minecraft;

public class class_1453 extends class_1296 implements class_6025 {
    private class_1309 owner;

    public class_1453(class_1299<? extends class_1453> type, class_1937 world) { super(type, world); method_5875(false); }

    public void setOwner(class_1309 owner) { this.owner = owner; }
    @Override public class_1309 method_35057() { return owner; }
}
