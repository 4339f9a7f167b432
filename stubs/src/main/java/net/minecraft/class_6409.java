// Stand-in for Minecraft's UsingItemCriterion (intermediary class_6409): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class class_6409 extends class_4558<class_6409.class_6410> {
    public class_6409() {}

    @Override
    public Codec<class_6410> method_54937() { return class_6410.CODEC; }

    /** Fired by the host while a player keeps using an item. */
    public void trigger(class_3222 player, class_1799 stack) {
        method_22510(player, c -> c.item().isEmpty() || c.item().get().test(stack));
    }

    public record class_6410(Optional<class_5258> player, Optional<class_2073> item) implements class_4558.class_8788 {
        public static final Codec<class_6410> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_2048.field_47250.optionalFieldOf("player").forGetter(class_6410::comp_2029),
                class_2073.CODEC.optionalFieldOf("item").forGetter(class_6410::item)
        ).apply(i, class_6410::new));

        public static class_175<class_6410> method_37265(class_2048.class_2049 player, class_2073.class_2074 item) {
            return class_174.USING_ITEM.method_53699(new class_6410(Optional.of(new class_5258(player.build())), Optional.of(item.build())));
        }

        @Override
        public Optional<class_5258> comp_2029() { return player; }
    }
}
