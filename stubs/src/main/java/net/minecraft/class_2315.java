// Stand-in for Minecraft's DispenserBlock (intermediary class_2315): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A dispenser: a rising redstone edge schedules a tick that runs the registered behaviour on a random filled slot. */
public class class_2315 extends class_2237 {
    public static final MapCodec<class_2315> CODEC = method_54094(class_2315::new);
    public static final class_2754<class_2350> field_10918 = class_2741.FACING;
    public static final class_2746 TRIGGERED = class_2741.TRIGGERED;
    private static final Map<class_1792, class_2357> BEHAVIORS = new HashMap<>();

    public class_2315(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10918, class_2350.field_11043).method_11657(TRIGGERED, false));
    }

    @Override
    protected MapCodec<? extends class_2315> method_53969() { return CODEC; }

    public static void method_10009(class_1935 provider, class_2357 behavior) { BEHAVIORS.put(provider.method_8389(), behavior); }

    /**
     * The game's version also takes the world and gives a do-nothing behaviour for items not
     * enabled there. This lookup only falls back to a newly made default thrower.
     */
    protected class_2357 getBehaviorForItem(class_1799 stack) {
        class_2357 b = BEHAVIORS.get(stack.method_7909());
        return b != null ? b : new class_2347();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918, TRIGGERED); }

    @Override
    public class_2680 method_9605(class_1750 ctx) { return method_9564().method_11657(field_10918, ctx.method_7715().method_10153()); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new Entity(pos, state); }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
        boolean powered = world.method_49803(pos) || world.method_49803(pos.method_10084());
        boolean triggered = state.method_11654(TRIGGERED);
        if (powered && !triggered) {
            world.method_64310(pos, this, 4);
            world.method_8652(pos, state.method_11657(TRIGGERED, true), 2);
        } else if (!powered && triggered) {
            world.method_8652(pos, state.method_11657(TRIGGERED, false), 2);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { dispense(world, state, pos); }

    protected void dispense(class_3218 world, class_2680 state, class_2338 pos) {
        if (!(world.method_8321(pos) instanceof Entity be)) return;
        int slot = be.chooseNonEmptySlot(world.method_8409());
        // With every slot empty, the game plays the dispenser's failure world event. This stub
        // just returns.
        if (slot < 0) return;
        class_1799 stack = be.method_5438(slot);
        class_1799 rest = getBehaviorForItem(stack).dispense(new class_2342(world, pos, state, be), stack);
        be.method_5447(slot, rest);
    }

    /** The dispenser's block entity: nine slots. */
    public static class Entity extends class_2586 implements class_1263 {
        private final class_2371<class_1799> stacks = class_2371.method_10213(9, class_1799.field_8037);

        public Entity(class_2338 pos, class_2680 state) { super(class_2246.DISPENSER_ENTITY, pos, state); }

        public int chooseNonEmptySlot(class_5819 random) {
            List<Integer> filled = new ArrayList<>();
            for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).method_7960()) filled.add(i);
            return filled.isEmpty() ? -1 : filled.get(random.method_43048(filled.size()));
        }

        @Override public int method_5439() { return stacks.size(); }
        @Override public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }
        @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }
        @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); method_5431(); }
        /**
         * This body is empty. The game's block entity marks its chunk for saving and updates
         * comparators here.
         */
        @Override public void method_5431() { }
    }
}
