// Stand-in for Minecraft's IntProperty (intermediary class_2758): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_2758 extends class_2769<Integer> {
    private final List<Integer> values;

    private class_2758(String name, int min, int max) {
        super(name, Integer.class);
        // Same limits as Minecraft (minimum at least zero, maximum above it), but with one
        // combined message.
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        List<Integer> l = new ArrayList<>();
        for (int i = min; i <= max; i++) l.add(i);
        this.values = Collections.unmodifiableList(l);
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }

    @Override
    public List<Integer> getValues() { return values; }
}
