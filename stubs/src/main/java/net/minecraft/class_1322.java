// Stand-in for Minecraft's EntityAttributeModifier (intermediary class_1322): plain, for running the mod off the game.
package net.minecraft;

public record class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
    /**
     * Only one operation of three.
     */
    public static enum class_1323 implements class_3542 {
        /** Adds the value to the base. */
        field_6328("add_value");

        private final String id;

        class_1323(String id) { this.id = id; }

        @Override public String method_15434() { return id; }
    }
}
