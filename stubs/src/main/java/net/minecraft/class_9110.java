// Stand-in for Minecraft's TooltipState (intermediary class_9110): plain, for running the mod off the game.
package net.minecraft;

public class class_9110 {
    private class_7919 tooltip;

    public class_7919 method_56137() { return tooltip; }
    public void set(class_7919 tooltip) { this.tooltip = tooltip; }
}
