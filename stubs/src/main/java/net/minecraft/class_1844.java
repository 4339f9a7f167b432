// Stand-in for Minecraft's PotionContentsComponent (intermediary class_1844): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * Holds only a required potion here, while the game's record also has custom color, effects and
 * name.
 */
public record class_1844(class_6880<class_1842> potion) {
    public static final Codec<class_1844> CODEC = Codec.STRING.xmap(
            id -> new class_1844(class_1847.REGISTRY.getEntry(class_2960.method_60654(id)).orElseThrow(() -> new IllegalArgumentException("Unknown potion " + id))),
            c -> c.potion.method_40230().orElseThrow().method_29177().toString());

    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.POTION_CONTENTS, new class_1844(potion));
        return stack;
    }
}
