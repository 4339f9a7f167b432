// Stand-in for Minecraft's RenderPipelines (intermediary class_10799): plain, for running the mod off the game; a pipeline is a name.
package net.minecraft;

public class class_10799 {
    public static final class_10799 field_56883 = new class_10799("gui_textured");
    private final String name;

    public class_10799(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
