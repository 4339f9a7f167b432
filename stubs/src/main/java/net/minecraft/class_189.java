// Stand-in for Minecraft's AdvancementFrame (intermediary class_189): plain, for running the mod off the game.
package net.minecraft;

public enum class_189 implements class_3542 {
    field_1249("task"),
    /**
     * No goal frame here, unlike the game's three.
     */
    field_1250("challenge");

    private final String name;

    class_189(String name) { this.name = name; }

    public String asString() { return name; }
}
