// Stand-in for Minecraft's Enchantment (intermediary class_1887): plain, for running the mod off the game.
package net.minecraft;

/** An enchantment; its entries come from the (data-driven) enchantment registry, which the host leaves empty. */
public class class_1887 {
    /**
     * Empty here; the game's enchantment holds its description, definition and effects.
     */
    public class_1887() {}
}
