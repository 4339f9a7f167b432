// Stand-in for Minecraft's SpreadType (intermediary class_6873): plain, for running the mod off the game.
package net.minecraft;

public enum class_6873 implements class_3542 {
    /**
     * The game's enum also has triangular.
     */
    field_36421("linear");

    private final String name;

    class_6873(String name) { this.name = name; }

    public String asString() { return name; }
}
