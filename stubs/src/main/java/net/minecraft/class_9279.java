// Stand-in for Minecraft's NbtComponent (intermediary class_9279): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A component holding a compound. Not final: the mod reads the compound through an accessor mixin. */
public class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    public static final Codec<class_9279> field_49303 = class_2487.CODEC.xmap(class_9279::new, c -> c.field_49306);
    private final class_2487 field_49306;

    private class_9279(class_2487 nbt) { this.field_49306 = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(nbt.method_10553()); }

    public static void method_57453(class_9331<class_9279> type, class_1799 stack, class_2487 nbt) {
        // An empty compound is stored here; the game removes the component instead.
        stack.method_57379(type, method_57456(nbt));
    }

    public class_2487 method_57461() { return field_49306.method_10553(); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 c && c.field_49306.equals(field_49306); }
    @Override public int hashCode() { return field_49306.hashCode(); }
    @Override public String toString() { return field_49306.toString(); }
}
