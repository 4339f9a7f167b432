// Stand-in for Minecraft's VehicleInventory (intermediary class_7265): plain, for running the mod off the game.
package net.minecraft;

public interface class_7265 extends class_1263 {
    class_238 method_5829();
    boolean method_31481();
}
