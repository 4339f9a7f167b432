// Stand-in for Minecraft's PathNodeMaker (intermediary class_8): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Says where a mob can stand and which nodes follow a node. */
public abstract class class_8 {
    protected class_1937 world;
    protected class_1308 mob;
    private boolean canEnterOpenDoors, canOpenDoors, canSwim;

    public void method_15(boolean value) { canEnterOpenDoors = value; }
    public void method_20(boolean value) { canOpenDoors = value; }
    public void method_14(boolean value) { canSwim = value; }
    public boolean method_25() { return canEnterOpenDoors; }
    public boolean method_24() { return canOpenDoors; }
    public boolean method_23() { return canSwim; }

    public void method_12(class_1937 world, class_1308 mob) { this.world = world; this.mob = mob; }

    /** The penalty kind of the position, or null for a plain one. */
    public class_7 typeAt(class_2338 pos) {
        if (world.method_8316(pos).method_15767(class_3486.field_15517)) return class_7.field_8;
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034})
            if (world.method_8316(pos.method_10093(d)).method_15767(class_3486.field_15517)) return class_7.field_14;
        return null;
    }

    /** Whether the mob's box fits at the position without touching a block. */
    protected boolean fits(class_2338 pos) {
        double w = mob.method_17681() / 2.0, cx = pos.method_10263() + 0.5, cz = pos.method_10260() + 0.5;
        class_238 box = new class_238(cx - w, pos.method_10264() + 1.0E-3, cz - w, cx + w, pos.method_10264() + mob.method_17682(), cz + w);
        for (int x = class_3532.method_15357(box.field_1323); x <= class_3532.method_15357(box.field_1320 - 1.0E-7); x++)
            for (int y = pos.method_10264() - 1; y <= class_3532.method_15357(box.field_1325 - 1.0E-7); y++)
                for (int z = class_3532.method_15357(box.field_1321); z <= class_3532.method_15357(box.field_1324 - 1.0E-7); z++) {
                    class_2338 p = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(p);
                    if (state.method_26215()) continue;
                    for (class_238 b : state.method_26220(world, p).boxes()) if (b.method_989(x, y, z).method_994(box)) return false;
                }
        return true;
    }

    /** Whether the mob can stand at the position. */
    public boolean standable(class_2338 pos) {
        if (!fits(pos)) return false;
        class_2338 below = pos.method_10074();
        return !world.method_8320(below).method_26220(world, below).isEmpty() || typeAt(pos) == class_7.field_8;
    }

    /** The nodes reachable in one step: level, one up, or up to three down. */
    public List<class_9> neighbors(class_9 node) {
        List<class_9> out = new ArrayList<>();
        class_2338 at = node.method_22879();
        // Only the four sides are tried, never diagonals, which the game's land path maker also
        // yields.
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034}) {
            class_2338 p = at.method_10093(d);
            if (standable(p)) { out.add(new class_9(p.method_10263(), p.method_10264(), p.method_10260())); continue; }
            class_2338 up = p.method_10084();
            if (standable(up) && fits(at.method_10084())) { out.add(new class_9(up.method_10263(), up.method_10264(), up.method_10260())); continue; }
            if (!fits(p)) continue;
            for (int i = 1; i <= 3; i++) {
                class_2338 down = p.method_10087(i);
                if (standable(down)) { out.add(new class_9(down.method_10263(), down.method_10264(), down.method_10260())); break; }
                if (!fits(down)) break;
            }
        }
        return out;
    }
}
