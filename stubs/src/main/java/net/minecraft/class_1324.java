// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): plain, for running the mod off the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** One attribute of one entity: a base value and the modifiers on it. */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public class_6880<class_1320> getAttribute() { return attribute; }
    public void method_6192(double baseValue) { this.baseValue = baseValue; }
    public double method_6201() { return baseValue; }

    /**
     * Replaces a modifier with the same id; the game throws instead.
     */
    public void addModifier(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public boolean removeModifier(class_2960 id) { return modifiers.remove(id) != null; }

    /** The base value with all modifiers applied, clamped by the attribute. */
    public double getValue() {
        double v = baseValue;
        for (class_1322 m : modifiers.values()) v += m.value();
        return attribute.comp_349().clamp(v);
    }
}
