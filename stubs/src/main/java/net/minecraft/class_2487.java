// Stand-in for Minecraft's NbtCompound (intermediary class_2487): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2487 implements class_2520 {
    /** Reads and writes a compound through any ops (plain helper; values keep their number types where the ops do). */
    public static final Codec<class_2487> CODEC = new Codec<>() {
        public <T> DataResult<Pair<class_2487, T>> decode(DynamicOps<T> ops, T input) {
            if (input instanceof class_2487 c) return DataResult.success(Pair.of(c.method_10553(), ops.empty()));
            Object v = fromOps(ops, input);
            return v instanceof class_2487 c ? DataResult.success(Pair.of(c, ops.empty())) : DataResult.error(() -> "Not a compound: " + input);
        }
        public <T> DataResult<T> encode(class_2487 input, DynamicOps<T> ops, T prefix) { return DataResult.success(toOps(ops, input)); }
    };
    private final Map<String, Object> entries = new LinkedHashMap<>();

    private static <T> T toOps(DynamicOps<T> ops, Object v) {
        if (v instanceof Byte b) return ops.createByte(b);
        if (v instanceof Short s) return ops.createShort(s);
        if (v instanceof Integer i) return ops.createInt(i);
        if (v instanceof Long l) return ops.createLong(l);
        if (v instanceof Float f) return ops.createFloat(f);
        if (v instanceof Double d) return ops.createDouble(d);
        if (v instanceof Number n) return ops.createNumeric(n);
        if (v instanceof String s) return ops.createString(s);
        if (v instanceof class_2487 c)
            return ops.createMap(c.entries.entrySet().stream().map(e -> Pair.of(ops.createString(e.getKey()), toOps(ops, e.getValue()))));
        if (v instanceof List<?> l) return ops.createList(l.stream().map(o -> toOps(ops, o)));
        if (v instanceof byte[] a) { List<T> l = new ArrayList<>(); for (byte b : a) l.add(ops.createByte(b)); return ops.createList(l.stream()); }
        if (v instanceof int[] a) return ops.createList(java.util.Arrays.stream(a).mapToObj(ops::createInt));
        if (v instanceof long[] a) return ops.createList(java.util.Arrays.stream(a).mapToObj(ops::createLong));
        throw new IllegalArgumentException("Not an NBT value: " + v);
    }
    private static <T> Object fromOps(DynamicOps<T> ops, T in) {
        if (ops == OPS) return copyValue(in);
        DataResult<Number> n = ops.getNumberValue(in);
        if (n.isSuccess()) return n.getOrThrow();
        DataResult<String> s = ops.getStringValue(in);
        if (s.isSuccess()) return s.getOrThrow();
        DataResult<Stream<Pair<T, T>>> m = ops.getMapValues(in);
        if (m.isSuccess()) {
            class_2487 c = new class_2487();
            m.getOrThrow().forEach(p -> {
                Object v = fromOps(ops, p.getSecond());
                if (v != null) c.entries.put(ops.getStringValue(p.getFirst()).result().orElse(String.valueOf(p.getFirst())), v);
            });
            return c;
        }
        DataResult<Stream<T>> l = ops.getStream(in);
        if (l.isSuccess()) return l.getOrThrow().map(e -> fromOps(ops, e)).filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toCollection(ArrayList::new));
        return null;
    }

    public class_2487() {}

    // ---- plain access (the host's and the views' way in)
    public Set<String> getKeys() { return entries.keySet(); }
    public Object get(String key) { return entries.get(key); }
    public void put(String key, Object value) {
        if (!(value instanceof Number || value instanceof String || value instanceof byte[] || value instanceof int[]
                || value instanceof long[] || value instanceof List || value instanceof class_2487))
            throw new IllegalArgumentException("Not an NBT value: " + value);
        entries.put(key, value);
    }
    private Optional<Number> number(String key) { return entries.get(key) instanceof Number n ? Optional.of(n) : Optional.empty(); }

    public void method_10567(String key, byte v) { entries.put(key, v); }
    public void putShort(String key, short v) { entries.put(key, v); }
    public void method_10569(String key, int v) { entries.put(key, v); }
    public void method_10544(String key, long v) { entries.put(key, v); }
    public void method_10548(String key, float v) { entries.put(key, v); }
    public void putDouble(String key, double v) { entries.put(key, v); }
    public void method_10556(String key, boolean v) { entries.put(key, (byte) (v ? 1 : 0)); }
    public void method_10582(String key, String v) { entries.put(key, v); }
    public void method_10539(String key, int[] v) { entries.put(key, v); }
    /** Stores the value as the codec writes it; nothing is stored if it fails. */
    public <T> void method_67494(String key, Codec<T> codec, T value) {
        codec.encodeStart(OPS, value).result().ifPresent(e -> { if (e != NbtOps.END) put(key, e); });
    }
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object e = entries.get(key);
        return e == null ? Optional.empty() : codec.parse(OPS, e).result();
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }
    public void method_10551(String key) { entries.remove(key); }

    public Optional<Byte> method_10571(String key) { return number(key).map(Number::byteValue); }
    public Optional<Integer> method_10550(String key) { return number(key).map(Number::intValue); }
    public Optional<Boolean> method_10577(String key) { return number(key).map(n -> n.byteValue() != 0); }
    public Optional<String> method_10558(String key) { return entries.get(key) instanceof String s ? Optional.of(s) : Optional.empty(); }
    public Optional<int[]> method_10561(String key) { return entries.get(key) instanceof int[] a ? Optional.of(a) : Optional.empty(); }

    public int method_68083(String key, int def) { return number(key).map(Number::intValue).orElse(def); }
    public long method_68080(String key, long def) { return number(key).map(Number::longValue).orElse(def); }
    public float method_66563(String key, float def) { return number(key).map(Number::floatValue).orElse(def); }
    public boolean method_68566(String key, boolean def) { return number(key).map(n -> n.byteValue() != 0).orElse(def); }
    public String method_68564(String key, String def) { return method_10558(key).orElse(def); }

    /** A deep copy. */
    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, copyValue(v)));
        return c;
    }
    private static Object copyValue(Object v) {
        if (v instanceof class_2487 c) return c.method_10553();
        if (v instanceof List<?> l) { List<Object> out = new ArrayList<>(); for (Object o : l) out.add(copyValue(o)); return out; }
        if (v instanceof byte[] a) return a.clone();
        if (v instanceof int[] a) return a.clone();
        if (v instanceof long[] a) return a.clone();
        return v;
    }

    // ---- binary form for packets: a type byte, then the payload
    public void writeTo(ByteBuf buf) { writeValue(buf, this); }
    public static class_2487 readFrom(ByteBuf buf) {
        Object v = readValue(buf);
        if (!(v instanceof class_2487 c)) throw new IllegalStateException("Expected a compound, got " + v);
        return c;
    }
    private static void writeString(ByteBuf buf, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(b.length).writeBytes(b);
    }
    private static String readString(ByteBuf buf) {
        byte[] b = new byte[buf.readInt()];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
    private static void writeValue(ByteBuf buf, Object v) {
        if (v instanceof Byte b) buf.writeByte(1).writeByte(b);
        else if (v instanceof Short s) buf.writeByte(2).writeShort(s);
        else if (v instanceof Integer i) buf.writeByte(3).writeInt(i);
        else if (v instanceof Long l) buf.writeByte(4).writeLong(l);
        else if (v instanceof Float f) buf.writeByte(5).writeFloat(f);
        else if (v instanceof Double d) buf.writeByte(6).writeDouble(d);
        else if (v instanceof byte[] a) { buf.writeByte(7).writeInt(a.length).writeBytes(a); }
        else if (v instanceof String s) { buf.writeByte(8); writeString(buf, s); }
        else if (v instanceof List<?> l) { buf.writeByte(9).writeInt(l.size()); for (Object o : l) writeValue(buf, o); }
        else if (v instanceof class_2487 c) {
            buf.writeByte(10).writeInt(c.entries.size());
            c.entries.forEach((k, o) -> { writeString(buf, k); writeValue(buf, o); });
        }
        else if (v instanceof int[] a) { buf.writeByte(11).writeInt(a.length); for (int i : a) buf.writeInt(i); }
        else if (v instanceof long[] a) { buf.writeByte(12).writeInt(a.length); for (long l : a) buf.writeLong(l); }
        else if (v instanceof Number n) buf.writeByte(6).writeDouble(n.doubleValue());
        else throw new IllegalArgumentException("Not an NBT value: " + v);
    }
    private static Object readValue(ByteBuf buf) {
        byte type = buf.readByte();
        switch (type) {
            case 1: return buf.readByte();
            case 2: return buf.readShort();
            case 3: return buf.readInt();
            case 4: return buf.readLong();
            case 5: return buf.readFloat();
            case 6: return buf.readDouble();
            case 7: { byte[] a = new byte[buf.readInt()]; buf.readBytes(a); return a; }
            case 8: return readString(buf);
            case 9: { int n = buf.readInt(); List<Object> l = new ArrayList<>(n); for (int i = 0; i < n; i++) l.add(readValue(buf)); return l; }
            case 10: {
                int n = buf.readInt();
                class_2487 c = new class_2487();
                for (int i = 0; i < n; i++) { String k = readString(buf); c.entries.put(k, readValue(buf)); }
                return c;
            }
            case 11: { int[] a = new int[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readInt(); return a; }
            case 12: { long[] a = new long[buf.readInt()]; for (int i = 0; i < a.length; i++) a[i] = buf.readLong(); return a; }
            default: throw new IllegalStateException("Unknown NBT type " + type);
        }
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof class_2487 c) || c.entries.size() != entries.size()) return false;
        for (Map.Entry<String, Object> e : entries.entrySet()) if (!java.util.Objects.deepEquals(e.getValue(), c.entries.get(e.getKey()))) return false;
        return true;
    }
    /**
     * Unlike the game's compound, which hashes its entries, this hashes only the keys, so
     * compounds with equal keys but different values share a hash.
     */
    @Override public int hashCode() { return entries.keySet().hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(text(v)));
        return sb.append('}').toString();
    }
    private static String text(Object v) {
        if (v instanceof String s) return '"' + s.replace("\"", "\\\"") + '"';
        if (v instanceof Byte b) return b + "b";
        if (v instanceof Short s) return s + "s";
        if (v instanceof Long l) return l + "L";
        if (v instanceof Float f) return f + "f";
        if (v instanceof Double d) return d + "d";
        // Arrays print as plain [1, 2, 3], unlike the game's SNBT, which marks them with a B;, I;
        // or L; prefix.
        if (v instanceof byte[] a) return java.util.Arrays.toString(a);
        if (v instanceof int[] a) return java.util.Arrays.toString(a);
        if (v instanceof long[] a) return java.util.Arrays.toString(a);
        if (v instanceof List<?> l) { List<String> s = new ArrayList<>(); for (Object o : l) s.add(text(o)); return s.toString(); }
        return String.valueOf(v);
    }
}
