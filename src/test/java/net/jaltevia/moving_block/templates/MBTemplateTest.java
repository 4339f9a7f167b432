/*
 * Checks the on-disk form of saved moving-block templates and how a template is turned. A saved
 * template is a properties file named after its id under wm_data/mbtemplates. It holds svdDir for
 * the direction, templId for the name, and numbered keys ending in ro and st for each entry's
 * packed position and block state id. Loading reads these files into activeTemplates and skips a
 * file without templId. Rotation is done on copies, so the original keeps its offsets.
 */
package net.jaltevia.moving_block.templates;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.jaltevia.Host;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

/** The rules under the template jobs: the file format of MBTemplateFiles and MBTemplate's rotation. */
class MBTemplateTest {
    /**
     * A lever facing north, so that a turn shows up in the facing property of the state as well as
     * in the offset.
     */
    private static final class_2680 LEVER_NORTH = class_2246.field_10363.method_9564().method_11657(class_2383.field_11177, class_2350.field_11043);

    /**
     * Fails unless the template has exactly one entry and then returns that entry; both tests
     * build templates with a single entry.
     */
    private static MBTemplate.TempData only(MBTemplate t) {
        assertEquals(1, t.getData().size());
        return t.getData().iterator().next();
    }

    @Test
    void savedTemplateFileHoldsDirectionNameAndPackedEntriesAndLoadsBack() throws Exception {
        class_3218 world = Host.get().player.method_51469();
        MBTemplate t = new MBTemplate(Set.of(new MBTemplate.TempData(new class_2382(1, 2, -3), class_2246.STONE.method_9564())), class_2350.field_11034, "format_rule");
        assertTrue(MBTemplateFiles.saveNewTemplateToWorld(world, t));
        Path dir = world.method_8503().method_27050(class_5218.field_24188).resolve("wm_data/mbtemplates");
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dir.resolve("format_rule.json"))) { p.load(r); }
        // svdDir stores the direction as a number, here 2, and getSavedDirectionValue gives back
        // the same 2 after loading.
        assertEquals("2", p.getProperty("svdDir"));
        assertEquals("format_rule", p.getProperty("templId"));
        // Entry 0 stores its position as the packed long of 1, 2, -3 and its state as the numeric
        // state id, and the missing 1ro shows that one entry writes only index 0.
        assertEquals(String.valueOf(class_2338.method_10064(1, 2, -3)), p.getProperty("0ro"));
        assertEquals(String.valueOf(class_2248.method_9507(class_2246.STONE.method_9564())), p.getProperty("0st"));
        assertNull(p.getProperty("1ro"));

        // A file with an entry but no templId must be skipped on load rather than loaded under the
        // name NONE_PRESENT.
        Files.writeString(dir.resolve("unnamed.json"), "0ro=0\n0st=1\n");
        MBTemplateFiles.loadTemplatesForWorld(world);
        assertTrue(MBTemplateFiles.activeTemplates.stream().noneMatch(a -> a.templateName.equals("NONE_PRESENT")), "a file without templId is skipped");
        MBTemplate back = MBTemplateFiles.activeTemplates.stream().filter(a -> a.templateName.equals("format_rule")).findFirst().orElseThrow();
        assertEquals(2, back.getSavedDirectionValue());
        assertEquals(new class_2382(1, 2, -3), only(back).pos);
        assertSame(class_2246.STONE.method_9564(), only(back).state);

        // Both the extra file and the saved template are removed, so later runs start without
        // them.
        Files.delete(dir.resolve("unnamed.json"));
        assertTrue(MBTemplateFiles.removeTemplateFromWorld(world, "format_rule"));
        // A template named BLANK_TEMPLATE with no entries is refused, and saving returns false.
        assertFalse(MBTemplateFiles.saveNewTemplateToWorld(world, new MBTemplate(Set.of(), class_2350.field_11043, "BLANK_TEMPLATE")));
    }

    @Test
    void rotationTurnsOffsetsAndHorizontalFacingsByQuarterTurns() {
        MBTemplate t = new MBTemplate(Set.of(new MBTemplate.TempData(new class_2382(1, 0, 2), LEVER_NORTH)), class_2350.field_11043, "r");
        MBTemplate east = t.copy().rotateTowards(class_2350.field_11034);
        // Turning from north to east maps the offset (1,0,2) to (-2,0,1), that is (x,z) to (-z,x),
        // and the lever's facing turns with it.
        assertEquals(new class_2382(-2, 0, 1), only(east).pos);
        assertEquals(class_2350.field_11034, only(east).state.method_11654(class_2383.field_11177));
        // A half turn to south negates both axes, so (1,0,2) becomes (-1,0,-2).
        assertEquals(new class_2382(-1, 0, -2), only(t.copy().rotateTowards(class_2350.field_11035)).pos);
        assertEquals(class_2350.field_11039, only(t.copy().rotateTowards(class_2350.field_11039)).state.method_11654(class_2383.field_11177));
        assertEquals(new class_2382(1, 0, 2), only(t).pos, "copies leave the original unturned");
    }
}
