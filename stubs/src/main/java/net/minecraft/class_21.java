// Stand-in for Minecraft's MapDecorationTypes (intermediary class_21): plain, for running the mod off the game.
package net.minecraft;

/** The map decoration the mod's explorer-map trade uses (a direct entry, named after its field). */
public class class_21 {
    protected class_21() {}
    /**
     * This is a direct entry here, where the game registers it.
     */
    public static final class_6880<Object> field_84 = class_6880.method_40223("minecraft:field_84");
}
