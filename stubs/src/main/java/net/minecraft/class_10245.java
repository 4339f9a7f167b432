// Stand-in for Minecraft's EntityLookupView (intermediary class_10245): plain, for running the mod off the game.
package net.minecraft;

public interface class_10245 extends class_1924 {
    class_3218 method_8410();
}
