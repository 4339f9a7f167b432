// Stand-in for Minecraft's RepairableComponent (intermediary class_9890): plain, for running the mod off the game.
package net.minecraft;

/** The items that repair a stack in an anvil. */
public record class_9890(class_6885<class_1792> items) {
    public boolean matches(class_1799 ingredient) {
        for (class_6880<class_1792> e : items) if (ingredient.method_31574(e.comp_349())) return true;
        return false;
    }
}
