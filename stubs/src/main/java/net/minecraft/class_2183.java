// Stand-in for Minecraft's EntityAnchorArgumentType (intermediary class_2183): plain, for running the mod off the game.
package net.minecraft;

public class class_2183 {
    /** field_9851: the entity's eyes. */
    public enum class_2184 {
        /**
         * Only eyes; the game also has feet.
         */
        field_9851
    }
}
