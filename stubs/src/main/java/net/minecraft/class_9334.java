// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;

/** The component types the mod names (ids inferred from use), and the ones items are built from (plain names). */
public class class_9334 {
    protected class_9334() {}
    public static final class_9331<class_9279> field_49610 = register("bucket_entity_data", class_9279.field_49303);
    public static final class_9331<Integer> field_49629 = register("damage", Codec.INT);
    /**
     * Registered without a codec in this stub; in Minecraft, enchantments, custom names and most
     * of the other components listed here have codecs.
     */
    public static final class_9331<class_9304> field_49633 = register("enchantments", null);
    public static final class_9331<class_2561> field_49631 = register("custom_name", null);
    public static final class_9331<Integer> field_49639 = register("repair_cost", Codec.INT);
    public static final class_9331<Integer> field_50072 = register("max_damage", Codec.INT);
    public static final class_9331<class_9890> field_53696 = register("repairable", null);
    public static final class_9331<class_6880<class_9346>> field_56146 = register("wolf_variant", null);
    public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
    public static final class_9331<class_1814> RARITY = register("rarity", null);
    public static final class_9331<class_4174> FOOD = register("food", null);
    public static final class_9331<class_10124> CONSUMABLE = register("consumable", null);
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", null);
    public static final class_9331<class_1799> USE_REMAINDER = register("use_remainder", null);
    public static final class_9331<class_1299<?>> ENTITY_TYPE = register("entity_type", null);
    public static final class_9331<class_1844> POTION_CONTENTS = register("potion_contents", class_1844.CODEC);

    private static <T> class_9331<T> register(String id, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", id), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
