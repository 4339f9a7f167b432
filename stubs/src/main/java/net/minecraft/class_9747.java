// Stand-in for Minecraft's EnchantmentProviders (intermediary class_9747): plain, for running the mod off the game.
package net.minecraft;

/** Keys of enchantment providers (entries are data-driven; see class_1890.Provider). */
public class class_9747 {
    protected class_9747() {}
    public static final class_5321<class_2378<class_1890.Provider>> REGISTRY = class_7924.of("enchantment_provider");
    public static final class_5321<class_1890.Provider> field_51771 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "field_51771"));
}
