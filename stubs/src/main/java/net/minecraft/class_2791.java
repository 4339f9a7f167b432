// Stand-in for Minecraft's Chunk (intermediary class_2791): plain, for running the mod off the game.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A 16-wide column of the world: a view onto the world's block map. */
public abstract class class_2791 implements class_1922, class_5539, class_2810 {
    protected final class_1937 world;
    private final class_1923 pos;
    private final Map<class_3195, LongSet> structureReferences = new HashMap<>();

    protected class_2791(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1923 method_12004() { return pos; }

    @Override public class_2680 method_8320(class_2338 p) { return world.method_8320(p); }

    @Override public class_2586 method_8321(class_2338 p) { return world.method_8321(p); }

    @Override public int method_31607() { return world.method_31607(); }

    @Override public int method_31600() { return world.method_31600(); }

    /** Y of the highest block the heightmap type counts at the column (x, z), taken within this chunk. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return world.method_8624(type, pos.method_8326() + (x & 15), pos.method_8328() + (z & 15)) - 1;
    }

    public Set<class_2338> method_12021() { return world.blockEntityPositionsIn(pos.field_9181, pos.field_9180); }

    /** Structures with a start near this chunk (none unless something adds them). */
    @Override
    public Map<class_3195, LongSet> method_12179() { return structureReferences; }
}
