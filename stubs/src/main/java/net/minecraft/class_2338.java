// Stand-in for Minecraft's BlockPos (intermediary class_2338): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    public static final class_9139<io.netty.buffer.ByteBuf, class_2338> field_48404 =
            class_9139.of((buf, pos) -> buf.writeLong(pos.method_10063()), buf -> method_10092(buf.readLong()));

    public class_2338(int x, int y, int z) { super(x, y, z); }

    // Packing: x in the top 26 bits, z in the next 26, y in the low 12.
    public static long method_10064(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFFL);
    }
    public static class_2338 method_10092(long l) {
        return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); }

    public class_2338 method_10062() { return this; }
    public class_2338.class_2339 method_25503() { return new class_2339(method_10263(), method_10264(), method_10260()); }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? method_10062() : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }
    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); }
    public class_2338 method_10059(class_2382 v) { return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260()); }
    public class_2338 method_10079(class_2350 dir, int n) {
        return method_10069(dir.offsetX() * n, dir.offsetY() * n, dir.offsetZ() * n);
    }
    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    public class_2338 method_10095() { return method_10069(0, 0, -1); }
    public class_2338 method_10076(int n) { return method_10069(0, 0, -n); }
    public class_2338 method_10072() { return method_10069(0, 0, 1); }
    public class_2338 method_10077(int n) { return method_10069(0, 0, n); }
    public class_2338 method_10067() { return method_10069(-1, 0, 0); }
    public class_2338 method_10088(int n) { return method_10069(-n, 0, 0); }
    public class_2338 method_10078() { return method_10069(1, 0, 0); }
    public class_2338 method_10089(int n) { return method_10069(n, 0, 0); }

    public class_243 method_46558() { return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5); }
    public class_243 method_61082() { return new class_243(method_10263() + 0.5, method_10264(), method_10260() + 0.5); }

    /** Every position in the box spanned by two corners (in any order), x fastest. Fresh positions. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // The game's iterate hands out one mutable position that it moves each step, so callers
        // must copy it to keep it. This stub yields a new position every time.
        return box(Math.min(a.method_10263(), b.method_10263()), Math.min(a.method_10264(), b.method_10264()), Math.min(a.method_10260(), b.method_10260()),
                Math.max(a.method_10263(), b.method_10263()), Math.max(a.method_10264(), b.method_10264()), Math.max(a.method_10260(), b.method_10260()));
    }
    /** Positions of the blocks holding the box's corners and everything between. */
    public static Iterable<class_2338> method_62671(class_238 box) {
        return method_10097(method_49637(box.field_1323, box.field_1322, box.field_1321), method_49637(box.field_1320, box.field_1325, box.field_1324));
    }
    private static Iterable<class_2338> box(int x0, int y0, int z0, int x1, int y1, int z1) {
        return () -> new Iterator<>() {
            int x = x0, y = y0, z = z0;
            public boolean hasNext() { return x <= x1 && y <= y1 && z <= z1; }
            public class_2338 next() {
                if (!hasNext()) throw new NoSuchElementException();
                class_2338 p = new class_2338(x, y, z);
                if (++x > x1) { x = x0; if (++y > y1) { y = y0; z++; } }
                return p;
            }
        };
    }
    /** The box center ± ranges, nearest first (by Manhattan distance, shell by shell). */
    public static Iterable<class_2338> method_25996(class_2338 c, int rx, int ry, int rz) {
        // The game yields one reused mutable position here too. This stub builds a fresh one for
        // each entry.
        return () -> new Iterator<>() {
            final List<class_2338> shell = new ArrayList<>();
            int d = 0, i = 0;
            final int max = rx + ry + rz;
            public boolean hasNext() {
                while (i >= shell.size() && d <= max) fill(d++);
                return i < shell.size();
            }
            private void fill(int dist) {
                shell.clear(); i = 0;
                for (int dx = -Math.min(rx, dist); dx <= Math.min(rx, dist); dx++) {
                    int restY = dist - Math.abs(dx);
                    for (int dy = -Math.min(ry, restY); dy <= Math.min(ry, restY); dy++) {
                        int dz = restY - Math.abs(dy);
                        if (dz > rz) continue;
                        shell.add(c.method_10069(dx, dy, dz));
                        if (dz != 0) shell.add(c.method_10069(dx, dy, -dz));
                    }
                }
            }
            public class_2338 next() {
                if (!hasNext()) throw new NoSuchElementException();
                return shell.get(i++);
            }
        };
    }
    /** count random positions in the box (inclusive bounds). */
    public static Iterable<class_2338> method_27156(class_5819 r, int count, int x0, int y0, int z0, int x1, int y1, int z1) {
        // The game moves a single mutable position for each random pick. Here each pick is a new
        // position.
        return () -> new Iterator<>() {
            int left = count;
            public boolean hasNext() { return left > 0; }
            public class_2338 next() {
                if (left-- <= 0) throw new NoSuchElementException();
                return new class_2338(r.method_39332(x0, x1), r.method_39332(y0, y1), r.method_39332(z0, z1));
            }
        };
    }
    /** count random positions within range of center on each axis. */
    public static Iterable<class_2338> method_34848(class_5819 r, int count, class_2338 c, int range) {
        return method_27156(r, count, c.method_10263() - range, c.method_10264() - range, c.method_10260() - range,
                c.method_10263() + range, c.method_10264() + range, c.method_10260() + range);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { this(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        @Override public class_2338 method_10062() { return new class_2338(method_10263(), method_10264(), method_10260()); }
        public class_2338.class_2339 method_10103(int x, int y, int z) { setX(x); setY(y); setZ(z); return this; }
        public class_2338.class_2339 method_10102(double x, double y, double z) {
            return method_10103((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }
        public class_2338.class_2339 method_33097(int x) { setX(x); return this; }
        public class_2338.class_2339 method_33098(int y) { setY(y); return this; }
        public class_2338.class_2339 method_33099(int z) { setZ(z); return this; }
    }
}
