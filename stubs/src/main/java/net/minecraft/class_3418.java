// Stand-in for Minecraft's ShiftableStructurePiece (intermediary class_3418): plain, for running the mod off the game.
package net.minecraft;

/** A piece of width x height x depth at (x, y, z); width runs along x when it faces north or south, along z otherwise. */
public abstract class class_3418 extends class_3443 {
    protected final int width;
    protected final int height;
    protected final int depth;
    protected int hPos = -1;

    protected class_3418(class_3773 type, int x, int y, int z, int width, int height, int depth, class_2350 orientation) {
        super(type, 0, box(x, y, z, width, height, depth, orientation));
        this.width = width;
        this.height = height;
        this.depth = depth;
        setFacing(orientation);
    }

    protected class_3418(class_3773 type, class_2487 nbt) {
        super(type, nbt);
        this.width = nbt.method_10550("Width").orElse(0);
        this.height = nbt.method_10550("Height").orElse(0);
        this.depth = nbt.method_10550("Depth").orElse(0);
        this.hPos = nbt.method_10550("HPos").orElse(-1);
    }

    private static class_3341 box(int x, int y, int z, int width, int height, int depth, class_2350 orientation) {
        boolean alongZ = orientation == null || orientation == class_2350.field_11043 || orientation == class_2350.field_11035;
        int sx = alongZ ? width : depth, sz = alongZ ? depth : width;
        return new class_3341(x, y, z, x + sx - 1, y + height - 1, z + sz - 1);
    }

    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("Width", width);
        nbt.method_10569("Height", height);
        nbt.method_10569("Depth", depth);
        nbt.method_10569("HPos", hPos);
    }
}
