// Stand-in for Minecraft's Inventories (intermediary class_1262): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

/** Saving slot lists: "Items" maps slot numbers to stacks (empty slots are left out). */
public class class_1262 {
    protected class_1262() {}
    private static final Codec<Map<String, class_1799>> ITEMS = Codec.unboundedMap(Codec.STRING, class_1799.field_24671);

    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        Map<String, class_1799> items = new LinkedHashMap<>();
        // Saved as a map keyed by slot here; the game saves a slotted list.
        for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).method_7960()) items.put(Integer.toString(i), stacks.get(i));
        view.method_71468("Items", ITEMS, items);
    }

    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        view.method_71426("Items", ITEMS).ifPresent(items -> items.forEach((slot, stack) -> {
            int i = Integer.parseInt(slot);
            if (i >= 0 && i < stacks.size()) stacks.set(i, stack);
        }));
    }
}
