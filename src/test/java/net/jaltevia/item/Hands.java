package net.jaltevia.item;

import net.jaltevia.Host;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** The player at x 8000 with items in hand (the item tests' region); {@link #reset()} puts it back as found. */
final class Hands {
    /**
     * All item tests work at offsets from x 8000, so they stay apart from other tests' areas.
     * TemplateBuilderTest's cleanup relies on this.
     */
    static final int X = 8000;

    private Hands() {}

    static class_3222 player() { return Host.get().player; }

    static class_3218 world() { return player().method_51469(); }

    /** Stands the player at (X+dx+0.5, 64, dz+0.5) looking along yaw/pitch, holding the stack in the main hand. */
    static class_3222 hold(class_1799 stack, int dx, int dz, float yaw, float pitch) {
        class_3222 p = player();
        p.method_5808(X + dx + 0.5, 64, dz + 0.5, yaw, pitch);
        p.method_5847(yaw);
        p.method_31548().method_5447(p.method_31548().getSelectedSlot(), stack);
        return p;
    }

    /** The first inventory stack of the item, or the empty stack. */
    static class_1799 find(net.minecraft.class_1792 item) {
        for (class_1799 s : player().method_31548().getMainStacks()) if (s.method_31574(item)) return s;
        // Never null. The empty stack stands for "not found".
        return class_1799.field_8037;
    }

    static class_1268 main() { return class_1268.field_5808; }

    static class_2338 at(int dx, int y, int dz) { return new class_2338(X + dx, y, dz); }

    static void set(class_2338 pos, class_2680 state) { world().method_8501(pos, state); }

    /**
     * Hits the up face at the centre of the block's upper surface, 0.5 above its centre.
     */
    static class_3965 top(class_2338 pos) { return new class_3965(pos.method_46558().method_1031(0, 0.5, 0), class_2350.field_11036, pos, false); }

    @SuppressWarnings("unchecked")
    static <T extends class_1297> java.util.List<T> near(Class<T> type, class_2338 pos, double r) {
        // The box is the block grown by r on every side. The filter admits only instances of type,
        // so every element is a T.
        return (java.util.List<T>) (java.util.List<?>) world().method_8333(null, new net.minecraft.class_238(pos).method_1014(r), type::isInstance);
    }

    /** The player back at spawn, healed, with an empty inventory, not using or sneaking; what the test spawned is gone. */
    static void reset() { net.jaltevia.Calm.reset(); }
}
