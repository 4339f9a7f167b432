// Stand-in for Minecraft's VillagerProfession (intermediary class_3852): plain, for running the mod off the game.
package net.minecraft;

/** A villager's job; the fields are registry keys, as professions are registry values. */
public final class class_3852 {
    private static final class_5321<class_2378<class_3852>> REGISTRY = class_5321.ofRegistry(class_2960.method_60656("villager_profession"));
    public static final class_5321<class_3852> field_17054 = class_5321.method_29179(REGISTRY, class_2960.method_60656("cartographer"));

    private class_3852() {}
}
