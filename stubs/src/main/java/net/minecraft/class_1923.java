// Stand-in for Minecraft's ChunkPos (intermediary class_1923): plain, for running the mod off the game.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) { this.field_9181 = x; this.field_9180 = z; }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    /** Packs x in the low 32 bits and z in the high 32 bits. */
    public static long method_8331(int x, int z) { return (x & 0xFFFFFFFFL) | ((long) z << 32); }
    public long toLong() { return method_8331(field_9181, field_9180); }
    public static int method_8325(long packed) { return (int) packed; }
    public static int method_8332(long packed) { return (int) (packed >>> 32); }

    public int method_8326() { return field_9181 << 4; }
    public int method_8328() { return field_9180 << 4; }
    public class_2338 method_8323() { return new class_2338(method_8326(), 0, method_8328()); }
    public class_2338 method_33943(int y) { return new class_2338(method_8326() + 8, y, method_8328() + 8); }

    /**
     * Offsets by 8; the game's chunk center is the start plus 7.
     */
    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    @Override public int hashCode() { return Long.hashCode(toLong()); }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
