// Stand-in for Minecraft's FramePass (intermediary class_9916): plain, for running the mod off the game.
package net.minecraft;

public class class_9916 {
    private final String name;
    private Runnable renderer = () -> { };

    public class_9916(String name) { this.name = name; }
    /**
     * Returns the given handle, whereas the game's transfer gives a new one.
     */
    public class_9925 method_61933(class_9925 handle) { return handle; }
    public void method_61929(Runnable renderer) { this.renderer = renderer; }
    public void run() { renderer.run(); }
    public String name() { return name; }
}
