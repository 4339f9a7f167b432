// Stand-in for Minecraft's DamageTracker (intermediary class_1283): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1283 {
    private final List<class_1281> field_5870 = new ArrayList<>();
    private final class_1309 field_5877;

    public class_1283(class_1309 entity) { this.field_5877 = entity; }

    public void onDamage(class_1282 source, float damage) { field_5870.add(new class_1281(source, damage)); }

    /** "death.attack.<msgId>" of the last hit with the entity's name; ".player" and the player's name when a player caused it. */
    public class_2561 method_5548() {
        if (field_5870.isEmpty()) return class_2561.method_43469("death.attack.generic", new Object[]{field_5877.method_5476()});
        class_1282 source = field_5870.get(field_5870.size() - 1).comp_1535();
        // Only the last hit counts here; the game also names held items and fall causes.
        String key = "death.attack." + source.method_48792().msgId();
        class_1297 attacker = source.method_5529();
        return !(attacker instanceof class_1657) ? class_2561.method_43469(key, new Object[]{field_5877.method_5476()})
                : class_2561.method_43469(key + ".player", new Object[]{field_5877.method_5476(), attacker.method_5476()});
    }
}
