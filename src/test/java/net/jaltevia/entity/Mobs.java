package net.jaltevia.entity;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.jaltevia.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** The mob tests' region (x around 9000): the player stands there, eggs are used on its blocks; {@link #reset()} undoes it. */
final class Mobs {
    static final int X = 9000;

    private Mobs() {}

    static class_3222 player() { return Host.get().player; }

    static class_3218 world() { return player().method_51469(); }

    /**
     * Only x is offset from X; y and dz are absolute, so at(20, 64, 0) is (9020, 64, 0).
     */
    static class_2338 at(int dx, int y, int dz) { return new class_2338(X + dx, y, dz); }

    /** The player on the ground at (X+dx+0.5, 64, dz+0.5) facing yaw. */
    static class_3222 stand(int dx, int dz, float yaw) {
        class_3222 p = player();
        // The 0.5 centres the player on the block: stand(0, 200, 0) puts it at (9000.5, 64,
        // 200.5).
        p.method_5808(X + dx + 0.5, 64, dz + 0.5, yaw, 0);
        p.method_5847(yaw);
        return p;
    }

    /** The player's right click with the item on the top of the block; the one entity of the type it let out there. */
    static <T extends class_1297> T useOnTop(class_1792 item, class_2338 pos, Class<T> type) {
        player().method_6122(class_1268.field_5808, new class_1799(item));
        class_3965 hit = new class_3965(class_243.method_24955(pos).method_1031(0, 1, 0), class_2350.field_11036, pos, false);
        player().interactBlock(class_1268.field_5808, hit);
        // The search is one block above the used block, within 1 block, so the entity has to come
        // out on top of it.
        List<T> out = near(type, pos.method_10084(), 1);
        // Null when nothing or more than one entity of the type is found, so a stray entity from
        // an earlier step fails the test instead of being picked.
        return out.size() == 1 ? out.get(0) : null;
    }

    static <T extends class_1297> List<T> near(Class<T> type, class_2338 pos, double r) {
        return world().method_18467(type, new class_238(pos).method_1014(r));
    }

    /** Puts the player back where it stood (the wind pushes it about in gales and downpours). */
    static void keep(class_3222 p, double x, double z) {
        p.method_5808(x, 64, z, p.method_36454(), 0);
        p.method_18800(0, 0, 0);
    }

    /** Ticks the host until the condition holds, at most max ticks; whether it held. */
    static boolean tickUntil(int max, BooleanSupplier done) {
        // The condition is checked before every tick and once more after the last, so at most max
        // ticks run and a condition already true costs none.
        for (int i = 0; i < max; i++) {
            if (done.getAsBoolean()) return true;
            Host.tick(1);
        }
        return done.getAsBoolean();
    }

    /** What the test spawned is gone; the player is back at spawn, in survival, healed, vulnerable, with nothing in hand or on it. */
    static void reset() { net.jaltevia.Calm.reset(); }
}
