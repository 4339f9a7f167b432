// Stand-in for Minecraft's LootableInventory (intermediary class_8934): plain, for running the mod off the game.
package net.minecraft;

public interface class_8934 extends class_1263 {
    class_1937 method_10997();
    class_2338 method_11016();
    class_5321<class_52> getLootTable();
    void setLootTable(class_5321<class_52> lootTable);
    long getLootTableSeed();
    void setLootTableSeed(long seed);

    default void method_54867(class_5321<class_52> lootTable, long seed) {
        setLootTable(lootTable);
        setLootTableSeed(seed);
    }
}
