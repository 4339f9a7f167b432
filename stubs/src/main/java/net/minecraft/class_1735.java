// Stand-in for Minecraft's Slot (intermediary class_1735): plain, for running the mod off the game.
package net.minecraft;

/** One slot of an inventory shown in a screen handler, at a screen position. */
public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;
    /** This slot's number in its screen handler. */
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public int getIndex() { return index; }
    public boolean method_7681() { return !method_7677().method_7960(); }
    public class_1799 method_7677() { return inventory.method_5438(index); }

    public void method_7673(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { inventory.method_5431(); }

    public boolean canInsert(class_1799 stack) { return true; }

    public int getMaxItemCount(class_1799 stack) { return Math.min(inventory.getMaxCountPerStack(), stack.method_7914()); }

    public class_1799 takeStack(int amount) { return inventory.removeStack(index, amount); }
}
