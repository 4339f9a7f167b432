// Stand-in for Minecraft's StructureTerrainAdaptation (intermediary class_5847): plain, for running the mod off the game.
package net.minecraft;

public enum class_5847 implements class_3542 {
    /**
     * The game's enum also has none, bury, beard_box and encapsulate.
     */
    field_38431("beard_thin");

    private final String name;

    class_5847(String name) { this.name = name; }

    public String asString() { return name; }
}
