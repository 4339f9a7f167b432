// Stand-in for Minecraft's DoubleBlockHalf (intermediary class_2756): plain, for running the mod off the game.
package net.minecraft;

public enum class_2756 implements class_3542 {
    field_12609("upper"), LOWER("lower");

    private final String name;

    class_2756(String name) { this.name = name; }

    public String method_15434() { return name; }
}
