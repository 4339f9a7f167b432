// Stand-in for Minecraft's RenderLayer (intermediary class_1921): plain, for running the mod off the game; a named layer, nothing is drawn.
package net.minecraft;

public class class_1921 {
    private final String name;
    private final class_2960 texture;

    public class_1921(String name, class_2960 texture) { this.name = name; this.texture = texture; }
    public String name() { return name; }
    public class_2960 texture() { return texture; }
}
