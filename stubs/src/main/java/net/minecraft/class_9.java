// Stand-in for Minecraft's PathNode (intermediary class_9): plain, for running the mod off the game.
package net.minecraft;

/** One block of a path: where the mob stands. */
public class class_9 {
    public final int x, y, z;

    public class_9(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public class_2338 method_22879() { return new class_2338(x, y, z); }

    @Override public boolean equals(Object o) { return o instanceof class_9 n && n.x == x && n.y == y && n.z == z; }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return "Node[" + x + ", " + y + ", " + z + "]"; }
}
