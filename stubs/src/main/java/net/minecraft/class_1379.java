// Stand-in for Minecraft's WanderAroundGoal (intermediary class_1379): plain, for running the mod off the game.
package net.minecraft;

import java.util.EnumSet;

/** Now and then walks to a random nearby spot. */
public class class_1379 extends class_1352 {
    protected final class_1314 field_6566;
    protected double field_6563, field_6562, field_6561;
    protected final double speed;
    protected int chance;

    public class_1379(class_1314 mob, double speed) { this(mob, speed, 120); }
    public class_1379(class_1314 mob, double speed, int chance) {
        this.field_6566 = mob; this.speed = speed; this.chance = chance;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        if (field_6566.method_5782()) return false;
        // This stub has no despawn-counter check and no way to skip the random roll, both of which
        // Minecraft's goal has.
        if (field_6566.method_59922().method_43048(method_38848(chance)) != 0) return false;
        class_243 t = method_6302();
        if (t == null) return false;
        field_6563 = t.field_1352; field_6562 = t.field_1351; field_6561 = t.field_1350;
        return true;
    }
    protected class_243 method_6302() { return class_5534.method_31527(field_6566, 10, 7); }
    @Override public boolean method_6266() { return !field_6566.method_5942().method_6357() && !field_6566.method_5782(); }
    @Override public void method_6269() { field_6566.method_5942().method_6337(field_6563, field_6562, field_6561, speed); }
    @Override public void method_6270() { field_6566.method_5942().method_6340(); }
}
