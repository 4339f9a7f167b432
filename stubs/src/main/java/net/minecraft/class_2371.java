// Stand-in for Minecraft's DefaultedList (intermediary class_2371): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;

public class class_2371<E> extends ArrayList<E> {
    /** A growable empty list (plain helper for the host). */
    public class_2371() {}

    /**
     * Unlike Minecraft's, this list can grow past its size.
     */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        class_2371<E> l = new class_2371<>();
        l.addAll(Collections.nCopies(size, defaultValue));
        return l;
    }
}
