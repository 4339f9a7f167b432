// Stand-in for Minecraft's Sprite (intermediary class_1058): plain, for running the mod off the game; a blank sprite covering its whole texture.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) { this.id = id; }
    public class_2960 id() { return id; }
    public float minU() { return 0.0F; }
    public float maxU() { return 1.0F; }
    public float minV() { return 0.0F; }
    public float maxV() { return 1.0F; }
}
