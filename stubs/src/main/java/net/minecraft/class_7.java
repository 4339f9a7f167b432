// Stand-in for Minecraft's PathNodeType (intermediary class_7): plain, for running the mod off the game.
package net.minecraft;

/** Kinds of path nodes that carry a penalty (other nodes are plain walkable or blocked). */
public enum class_7 {
    /** In water. */
    field_8(8.0F),
    /** Next to water. */
    field_14(8.0F);

    private final float defaultPenalty;

    class_7(float defaultPenalty) { this.defaultPenalty = defaultPenalty; }

    public float getDefaultPenalty() { return defaultPenalty; }
}
