// Stand-in for Minecraft's TagKey (intermediary class_6862): plain, for running the mod off the game.
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public boolean isOf(class_5321<? extends class_2378<?>> registryKey) { return registry.equals(registryKey); }

    @Override public String toString() { return "TagKey[" + registry.method_29177() + " / " + id + "]"; }
}
