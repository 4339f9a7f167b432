// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): plain, for running the mod off the game.
package net.minecraft;

/** A player's 36 main slots (0-8 are the hotbar) and the selected hotbar slot. */
public class class_1661 implements class_1263, class_1275 {
    public static final int MAIN_SIZE = 36;
    private final class_1657 player;
    private final class_2371<class_1799> main = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
    private int selectedSlot;

    public class_1661(class_1657 player) { this.player = player; }

    public class_1657 getPlayer() { return player; }
    public class_2371<class_1799> getMainStacks() { return main; }
    public int getSelectedSlot() { return selectedSlot; }
    public void setSelectedSlot(int slot) { this.selectedSlot = slot; }
    public class_1799 method_7391() { return main.get(selectedSlot); }
    public class_1799 getSelectedStack() { return method_7391(); }
    public void setSelectedStack(class_1799 stack) { main.set(selectedSlot, stack); }

    /** Puts the stack into the inventory (merging first); true if all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
                class_1799 s = main.get(i);
                if (pass == 0 && !s.method_7960() && class_1799.method_31577(s, stack)) {
                    int n = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                    if (n > 0) { s.increment(n); stack.method_7934(n); }
                } else if (pass == 1 && s.method_7960()) {
                    main.set(i, stack.split(stack.method_7914()));
                }
            }
        }
        return stack.method_7960();
    }

    /** The first slot holding the same item and components, or -1. */
    public int method_7395(class_1799 stack) {
        for (int i = 0; i < MAIN_SIZE; i++) if (!main.get(i).method_7960() && class_1799.method_31577(main.get(i), stack)) return i;
        return -1;
    }

    /**
     * There are only the 36 main slots; Minecraft's player inventory also counts armor and offhand
     * slots.
     */
    @Override public int method_5439() { return MAIN_SIZE; }
    @Override public boolean method_5442() {
        for (class_1799 s : main) if (!s.method_7960()) return false;
        return true;
    }
    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < MAIN_SIZE ? main.get(slot) : class_1799.field_8037; }
    @Override public void method_5447(int slot, class_1799 stack) { if (slot >= 0 && slot < MAIN_SIZE) main.set(slot, stack); }
    /**
     * This does nothing here; Minecraft's bumps a change counter.
     */
    @Override public void method_5431() {}
    @Override public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }
}
