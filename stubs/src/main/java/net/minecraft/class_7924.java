// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): plain, for running the mod off the game.
package net.minecraft;

/** Keys of the registries the mod names; the ids are the data-pack folder names of their entries. */
public class class_7924 {
    protected class_7924() {}
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_1959>> field_41236 = of("worldgen/biome");
    public static final class_5321<class_2378<class_3195>> field_41246 = of("worldgen/structure");
    public static final class_5321<class_2378<class_7059>> field_41248 = of("worldgen/structure_set");
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");
    public static final class_5321<class_2378<class_52>> field_50079 = of("loot_table");
    /** Not named by the mod: the fluids (FluidTags are keyed by it). */
    public static final class_5321<class_2378<class_3611>> FLUID = of("fluid");
    /** Not named by the mod: the worlds (dimensions). */
    public static final class_5321<class_2378<class_1937>> WORLD = of("dimension");

    public static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.ofRegistry(class_2960.method_60655("minecraft", id));
    }
}
