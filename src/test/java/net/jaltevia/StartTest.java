/*
 * Drives the started host the way a player would. Main init is checked through the config file it
 * writes in the game folder and through registry lookups by jaltevia ids. Client init is checked
 * through its key bindings, render layer, renderer factories and a screen built on the turbine
 * handler. The remaining tests cover the first-join gift across a restart and typed commands with
 * their printed output. Every test shares the host from Host.get(), so state one test leaves
 * behind is visible to the next.
 */
package net.jaltevia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_5619;
import net.minecraft.class_7923;

/** The start: main and client init on the launcher, the first-join gift, commands typed by the player. */
class StartTest {

    /**
     * Builds jaltevia:<path> ids for the registry lookups below.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("jaltevia", path);
    }

    @Test
    void mainInitRegistersTheModAndItsCommands() {
        Launcher host = Host.get();
        assertTrue(Files.isRegularFile(Host.gameDir().resolve("config/WeatherMod.json")));
        // assertSame, not equals: each registry must hold the very instance that the mod's
        // registry class exposes.
        assertSame(WCBlocks.TURBINE, class_7923.field_41175.get(id("turbine")));
        assertSame(WCItems.WEATHER_READER, class_7923.field_41178.get(id("weather_reader")));
        assertSame(WCEntities.BREEZLING, class_7923.field_41177.get(id("breezling")));
        assertSame(WeatherClassic.TURBINE_HANDLER, class_7923.field_41187.get(id("turbine")));
        assertTrue(class_7923.field_41172.getKey(WeatherClassic.WIND_GUST).isPresent());
        assertTrue(class_7923.field_41174.containsId(id("storm_fury")));
        // The dispatcher's root must have a child node named weather_mod.
        assertTrue(host.server.getCommandManager().getDispatcher().getRoot().getChildren().stream().anyMatch(node -> node.getName().equals("weather_mod")));
    }

    @Test
    void clientInitHoldsItsRegistrations() {
        Launcher host = Host.get();
        // Exactly two bindings; one more or one fewer fails.
        assertEquals(2, KeyBindingHelper.getBindings().size());
        assertNotNull(BlockRenderLayerMap.get(WCBlocks.PUDDLE));
        assertTrue(class_5619.factories().containsKey(WCEntities.BREEZLING));
        assertTrue(class_5616.factories().containsKey(WCBlocks.STORM_INFUSER_BLOCK_ENTITY));
        // The handler is built on the client player's inventory so that the screen factory has a
        // real handler to wrap.
        var handler = WeatherClassic.TURBINE_HANDLER.create(1, host.client.field_1724.method_31548());
        assertNotNull(class_3929.create(WeatherClassic.TURBINE_HANDLER, handler, host.client.field_1724.method_31548(), class_2561.method_43470("")));
    }

    @Test
    void firstSurvivalJoinGivesOneWeatherReaderThatTheNextStartKeeps() {
        class_1661 inventory = Host.get().player.method_31548();
        assertEquals(1, readers(Host.get()));
        // Moving the reader to slot 8 and emptying its old slot lets the restart show whether the
        // first stack was kept or a new one was given.
        int slot = inventory.method_7395(new class_1799(WCItems.WEATHER_READER));
        inventory.method_5447(8, inventory.method_5438(slot)); // where the next start must find it
        inventory.method_5447(slot, class_1799.field_8037);
        Launcher host = Host.restart();
        // Still one in total: the restart gave no second gift, and slot 8 must hold the first
        // start's stack.
        assertEquals(1, readers(host));
        assertTrue(host.player.method_31548().method_5438(8).method_31574(WCItems.WEATHER_READER), "the first start's reader is kept");
    }

    private static int readers(Launcher host) {
        int count = 0;
        // Stack sizes are summed, so a single stack of two readers counts as 2.
        for (class_1799 stack : host.player.method_31548()) if (stack.method_31574(WCItems.WEATHER_READER)) count += stack.method_7947();
        return count;
    }

    @Test
    void typedCommandsPrintTheirFeedbackOrError() {
        Launcher host = Host.get();
        // Drained first so that output left by earlier tests does not sit at index 0.
        host.drain();
        // The first command is typed with a leading slash and the second without; both reach the
        // dispatcher, as the two outputs show.
        host.command("/weather_mod set gale true");
        host.command("weather_mod set severe_storm true 9");
        List<String> out = host.drain();
        assertEquals("Setting gale to true", out.get(0));
        // 9 is above the argument's upper bound of 5, so a parse error is printed instead of
        // feedback; startsWith leaves room for the rest of the message.
        assertTrue(out.get(1).startsWith("Integer must not be more than 5, found 9"), out.get(1));
        // Turns gale off again so later tests do not run under it.
        host.command("weather_mod set gale false");
    }
}
