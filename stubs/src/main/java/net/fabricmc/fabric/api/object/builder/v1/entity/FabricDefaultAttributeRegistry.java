// Stand-in for Fabric API's FabricDefaultAttributeRegistry: default attributes of modded living entity types (a plain map the host reads).
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132.class_5133> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {}

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) { ATTRIBUTES.put(type, builder); }

    /** Host side: the attribute builder registered for a type, or null. */
    public static class_5132.class_5133 get(class_1299<?> type) { return ATTRIBUTES.get(type); }
}
