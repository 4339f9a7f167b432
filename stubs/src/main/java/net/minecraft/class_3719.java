// Stand-in for Minecraft's BarrelBlockEntity (intermediary class_3719): plain, for running the mod off the game.
package net.minecraft;

/** A 27-slot container block entity that can carry a loot table (kept, not rolled, off the game). */
public class class_3719 extends class_2586 implements class_8934 {
    private final class_2371<class_1799> stacks = class_2371.method_10213(27, class_1799.field_8037);
    private class_5321<class_52> lootTable;
    private long lootTableSeed;

    public class_3719(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    @Override public class_5321<class_52> getLootTable() { return lootTable; }
    @Override public void setLootTable(class_5321<class_52> lootTable) { this.lootTable = lootTable; }
    @Override public long getLootTableSeed() { return lootTableSeed; }
    @Override public void setLootTableSeed(long seed) { this.lootTableSeed = seed; }
    @Override public int method_5439() { return stacks.size(); }
    @Override public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); method_5431(); }
    /**
     * Empty here; in the game it marks the block entity's chunk for saving.
     */
    @Override public void method_5431() { }
}
