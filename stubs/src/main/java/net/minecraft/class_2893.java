// Stand-in for Minecraft's GenerationStep (intermediary class_2893): plain, for running the mod off the game.
package net.minecraft;

public class class_2893 {
    protected class_2893() {}

    public static enum class_2895 implements class_3542 {
        field_13173("surface_structures");

        private final String name;

        class_2895(String name) { this.name = name; }

        public String asString() { return name; }
    }
}
