// Stand-in for Minecraft's DataPool (intermediary class_6005): plain, for running the mod off the game; holds the pool builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6005<E> {
    private class_6005() {}

    public static class class_6006<E> {
        private final List<E> entries = new ArrayList<>();

        public class_6005.class_6006<E> method_54453(E entry) { entries.add(entry); return this; }
        public class_6012<E> method_34974() { return new class_6012<>(entries); }
    }
}
