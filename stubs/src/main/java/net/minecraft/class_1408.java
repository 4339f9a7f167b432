// Stand-in for Minecraft's EntityNavigation (intermediary class_1408): plain, for running the mod off the game.
package net.minecraft;

/** Finds paths for a mob and walks it along the current one. */
public abstract class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 world;
    protected class_8 field_6678;
    private final class_13 navigator;
    private class_11 path;
    private double speed;
    private int stuckTicks;
    private class_243 lastCheck = class_243.field_1353;

    protected class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
        this.navigator = method_6336(class_3532.method_15357(mob.method_45325(class_5134.field_23717) * 16.0));
    }

    protected abstract class_13 method_6336(int range);

    /** Whether the mob may walk over a node of this kind. */
    boolean canWalkOn(class_7 type) { return true; }

    public class_11 method_6348(class_2338 target, int distance) {
        if (target == null || world.method_8608()) return null;
        return navigator.findPath(world, this, mob, target, distance);
    }
    public class_11 method_6352(class_1297 entity, int distance) { return method_6348(entity.method_24515(), distance); }

    public boolean method_6334(class_11 path, double speed) {
        if (path == null || path.method_46()) { this.path = null; return false; }
        this.path = path;
        this.speed = speed;
        this.stuckTicks = 0;
        this.lastCheck = mob.method_73189();
        return true;
    }
    public boolean method_6337(double x, double y, double z, double speed) { return method_6334(method_6348(class_2338.method_49637(x, y, z), 1), speed); }
    public boolean method_6335(class_1297 entity, double speed) { return method_6334(method_6352(entity, 1), speed); }

    public void method_6340() {
        // Minecraft's stop only drops the path, but this stub also zeroes the mob's forward speed
        // and clears its jumping.
        path = null;
        mob.method_5930(0.0F);
        mob.method_6100(false);
    }
    public class_11 method_6345() { return path; }
    public boolean method_6357() { return path == null || path.method_46(); }

    /** Whether a mob can stand on the block below the position. */
    public boolean method_6333(class_2338 pos) {
        class_2338 below = pos.method_10074();
        return !world.method_8320(below).method_26220(world, below).isEmpty();
    }

    /** Turns the mob toward the next node and walks; jumps up steps; gives up when stuck. */
    public void method_6360() {
        if (method_6357()) return;
        class_9 node = path.method_29301();
        double dx = node.x + 0.5 - mob.method_23317(), dz = node.z + 0.5 - mob.method_23321(), dy = node.y - mob.method_23318();
        double reach = Math.max(0.35, mob.method_17681() / 2.0);
        if (dx * dx + dz * dz < reach * reach && Math.abs(dy) < 1.0) {
            path.method_44();
            if (path.method_46()) { method_6340(); return; }
            node = path.method_29301();
            dx = node.x + 0.5 - mob.method_23317(); dz = node.z + 0.5 - mob.method_23321(); dy = node.y - mob.method_23318();
        }
        // This stub turns the mob itself, up to 90 degrees a tick, and sets its speed and jumping.
        // Minecraft's navigation instead hands the next node to the mob's move control, which does
        // the steering.
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
        float diff = class_3532.method_15393(yaw - mob.method_36454());
        mob.method_36456(mob.method_36454() + class_3532.method_15363(diff, -90.0F, 90.0F));
        mob.method_5636(mob.method_36454());
        float s = (float) (speed * mob.method_45325(class_5134.field_23719));
        mob.method_6125(s);
        mob.method_5930(s);
        mob.method_6100(dy > mob.method_49476() && dx * dx + dz * dz < 2.25);
        if (++stuckTicks >= 100) {
            if (mob.method_73189().method_1025(lastCheck) < 2.25) method_6340();
            stuckTicks = 0;
            lastCheck = mob.method_73189();
        }
    }
}
