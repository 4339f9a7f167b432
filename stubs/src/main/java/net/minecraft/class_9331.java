// Stand-in for Minecraft's ComponentType (intermediary class_9331): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A data component type; its codec (may be null: not saved) writes the value in ItemStack.CODEC. */
public interface class_9331<T> {
    Codec<T> codec();

    static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }

    class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9331<T> method_57880() {
            Codec<T> c = codec;
            return new class_9331<T>() {
                @Override public Codec<T> codec() { return c; }
                @Override public String toString() {
                    class_2960 id = class_7923.field_49658.method_10221(this);
                    return id == null ? "unregistered component" : id.toString();
                }
            };
        }
    }
}
