// Stand-in for Minecraft's ServerChunkManager (intermediary class_3215): plain, for running the mod off the game.
package net.minecraft;

public class class_3215 extends class_2802 {
    /** Sending a block's update to clients: the stand-in client reads the server's blocks, so nothing to send. */
    public void method_14128(class_2338 pos) { }
}
