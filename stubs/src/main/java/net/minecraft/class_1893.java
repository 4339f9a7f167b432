// Stand-in for Minecraft's Enchantments (intermediary class_1893): plain, for running the mod off the game.
package net.minecraft;

/** Keys of the enchantments the mod checks (entries are data-driven). */
public class class_1893 {
    protected class_1893() {}
    public static final class_5321<class_2378<class_1887>> REGISTRY = class_7924.of("enchantment");
    public static final class_5321<class_1887> field_9119 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "unbreaking"));
    /**
     * The path is the field's name, not the game's key.
     */
    public static final class_5321<class_1887> field_9124 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "field_9124"));
}
