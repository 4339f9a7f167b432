// Stand-in for Minecraft's TooltipDisplayComponent (intermediary class_10712): plain, for running the mod off the game.
package net.minecraft;

/** Whether a stack's tooltip is shown (handed to Item.appendTooltip). */
public record class_10712(boolean hideTooltip) {
    /**
     * There is no list of hidden components, unlike the game's component.
     */
    public static final class_10712 DEFAULT = new class_10712(false);
}
