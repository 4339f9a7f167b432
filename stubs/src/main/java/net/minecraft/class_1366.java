// Stand-in for Minecraft's MeleeAttackGoal (intermediary class_1366): plain, for running the mod off the game.
package net.minecraft;

import java.util.EnumSet;

/** Chases the target along a path and hits it when in reach. */
public class class_1366 extends class_1352 {
    protected final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int repath, cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob; this.speed = speed; this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805() && (inReach(t) || mob.method_5942().method_6352(t, 0) != null);
    }
    @Override public boolean method_6266() {
        class_1309 t = mob.method_5968();
        // Only spectators stop the chase here, while Minecraft's goal also stops chasing players
        // in creative mode.
        return t != null && t.method_5805() && !t.method_7325() && (pauseWhenMobIdle || !mob.method_5942().method_6357() || inReach(t));
    }
    @Override public void method_6269() { mob.method_5942().method_6335(mob.method_5968(), speed); repath = 0; cooldown = 0; }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
    @Override public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        mob.method_5988().method_6226(t, 30.0F, 30.0F);
        if (--repath <= 0) { repath = 4 + mob.method_59922().method_43048(7); mob.method_5942().method_6335(t, speed); }
        cooldown = Math.max(cooldown - 1, 0);
        if (cooldown == 0 && inReach(t) && mob.method_73183() instanceof class_3218 world) {
            cooldown = 20;
            mob.method_6121(world, t);
        }
    }
    private boolean inReach(class_1309 t) {
        double r = mob.method_17681() * 2.0 + t.method_17681();
        return mob.method_5858(t) <= r * r;
    }
}
