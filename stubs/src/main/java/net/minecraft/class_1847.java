// Stand-in for Minecraft's Potions (intermediary class_1847): plain, for running the mod off the game.
package net.minecraft;

public class class_1847 {
    protected class_1847() {}
    /** Not named by the mod: the potion registry. */
    public static final class_2378<class_1842> REGISTRY = class_7923.create("potion", null);
    /**
     * Only water is registered here, unlike the game.
     */
    public static final class_6880<class_1842> field_8991 = class_2378.method_47985(REGISTRY, class_2960.method_60655("minecraft", "water"), new class_1842("water"));
}
