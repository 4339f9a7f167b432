// Stand-in for Minecraft's PlayerPredicate (intermediary class_4553): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Matches server players (the builder the mod uses sets nothing more). */
public record class_4553(String type) implements class_7376 {
    public static final Codec<class_4553> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("type").forGetter(class_4553::type)
    ).apply(i, class_4553::new));

    @Override
    public boolean test(class_1297 entity) { return entity instanceof class_3222; }

    public static class class_4557 {
        protected class_4557() {}

        public static class_4553.class_4557 method_35310() { return new class_4557(); }

        public class_4553 method_22507() { return new class_4553("player"); }
    }
}
