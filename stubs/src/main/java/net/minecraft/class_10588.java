// Stand-in for Minecraft's PigVariant (intermediary class_10588): plain, for running the mod off the game.
package net.minecraft;

/** A look of the animal; compared by identity. */
public final class class_10588 {
    /** The variant of temperate biomes, which new animals have. */
    public static final class_10588 TEMPERATE = new class_10588("temperate");
    public static final class_10588 field_55697 = new class_10588("field_55697");

    private final String id;

    private class_10588(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
