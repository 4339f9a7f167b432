// Stand-in for Minecraft's Item (intermediary class_1792): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;
import java.util.function.Consumer;

/** An item: default components from its settings, and the use/tick hooks the mod overrides. */
public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    protected final String field_8014;
    private final class_5321<class_1792> key;
    private final Map<class_9331<?>, Object> components;

    public class_1792(class_1792.class_1793 settings) {
        this.key = settings.key;
        this.components = Collections.unmodifiableMap(new LinkedHashMap<>(settings.components));
        // With no key set the translation key is left null in this stub, while the game's item
        // constructor fails with "Item id not set".
        this.field_8014 = key == null ? null
                : (settings.blockPrefixed ? "block." : "item.") + key.method_29177().method_12836() + "." + key.method_29177().method_12832().replace('/', '.');
    }

    @Override public class_1792 method_8389() { return this; }

    /** The item's default components (a stack's own changes are applied over them). */
    public Map<class_9331<?>, Object> getComponents() { return components; }

    public String getTranslationKey() { return field_8014; }

    public class_6880.class_6883<class_1792> method_40131() { return class_7923.field_41178.getEntry(this); }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (stack.method_58694(class_9334.CONSUMABLE) != null) {
            user.method_6019(hand);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { return false; }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {}

    public class_1839 method_7853(class_1799 stack) {
        class_10124 c = stack.method_58694(class_9334.CONSUMABLE);
        return c == null ? class_1839.NONE : c.useAction();
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        class_10124 c = stack.method_58694(class_9334.CONSUMABLE);
        return c == null ? 0 : c.consumeTicks();
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {}

    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {}

    /** When a held-use runs out: consumes a consumable (effects, one item, use remainder) and returns the stack for the hand. */
    public class_1799 finishUsing(class_1799 stack, class_1937 world, class_1309 user) {
        class_10124 c = stack.method_58694(class_9334.CONSUMABLE);
        if (c == null) return stack;
        class_1799 remainder = stack.method_58694(class_9334.USE_REMAINDER);
        c.consume(world, user, stack);
        stack.method_57008(1, user);
        if (remainder != null && !remainder.method_7960()) {
            if (stack.method_7960()) return remainder.method_7972();
            if (user instanceof class_1657 player && !player.method_68878()) player.method_31548().method_7394(remainder.method_7972());
        }
        return stack;
    }

    /** The block the player looks at, within 5 blocks. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 eye = player.method_33571();
        // The reach is a fixed 5 blocks in this stub; the game ray casts as far as the player's
        // block interaction range.
        class_243 end = eye.method_1019(player.method_5828(1.0F).method_1021(5.0));
        return world.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, fluidHandling, player));
    }

    @Override public String toString() {
        return key != null ? key.method_29177().toString() : String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        private class_5321<class_1792> key;
        private boolean blockPrefixed;

        /**
         * Only the max stack size of 64 is preset here; the game starts item settings from its
         * full default component set, which also has rarity, lore, enchantments and more.
         */
        public class_1793() { components.put(class_9334.MAX_STACK_SIZE, 64); }

        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1792.class_1793 method_7889(int maxCount) { return method_57349(class_9334.MAX_STACK_SIZE, maxCount); }

        public class_1792.class_1793 method_7895(int maxDamage) {
            method_57349(class_9334.field_50072, maxDamage);
            method_57349(class_9334.MAX_STACK_SIZE, 1);
            return method_57349(class_9334.field_49629, 0);
        }

        public class_1792.class_1793 method_7894(class_1814 rarity) { return method_57349(class_9334.RARITY, rarity); }

        public class_1792.class_1793 method_19265(class_4174 food) { return method_62833(food, class_10128.method_62858().method_62851()); }

        public class_1792.class_1793 method_62833(class_4174 food, class_10124 consumable) {
            method_57349(class_9334.FOOD, food);
            return method_57349(class_9334.CONSUMABLE, consumable);
        }

        public class_1792.class_1793 method_57348(class_9285 modifiers) { return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers); }

        public class_1792.class_1793 method_62834(class_1792 remainder) { return method_57349(class_9334.USE_REMAINDER, new class_1799(remainder)); }

        public class_1792.class_1793 method_72499(class_1299<?> entityType) { return method_57349(class_9334.ENTITY_TYPE, entityType); }

        public class_1792.class_1793 method_63685() {
            blockPrefixed = true;
            return this;
        }

        public class_1792.class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }
    }

    /** What a tooltip is built with (nothing the host needs). */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
