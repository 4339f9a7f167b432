// Stand-in for Minecraft's SpawnGroup (intermediary class_1311): plain, for running the mod off the game.
package net.minecraft;

/**
 * Fewer groups than the game's.
 */
public enum class_1311 implements class_3542 {
    field_6302("monster"),
    field_6294("creature"),
    field_6300("water_creature"),
    field_17715("misc");

    private final String id;

    class_1311(String id) { this.id = id; }

    @Override public String method_15434() { return id; }
    /** Beyond this distance from every player a mob that may despawn is removed at once. */
    public int method_27919() { return 128; }
    /** Beyond this distance from every player a mob that may despawn can be removed at random. */
    public int method_27920() { return 32; }
}
