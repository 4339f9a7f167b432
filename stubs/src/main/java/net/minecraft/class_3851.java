// Stand-in for Minecraft's VillagerDataContainer (intermediary class_3851): plain, for running the mod off the game.
package net.minecraft;

public interface class_3851 {
    class_3850 method_7231();
}
