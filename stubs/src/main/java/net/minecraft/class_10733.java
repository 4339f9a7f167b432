// Stand-in for Minecraft's CowVariant (intermediary class_10733): plain, for running the mod off the game.
package net.minecraft;

/** A look of the animal; compared by identity. */
public final class class_10733 {
    /** The variant of temperate biomes, which new animals have. */
    public static final class_10733 TEMPERATE = new class_10733("temperate");
    public static final class_10733 field_56436 = new class_10733("field_56436");

    private final String id;

    private class_10733(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
