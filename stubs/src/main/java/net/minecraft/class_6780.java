// Stand-in for Minecraft's BiomeSupplier (intermediary class_6780): plain, for running the mod off the game.
package net.minecraft;

public interface class_6780 {
    class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise);
}
