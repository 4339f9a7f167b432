// Stand-in for Minecraft's ItemDurabilityChangedCriterion (intermediary class_2069): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class class_2069 extends class_4558<class_2069.Conditions> {
    public class_2069() {}

    @Override
    public Codec<Conditions> method_54937() { return Conditions.CODEC; }

    public void method_8960(class_3222 player, class_1799 stack, int durability) {
        method_22510(player, c -> (c.item().isEmpty() || c.item().get().test(stack)) && c.durability().method_9054(durability));
    }

    /**
     * These conditions lack the game's delta range, which tests the change in damage.
     */
    public record Conditions(Optional<class_5258> player, Optional<class_2073> item, class_2096.class_2100 durability) implements class_4558.class_8788 {
        public static final Codec<Conditions> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2048.field_47250.optionalFieldOf("player").forGetter(Conditions::comp_2029),
                class_2073.CODEC.optionalFieldOf("item").forGetter(Conditions::item),
                class_2096.class_2100.field_45763.optionalFieldOf("durability", class_2096.class_2100.field_9708).forGetter(Conditions::durability)
        ).apply(i, Conditions::new));

        @Override
        public Optional<class_5258> comp_2029() { return player; }
    }
}
