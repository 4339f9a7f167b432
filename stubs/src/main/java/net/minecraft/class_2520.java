// Stand-in for Minecraft's NbtElement (intermediary class_2520): plain, for running the mod off the game.
// Values inside a compound are plain Java objects: Byte, Short, Integer, Long, Float, Double, String,
// byte[], int[], long[], List<Object> (a list) and class_2487 (a nested compound).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface class_2520 {
    /** The ops codecs use to read and write these values (plain helper). */
    DynamicOps<Object> OPS = new NbtOps();

    final class NbtOps implements DynamicOps<Object> {
        /** Stands for "no value"; never stored. */
        public static final Object END = new Object() { public String toString() { return "END"; } };

        private NbtOps() {}
        public Object empty() { return END; }
        public Object createNumeric(Number n) { return n; }
        public Object createByte(byte v) { return v; }
        public Object createShort(short v) { return v; }
        public Object createInt(int v) { return v; }
        public Object createLong(long v) { return v; }
        public Object createFloat(float v) { return v; }
        public Object createDouble(double v) { return v; }
        public Object createString(String s) { return s; }
        public Object createList(Stream<Object> values) { return values.collect(Collectors.toCollection(ArrayList::new)); }
        public Object createMap(Stream<Pair<Object, Object>> entries) {
            class_2487 c = new class_2487();
            entries.forEach(p -> { if (p.getSecond() != END) c.put(String.valueOf(p.getFirst()), p.getSecond()); });
            return c;
        }
        public DataResult<Number> getNumberValue(Object in) {
            return in instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + in);
        }
        public DataResult<String> getStringValue(Object in) {
            return in instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + in);
        }
        public DataResult<Stream<Object>> getStream(Object in) {
            if (in instanceof List<?> l) return DataResult.success(new ArrayList<Object>(l).stream());
            if (in instanceof byte[] a) { List<Object> l = new ArrayList<>(); for (byte b : a) l.add(b); return DataResult.success(l.stream()); }
            if (in instanceof int[] a) return DataResult.success(Arrays.stream(a).boxed().map(i -> (Object) i));
            if (in instanceof long[] a) return DataResult.success(Arrays.stream(a).boxed().map(i -> (Object) i));
            return DataResult.error(() -> "Not a list: " + in);
        }
        public DataResult<Stream<Pair<Object, Object>>> getMapValues(Object in) {
            if (!(in instanceof class_2487 c)) return DataResult.error(() -> "Not a compound: " + in);
            return DataResult.success(c.getKeys().stream().map(k -> Pair.of((Object) k, c.get(k))));
        }
    }
}
