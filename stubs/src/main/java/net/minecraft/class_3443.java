// Stand-in for Minecraft's StructurePiece (intermediary class_3443): plain, for running the mod off the game.
package net.minecraft;

/** A piece of a structure: its type, box, facing and chain length; saved as NBT and generated into a world. */
public abstract class class_3443 {
    private final class_3773 type;
    protected class_3341 field_15315;
    private class_2350 facing;
    private final int chainLength;

    protected class_3443(class_3773 type, int chainLength, class_3341 box) {
        this.type = type;
        this.chainLength = chainLength;
        this.field_15315 = box;
    }

    protected class_3443(class_3773 type, class_2487 nbt) {
        this.type = type;
        this.chainLength = nbt.method_10550("GD").orElse(0);
        int[] bb = nbt.method_10561("BB").orElse(null);
        // A missing or malformed BB gives a null box here, while the game throws.
        this.field_15315 = bb != null && bb.length == 6 ? new class_3341(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]) : null;
        int o = nbt.method_10550("O").orElse(-1);
        this.facing = o >= 0 && o < class_2350.values().length ? class_2350.values()[o] : null;
    }

    public class_3773 type() { return type; }

    public int chainLength() { return chainLength; }

    public class_3341 boundingBox() { return field_15315; }

    public class_2350 method_14934() { return facing; }

    protected void setFacing(class_2350 facing) { this.facing = facing; }

    /** Saves the piece: type id, box, facing, chain length, then the subclass's data. */
    public class_2487 toNbt(class_6625 context) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41146.method_10221(type)));
        if (field_15315 != null) nbt.method_10539("BB", new int[]{field_15315.method_35415(), field_15315.method_35416(), field_15315.method_35417(),
                field_15315.method_35418(), field_15315.method_35419(), field_15315.method_35420()});
        // Saves the facing's ordinal, while the game saves its horizontal index, so O values
        // differ.
        nbt.method_10569("O", facing == null ? -1 : facing.ordinal());
        nbt.method_10569("GD", chainLength);
        method_14943(context, nbt);
        return nbt;
    }

    protected abstract void method_14943(class_6625 context, class_2487 nbt);

    public abstract void method_14931(class_5281 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random,
                                      class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot);
}
