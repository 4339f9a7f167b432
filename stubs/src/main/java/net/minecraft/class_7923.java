// Stand-in for Minecraft's Registries (intermediary class_7923): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** The static registries, all kept in {@link #ALL} by key. */
public class class_7923 {
    protected class_7923() {}
    private static final Map<class_5321<?>, class_2378<?>> ALL = new LinkedHashMap<>();

    public static final class_2378<class_3773> field_41146 = create("worldgen/structure_piece", null);
    public static final class_2378<class_7151<?>> field_41147 = create("worldgen/structure_type", null);
    public static final class_2378<class_3828<?>> field_41161 = create("worldgen/structure_processor", null);
    public static final class_2378<class_3414> field_41172 = create("sound_event", null);
    public static final class_2378<class_1291> field_41174 = create("status_effect", null);
    public static final class_7922<class_2248> field_41175 = create(class_7924.field_41254, "air");
    /**
     * No default id here, while the game's entity type registry defaults to pig.
     */
    public static final class_7922<class_1299<?>> field_41177 = create(class_7924.field_41266, null);
    public static final class_7922<class_1792> field_41178 = create(class_7924.field_41197, "air");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type", null);
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type", null);
    public static final class_2378<class_3917<?>> field_41187 = create("screen_handler", null);
    public static final class_2378<class_1320> field_41190 = create("attribute", null);
    public static final class_2378<class_1761> field_44687 = create("item_group", null);
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type", null);
    /** Not named by the mod: fluids, for FluidTags. */
    public static final class_7922<class_3611> FLUID = create(class_7924.FLUID, "empty");

    /** A new static registry with the given id (created once; kept in the list of all registries). */
    public static <T> class_2378.Simple<T> create(String id, String defaultId) {
        return create(class_7924.<T>of(id), defaultId);
    }

    public static synchronized <T> class_2378.Simple<T> create(class_5321<? extends class_2378<T>> key, String defaultId) {
        if (ALL.containsKey(key)) throw new IllegalStateException("Registry created twice: " + key);
        class_2378.Simple<T> registry = new class_2378.Simple<>(key, defaultId == null ? null : class_2960.method_60655("minecraft", defaultId));
        ALL.put(key, registry);
        return registry;
    }

    /** Every static registry, keyed by registry key. */
    public static synchronized Collection<class_2378<?>> all() { return List.copyOf(ALL.values()); }

    @SuppressWarnings("unchecked")
    public static synchronized <T> class_2378<T> get(class_5321<? extends class_2378<T>> key) { return (class_2378<T>) ALL.get(key); }
}
