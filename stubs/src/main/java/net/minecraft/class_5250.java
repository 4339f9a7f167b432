// Stand-in for Minecraft's MutableText (intermediary class_5250): plain, for running the mod off the game.
// No language files are loaded: a translatable text reads as its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }

    public class_5250 method_27692(class_124 f) { formatting.add(f); return this; }
    public class_5250 append(class_2561 text) { siblings.add(text); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : key);
        for (class_2561 t : siblings) sb.append(t.getString());
        return sb.toString();
    }
    @Override public String method_54160() { return literal != null && siblings.isEmpty() ? literal : null; }
    @Override public String toString() { return getString() + (args.length > 0 ? java.util.Arrays.toString(args) : ""); }
}
