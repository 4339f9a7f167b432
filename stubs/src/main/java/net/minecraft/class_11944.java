// Stand-in for Minecraft's billboard-particle submit buffer (intermediary class_11944): plain, for running the mod off the game.
package net.minecraft;

public interface class_11944 {
    void method_74323(class_3940.class_11941 renderType, float x, float y, float z, float rotX, float rotY, float rotZ, float rotW, float size, float minU, float maxU, float minV, float maxV, int color, int light);
}
