// Stand-in for DataFixerUpper's DynamicOps: how a codec reads and writes one serialized form (NBT, JSON, ...).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number value);
    T createString(String value);
    T createList(Stream<T> values);
    T createMap(Stream<Pair<T, T>> entries);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }
    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }

    /** The entries of a map with string keys, in order (plain helper for the stand-in codecs). */
    default DataResult<Map<String, T>> getStringMap(T input) {
        return getMapValues(input).flatMap(entries -> {
            Map<String, T> map = new LinkedHashMap<>();
            for (Pair<T, T> e : (Iterable<Pair<T, T>>) entries::iterator) {
                DataResult<String> key = getStringValue(e.getFirst());
                if (key.isError()) return DataResult.error(() -> "Not a string key: " + e.getFirst());
                map.put(key.getOrThrow(), e.getSecond());
            }
            return DataResult.success(map);
        });
    }

    default T createStringMap(Map<String, T> map) {
        return createMap(map.entrySet().stream().map(e -> Pair.of(createString(e.getKey()), e.getValue())));
    }
}
