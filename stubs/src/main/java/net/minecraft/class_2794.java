// Stand-in for Minecraft's ChunkGenerator (intermediary class_2794): plain, for running the mod off the game.
package net.minecraft;

/** The stand-in worlds are block maps over flat terrain, so a generator answers heights from the world it is given. */
public abstract class class_2794 {
    private final class_6780 biomeSource;

    protected class_2794(class_6780 biomeSource) { this.biomeSource = biomeSource; }

    public class_6780 biomeSource() { return biomeSource; }

    /** Y of the top block of the column (per the heightmap); the bottom when the view is not a world. */
    public int method_18028(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noise) {
        return world instanceof class_4538 w ? w.method_8624(heightmap, x, z) - 1 : world.method_31607();
    }
}
