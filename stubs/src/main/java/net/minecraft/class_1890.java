// Stand-in for Minecraft's EnchantmentHelper (intermediary class_1890): plain, for running the mod off the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1890 {
    protected class_1890() {}

    /** What an enchantment provider does: put enchantments (entry to level) for a stack. */
    public interface Provider {
        void provide(class_1799 stack, Map<class_6880<class_1887>, Integer> out, class_5819 random, class_1266 localDifficulty);
    }

    /** Applies the provider registered under the key in the manager's provider registry, if there is one. */
    public static void method_60137(class_1799 stack, class_5455 registryManager, class_5321<Provider> providerKey, class_1266 localDifficulty, class_5819 random) {
        registryManager.getOptionalWrapper(class_9747.REGISTRY)
                .flatMap(w -> ((class_7225.class_7226<Provider>) w).getOptional(providerKey))
                .ifPresent(provider -> {
                    Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
                    provider.comp_349().provide(stack, levels, random, localDifficulty);
                    class_9304 enchantments = stack.method_58657();
                    for (Map.Entry<class_6880<class_1887>, Integer> e : levels.entrySet()) enchantments = enchantments.with(e.getKey(), e.getValue());
                    stack.method_57379(class_9334.field_49633, enchantments);
                });
    }
}
