/*
 * Tests the debug menu on the running client, and calls Calm.reset after each test. Tests that
 * need debug turn on debug_R through the config file, press a menu binding, and click widgets
 * found by label. They then check both the server's Global weather and the client's ClientGlobal
 * copy. Their finally blocks restore the config and wind the weather back down. One test checks
 * that the binding opens nothing while debug is off.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.client.ClientGlobal;
import net.minecraft.class_3218;

/** Job 49: the debug menu, opened by its key binding, sends DebugMenuPayload codes that change the server's weather. */
class DebugMenuTest {
    @AfterEach
    void calm() { Calm.reset(); }


    @Test
    void keyOpensTheMenuAndDownfallButtonStartsTheServersDownpour() {
        Launcher host = Host.get();
        // The old value is kept so the finally block can write it back even if an assertion fails.
        String old = ClientSupport.config("debug_R", "true");
        try {
            WeatherClassicClient.DEBUG_MENU_BINDING_ALT.press();
            // One tick lets the client handle the key press before the open screen is read.
            Host.tick(1);
            assertSame(WeatherClassicClient.DEBUG_MENU_SCREEN, host.client.currentScreen);
            ClientSupport.widget(host.client.currentScreen, "Toggle Downfall").click();
            Host.tick(1);
            assertTrue(Global.weather.isDownpour());
            // The downpour must reach both the server's weather and the client's flag within the
            // one tick after the click.
            assertTrue(ClientGlobal.downpour);
            ClientSupport.widget(host.client.currentScreen, "Close").click();
            assertNull(host.client.currentScreen);
        } finally {
            ClientSupport.config("debug_R", old);
            // Any downpour transition may finish first, then heavy_downfall is switched off. The
            // test waits up to 100 ticks for the downpour to end and then forces clear weather.
            for (int i = 0; i < 100 && Global.weather.isDownpourTransitioning(); i++) Host.tick(1);
            host.command("weather_mod set heavy_downfall false");
            for (int i = 0; i < 100 && Global.weather.isDownpour(); i++) Host.tick(1);
            Global.setClear((class_3218) Global.weather.getWorld());
        }
    }

    @Test
    void withDebugOffTheKeyOpensNothing() {
        Launcher host = Host.get();
        assertFalse(ModConfig.getDebug());
        WeatherClassicClient.DEBUG_MENU_BINDING.press();
        Host.tick(1);
        assertNotSame(WeatherClassicClient.DEBUG_MENU_SCREEN, host.client.currentScreen);
        // Calling method_1436 until it returns false empties the queued presses, so a later test
        // with debug on is not opened by this press.
        while (WeatherClassicClient.DEBUG_MENU_BINDING.method_1436()) { } // the press stays queued while debug is off
    }

    @Test
    void windViewIncreaseWindStartsAWindyDay() {
        Launcher host = Host.get();
        String old = ClientSupport.config("debug_R", "true");
        try {
            WeatherClassicClient.DEBUG_MENU_BINDING.press();
            Host.tick(1);
            // Toggle View brings up the view where Increase Wind can be clicked. It is toggled
            // back before Close.
            ClientSupport.widget(host.client.currentScreen, "Toggle View").click();
            ClientSupport.widget(host.client.currentScreen, "Increase Wind").click();
            // No tick is run here, so the click must set both the server's windy day and the
            // client's flag at once.
            assertTrue(Global.wind.isWindyDay());
            assertTrue(ClientGlobal.windy);
            ClientSupport.widget(host.client.currentScreen, "Toggle View").click();
            ClientSupport.widget(host.client.currentScreen, "Close").click();
        } finally {
            ClientSupport.config("debug_R", old);
            host.command("weather_mod set windy false");
            // The windy day is ended by command, and one tick passes so the next test starts calm.
            Host.tick(1);
        }
    }
}
