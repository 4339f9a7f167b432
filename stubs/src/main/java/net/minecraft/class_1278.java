// Stand-in for Minecraft's SidedInventory (intermediary class_1278): plain, for running the mod off the game.
package net.minecraft;

/** An inventory that automation reaches per side. */
public interface class_1278 extends class_1263 {
    int[] method_5494(class_2350 side);

    boolean method_5492(int slot, class_1799 stack, class_2350 dir);

    boolean method_5493(int slot, class_1799 stack, class_2350 dir);

    /** The inventory a hopper reaches at pos: the block's inventory provider's, else its block entity's (or null). */
    static class_1263 inventoryAt(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_3954 provider) return provider.method_17680(state, world, pos);
        return world.method_8321(pos) instanceof class_1263 inventory ? inventory : null;
    }

    /**
     * A hopper pushing one item of the stack into the inventory through its side (the host's hopper transfer): the
     * first slot open on that side that accepts it and is empty or holds the same with room. True when it went in.
     */
    static boolean hopperInsert(class_1263 to, class_1799 stack, class_2350 side) {
        if (to == null || stack.method_7960()) return false;
        int size = to.method_5439();
        int[] slots = to instanceof class_1278 sided ? sided.method_5494(side) : java.util.stream.IntStream.range(0, size).toArray();
        for (int slot : slots) {
            if (!to.isValid(slot, stack) || to instanceof class_1278 sided && !sided.method_5492(slot, stack, side)) continue;
            class_1799 in = to.method_5438(slot);
            if (in.method_7960()) to.method_5447(slot, stack.split(1));
            else if (class_1799.method_31577(in, stack) && in.method_7947() < in.method_7914()) { in.increment(1); stack.method_7934(1); }
            else continue;
            to.method_5431();
            return true;
        }
        return false;
    }
}
