// Stand-in for Minecraft's PositionInterpolator (intermediary class_10584): plain, for running the mod off the game.
package net.minecraft;

/** Moves an entity over a few ticks toward a position and rotation it was told to reach. */
public class class_10584 {
    private final class_1297 entity;
    private final int steps;
    private int left;
    private class_243 target;
    private float yaw, pitch;

    public class_10584(class_1297 entity, int steps) { this.entity = entity; this.steps = steps; }

    /** Starts moving toward the target. */
    public void refresh(class_243 target, float yaw, float pitch) {
        this.target = target; this.yaw = yaw; this.pitch = pitch; this.left = steps;
        if (steps == 0) method_66271();
    }

    /** One step toward the target; the last step lands on it. */
    public void method_66271() {
        if (target == null) return;
        double f = left <= 1 ? 1.0 : 1.0 / left;
        class_243 p = entity.method_73189();
        entity.method_5814(p.field_1352 + (target.field_1352 - p.field_1352) * f, p.field_1351 + (target.field_1351 - p.field_1351) * f, p.field_1350 + (target.field_1350 - p.field_1350) * f);
        entity.method_36456(entity.method_36454() + class_3532.method_15393(yaw - entity.method_36454()) * (float) f);
        entity.method_36457(entity.method_36455() + (pitch - entity.method_36455()) * (float) f);
        if (--left <= 0) target = null;
    }

    /** Drops the pending movement. */
    public void method_66272() { target = null; left = 0; }
}
