// Stand-in for Minecraft's ItemEntity (intermediary class_1542): plain, for running the mod off the game.
package net.minecraft;

/** An item stack lying in the world: falls, floats, slides, merges with equal stacks, despawns after 6000 ticks. */
public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;
    private class_1297 owner;
    private int field_7202;
    private int field_7204;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_36456(method_59922().method_43057() * 360.0F);
        method_18800(method_59922().method_43058() * 0.2 - 0.1, 0.2, method_59922().method_43058() * 0.2 - 0.1);
        method_6979(stack);
    }

    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 stack) { this.stack = stack; }
    public int getPickupDelay() { return field_7202; }
    public void method_6982(int ticks) { field_7202 = ticks; }
    public int getItemAge() { return field_7204; }
    public void setOwner(class_1297 owner) { this.owner = owner; }
    @Override public class_1297 method_24921() { return owner; }
    @Override protected double method_7490() { return 0.04; }

    @Override
    public void method_5773() {
        if (stack.method_7960()) { method_31472(); return; }
        super.method_5773();
        if (field_7202 > 0 && field_7202 != 32767) --field_7202;
        if (method_5799() && method_5861(class_3486.field_15517) > 0.1) method_6974();
        else if (method_5771() && method_5861(class_3486.field_15518) > 0.1) method_24348();
        else method_56990();
        if (!method_24828() || method_18798().method_37268() > 1.0E-5 || (field_6012 + method_5628()) % 4 == 0) {
            method_5784(class_1313.field_6308, method_18798());
            method_61409();
            float f = method_24828() ? method_73183().method_8320(method_23314()).method_26204().method_9499() * 0.98F : 0.98F;
            method_18799(method_18798().method_18805(f, 0.98, f));
            if (method_24828() && method_18798().field_1351 < 0.0) method_18799(method_18798().method_18805(1.0, -0.5, 1.0));
        }
        if (field_6012 % 40 == 0 && !method_73183().method_8608() && method_20397()) method_6973();
        if (field_7204 != -32768) ++field_7204;
        if (!method_73183().method_8608() && field_7204 >= 6000) method_31472();
    }

    private void method_6974() { class_243 v = method_18798(); method_18800(v.field_1352 * 0.99, v.field_1351 + (v.field_1351 < 0.06 ? 5.0E-4 : 0.0), v.field_1350 * 0.99); }
    private void method_24348() { class_243 v = method_18798(); method_18800(v.field_1352 * 0.95, v.field_1351 + (v.field_1351 < 0.06 ? 5.0E-4 : 0.0), v.field_1350 * 0.95); }

    private boolean method_20397() {
        return method_5805() && field_7202 != 32767 && field_7204 != -32768 && field_7204 < 6000 && stack.method_7947() < stack.method_7914();
    }

    /** Merges with equal stacks lying within half a block. */
    private void method_6973() {
        for (class_1542 other : method_73183().method_18467(class_1542.class, method_5829().method_1009(0.5, 0.0, 0.5))) {
            // Owners are not compared here, while in Minecraft item entities with different owners
            // do not merge.
            if (other == this || !other.method_20397() || !method_24017(stack, other.stack)) continue;
            class_1542 into = stack.method_7947() >= other.stack.method_7947() ? this : other, from = into == this ? other : this;
            into.stack = method_24018(into.stack, from.stack, 64);
            into.field_7202 = Math.max(into.field_7202, from.field_7202);
            into.field_7204 = Math.min(into.field_7204, from.field_7204);
            if (from.stack.method_7960()) from.method_31472();
            if (!method_20397() || method_31481()) return;
        }
    }

    public static boolean method_24017(class_1799 a, class_1799 b) {
        return b.method_7947() + a.method_7947() <= b.method_7914() && class_1799.method_31577(a, b);
    }

    /** Moves items of the source stack onto the target stack, up to the limit; returns the target. */
    public static class_1799 method_24018(class_1799 target, class_1799 source, int maxCount) {
        int n = Math.min(Math.min(target.method_7914(), maxCount) - target.method_7947(), source.method_7947());
        class_1799 result = target.method_7972();
        result.increment(n);
        source.method_7934(n);
        return result;
    }

    /** A player touching the item picks it up once the delay is over. */
    public void method_5694(class_1657 player) {
        // Unlike Minecraft's item entity, this stub does not check the owner, so any player may
        // take an owned stack, and it counts no pickup stat.
        if (method_73183().method_8608() || field_7202 != 0 || stack.method_7960()) return;
        int before = stack.method_7947();
        if (player.method_31548().method_7394(stack) || stack.method_7947() < before) {
            if (stack.method_7960()) method_31472();
        }
    }
}
