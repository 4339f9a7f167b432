/*
 * Runs the template constructor's whole cycle in one test, each step relying on what the one
 * before left. The steps open the screen, send new settings through the client payload and capture
 * three stone blocks while sneaking, then check the saved JSON. A simulated restart must reload
 * the template, which is then placed without sneaking and left to build before being deleted by
 * name.
 */
package net.jaltevia.item;

import static net.jaltevia.item.Hands.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.jaltevia.Host;
import net.jaltevia.global.Global;
import net.jaltevia.gui.TemplateConstructorScreen;
import net.jaltevia.moving_block.templates.MBTemplateFiles;
import net.jaltevia.networking.client.WCNetworkClient;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5218;

/** Job 38: the template constructor's listing screen, settings update, capture to wm_data/mbtemplates, placing, delete. */
class TemplateConstructorTest {
    @AfterEach void reset() {
        // Closing the screen keeps the next test from starting with the constructor screen open.
        Host.get().client.method_1507(null);
        Global.templateBuilders.removeIf(b -> b.pos.method_10263() > 7000);
        Hands.reset();
    }

    private static boolean stoneAt(class_2338... ps) {
        for (class_2338 p : ps) if (!world().method_8320(p).method_27852(class_2246.STONE)) return false;
        return true;
    }

    @Test
    void capturedTemplateIsSavedReloadedAtStartPlacedAndDeleted() {
        class_2338 c = at(0, 64, -100);
        // Three stone blocks at c, one block along +x and one block up form the shape to capture.
        for (class_2338 p : new class_2338[] {c, c.method_10069(1, 0, 0), c.method_10069(0, 1, 0)}) set(p, class_2246.STONE.method_9564());
        class_1799 tool = new class_1799(WCItems.CONSTRUCT_ITEM);
        class_3222 p = hold(tool, 0, -104, 0, 0);
        p.interactItem(main());
        assertInstanceOf(TemplateConstructorScreen.class, Host.get().client.currentScreen);

        // The update starts from the tool's current data with the name, stone's raw state id,
        // sizeXZ 4 and sizeY 3 set; the assert after sending checks that the tool's data took the
        // name.
        class_2487 update = ((TemplateConstructor) WCItems.CONSTRUCT_ITEM).getData(tool).method_10553();
        update.method_10582("template_name", "hut");
        update.method_10539("block_list", new int[] {class_2248.method_9507(class_2246.STONE.method_9564())});
        update.method_10569("sizeXZ", 4);
        update.method_10569("sizeY", 3);
        WCNetworkClient.sendCustomItemStatusPayload(update, p.method_5667());
        assertEquals("hut", ((TemplateConstructor) WCItems.CONSTRUCT_ITEM).getData(tool).method_10558("template_name").get());

        // The sneaking use on c captures the shape; the later use without sneaking places it.
        p.method_5660(true);
        Host.get().drain();
        p.interactBlock(main(), top(c));
        assertTrue(Host.get().drain().contains("Saved template hut to world"));
        // The file sits under the world's save root at wm_data/mbtemplates/<name>.json.
        Path file = p.method_5682().method_27050(class_5218.field_24188).resolve("wm_data/mbtemplates/hut.json");
        assertTrue(Files.isRegularFile(file));

        // a restart: the player leaves (world data saved), and the world start loads the templates from the files
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(p), p.method_5682());
        // With the list cleared, hut can only come back by being read from its file on the next
        // tick.
        MBTemplateFiles.activeTemplates.clear();
        Global.serverSoundManager = null;
        Host.tick(1);
        assertTrue(MBTemplateFiles.activeTemplates.stream().anyMatch(t -> t.templateName.equals("hut")));

        class_2338 site = at(0, 63, -140);
        for (int i = 0; i < 4; i++) set(site.method_10069(3 + i, 1, 3), class_2246.STONE.method_9564());
        p = hold(tool, 0, -144, 0, 0);
        p.method_5660(false);
        p.interactBlock(main(), top(site));
        assertTrue(Host.get().drain().contains("Placed template"));
        class_2338 a = site.method_10084();
        // Waits up to 600 ticks for the three stones to stand at the same offsets from the block
        // above site.
        for (int i = 0; i < 600 && !stoneAt(a, a.method_10069(1, 0, 0), a.method_10069(0, 1, 0)); i++) Host.tick(1);
        assertTrue(stoneAt(a, a.method_10069(1, 0, 0), a.method_10069(0, 1, 0)));

        // Byte code 0 with the name must remove both the file and the listing entry.
        WCNetworkClient.sendC2SGlobalComsPayload((byte) 0, "hut");
        assertFalse(Files.exists(file));
        assertTrue(MBTemplateFiles.activeTemplates.stream().noneMatch(t -> t.templateName.equals("hut")));
    }
}
