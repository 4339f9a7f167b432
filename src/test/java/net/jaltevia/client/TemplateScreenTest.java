/*
 * Drives the template constructor's screen, which opens when the player uses the constructor item.
 * Before each test, two one-block templates named c10a and c10b are saved to the world, and the
 * player's held item is swapped for a constructor. After each test, the screen is closed, both
 * templates are removed, the held item is restored and Calm.reset runs. Widgets are found by their
 * labels through ClientSupport.widget, and the results are read from the name field, the item's
 * data and MBTemplateFiles.activeTemplates.
 */
package net.jaltevia.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.jaltevia.Calm;
import net.fabricmc.loader.launch.Launcher;
import net.jaltevia.Host;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.item.TemplateConstructor;
import net.jaltevia.moving_block.templates.MBTemplate;
import net.jaltevia.moving_block.templates.MBTemplateFiles;
import net.jaltevia.registry.WCItems;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;

/** Job 51: the template constructor's screen, opened by the server, saves (UPDATE), cycles and deletes templates. */
class TemplateScreenTest {
    /**
     * Taken from Host.get() before each test, so every helper uses the same client and server.
     */
    private Launcher host;
    /**
     * Whatever the player held before setup, put back into the main hand after the test.
     */
    private class_1799 held;

    @BeforeEach
    void holdAConstructorWithTwoSavedTemplates() {
        host = Host.get();
        save("c10a", class_2246.field_10566);
        save("c10b", class_2246.field_10219);
        // The held stack must be read before method_6122 replaces it, or the restore in dropThem
        // would put the constructor back instead.
        held = host.player.method_6047();
        host.player.method_6122(class_1268.field_5808, new class_1799(WCItems.CONSTRUCT_ITEM));
    }

    private void save(String name, class_2248 block) {
        // Each template holds a single block state at offset (0,0,0) with direction field_11043,
        // which is enough to give it a name the screen can cycle to.
        MBTemplateFiles.saveNewTemplateToWorld(host.server.method_30002(), new MBTemplate(Set.of(new MBTemplate.TempData(new class_2382(0, 0, 0), block.method_9564())), class_2350.field_11043, name));
    }

    @AfterEach
    void dropThem() {
        // The screen is closed before its templates are deleted, so no open screen is left showing
        // names that no longer exist.
        host.client.method_1507(null);
        MBTemplateFiles.removeTemplateFromWorld(host.server.method_30002(), "c10a");
        MBTemplateFiles.removeTemplateFromWorld(host.server.method_30002(), "c10b");
        host.player.method_6122(class_1268.field_5808, held);
        Calm.reset();
    }

    private class_437 open() {
        // Using the item in the main hand must put TEST_ITEM_SCREEN up at once, with no tick in
        // between, or the assertSame fails.
        host.player.interactItem(class_1268.field_5808);
        assertSame(WeatherClassicClient.TEST_ITEM_SCREEN, host.client.currentScreen);
        return host.client.currentScreen;
    }

    private static class_342 nameField(class_437 screen) {
        // The name field is found by the label "Blank Template" and cast to class_342, so its text
        // can be read and set.
        return (class_342) ClientSupport.widget(screen, "Blank Template");
    }

    @Test
    void cycleThenUpdateSavesTheNameOnTheItemAndDeleteRemovesTheTemplateFromTheWorld() {
        class_437 screen = open();
        ClientSupport.widget(screen, "<>").click();
        String name = nameField(screen).method_1882();
        // Either name is accepted, because the test doesn't rely on which saved template the "<>"
        // button picks first.
        assertTrue(name.equals("c10a") || name.equals("c10b"), name);
        // Clicking the button with an empty label must close the screen and write the chosen name
        // to the held item's data under "template_name".
        ClientSupport.widget(screen, "").click();
        assertNull(host.client.currentScreen);
        assertEquals(name, ((TemplateConstructor) WCItems.CONSTRUCT_ITEM).getData(host.player.method_6047()).method_10558("template_name").get());
        screen = open();
        // Reopening the screen reads the name back from the item, so the field starts with the
        // saved name rather than the blank one.
        assertEquals(name, nameField(screen).method_1882());
        ClientSupport.widget(screen, "X").click();
        // After "X", the field shows BLANK_TEMPLATE and the template with that name is gone from
        // MBTemplateFiles.activeTemplates.
        assertEquals("BLANK_TEMPLATE", nameField(screen).method_1882());
        assertFalse(MBTemplateFiles.activeTemplates.stream().anyMatch(t -> t.templateName.equals(name)));
    }

    @Test
    void unsavedNameIsNotDeletedSizesAreCappedAndInfoTogglesItsTooltip() {
        class_437 screen = open();
        nameField(screen).method_1852("c10z");
        // c10z was never saved, so "X" leaves the field's text as it was and deletes nothing.
        ClientSupport.widget(screen, "X").click();
        assertEquals("c10z", nameField(screen).method_1882());
        // Both c10a and c10b survive the click, so exactly two active templates still start with
        // "c10".
        assertEquals(2, MBTemplateFiles.activeTemplates.stream().filter(t -> t.templateName.startsWith("c10")).count());
        class_342 sizeXZ = (class_342) ClientSupport.widget(screen, "NONE");
        sizeXZ.method_1852("");
        // The field is cleared first so that typing "45" starts from an empty field. The value is
        // capped, so 45 becomes 32.
        sizeXZ.type("45");
        assertEquals("32", sizeXZ.method_1882());
        class_339 info = ClientSupport.widget(screen, "§3i");
        // The info button switches its tooltip: the first click gives a non-null tooltip and the
        // second clears it again.
        info.click();
        assertNotNull(info.tooltip());
        info.click();
        assertNull(info.tooltip());
    }
}
