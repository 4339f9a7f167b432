// Stand-in for Minecraft's ConsumableComponent (intermediary class_10124): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** How an item is consumed: time, animation, and the effects run when it is done. */
public record class_10124(int consumeTicks, class_1839 useAction, List<class_10134> effects) {
    /** Runs the consume effects for the user (the stack is decremented by the caller). */
    public void consume(class_1937 world, class_1309 user, class_1799 stack) {
        if (!world.method_8608()) for (class_10134 e : effects) e.onConsume(world, stack, user);
    }

    public static class class_10125 {
        private final int consumeTicks;
        private final class_1839 useAction;
        private final List<class_10134> effects = new ArrayList<>();

        public class_10125(int consumeTicks, class_1839 useAction) {
            this.consumeTicks = consumeTicks;
            this.useAction = useAction;
        }

        public class_10125 method_62854(class_10134 effect) { effects.add(effect); return this; }

        public class_10124 method_62851() { return new class_10124(consumeTicks, useAction, List.copyOf(effects)); }
    }
}
