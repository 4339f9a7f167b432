// Stand-in for Minecraft's NumberRange (intermediary class_2096): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public interface class_2096 {
    /** An integer range with optional inclusive bounds. */
    public record class_2100(Optional<Integer> min, Optional<Integer> max) implements class_2096 {
        public static final class_2096.class_2100 field_9708 = new class_2100(Optional.empty(), Optional.empty());
        /**
         * Unlike the game's codec, this one reads only the object with min and max, never a bare
         * number meaning an exact value.
         */
        public static final Codec<class_2096.class_2100> field_45763 = RecordCodecBuilder.create(i -> i.group(
                Codec.INT.optionalFieldOf("min").forGetter(class_2100::min),
                Codec.INT.optionalFieldOf("max").forGetter(class_2100::max)
        ).apply(i, class_2100::new));

        public static class_2096.class_2100 method_9058(int value) { return new class_2100(Optional.of(value), Optional.of(value)); }

        public static class_2096.class_2100 method_35287(int min, int max) { return new class_2100(Optional.of(min), Optional.of(max)); }

        public static class_2096.class_2100 method_9053(int min) { return new class_2100(Optional.of(min), Optional.empty()); }

        public static class_2096.class_2100 method_35289(int max) { return new class_2100(Optional.empty(), Optional.of(max)); }

        public boolean method_9054(int value) {
            return (min.isEmpty() || min.get() <= value) && (max.isEmpty() || value <= max.get());
        }

        /** Tests a squared value against the squared bounds (bounds are distances, the value a squared distance). */
        public boolean method_35288(long squared) {
            return (min.isEmpty() || (long) min.get() * min.get() <= squared) && (max.isEmpty() || squared <= (long) max.get() * max.get());
        }
    }
}
