// Stand-in for Minecraft's StructureTemplate (intermediary class_3499): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/** A block of size x, y, z with its blocks at positions relative to its corner. */
public class class_3499 {
    private final class_2382 size;
    private final List<class_3501> blocks;

    public class_3499(class_2382 size, List<class_3501> blocks) {
        this.size = size;
        this.blocks = List.copyOf(blocks);
    }

    public class_2382 size() { return size; }

    public List<class_3501> blocks() { return blocks; }

    /** Where a template position lands: turned by the rotation about the pivot, then moved to pos. */
    public static class_2338 transform(class_3492 data, class_2338 pivot, class_2382 rel) {
        int dx = rel.method_10263() - pivot.method_10263(), dz = rel.method_10260() - pivot.method_10260();
        int x, z;
        switch (data.rotation()) {
            case field_11463 -> { x = -dz; z = dx; }
            case field_11464 -> { x = -dx; z = -dz; }
            case field_11465 -> { x = dz; z = -dx; }
            default -> { x = dx; z = dz; }
        }
        return new class_2338(x + pivot.method_10263(), rel.method_10264(), z + pivot.method_10260());
    }

    /** Places the blocks (through the processors) with the given flags; true when the template has any size. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        // Returns true even with no blocks, while the game returns false when there are no blocks
        // or entities to place.
        if (size.method_10263() < 1 || size.method_10264() < 1 || size.method_10260() < 1) return false;
        for (class_3501 block : blocks) {
            class_2338 at = transform(data, pivot, block.comp_1341()).method_10081(pos);
            class_3501 original = new class_3501(at, block.comp_1342(), block.comp_1343());
            class_3501 current = original;
            for (class_3491 p : data.processors()) {
                current = p.method_15110(world, pos, pivot, original, current, data);
                if (current == null) break;
            }
            // Block-entity data is not written here, unlike the game's placement.
            if (current != null) world.method_8652(current.comp_1341(), current.comp_1342(), flags);
        }
        return true;
    }

    public class_3341 method_16187(class_3492 data, class_2338 pos) {
        class_2338 a = transform(data, data.position(), class_2338.field_10980).method_10081(pos);
        class_2338 b = transform(data, data.position(), new class_2338(size.method_10263() - 1, size.method_10264() - 1, size.method_10260() - 1)).method_10081(pos);
        return new class_3341(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()), Math.min(a.method_10260(), b.method_10260()),
                Math.max(a.method_10263(), b.method_10263()), Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260()));
    }

    /** A block of a template: position, state and block-entity data (may be null). */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
