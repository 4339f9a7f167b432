// Stand-in for Minecraft's RegistryKey (intermediary class_5321): plain, for running the mod off the game.
package net.minecraft;

import java.util.Objects;

/** The id of an entry together with the id of the registry it belongs to. */
public class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");
    private final class_2960 registry;
    private final class_2960 value;

    protected class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.method_29177(), value);
    }

    /** The key of a registry itself (its id under the root). */
    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registryId) {
        return new class_5321<>(ROOT, registryId);
    }

    public class_2960 method_29177() { return value; }

    public class_2960 getRegistry() { return registry; }

    public boolean isOf(class_5321<? extends class_2378<?>> registryKey) { return registry.equals(registryKey.method_29177()); }

    @Override public boolean equals(Object o) {
        return o instanceof class_5321<?> k && registry.equals(k.registry) && value.equals(k.value);
    }

    @Override public int hashCode() { return Objects.hash(registry, value); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
