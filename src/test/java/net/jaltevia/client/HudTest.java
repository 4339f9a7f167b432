/*
 * Exercises in-game HUD drawing and particle creation through a client run by Host, checking the
 * texts of a rendered frame after pressing the debug key and clicking widgets found by their
 * labels. Each test that changes a client setting through ClientSupport.config keeps the returned
 * old value and writes it back in finally. Calm.reset runs after every test, so each test starts
 * from the same world.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.networking.packet.TornadoStatusPayload;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_703;
import net.minecraft.class_7923;

/** Job 52: the HUD elements jaltevia:debug_info and jaltevia:tornado_ind draw in each frame while active; particle factories are joined. */
class HudTest {
    /**
     * Runs after every test, including failed ones, so debug screens, tornadoes and player changes
     * don't carry into the next test.
     */
    @AfterEach
    void calm() { Calm.reset(); }

    /**
     * Matches a whole text line of three parts joined by " - ": an integer, a signed number with
     * one decimal, and 1.0 or 2.0. For example, "7 - -12.5 - 2.0" matches, but "7 - 12 - 2.0" does
     * not, because the middle part has no decimal.
     */
    private static final Pattern INDICATOR = Pattern.compile("^\\d+ - -?\\d+\\.\\d - [12]\\.0$");

    @Test
    void debugInfoPinnedFromTheWindMenuStaysOnTheHud() {
        Launcher host = Host.get();
        // The debug key does anything here only with debug_R set to "true". The previous value
        // goes back in finally even if an assertion throws.
        String old = ClientSupport.config("debug_R", "true");
        try {
            WeatherClassicClient.DEBUG_MENU_BINDING.press();
            // One host tick runs between the key press and the first widget lookup, and each later
            // lookup reads currentScreen again.
            Host.tick(1);
            ClientSupport.widget(host.client.currentScreen, "Toggle View").click();
            ClientSupport.widget(host.client.currentScreen, "+ Debug Info +").click();
            ClientSupport.widget(host.client.currentScreen, "Close").click();
            // The expected text is built from the live size of ClientGlobal.activeTornadoSources,
            // so the check holds whatever number of tornado sources is known at render time.
            assertTrue(host.client.render().texts().contains("activeTornadoes: " + ClientGlobal.activeTornadoSources.size()));
            WeatherClassicClient.DEBUG_MENU_BINDING.press();
            Host.tick(1);
            // Once the info is pinned, the same button shows "- Debug Info -" instead of "+ Debug
            // Info +", and clicking it unpins the info.
            ClientSupport.widget(host.client.currentScreen, "- Debug Info -").click();
            ClientSupport.widget(host.client.currentScreen, "Toggle View").click();
            ClientSupport.widget(host.client.currentScreen, "Close").click();
            // Two clicks on Toggle View, one per menu visit, return debugMenuAlt to false.
            assertFalse(WeatherClassicClient.debugMenuAlt);
            // The check uses a prefix, so it fails on any leftover activeTornadoes line, whatever
            // count it shows.
            assertFalse(host.client.render().texts().stream().anyMatch(t -> t.startsWith("activeTornadoes")));
        } finally {
            ClientSupport.config("debug_R", old);
        }
    }

    @Test
    void tornadoIndicatorDrawsWithItsSettingWhileATornadoIsKnown() {
        Launcher host = Host.get();
        UUID id = UUID.randomUUID();
        // The payload's first flag is true, which makes a tornado with this id known to the
        // client. The matching payload with false is sent in finally.
        ServerPlayNetworking.send(host.player, new TornadoStatusPayload(true, id, 10200.5, 64, 0.5, (byte) 2, 35, 200, false, id, false));
        // The indicator setting has not been switched on yet, so no rendered line may match
        // INDICATOR, even with a tornado known.
        assertFalse(host.client.render().texts().stream().anyMatch(INDICATOR.asPredicate()));
        String old = ClientSupport.config("debug_old_tornado_info_R", "true");
        try {
            assertTrue(host.client.render().texts().stream().anyMatch(INDICATOR.asPredicate()));
        } finally {
            // Sent before the setting is restored, with the same id and the first flag false, so
            // the tornado is no longer known to the next test.
            ServerPlayNetworking.send(host.player, new TornadoStatusPayload(false, id, 0, 0, 0, (byte) 0, 0, 0, false, id, false));
            ClientSupport.config("debug_old_tornado_info_R", old);
        }
    }

    @Test
    void everyModParticleTypeIsBuiltByItsClientFactory() {
        Launcher host = Host.get();
        // The loop runs over a fixed copy of the registry's ids rather than the live set.
        for (class_2960 id : java.util.List.copyOf(class_7923.field_41180.getIds())) {
            // Only ids whose method_12836 equals "jaltevia" are checked, so particle types from
            // other namespaces are skipped.
            if (!id.method_12836().equals("jaltevia")) continue;
            class_703 particle = host.client.field_1713.method_3056((class_2394) class_7923.field_41180.get(id), 10300.5, 70, 0.5, 0, 1, 0);
            // The id is the failure message, so a failure names the particle type whose factory
            // returned null.
            assertNotNull(particle, id.toString());
        }
        // Two ticks run after all the particles are made, so the new particles get to tick as well
        // as be built.
        Host.tick(2);
    }
}
