// Stand-in for Minecraft's MobEntity (intermediary class_1308): plain, for running the mod off the game.
package net.minecraft;

import java.util.EnumMap;

/** A mob: goals and targets, navigation, look control, target, persistence and despawning. */
public abstract class class_1308 extends class_1309 implements class_8152, class_9817, class_9460 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 targetSelector = new class_1355();
    protected int field_6194;
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final EnumMap<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private class_1309 target;
    private boolean persistent, leftHanded;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = method_5965(world);
        this.lookControl = new class_1333(this);
        if (world instanceof class_3218) method_5959();
    }

    @Override protected class_5132.class_5133 defaultAttributes() { return method_26828(); }
    public static class_5132.class_5133 method_26828() { return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0); }

    /** Adds the mob's goals (server side, once). */
    protected void method_5959() { }
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }
    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1355 getGoalSelector() { return field_6201; }
    public class_1355 getTargetSelector() { return targetSelector; }

    @Override public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public boolean method_5931() { return true; }

    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); }
    public float method_5944(class_7 type) { return pathfindingPenalties.getOrDefault(type, type.getDefaultPenalty()); }

    public void method_5937(boolean leftHanded) { this.leftHanded = leftHanded; }
    public boolean method_5961() { return leftHanded; }
    public int method_20240() { return 10; }
    public int method_5978() { return 40; }
    public int method_5945() { return 4; }

    /** Sets the mob up after it is created for a spawn; returns the group data to pass on. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 entityData) {
        // Only handedness is rolled here, with a 5% chance of left-handed. Minecraft's version
        // also adds a small random bonus to the follow range attribute.
        method_5937(method_59922().method_43057() < 0.05F);
        return entityData;
    }
    public boolean method_5979(class_1936 world, class_3730 reason) { return true; }
    /** A natural spawn needs a block below that something can stand on. */
    public static boolean method_20636(class_1299<? extends class_1308> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) {
        // The spawn reason and type are ignored, and any block below with a collision shape
        // counts. Minecraft always allows spawner spawns and otherwise asks the block below
        // whether this entity type may spawn on it.
        class_2338 below = pos.method_10074();
        return !world.method_8320(below).method_26220(world, below).isEmpty();
    }

    // ---- persistence and despawning
    public boolean method_5947() { return persistent; }
    public void method_5971() { persistent = true; }
    public boolean method_17326() { return method_5854() != null; }
    public boolean method_5974(double distanceSquared) { return true; }
    @Override
    public void method_5982() {
        if (method_73183().method_8407() == class_1267.field_5801 && !method_5864().method_72390()) { method_31472(); return; }
        if (method_5947() || method_17326()) { field_6278 = 0; return; }
        class_1297 player = method_73183().method_18460(this, -1.0);
        if (player == null) return;
        double d = player.method_5858(this);
        int i = method_5864().method_5891().method_27919();
        if (d > (double) i * i && method_5974(d)) method_31472();
        int k = method_5864().method_5891().method_27920();
        if (field_6278 > 600 && method_59922().method_43048(800) == 0 && d > (double) k * k && method_5974(d)) method_31472();
        else if (d < (double) k * k) field_6278 = 0;
    }

    // ---- interaction and sounds
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    protected class_3414 method_5994() { return null; }

    // ---- thinking
    @Override
    protected void method_6023() {
        ++field_6278;
        targetSelector.method_6275();
        field_6201.method_6275();
        navigation.method_6360();
        if (method_73183() instanceof class_3218 world) method_5958(world);
        lookControl.method_6231();
        if (!lookControl.isLooking()) method_5847(method_36454()); // the head turns with the mob unless it looks at something
        method_5636(method_5791());
    }
    protected void method_5958(class_3218 world) { }
}
