// Stand-in for Minecraft's Pool (intermediary class_6012): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

public class class_6012<E> {
    private final List<E> entries;

    class_6012(List<E> entries) { this.entries = List.copyOf(entries); }

    @SafeVarargs
    public static <E> class_6012<E> method_66214(E... entries) { return new class_6012<>(List.of(entries)); }
    /** A new builder; raw, so a chain of adds can end in a pool of whatever element type it is assigned to. */
    @SuppressWarnings("rawtypes")
    public static class_6005.class_6006 method_66215() { return new class_6005.class_6006<>(); }

    public List<E> getEntries() { return entries; }
}
