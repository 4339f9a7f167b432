// Stand-in for Minecraft's ItemStack (intermediary class_1799): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.*;

/** An item, a count, and the stack's own component changes over the item's defaults (an empty Optional removes one). */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new LinkedHashMap<>());
    public static final Codec<class_1799> field_24671 = new StackCodec();

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Optional<?>> changes;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) { this(item == null ? null : item.method_8389(), count, new LinkedHashMap<>()); }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Optional<?>> changes) {
        this.item = item;
        this.count = count;
        this.changes = changes;
    }

    public boolean method_7960() { return item == null || count <= 0 || item == class_1802.AIR; }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    public void method_7934(int amount) { method_7939(count - amount); }

    public void increment(int amount) { method_7939(count + amount); }

    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 player && player.method_68878())) method_7934(amount);
    }

    /** Takes up to {@code amount} items off this stack into a new one. */
    public class_1799 split(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 out = method_7972();
        out.method_7939(n);
        method_7934(n);
        return n <= 0 ? field_8037 : out;
    }

    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, new LinkedHashMap<>(changes)); }

    public class_1799 method_56701(class_1935 item, int count) {
        return method_7960() ? field_8037 : new class_1799(item.method_8389(), count, new LinkedHashMap<>(changes));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        Optional<?> change = changes.get(type);
        if (change != null) return (T) change.orElse(null);
        return method_7960() ? null : (T) item.getComponents().get(type);
    }

    public boolean contains(class_9331<?> type) { return method_58694(type) != null; }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        T old = method_58694(type);
        if (this == field_8037) return old;
        changes.put(type, Optional.ofNullable(value));
        return old;
    }

    public <T> T remove(class_9331<T> type) {
        T old = method_58694(type);
        if (this != field_8037) changes.put(type, Optional.empty());
        return old;
    }

    /** All components in effect (item defaults with this stack's changes applied). */
    public Map<class_9331<?>, Object> getComponents() {
        Map<class_9331<?>, Object> all = new LinkedHashMap<>(method_7960() ? Map.of() : item.getComponents());
        changes.forEach((k, v) -> { if (v.isPresent()) all.put(k, v.get()); else all.remove(k); });
        return all;
    }

    public int method_7914() {
        Integer max = method_58694(class_9334.MAX_STACK_SIZE);
        return max == null ? 1 : max;
    }

    public boolean isStackable() { return method_7914() > 1; }

    public int method_7936() {
        Integer max = method_58694(class_9334.field_50072);
        return max == null ? 0 : max;
    }

    public boolean isDamageable() { return method_7936() > 0; }

    public int method_7919() {
        Integer d = method_58694(class_9334.field_49629);
        return d == null ? 0 : Math.max(0, Math.min(d, method_7936()));
    }

    public void method_7974(int damage) { method_57379(class_9334.field_49629, Math.max(0, Math.min(damage, method_7936()))); }

    public class_9304 method_58657() {
        class_9304 e = method_58694(class_9334.field_49633);
        return e == null ? class_9304.field_49385 : e;
    }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public boolean method_31573(class_6862<class_1792> tag) { return class_7923.field_41178.isIn(method_7909(), tag); }

    /** Ends a held-use: the item's finishUsing. */
    public class_1799 finishUsing(class_1937 world, class_1309 user) { return method_7909().finishUsing(this, world, user); }

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.method_7909() == b.method_7909() && a.getComponents().equals(b.getComponents());
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }

    /** {"id": item id, "count": n, "components": {component id: value}} for the changes whose type has a codec. */
    private static final class StackCodec implements Codec<class_1799> {
        @Override
        public <T> DataResult<Pair<class_1799, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringMap(input).flatMap(map -> {
                T idT = map.get("id");
                if (idT == null) return DataResult.error(() -> "Item stack without id");
                DataResult<String> id = ops.getStringValue(idT);
                if (id.isError()) return DataResult.error(() -> "Bad item id " + idT);
                class_1802.AIR.method_8389(); // vanilla items are registered when class_1802 loads
                class_2960 itemId = class_2960.method_60654(id.getOrThrow());
                // Air passes this check and decodes here to an empty stack, while the game's item
                // stack codec refuses minecraft:air.
                if (!class_7923.field_41178.containsId(itemId)) return DataResult.error(() -> "Unknown item " + itemId);
                int count = 1;
                if (map.containsKey("count")) {
                    DataResult<Number> n = ops.getNumberValue(map.get("count"));
                    if (n.isError()) return DataResult.error(() -> "Bad count");
                    // Any number is taken as the count here, zero and negatives included, while
                    // the game's codec only accepts counts from 1 to 99.
                    count = n.getOrThrow().intValue();
                }
                class_1799 stack = new class_1799(class_7923.field_41178.get(itemId), count);
                T comps = map.get("components");
                if (comps != null) {
                    DataResult<Map<String, T>> cm = ops.getStringMap(comps);
                    if (cm.isError()) return DataResult.error(() -> "Bad components");
                    for (Map.Entry<String, T> e : cm.getOrThrow().entrySet()) {
                        class_9331<?> type = class_7923.field_49658.get(class_2960.method_60654(e.getKey()));
                        // Ids that name no registered component type, or a type without a codec,
                        // are skipped silently here, while the game's codec reports an error for
                        // them.
                        if (type == null || type.codec() == null) continue;
                        DataResult<?> v = type.codec().parse(ops, e.getValue());
                        if (v.isError()) return DataResult.error(() -> "Bad component " + e.getKey());
                        stack.changes.put(type, Optional.of(v.getOrThrow()));
                    }
                }
                return DataResult.success(Pair.of(stack, ops.empty()));
            });
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<T> encode(class_1799 stack, DynamicOps<T> ops, T prefix) {
            Map<String, T> map = new LinkedHashMap<>();
            // An empty stack is written here as air with count 0, while the game's codec gives an
            // error for an empty stack.
            map.put("id", ops.createString(String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()))));
            map.put("count", ops.createInt(stack.method_7947()));
            Map<String, T> comps = new LinkedHashMap<>();
            for (Map.Entry<class_9331<?>, Optional<?>> e : stack.changes.entrySet()) {
                Codec codec = e.getKey().codec();
                // Removed components (empty Optionals) are left out of the output here, so a
                // removal is lost on a round trip, while the game writes it as the component id
                // with an exclamation mark in front.
                if (codec == null || e.getValue().isEmpty()) continue;
                DataResult<T> v = codec.encodeStart(ops, e.getValue().get());
                if (v.isError()) return v;
                comps.put(String.valueOf(class_7923.field_49658.method_10221(e.getKey())), v.getOrThrow());
            }
            if (!comps.isEmpty()) map.put("components", ops.createStringMap(comps));
            return DataResult.success(ops.createStringMap(map));
        }
    }
}
