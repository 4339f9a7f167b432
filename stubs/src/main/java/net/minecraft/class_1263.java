// Stand-in for Minecraft's Inventory (intermediary class_1263): plain, for running the mod off the game.
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/** Numbered slots of stacks. */
public interface class_1263 extends Iterable<class_1799> {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    /** Takes up to {@code amount} items out of a slot. */
    default class_1799 removeStack(int slot, int amount) {
        // Default bodies here; the game's Inventory leaves this method abstract.
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.split(amount);
        if (stack.method_7960()) method_5447(slot, class_1799.field_8037);
        method_5431();
        return taken;
    }

    /** Empties a slot, returning what was in it. */
    default class_1799 removeStack(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default void clear() {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }

    default boolean method_5443(class_1657 player) { return true; }

    default int getMaxCountPerStack() { return 99; }

    /** Whether automation may put the stack into the slot. */
    default boolean isValid(int slot, class_1799 stack) { return true; }

    /** The slots' stacks in order. */
    @Override
    default Iterator<class_1799> iterator() {
        return new Iterator<>() {
            private int next;
            @Override public boolean hasNext() { return next < method_5439(); }
            @Override public class_1799 next() {
                if (!hasNext()) throw new NoSuchElementException();
                return method_5438(next++);
            }
        };
    }

    default boolean method_43256(Predicate<class_1799> predicate) {
        for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960() && predicate.test(method_5438(i))) return true;
        return false;
    }
}
