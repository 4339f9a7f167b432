// Stand-in for Minecraft's LootTableGenerator (intermediary class_7791): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_7791 {
    void method_10399(BiConsumer<class_5321<class_52>, class_52.class_53> consumer);
}
