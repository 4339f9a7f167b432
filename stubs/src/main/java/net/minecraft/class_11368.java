// Stand-in for Minecraft's ReadView (intermediary class_11368): plain, for running the mod off the game; reads an NbtCompound.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface class_11368 {
    /** The compound read from (plain helper for the host). */
    class_2487 getNbt();

    default <T> Optional<T> method_71426(String key, Codec<T> codec) { return getNbt().read(key, codec); }
    default boolean method_71433(String key, boolean fallback) { return getNbt().method_68566(key, fallback); }

    static class_11368 of(class_2487 nbt) { return () -> nbt; }
}
