// Stand-in for Minecraft's ChickenVariant (intermediary class_10758): plain, for running the mod off the game.
package net.minecraft;

/** A look of the animal; compared by identity. */
public final class class_10758 {
    /** The variant of temperate biomes, which new animals have. */
    public static final class_10758 TEMPERATE = new class_10758("temperate");
    public static final class_10758 field_56548 = new class_10758("field_56548");

    private final String id;

    private class_10758(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
