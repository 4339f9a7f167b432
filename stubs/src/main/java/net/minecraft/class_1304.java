// Stand-in for Minecraft's EquipmentSlot (intermediary class_1304): plain, for running the mod off the game.
package net.minecraft;

/**
 * Fewer slots than the game's.
 */
public enum class_1304 implements class_3542 {
    field_6173("mainhand"),
    field_6171("offhand"),
    field_6169("head");

    private final String id;

    class_1304(String id) { this.id = id; }

    @Override public String method_15434() { return id; }
}
