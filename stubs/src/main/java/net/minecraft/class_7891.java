// Stand-in for Minecraft's Registerable (intermediary class_7891): plain, for running the mod off the game.
package net.minecraft;

/** What a registry bootstrap registers into, with lookups of other registries. */
public interface class_7891<T> {
    class_6880.class_6883<T> method_46838(class_5321<T> key, T value);

    <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> registryRef);
}
