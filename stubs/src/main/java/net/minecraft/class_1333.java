// Stand-in for Minecraft's LookControl (intermediary class_1333): plain, for running the mod off the game.
package net.minecraft;

/** Turns a mob's head toward a point for a couple of ticks after being told to. */
public class class_1333 {
    protected final class_1308 mob;
    private double x, y, z;
    private float maxYawChange, maxPitchChange;
    private int lookAtTimer;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_35111(class_1297 entity) { method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), mob.method_20240(), mob.method_5978()); }
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) { method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), maxYawChange, maxPitchChange); }
    public void method_20248(double x, double y, double z) { method_6230(x, y, z, mob.method_20240(), mob.method_5978()); }
    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x; this.y = y; this.z = z;
        this.maxYawChange = maxYawChange; this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }
    public boolean isLooking() { return lookAtTimer > 0; }

    public void method_6231() {
        // With no target set this returns with the head unchanged; the game's LookControl then
        // turns the head back toward the body by up to 10 degrees a tick.
        if (lookAtTimer <= 0) return;
        lookAtTimer--;
        double dx = x - mob.method_23317(), dy = y - mob.method_23320(), dz = z - mob.method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
            float yaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
            float pitch = (float) (-(class_3532.method_15349(dy, h) * 57.2957763671875));
            mob.method_5847(mob.method_5791() + class_3532.method_15363(class_3532.method_15393(yaw - mob.method_5791()), -maxYawChange, maxYawChange));
            mob.method_36457(mob.method_36455() + class_3532.method_15363(class_3532.method_15393(pitch - mob.method_36455()), -maxPitchChange, maxPitchChange));
        }
    }
}
