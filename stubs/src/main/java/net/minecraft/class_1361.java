// Stand-in for Minecraft's LookAtEntityGoal (intermediary class_1361): plain, for running the mod off the game.
package net.minecraft;

import java.util.EnumSet;

/** Now and then looks at the closest entity of a kind within range. */
public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;
    protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob; this.targetType = targetType; this.range = range;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        // Unlike Minecraft's goal, which looks at the mob's current attack target when it has one,
        // this stub always picks the nearest entity of the given kind.
        if (mob.method_59922().method_43057() >= 0.02F) return false;
        target = null;
        double best = Double.MAX_VALUE;
        for (class_1309 e : mob.method_73183().method_18467(targetType, mob.method_5829().method_1009(range, 3.0, range))) {
            if (e == mob || e.method_7325()) continue;
            double d = e.method_5858(mob);
            if (d < best) { best = d; target = e; }
        }
        return target != null;
    }
    @Override public boolean method_6266() { return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0; }
    @Override public void method_6269() { lookTime = 40 + mob.method_59922().method_43048(40); }
    @Override public void method_6270() { target = null; }
    @Override public void method_6268() { if (target.method_5805()) { mob.method_5988().method_35111(target); --lookTime; } }
}
