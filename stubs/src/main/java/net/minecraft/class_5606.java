// Stand-in for Minecraft's ModelPartBuilder (intermediary class_5606): plain, for running the mod off the game; collects cuboids.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    public record Cuboid(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation, int u, int v, boolean mirror) {}

    private final List<Cuboid> cuboids = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static class_5606 method_32108() { return new class_5606(); }
    public class_5606 method_32101(int u, int v) { this.u = u; this.v = v; return this; }
    public class_5606 method_32106(boolean mirror) { this.mirror = mirror; return this; }
    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboids.add(new Cuboid(x, y, z, sizeX, sizeY, sizeZ, dilation, u, v, mirror));
        return this;
    }
    public List<Cuboid> cuboids() { return cuboids; }
}
