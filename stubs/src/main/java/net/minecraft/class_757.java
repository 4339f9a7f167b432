// Stand-in for Minecraft's GameRenderer (intermediary class_757): plain, for running the mod off the game; renders nothing.
package net.minecraft;

public class class_757 {
    private final class_4184 camera;

    public class_757(class_310 client) { this.camera = new class_4184(client); }
    public class_4184 method_19418() { return camera; }
}
