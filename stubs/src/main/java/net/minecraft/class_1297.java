// Stand-in for Minecraft's Entity (intermediary class_1297): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** An entity: type, world, position and motion, box, flags, passengers and tracked data, with plain block collision. */
public abstract class class_1297 implements class_1275, class_5568, class_9015 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;
    private double x, y, z;
    private class_243 pos = class_243.field_1353;
    private class_2338 blockPos = class_2338.field_10980;
    private class_243 velocity = class_243.field_1353;
    private class_243 lastMovement = class_243.field_1353;
    private float yaw, pitch;
    private final float width, height;
    private class_238 box;
    private boolean onGround;
    private class_5529 removalReason;
    private boolean noGravity, silent, sneaking, sprinting, invulnerable, customNameVisible, touchingWater, submerged;
    private class_2561 customName;
    private int air = 300, frozenTicks, fireTicks;
    private double walked;
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    public double field_6014, field_6036, field_5969;
    public float field_5982, field_6004;
    public boolean field_5976, field_5992, field_5960, field_6037, field_64356, field_27857;
    public int field_6012, field_6008;
    public double field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.width = type.getWidth();
        this.height = type.getHeight();
        // Two raw random longs, without the version and variant bits that Minecraft's random UUID
        // sets.
        this.uuid = new UUID(field_5974.method_43055(), field_5974.method_43055());
        class_2945.class_9222 builder = new class_2945.class_9222();
        // Only the subclass's entries go in; Minecraft's entity first adds its own (flags, air,
        // custom name and others), which here are plain fields.
        method_5693(builder);
        this.field_6011 = builder.build();
        method_5814(0, 0, 0);
    }

    /** Adds the entity's tracked data with their initial values. */
    protected void method_5693(class_2945.class_9222 builder) { }

    // ---- identity, type, world
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_73183() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    @Override public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    @Override public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    @Override public boolean method_31747() { return false; }
    public boolean method_5709() { return false; }
    public boolean method_7325() { return false; }
    public class_2945 method_5841() { return field_6011; }
    public class_5819 method_59922() { return field_5974; }
    /** A data component of the entity, or null (a plain entity has none). */
    public <T> T method_58694(class_9331<? extends T> type) { return null; }
    public class_8109 method_48923() { return world.method_48963(); }
    public class_3419 method_5634() { return class_3419.field_15254; }

    // ---- names
    @Override public class_2561 method_5477() { return customName != null ? customName : method_23315(); }
    /** The type's name. */
    protected class_2561 method_23315() {
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471(id == null ? "entity.unknown" : "entity." + id.method_12836() + "." + id.method_12832());
    }
    @Override public class_2561 method_5476() { return method_5477(); }
    @Override public boolean method_16914() { return customName != null; }
    public class_2561 method_5797() { return customName; }
    public void method_5665(class_2561 name) { this.customName = name; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean method_5807() { return customNameVisible; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public Set<String> method_5752() { return commandTags; }

    // ---- position and rotation
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_73189() { return pos; }
    @Override public class_2338 method_24515() { return blockPos; }
    public int method_31477() { return blockPos.method_10263(); }
    public int method_31478() { return blockPos.method_10264(); }
    public int method_31479() { return blockPos.method_10260(); }
    public class_1923 method_31476() { return new class_1923(blockPos); }
    public class_2338 method_23314() { return class_2338.method_49637(x, y - 0.5000001, z); }
    /**
     * Always 0.85 of the height; Minecraft takes the eye height from the type's dimensions, where
     * 0.85 is only the default.
     */
    public double method_23320() { return y + height * 0.85f; }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_243 method_5836(float delta) {
        double ey = method_23320() - y;
        return new class_243(class_3532.method_16436(delta, field_6014, x), class_3532.method_16436(delta, field_6036, y) + ey, class_3532.method_16436(delta, field_5969, z));
    }
    public double method_23322(double scale) { return x + width * (2.0 * field_5974.method_43058() - 1.0) * scale; }
    public double method_23323(double scale) { return y + height * scale; }
    public double method_23325(double scale) { return z + width * (2.0 * field_5974.method_43058() - 1.0) * scale; }
    public double method_5649(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); }
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); }

    public void method_5814(double nx, double ny, double nz) {
        this.x = nx; this.y = ny; this.z = nz;
        this.pos = new class_243(nx, ny, nz);
        this.blockPos = class_2338.method_49637(nx, ny, nz);
        this.box = method_33332();
    }
    public void method_33574(class_243 v) { method_5814(v.field_1352, v.field_1351, v.field_1350); }
    public void method_30634(double nx, double ny, double nz) { method_5814(nx, ny, nz); }
    public void method_29495(class_243 v) { method_5814(v.field_1352, v.field_1351, v.field_1350); resetPrevious(); }
    public void method_5808(double nx, double ny, double nz, float yaw, float pitch) { method_5814(nx, ny, nz); method_36456(yaw); method_36457(pitch); resetPrevious(); }
    public void method_60949(class_243 v, float yaw, float pitch) { method_5808(v.field_1352, v.field_1351, v.field_1350, yaw, pitch); }
    public void method_5725(class_2338 p, float yaw, float pitch) { method_5808(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5, yaw, pitch); }
    private void resetPrevious() { field_6014 = x; field_6036 = y; field_5969 = z; field_5982 = yaw; field_6004 = pitch; }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { if (Float.isFinite(yaw)) this.yaw = yaw; }
    public void method_36457(float pitch) { if (Float.isFinite(pitch)) this.pitch = class_3532.method_15363(pitch % 360.0F, -90.0F, 90.0F); }
    public float method_5791() { return yaw; }
    public void method_5847(float headYaw) { }
    public float method_73188() { return yaw; }
    public float method_61415(float delta) { return class_3532.method_17821(delta, field_5982, yaw); }
    public float method_61414(float delta) { return class_3532.method_16439(delta, field_6004, pitch); }
    public class_2350 method_5735() {
        int i = class_3532.method_15357(yaw / 90.0 + 0.5) & 3;
        return switch (i) { case 0 -> class_2350.field_11035; case 1 -> class_2350.field_11039; case 2 -> class_2350.field_11043; default -> class_2350.field_11034; };
    }
    public class_2350 method_5755() { return method_5735(); }
    public class_243 method_5828(float delta) { return rotationVector(method_61414(delta), method_61415(delta)); }
    protected static class_243 rotationVector(float pitch, float yaw) {
        float p = pitch * 0.017453292F, w = -yaw * 0.017453292F;
        float cw = class_3532.method_15362(w), sw = class_3532.method_15374(w), cp = class_3532.method_15362(p), sp = class_3532.method_15374(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }
    /** Turns to face the target from the eyes or the feet. */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : pos;
        double dx = target.field_1352 - from.field_1352, dy = target.field_1351 - from.field_1351, dz = target.field_1350 - from.field_1350;
        double h = Math.sqrt(dx * dx + dz * dz);
        method_36457(class_3532.method_15393((float) (-(class_3532.method_15349(dy, h) * 57.2957763671875))));
        method_36456(class_3532.method_15393((float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F));
        method_5847(yaw);
        field_6004 = pitch; field_5982 = yaw;
    }

    // ---- size and box
    public float method_17681() { return width; }
    public float method_17682() { return height; }
    @Override public class_238 method_5829() { return box; }
    public void method_5857(class_238 box) { this.box = box; }
    /** The box from the position and the type's size. */
    protected class_238 method_33332() { float w = width / 2.0F; return new class_238(x - w, y, z - w, x + w, y + height, z + w); }
    public float method_49476() { return 0.0F; }

    // ---- motion
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double vx, double vy, double vz) { method_18799(new class_243(vx, vy, vz)); }
    public void method_5762(double dx, double dy, double dz) { method_18799(velocity.method_1031(dx, dy, dz)); field_6037 = true; }
    public void method_60491(class_243 v) { method_5762(v.field_1352, v.field_1351, v.field_1350); }
    /** The movement of the last move, or the velocity when it has not moved. */
    public class_243 method_60478() { return lastMovement; }
    /** Turns an input (sideways, up, forward) into velocity in the facing direction. */
    public void method_5724(float speed, class_243 input) { method_18799(velocity.method_1019(movementInputToVelocity(input, speed, yaw))); }
    protected static class_243 movementInputToVelocity(class_243 input, float speed, float yaw) {
        double d = input.method_1027();
        if (d < 1.0E-7) return class_243.field_1353;
        class_243 v = (d > 1.0 ? input.method_1029() : input).method_1021(speed);
        float s = class_3532.method_15374(yaw * 0.017453292F), c = class_3532.method_15362(yaw * 0.017453292F);
        return new class_243(v.field_1352 * c - v.field_1350 * s, v.field_1351, v.field_1350 * c + v.field_1352 * s);
    }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    /** Downward acceleration per tick. */
    protected double method_7490() { return 0.0; }
    public void method_56990() { double g = method_7490(); if (g != 0.0 && !noGravity) method_18799(velocity.method_1031(0.0, -g, 0.0)); }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_21749() { return false; }

    /** Moves by the movement, stopped by block collision boxes; updates collision flags, fall distance and the velocity on blocked axes. */
    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            field_5976 = field_5992 = false;
            lastMovement = movement;
            return;
        }
        class_243 adj = method_17835(movement);
        if (adj.method_1027() > 1.0E-14) method_5814(x + adj.field_1352, y + adj.field_1351, z + adj.field_1350);
        lastMovement = adj;
        boolean bx = !approx(movement.field_1352, adj.field_1352), bz = !approx(movement.field_1350, adj.field_1350);
        field_5976 = bx || bz;
        field_5992 = movement.field_1351 != adj.field_1351;
        onGround = field_5992 && movement.field_1351 < 0.0;
        class_2338 landing = method_23314();
        method_5623(adj.field_1351, onGround, world.method_8320(landing), landing);
        if (field_5976) method_18800(bx ? 0.0 : velocity.field_1352, velocity.field_1351, bz ? 0.0 : velocity.field_1350);
        if (field_5992) method_18800(velocity.field_1352, 0.0, velocity.field_1350);
        if (onGround && type == class_1313.field_6308 && !method_5715()) {
            double before = walked;
            walked += Math.sqrt(adj.method_37268());
            if ((int) before != (int) walked) method_5712(landing, world.method_8320(landing));
        }
    }
    private static boolean approx(double a, double b) { return Math.abs(a - b) < 1.0E-5; }

    /** Fall bookkeeping after a move: landing applies fall damage and resets the distance. */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround) {
            // Hurts directly; Minecraft passes the landing to the block's landed-upon handler,
            // which normally deals the fall damage.
            if (field_6017 > 0.0) method_5747(field_6017, 1.0F, world.method_48963().method_48827());
            field_6017 = 0.0;
        } else if (heightDifference < 0.0) field_6017 -= heightDifference;
    }
    public boolean method_5747(double fallDistance, float damageMultiplier, class_1282 source) { return false; }
    protected void method_5712(class_2338 pos, class_2680 state) { }

    /** The movement cut by block collisions, stepping up by the step height where that goes farther. */
    public class_243 method_17835(class_243 movement) {
        class_238 b = box;
        // Only block shapes count: unlike Minecraft, neither other entities' collision boxes nor
        // the world border stop the movement.
        class_243 adj = movement.method_1027() == 0.0 ? movement : method_20736(this, movement, b, world, List.of());
        boolean xc = movement.field_1352 != adj.field_1352, yc = movement.field_1351 != adj.field_1351, zc = movement.field_1350 != adj.field_1350;
        boolean down = yc && movement.field_1351 < 0.0;
        float step = method_49476();
        if (step > 0.0F && (down || onGround) && (xc || zc)) {
            class_238 cb = down ? b.method_989(0.0, adj.field_1351, 0.0) : b;
            class_238 sb = cb.method_1012(movement.field_1352, step, movement.field_1350);
            if (!down) sb = sb.method_1012(0.0, -1.0E-5, 0.0);
            List<class_265> shapes = method_59920(this, world, List.of(), sb);
            for (float g : method_59921(cb, shapes, step, (float) adj.field_1351)) {
                class_243 v = method_20737(new class_243(movement.field_1352, g, movement.field_1350), cb, shapes);
                if (v.method_37268() > adj.method_37268()) return v.method_1031(0.0, -(b.field_1322 - cb.field_1322), 0.0);
            }
        }
        return adj;
    }

    public static class_243 method_20736(class_1297 entity, class_243 movement, class_238 box, class_1937 world, List<class_265> collisions) {
        return method_20737(movement, box, method_59920(entity, world, collisions, box.method_1012(movement.field_1352, movement.field_1351, movement.field_1350)));
    }

    /** The given shapes plus the collision shapes of the blocks the box touches. */
    public static List<class_265> method_59920(class_1297 entity, class_1937 world, List<class_265> regular, class_238 box) {
        List<class_265> list = new ArrayList<>(regular);
        int x0 = class_3532.method_15357(box.field_1323 - 1.0E-7), x1 = class_3532.method_15357(box.field_1320 + 1.0E-7);
        int y0 = class_3532.method_15357(box.field_1322 - 1.0E-7) - 1, y1 = class_3532.method_15357(box.field_1325 + 1.0E-7);
        int z0 = class_3532.method_15357(box.field_1321 - 1.0E-7), z1 = class_3532.method_15357(box.field_1324 + 1.0E-7);
        for (int bx = x0; bx <= x1; bx++) for (int by = y0; by <= y1; by++) for (int bz = z0; bz <= z1; bz++) {
            class_2338 p = new class_2338(bx, by, bz);
            class_2680 state = world.method_8320(p);
            if (state.method_26215()) continue;
            class_265 shape = state.method_26220(world, p);
            if (!shape.isEmpty()) list.add(shape.offset(bx, by, bz));
        }
        return list;
    }

    /** Heights to try stepping up to: tops of the boxes within the step height above the box's bottom. */
    public static float[] method_59921(class_238 box, List<class_265> collisions, float stepHeight, float stepUpHeight) {
        TreeSet<Float> heights = new TreeSet<>();
        for (class_265 s : collisions) for (class_238 b : s.boxes()) {
            float h = (float) (b.field_1325 - box.field_1322);
            if (h >= 0.0F && h <= stepHeight && h != stepUpHeight) heights.add(h);
        }
        float[] out = new float[heights.size()];
        int i = 0;
        for (float h : heights) out[i++] = h;
        return out;
    }

    /** Clips the movement axis by axis (Y, then the larger horizontal axis first) against the shapes. */
    public static class_243 method_20737(class_243 movement, class_238 box, List<class_265> collisions) {
        if (collisions.isEmpty()) return movement;
        List<class_238> boxes = new ArrayList<>();
        for (class_265 s : collisions) boxes.addAll(s.boxes());
        double dx = movement.field_1352, dy = movement.field_1351, dz = movement.field_1350;
        if (dy != 0.0) { dy = clip(boxes, box, 1, dy); if (dy != 0.0) box = box.method_989(0.0, dy, 0.0); }
        boolean zFirst = Math.abs(dx) < Math.abs(dz);
        if (zFirst && dz != 0.0) { dz = clip(boxes, box, 2, dz); if (dz != 0.0) box = box.method_989(0.0, 0.0, dz); }
        if (dx != 0.0) { dx = clip(boxes, box, 0, dx); if (!zFirst && dx != 0.0) box = box.method_989(dx, 0.0, 0.0); }
        if (!zFirst && dz != 0.0) dz = clip(boxes, box, 2, dz);
        return new class_243(dx, dy, dz);
    }
    private static double min(class_238 b, int axis) { return axis == 0 ? b.field_1323 : axis == 1 ? b.field_1322 : b.field_1321; }
    private static double max(class_238 b, int axis) { return axis == 0 ? b.field_1320 : axis == 1 ? b.field_1325 : b.field_1324; }
    private static double clip(List<class_238> boxes, class_238 box, int axis, double d) {
        int a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
        for (class_238 b : boxes) {
            if (max(b, a1) <= min(box, a1) + 1.0E-7 || min(b, a1) >= max(box, a1) - 1.0E-7) continue;
            if (max(b, a2) <= min(box, a2) + 1.0E-7 || min(b, a2) >= max(box, a2) - 1.0E-7) continue;
            if (d > 0.0 && min(b, axis) >= max(box, axis) - 1.0E-7) d = Math.min(d, min(b, axis) - max(box, axis));
            else if (d < 0.0 && max(b, axis) <= min(box, axis) + 1.0E-7) d = Math.max(d, max(b, axis) - min(box, axis));
        }
        return Math.abs(d) < 1.0E-7 ? 0.0 : d;
    }

    /** Pushes the entity out of a block it is stuck in, toward the nearest open side. */
    public void method_5632(double px, double py, double pz) {
        class_2338 p = class_2338.method_49637(px, py, pz);
        if (world.method_8320(p).method_26220(world, p).isEmpty()) return;
        class_2350 best = class_2350.field_11036;
        double bestD = Double.MAX_VALUE;
        for (class_2350 d : class_2350.values()) {
            if (d == class_2350.field_11033) continue;
            class_2338 q = p.method_10093(d);
            if (!world.method_8320(q).method_26220(world, q).isEmpty()) continue;
            double off = d.offsetX() != 0 ? (d.offsetX() > 0 ? p.method_10263() + 1 - px : px - p.method_10263()) : d.offsetZ() != 0 ? (d.offsetZ() > 0 ? p.method_10260() + 1 - pz : pz - p.method_10260()) : p.method_10264() + 1 - py;
            if (off < bestD) { bestD = off; best = d; }
        }
        float s = field_5974.method_43057() * 0.2F + 0.1F;
        // Adds the push to the damped velocity; Minecraft instead replaces the velocity's
        // component on the push axis with it.
        method_18799(velocity.method_18805(0.75, 0.75, 0.75).method_1031(best.offsetX() * s, best.offsetY() * s, best.offsetZ() * s));
    }

    /** Lets the blocks the entity touches react to it. */
    public void method_61409() {
        class_238 b = box.method_1011(1.0E-5);
        class_10774 handler = new class_10774() {};
        for (class_2338 p : class_2338.method_62671(b)) {
            class_2338 q = p.method_10062();
            class_2680 state = world.method_8320(q);
            if (!state.method_26215()) state.onEntityCollision(world, q, this, handler, true);
        }
    }

    // ---- fluids and surroundings
    public boolean method_5799() { return touchingWater; }
    public boolean method_5869() { return submerged; }
    public boolean method_5771() { return method_5861(class_3486.field_15518) > 0.0; }
    public boolean method_5721() { return touchingWater || world.method_8520(blockPos) || world.method_8520(class_2338.method_49637(x, box.field_1325, z)); }
    /** Refreshes the water flags; true when touching water. */
    protected boolean method_5876() {
        // No flow push here; Minecraft's water check also moves the entity along the current.
        touchingWater = method_5861(class_3486.field_15517) > 0.0;
        class_2338 eye = class_2338.method_49637(x, method_23320(), z);
        // Tests the eye height itself; Minecraft tests a point about 0.111 below the eyes.
        submerged = world.method_8316(eye).method_15767(class_3486.field_15517) && eye.method_10264() + world.method_8316(eye).method_15763(world, eye) > method_23320();
        if (touchingWater) field_6017 = 0.0;
        return touchingWater;
    }
    /** How deep the box is in the fluid (0 when out of it). */
    public double method_5861(class_6862<class_3611> tag) {
        class_238 b = box.method_1011(0.001);
        double depth = 0.0;
        for (class_2338 p : class_2338.method_62671(b)) {
            class_2338 q = p.method_10062();
            class_3610 fluid = world.method_8316(q);
            if (fluid.method_15769() || !fluid.method_15767(tag)) continue;
            double top = q.method_10264() + fluid.method_15763(world, q);
            if (top >= b.field_1322) depth = Math.max(depth, top - b.field_1322);
        }
        return depth;
    }
    public class_2680 method_55667() { return world.method_8320(blockPos); }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20.0F)); }
    public boolean method_5809() { return fireTicks > 0; }
    public int method_5669() { return air; }
    public void method_5855(int air) { this.air = air; }
    public int method_32312() { return frozenTicks; }
    public void method_32317(int ticks) { frozenTicks = ticks; }
    public int method_32315() { return 140; }
    public boolean method_32316() { return true; }
    public void method_32319(boolean inPowderSnow) { field_27857 = inPowderSnow; }

    // ---- flags
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5701() { return silent; }
    public void method_5803(boolean silent) { this.silent = silent; }
    public boolean method_5655() { return invulnerable; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5640(double distance) { double d = (box.field_1320 - box.field_1323 + box.field_1325 - box.field_1322 + box.field_1324 - box.field_1321) / 3.0 * 64.0; return distance < d * d; }
    public boolean method_5732() { return true; }
    /** Whether a hit (a look or a swing) can pick this entity (not a plain entity). */
    public boolean method_5863() { return false; }
    public boolean method_30948(class_1297 other) { return false; }
    /** Whether the two may push each other: the other is solid for this one, and they do not ride together. */
    public boolean method_30949(class_1297 other) { return other.method_30948(this) && !method_5794(other); }
    public void method_5697(class_1297 other) {
        if (method_5794(other) || other.field_5960 || field_5960) return;
        double dx = other.x - x, dz = other.z - z, d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
        dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
        // Pushes both whatever they carry; Minecraft skips an entity that has passengers or is not
        // pushable.
        method_5762(-dx, 0.0, -dz);
        other.method_5762(dx, 0.0, dz);
    }

    // ---- sound
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent) world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }
    /** The swim sound (none for a plain entity). */
    protected class_3414 method_5737() { return null; }

    // ---- life
    public boolean method_5805() { return removalReason == null; }
    public boolean method_31481() { return removalReason != null; }
    public class_5529 method_35049() { return removalReason; }
    public void method_5650(class_5529 reason) { if (removalReason == null) removalReason = reason; method_5772(); }
    public void method_31472() { method_5650(class_5529.field_26999); }
    /** Drops this entity from its vehicle and its passengers from it. */
    public void method_5772() { method_5848(); for (class_1297 p : new ArrayList<>(passengers)) p.method_5848(); }
    public void method_5768(class_3218 world) { method_5650(class_5529.field_26998); }
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
    public void method_5711(byte status) { }
    public void method_5982() { }

    // ---- riding
    public boolean method_5804(class_1297 vehicle) { return method_5873(vehicle, false, true); }
    public boolean method_5873(class_1297 vehicle, boolean force, boolean emitEvent) {
        // Rejects any vehicle in the same riding chain; force and emitEvent go unused, and unlike
        // Minecraft neither side is asked whether riding is allowed.
        if (vehicle == this.vehicle || vehicle == this || vehicle.method_5794(this)) return false;
        method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void method_5848() {
        if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; }
    }
    public class_1297 method_5854() { return vehicle; }
    public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public boolean method_5703(Predicate<class_1297> predicate) { for (class_1297 p : passengers) if (predicate.test(p) || p.method_5703(predicate)) return true; return false; }
    /** Whether the two share a vehicle chain. */
    public boolean method_5794(class_1297 other) { return root() == other.root(); }
    private class_1297 root() { class_1297 e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public class_1309 method_5642() { return null; }
    /** Places the passengers on top of this entity. */
    protected void updatePassengers() {
        // Every passenger goes to the vehicle's x and z at its top; Minecraft places riders by the
        // vehicle's passenger attachment points.
        for (class_1297 p : passengers) p.method_5814(x, y + height, z);
    }

    // ---- ticking
    public void method_5773() { method_5670(); }
    /** The common part of every tick: previous position, age, water, fire, void. */
    public void method_5670() {
        resetPrevious();
        field_6012++;
        if (field_6008 > 0) field_6008--;
        method_5876();
        // No burn damage here; Minecraft also hurts a burning entity every 20 ticks unless it is
        // fire immune.
        if (fireTicks > 0) fireTicks = touchingWater ? 0 : fireTicks - 1;
        if (y < world.method_31607() - 64) method_5825();
        updatePassengers();
    }
    /** Falling out of the world. */
    protected void method_5825() { method_31472(); }

    // ---- interpolation (client side)
    public class_10584 method_66233() { return null; }
    /** True where this side moves the entity: the server, or a client for an entity a player there controls. */
    public boolean method_66247() { return !world.method_8608() || method_5642() instanceof class_1657; }

    // ---- data
    public void method_5749(class_11368 view) { }
    public void method_5652(class_11372 view) { }

    /** What the world keeps of the entity when it saves it (host step): type, position, rotation, motion, UUID, then the entity's own data. */
    public class_2487 saveData() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
        nbt.method_67494("Pos", class_243.field_38277, pos);
        nbt.method_67494("Motion", class_243.field_38277, velocity);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10582("UUID", uuid.toString());
        nbt.method_67494("Tags", Codec.STRING.listOf(), List.copyOf(commandTags));
        method_5652(class_11372.of(nbt));
        return nbt;
    }

    /** A new entity (not yet in the world) from what saveData kept, or null for an unknown type (host step). */
    public static class_1297 loadData(class_2487 nbt, class_1937 world) {
        class_1299<?> type = class_7923.field_41177.get(class_2960.method_60654(nbt.method_68564("id", "")));
        class_1297 e = type == null ? null : type.method_5883(world, null);
        if (e != null) e.readData(nbt);
        return e;
    }

    /** Gives this entity back what saveData kept (host step). */
    public void readData(class_2487 nbt) {
        class_243 p = nbt.read("Pos", class_243.field_38277).orElse(class_243.field_1353);
        method_5808(p.field_1352, p.field_1351, p.field_1350, nbt.method_66563("Yaw", 0), nbt.method_66563("Pitch", 0));
        method_18799(nbt.read("Motion", class_243.field_38277).orElse(class_243.field_1353));
        nbt.method_10558("UUID").map(UUID::fromString).ifPresent(this::setUuid);
        nbt.read("Tags", Codec.STRING.listOf()).ifPresent(commandTags::addAll);
        method_5749(class_11368.of(nbt));
    }

    /**
     * Only two reasons; Minecraft's also has unloading and dimension-change ones and tells whether
     * each destroys or saves the entity.
     */
    public static enum class_5529 {
        field_26998, field_26999
    }
}
