/*
 * Opens the custom tornado screen from the debug menu, with debug_R switched on, and checks that
 * its buttons change the tornado settings on both sides. CustomTornadoConfig changes as soon as a
 * button is clicked, and ClientCustomTornadoConfig catches up after a tick. The TEST TORNADO
 * button adds a tornado to Global.activeTornadoes. Each test writes back, in finally, the debug
 * setting, WeatherClassicClient.defaultDebugPage and, where it changed them, the player's game
 * mode and position.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.storm.TornadoStats;
import net.minecraft.class_1934;
import net.minecraft.class_243;
import net.minecraft.class_437;

/** Job 50: the tornado creation screen's buttons send CustomTornado payloads; TEST TORNADO spawns a custom tornado. */
class TornadoCreationScreenTest {
    @AfterEach
    void calm() { Calm.reset(); }


    @Test
    void speedButtonsChangeTheServersSettingAndTestTornadoSpawnsACustomOne() {
        Launcher host = Host.get();
        // moveTo returns the player's previous position, which is used in finally to move the
        // player back.
        class_243 home = ClientSupport.moveTo(10040.5, 0.5);
        class_1934 mode = host.player.method_68876();
        String old = ClientSupport.config("debug_R", "true");
        try {
            host.player.method_7336(class_1934.field_9220);
            WeatherClassicClient.DEBUG_MENU_BINDING.press();
            Host.tick(1);
            ClientSupport.widget(host.client.currentScreen, "Custom Tornado").click();
            class_437 screen = host.client.currentScreen;
            assertSame(WeatherClassicClient.CUSTOM_TORNADO_SCREEN, screen);
            // Twelve ticks pass before any button is used, the same count the other test waits
            // after opening the screen.
            Host.tick(12);
            short speed = CustomTornadoConfig.getSpeed();
            ClientSupport.widget(screen, "+").click();
            // speed is a short, so speed + 1 is compared as an int. The server-side value changes
            // right away, with no tick in between.
            assertEquals(speed + 1, CustomTornadoConfig.getSpeed());
            Host.tick(1);
            // The client copy changes only after a tick, which is why the check comes after
            // Host.tick(1).
            assertEquals(speed + 1, ClientCustomTornadoConfig.getSpeed(), "the server sends the setting back");
            ClientSupport.widget(screen, "-").click();
            assertEquals(speed, CustomTornadoConfig.getSpeed());
            // The screen is advanced four pages, with two ticks after each click, before the TEST
            // TORNADO button is looked up.
            for (int page = 0; page < 4; page++) {
                ClientSupport.widget(screen, "Next").click();
                Host.tick(2);
            }
            // The count is taken first, so the new tornado is expected at index tornadoes, at the
            // end of the list.
            int tornadoes = Global.activeTornadoes.size();
            ClientSupport.widget(screen, "TEST TORNADO").click();
            assertEquals(tornadoes + 1, Global.activeTornadoes.size());
            // The spawned tornado must have the STAGEX type byte.
            assertEquals(TornadoStats.Type.STAGEX.getByte(), Global.activeTornadoes.get(tornadoes).getTornadoType());
            // The new tornado is removed, and two ticks let the change settle, before the screen
            // is closed.
            Global.killTornadoes();
            Host.tick(2);
            ClientSupport.widget(screen, "Close").click();
            assertNull(host.client.currentScreen);
        } finally {
            // Cleared even on failure, because a remembered page makes the debug key open this
            // screen directly, as the next test relies on.
            WeatherClassicClient.defaultDebugPage = -1;
            ClientSupport.config("debug_R", old);
            host.player.method_7336(mode);
            ClientSupport.moveTo(home.field_1352, home.field_1350);
        }
    }

    @Test
    void rememberedPageReopensTheScreenAndMenuSlidesBackToTheDebugMenu() {
        Launcher host = Host.get();
        String old = ClientSupport.config("debug_R", "true");
        try {
            // With page 3 remembered, pressing the debug key opens CUSTOM_TORNADO_SCREEN directly
            // instead of the debug menu.
            WeatherClassicClient.defaultDebugPage = 3;
            WeatherClassicClient.DEBUG_MENU_BINDING.press();
            Host.tick(12);
            class_437 screen = host.client.currentScreen;
            assertSame(WeatherClassicClient.CUSTOM_TORNADO_SCREEN, screen);
            // One frame is drawn and discarded, and only the frame from the next render has its
            // texts checked.
            host.client.render();
            assertTrue(host.client.render().texts().stream().anyMatch(t -> t.endsWith("Extras")), "page 3 is shown");
            ClientSupport.widget(screen, "Menu").click();
            Host.tick(12);
            assertSame(WeatherClassicClient.DEBUG_MENU_SCREEN, host.client.currentScreen);
            // Going back through Menu clears the remembered page to -1, so the next press of the
            // key opens the debug menu again.
            assertEquals(-1, WeatherClassicClient.defaultDebugPage);
            // The menu screen is closed by hand, because no later step in this test closes it.
            host.client.method_1507(null);
        } finally {
            WeatherClassicClient.defaultDebugPage = -1;
            ClientSupport.config("debug_R", old);
        }
    }
}
