// Stand-in for Minecraft's WriteView (intermediary class_11372): plain, for running the mod off the game; writes into an NbtCompound.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_11372 {
    /** The compound written to (plain helper for the host). */
    class_2487 getNbt();

    default void method_71472(String key, boolean v) { getNbt().method_10556(key, v); }
    default void method_71462(String key, byte v) { getNbt().method_10567(key, v); }
    default void method_71471(String key, short v) { getNbt().putShort(key, v); }
    default void method_71465(String key, int v) { getNbt().method_10569(key, v); }
    default void method_71466(String key, long v) { getNbt().method_10544(key, v); }
    default void method_71463(String key, double v) { getNbt().putDouble(key, v); }
    default <T> void method_71468(String key, Codec<T> codec, T value) { getNbt().method_67494(key, codec, value); }
    /** Like method_71468; a null value writes nothing. */
    default <T> void method_71477(String key, Codec<T> codec, T value) { if (value != null) method_71468(key, codec, value); }

    static class_11372 of(class_2487 nbt) { return () -> nbt; }
}
