package net.jaltevia.block;

import java.util.Map;
import java.util.Optional;

import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.storm.TornadoEntity;
import net.minecraft.*;

/** The player's hand in the block tests (world region x = 7000): right-clicks, breaking, cleaning up. */
final class Hand {
    static final class_2350 UP = class_2350.field_11036;

    private Hand() {}

    static class_3218 world() { return Host.get().server.method_30002(); }

    static class_2680 state(class_2338 pos) { return world().method_8320(pos); }

    static class_3222 player() { return Host.get().player; }

    /** The player right-clicks the face of the block at pos holding the stack in the main hand. */
    static class_1269 use(class_1799 stack, class_2338 pos, class_2350 face) {
        // Every use puts the given stack into hotbar slot 8, overwriting what was there.
        player().method_31548().setSelectedSlot(8);
        player().method_6122(class_1268.field_5808, stack);
        // Hits the centre of the clicked face. For example, (7000, 63, 0) with UP gives (7000.5,
        // 64.0, 0.5).
        class_243 hit = new class_243(pos.method_10263() + 0.5 + face.offsetX() * 0.5, pos.method_10264() + 0.5 + face.offsetY() * 0.5, pos.method_10260() + 0.5 + face.offsetZ() * 0.5);
        return player().interactBlock(class_1268.field_5808, new class_3965(hit, face, pos, false));
    }

    /** The player places the block's item against the face of the block at pos (so the block lands beside it). */
    static class_2338 place(class_1935 block, class_2338 pos, class_2350 face) {
        use(new class_1799(block), pos, face);
        // Returns the neighbour even when nothing was placed. Callers check its state, as
        // CanopyTest does for air.
        return pos.method_10093(face);
    }

    /** Moves the player (looking along yaw/pitch) to the position; back to spawn with home(). */
    static void stand(double x, double y, double z, float yaw, float pitch) {
        player().method_5814(x, y, z);
        player().method_36456(yaw);
        player().method_36457(pitch);
    }

    /** Takes the first stack of the item out of the player's inventory (empty if there is none). */
    static class_1799 take(class_1792 item) {
        var inventory = player().method_31548();
        // Searches in slot order and takes the whole stack, whatever its count.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(item)) {
                inventory.method_5447(i, class_1799.field_8037);
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    /** A tornado registered as active where the test puts it (not ticked, so it stays); home() removes it.
     *  Not one of the config's rare passive firenados, which set fires instead of ripping blocks into debris. */
    static TornadoEntity tornado(class_1299<TornadoEntity> type, double x, double y, double z) {
        TornadoEntity tornado;
        // Draws new tornadoes until one is not a passive firenado.
        do tornado = new TornadoEntity(type, world()); while (tornado.isPassiveFirenado());
        tornado.method_5814(x, y, z);
        // Registered with Global but not added to the world, so nothing ticks or moves it.
        Global.addTornado(tornado);
        return tornado;
    }

    /** Loads an advancement of the one criterion "c" (the host's advancement loading). */
    static class_2960 advancement(String name, class_175<?> criterion) {
        class_2960 id = class_2960.method_60655("jaltevia_test", name);
        // No parent and a null display. Only criterion "c" matters.
        class_174.load(new class_8779(id, new class_161(Optional.empty(), null, Map.of("c", criterion))));
        return id;
    }

    static boolean granted(class_2960 advancement) { return class_174.progress(player(), advancement).contains("c"); }

    /** Ticks until the world time is a multiple of the period (at least one tick). */
    static void tickToMultipleOf(int period) {
        // do-while: at a time of 400 with period 200 this still runs on to 600.
        do Host.tick(1); while (world().method_75260() % period != 0);
    }

    /** The player back at spawn, empty-handed; the test's tornadoes, the entities it spawned and what the player was told cleared. */
    static void home() {
        // All cleanup listed above is done by Calm.reset().
        net.jaltevia.Calm.reset();
    }
}
