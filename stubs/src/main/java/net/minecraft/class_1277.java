// Stand-in for Minecraft's SimpleInventory (intermediary class_1277): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A fixed number of slots in a list, with change listeners. */
public class class_1277 implements class_1263 {
    protected final class_2371<class_1799> field_5828;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) { this.field_5828 = class_2371.method_10213(size, class_1799.field_8037); }

    public class_1277(class_1799... items) {
        this.field_5828 = class_2371.method_10213(items.length, class_1799.field_8037);
        for (int i = 0; i < items.length; i++) field_5828.set(i, items[i]);
    }

    public void method_5489(class_1265 listener) { listeners.add(listener); }

    public void removeListener(class_1265 listener) { listeners.remove(listener); }

    public class_2371<class_1799> method_54454() { return field_5828; }

    @Override public int method_5439() { return field_5828.size(); }

    @Override public boolean method_5442() {
        for (class_1799 s : field_5828) if (!s.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037; }

    @Override public void method_5447(int slot, class_1799 stack) {
        // No count cap here; Minecraft's simple inventory trims the stack to its max count when it
        // is set.
        field_5828.set(slot, stack);
        method_5431();
    }

    @Override public void method_5431() {
        for (class_1265 l : List.copyOf(listeners)) l.method_5453(this);
    }

    /** Whether some slot is empty or holds the same item and components with room left. */
    public boolean method_27070(class_1799 stack) {
        for (class_1799 s : field_5828) {
            if (s.method_7960() || (class_1799.method_31577(s, stack) && s.method_7947() < s.method_7914())) return true;
        }
        return false;
    }

    /** Takes up to {@code count} of the item from the slots, last slot first. */
    public class_1799 method_20631(class_1792 item, int count) {
        class_1799 out = class_1799.field_8037;
        for (int i = field_5828.size() - 1; i >= 0 && count > 0; i--) {
            class_1799 s = field_5828.get(i);
            if (!s.method_31574(item)) continue;
            class_1799 taken = s.split(count);
            count -= taken.method_7947();
            if (out.method_7960()) out = taken;
            else out.increment(taken.method_7947());
            if (s.method_7960()) field_5828.set(i, class_1799.field_8037);
        }
        if (!out.method_7960()) method_5431();
        return out;
    }

    /** Puts as much of the stack in as fits (merging first); returns what is left. */
    public class_1799 addStack(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int pass = 0; pass < 2 && !rest.method_7960(); pass++) {
            for (int i = 0; i < field_5828.size() && !rest.method_7960(); i++) {
                class_1799 s = field_5828.get(i);
                if (pass == 0 && !s.method_7960() && class_1799.method_31577(s, rest)) {
                    int n = Math.min(rest.method_7947(), Math.min(s.method_7914(), getMaxCountPerStack()) - s.method_7947());
                    if (n > 0) { s.increment(n); rest.method_7934(n); }
                } else if (pass == 1 && s.method_7960()) {
                    // Fills empty slots one max stack at a time; Minecraft moves all that remains
                    // into the first empty slot.
                    field_5828.set(i, rest.split(Math.min(rest.method_7914(), getMaxCountPerStack())));
                }
            }
        }
        method_5431();
        return rest;
    }

    @Override public void clear() {
        for (int i = 0; i < field_5828.size(); i++) field_5828.set(i, class_1799.field_8037);
        method_5431();
    }

    @Override public String toString() { return field_5828.toString(); }
}
