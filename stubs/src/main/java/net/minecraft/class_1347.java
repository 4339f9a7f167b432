// Stand-in for Minecraft's SwimGoal (intermediary class_1347): plain, for running the mod off the game.
package net.minecraft;

import java.util.EnumSet;

/** Keeps the mob's head above water by jumping (swimming up). */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) { this.mob = mob; method_6265(EnumSet.of(class_1352.class_4134.field_18407)); }

    /**
     * The 0.4 depth is fixed; Minecraft lowers it for short mobs.
     */
    @Override public boolean method_6264() { return mob.method_5799() && mob.method_5861(class_3486.field_15517) > 0.4 || mob.method_5771(); }
    @Override public void method_6268() { if (mob.method_59922().method_43057() < 0.8F) mob.method_6100(true); }
    @Override public void method_6270() { mob.method_6100(false); }
}
