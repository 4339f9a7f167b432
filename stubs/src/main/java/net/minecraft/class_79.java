// Stand-in for Minecraft's LootPoolEntry (intermediary class_79): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

public abstract class class_79 {
    protected class_79() {}

    /** Weight when a pool picks one of its entries. */
    public int weight() { return 1; }

    /** Adds this entry's stacks. */
    public abstract void generate(List<class_1799> out, class_5819 random);

    public static abstract class class_80<T extends class_79.class_80<T>> {
        protected class_80() {}

        public abstract class_79 build();
    }
}
