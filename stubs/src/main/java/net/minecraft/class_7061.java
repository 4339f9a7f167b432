// Stand-in for Minecraft's StructureSpawns (intermediary class_7061): plain, for running the mod off the game.
package net.minecraft;

/** Spawn overrides of a structure for one spawn group: where they apply and what spawns. */
public record class_7061(class_7061.class_7062 boundingBox, class_6012<class_5483.class_1964> spawns) {
    public static enum class_7062 implements class_3542 {
        /**
         * The game's enum also has full.
         */
        field_37199("piece");

        private final String name;

        class_7062(String name) { this.name = name; }

        public String asString() { return name; }
    }
}
