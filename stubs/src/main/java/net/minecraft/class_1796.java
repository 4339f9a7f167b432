// Stand-in for Minecraft's ItemCooldownManager (intermediary class_1796): plain, for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Per-item cooldowns of a player, counted in its own ticks (the owner calls {@link #tick()}). */
public class class_1796 {
    private final Map<class_1792, Integer> endTicks = new HashMap<>();
    private int tick;

    public class_1796() {}

    public boolean method_7904(class_1799 stack) { return getRemaining(stack.method_7909()) > 0; }

    public void method_62835(class_1799 stack, int duration) {
        // Keyed by item here, where the game keys by cooldown group.
        if (duration > 0) endTicks.put(stack.method_7909(), tick + duration);
        else endTicks.remove(stack.method_7909());
    }

    public int getRemaining(class_1792 item) {
        Integer end = endTicks.get(item);
        return end == null ? 0 : Math.max(0, end - tick);
    }

    public void tick() {
        tick++;
        endTicks.values().removeIf(end -> end <= tick);
    }
}
