// Stand-in for Minecraft's CloudRenderer (intermediary class_9955): plain, for running the mod off the game; renders nothing.
package net.minecraft;

public class class_9955 {
    public class_9955() {}
    public void method_62168(int color, class_4063 mode, float cloudHeight, class_243 cameraPos, long time, float tickDelta) { }
}
