// Stand-in for Minecraft's Criterion (intermediary class_179): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_179<T extends class_184> {
    Codec<T> method_54937();

    default class_175<T> method_53699(T conditions) { return new class_175<>(this, conditions); }
}
