// Stand-in for Minecraft's StructureHolder (intermediary class_2810): plain, for running the mod off the game.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.Map;

public interface class_2810 {
    /** Structures with a start near this chunk, by the packed positions of the chunks holding their starts. */
    Map<class_3195, LongSet> method_12179();
}
