// Stand-in for Minecraft's EnumProperty (intermediary class_2754): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private final List<T> values;

    private class_2754(String name, Class<T> type, List<T> values) {
        super(name, type);
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type) {
        return of(name, type, v -> true);
    }

    /**
     * A filter that keeps no constant yields an empty property here, while Minecraft refuses an
     * empty value list.
     */
    public static <T extends Enum<T> & class_3542> class_2754<T> of(String name, Class<T> type, Predicate<T> filter) {
        List<T> l = new ArrayList<>();
        for (T v : type.getEnumConstants()) if (filter.test(v)) l.add(v);
        return new class_2754<>(name, type, l);
    }

    @Override
    public List<T> getValues() { return values; }

    @Override
    public String valueName(T value) { return value.method_15434(); }
}
