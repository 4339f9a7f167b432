// Stand-in for Minecraft's StructurePieceType (intermediary class_3773): plain, for running the mod off the game.
package net.minecraft;

/** Loads a saved piece of this type. */
public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 nbt);

    /** A type whose pieces load from their NBT alone. */
    public static interface class_6615 extends class_3773 {
        class_3443 load(class_2487 nbt);

        @Override
        default class_3443 load(class_6625 context, class_2487 nbt) { return load(nbt); }
    }
}
