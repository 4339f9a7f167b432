// Stand-in for Minecraft's Block (intermediary class_2248): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    private static final Map<class_2680, Integer> STATE_RAW_IDS = new IdentityHashMap<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    private final String translationKey;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2246.ensureLoaded();
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
        class_5321<class_2248> key = settings.getRegistryKey();
        this.translationKey = key == null ? "block.unregistered" : "block." + key.method_29177().method_12836() + "." + key.method_29177().method_12832();
        // Raw state ids are handed out as each block is built, so a block that is never registered
        // also takes ids; the game numbers only the states of registered blocks, once all are
        // registered.
        synchronized (STATE_IDS) {
            for (class_2680 s : field_10647.getStates()) {
                STATE_RAW_IDS.put(s, STATE_IDS.size());
                STATE_IDS.add(s);
            }
        }
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) { }
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }
    public void method_9586(class_3218 world, class_2338 pos, class_1927 explosion) { }
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) { }
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
    public boolean method_9533(class_1927 explosion) { return true; }
    public boolean method_9538(class_2680 state) { return !state.method_51367() && state.method_26227().method_15769(); }
    public float method_9499() { return settings.slipperiness; }

    public class_5250 method_9518() { return class_2561.method_43471(translationKey); }

    @Override
    public class_1792 method_8389() {
        class_1792 air = class_1802.AIR; // loading the items first gives vanilla blocks their items
        class_1792 item = class_1792.field_8003.get(this);
        return item != null ? item : air;
    }

    /** Drops what the block gives when broken: one of its item, if it has one. */
    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) {
        // Drops exactly one item of the block, whereas the game rolls the block's loot table.
        if (world.method_8608() || state.method_26215()) return;
        class_1799 stack = new class_1799(state.method_26204());
        if (stack.method_7960()) return;
        class_1542 item = new class_1542(class_1299.field_6052, world);
        item.method_60949(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), 0.0F, 0.0F);
        item.method_6979(stack);
        world.method_8649(item);
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_265.cuboid(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public static boolean method_9614(class_265 shape) { return shape.isFullCube(); }

    public static int method_9507(class_2680 state) {
        if (state == null) return 0;
        synchronized (STATE_IDS) {
            Integer id = STATE_RAW_IDS.get(state);
            // A state with no id gives -1 here, whereas the game gives 0 for it.
            return id == null ? -1 : id;
        }
    }

    public static class_2680 method_9531(int rawId) {
        synchronized (STATE_IDS) {
            if (rawId >= 0 && rawId < STATE_IDS.size()) return STATE_IDS.get(rawId);
        }
        return class_2246.field_10124.method_9564();
    }

    static <T> boolean isInTag(class_2378<T> registry, T value, class_6862<T> tag) {
        class_6880.class_6883<T> entry = registry.getEntry(value);
        return entry != null && entry.method_40220(tag);
    }

    @Override
    public String toString() {
        class_5321<class_2248> key = settings.getRegistryKey();
        return "Block{" + (key == null ? "unregistered" : key.method_29177()) + "}";
    }
}
