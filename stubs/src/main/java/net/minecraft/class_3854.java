// Stand-in for Minecraft's VillagerType (intermediary class_3854): plain, for running the mod off the game.
package net.minecraft;

/** A villager's biome type; the fields are registry keys, as villager types are registry values. */
public final class class_3854 {
    private static final class_5321<class_2378<class_3854>> REGISTRY = class_5321.ofRegistry(class_2960.method_60656("villager_type"));
    public static final class_5321<class_3854> field_17071 = key("desert");
    public static final class_5321<class_3854> field_17072 = key("jungle");
    public static final class_5321<class_3854> field_17074 = key("savanna");
    public static final class_5321<class_3854> field_17076 = key("swamp");
    /** The plains type, entry of new villagers. */
    public static final class_6880<class_3854> PLAINS = new class_6880.class_6883<>(null, key("plains"), new class_3854());

    private class_3854() {}

    private static class_5321<class_3854> key(String id) { return class_5321.method_29179(REGISTRY, class_2960.method_60656(id)); }
}
