// Stand-in for Minecraft's EntityLike (intermediary class_5568): plain, for running the mod off the game.
package net.minecraft;

public interface class_5568 {
    int method_5628();
    java.util.UUID method_5667();
    class_238 method_5829();
    class_2338 method_24515();
    boolean method_31747();
}
