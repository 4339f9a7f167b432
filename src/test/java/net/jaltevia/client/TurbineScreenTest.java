/*
 * Places a turbine block at a fixed position and uses it from the west face, which opens a
 * TurbineScreen. The screen's single button with an empty label is clicked, and the block state is
 * read back. Whether the screen stays open depends on where the player looks: looking at the
 * turbine keeps it open, looking into the air closes it on the first tick. Each test moves the
 * player back and puts air in place of the turbine.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.gui.handled.TurbineScreen;
import net.jaltevia.registry.WCBlocks;
import net.minecraft.class_1268;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_437;

/** Job 51: the turbine screen, opened by using a turbine, cycles the turbine's mode through TurbineStatePayload. */
class TurbineScreenTest {
    /**
     * Runs after every test, even one that fails before its own air block and moveTo clean-up are
     * reached.
     */
    @AfterEach
    void calm() { Calm.reset(); }

    /**
     * The turbine position, chosen two blocks east of where the tests stand the player (10020.5).
     */
    private static final class_2338 POS = new class_2338(10022, 64, 0);

    private static class_437 useTurbineLookingAt(class_243 target) {
        Launcher host = Host.get();
        // A fresh turbine state is placed every time, so each test starts from the block's default
        // mode.
        host.server.method_30002().method_8501(POS, WCBlocks.TURBINE.method_9564());
        // The look direction is set, and a tick passes, before the block is used. The second test
        // relies on the target at y 200 to get a screen that isn't looking at the turbine.
        host.player.method_5702(class_2183.class_2184.field_9851, target);
        Host.tick(1);
        // Uses the turbine's west face (field_11039) at x 10022, its west edge, so the hit is on
        // the block at POS.
        host.player.interactBlock(class_1268.field_5808, new class_3965(new class_243(10022, 64.5, 0.5), class_2350.field_11039, POS, false));
        return host.client.currentScreen;
    }

    @Test
    void buttonCyclesTheTurbineOffLowMedFarAndOff() {
        Launcher host = Host.get();
        class_243 home = ClientSupport.moveTo(10020.5, 0.5);
        class_3218 world = host.server.method_30002();
        class_437 screen = useTurbineLookingAt(new class_243(10022.5, 64.5, 0.5));
        assertInstanceOf(TurbineScreen.class, screen);
        // Expected label after each click: the first click gives ACTIVE true with RANGE 0 (LOW),
        // the second RANGE 1 (MED), the third RANGE 2 (FAR), and the fourth ACTIVE false with
        // RANGE back at 0 (OFF).
        String[] labels = {"LOW", "MED", "FAR", "OFF"};
        for (int i = 0; i < 4; i++) {
            ClientSupport.widget(screen, "").click();
            class_2680 state = world.method_8320(POS);
            // For i = 3, i < 3 is false, so both the ACTIVE false and RANGE 0 expectations cover
            // the return to OFF.
            assertEquals(i < 3, state.method_11654(TurbineBlock.ACTIVE));
            assertEquals(i < 3 ? i : 0, state.method_11654(TurbineBlock.RANGE));
            // Four ticks pass between the state check and the render, so the button's label is
            // checked only after the server change reaches the client.
            Host.tick(4);
            String label = labels[i];
            assertTrue(host.client.render().texts().stream().anyMatch(t -> t.endsWith(label)), label);
        }
        // The screen is closed before the block is removed, so it isn't left bound to a turbine
        // that is gone.
        host.client.method_1507(null);
        world.method_8501(POS, class_2246.field_10124.method_9564());
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }

    @Test
    void screenBoundToNoTurbineClosesOnItsFirstTick() {
        Launcher host = Host.get();
        class_243 home = ClientSupport.moveTo(10020.5, 0.5);
        class_437 screen = useTurbineLookingAt(new class_243(10020.5, 200, 0.5));
        assertInstanceOf(TurbineScreen.class, screen);
        // A single tick closes the screen, because the player is looking at (10020.5, 200, 0.5)
        // rather than at the turbine.
        Host.tick(1);
        assertNull(host.client.currentScreen);
        host.server.method_30002().method_8501(POS, class_2246.field_10124.method_9564());
        ClientSupport.moveTo(home.field_1352, home.field_1350);
    }
}
