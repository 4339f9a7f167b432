/*
 * Keeps an in-memory list of templates in step with property files in the world's save folder
 * under wm_data/mbtemplates. Loading clears the list and reads every file back. Saving writes one
 * file per template name and swaps the matching list entry, and the remove methods delete files
 * and drop entries together. Each file holds a direction byte, a name, and numbered pairs of
 * packed relative position and block state id, read until the first missing index. initTemplates
 * separately builds a fixed test template in code.
 */
package net.jaltevia.moving_block.templates;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_5218;

public class MBTemplateFiles {
    /**
     * Every add in this class is preceded by a removeIf on the same name, so entries added here
     * stay unique by templateName.
     */
    public static List<MBTemplate> activeTemplates = new ArrayList<>();

    public static final byte MAX_TEMPLATES = 100;

    public static MBTemplate TEST_TEMPLATE;
    public static void initTemplates() {
        Set<MBTemplate.TempData> datas = new HashSet<>();
        // 4 by 4 columns, 36 high: 4 * 4 * 36 = 576 entries at offsets x and z from 0 to 3 and y
        // from 0 to 35, all with one block state.
        for (int x = 0; x < 4; x++) {
            for (int z = 0; z < 4; z++) {
                for (int y = 0; y < 36; y++) {
                    datas.add(new MBTemplate.TempData(new class_2382(x, y, z), class_2246.field_10566.method_9564()));
                }
            }
        }

        TEST_TEMPLATE = new MBTemplate(datas, class_2350.field_11043, "titog");
    }

    public static boolean loadTemplatesForWorld(class_3218 world) {
        // Emptied first so templates from a previously loaded world do not linger; if listing
        // fails the list stays empty and true is still returned.
        activeTemplates.clear();

        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File mbtemplatesDir = new File(worldDir, "wm_data/mbtemplates");

        // Ensure the directory exists
        if (!mbtemplatesDir.exists()) {
            mbtemplatesDir.mkdirs();
        }

        File[] templateFiles = mbtemplatesDir.listFiles();
        if (templateFiles != null) {
            int num = 0;
            for (File dataFile : templateFiles) {
                // Checked before each file, so with MAX_TEMPLATES at 100 loading stops once 101
                // templates are added; listFiles order decides which ones, and files yielding no
                // template do not advance num.
                if(num > MAX_TEMPLATES) return true;
                if (dataFile.isFile()) {
                    MBTemplate t = loadTemplate(dataFile);
                    if(t == null) continue;

                    // A later file with the same stored name replaces the earlier entry but still
                    // counts toward the limit.
                    activeTemplates.removeIf(p -> p.templateName.equals(t.templateName));
                    activeTemplates.add(t);
                    num++;
                }
            }
        }
        return true;
    }

    /**
     * Matches on the name stored inside each file, not the file name, so every file is parsed;
     * only the first match is deleted before returning true.
     */
    public static boolean removeTemplateFromWorld(class_3218 world, String name) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File mbtemplatesDir = new File(worldDir, "wm_data/mbtemplates");

        // Ensure the directory exists
        if (!mbtemplatesDir.exists()) {
            mbtemplatesDir.mkdirs();
        }

        File[] templateFiles = mbtemplatesDir.listFiles();
        if (templateFiles != null) {
            for (File dataFile : templateFiles) {
                if (dataFile.isFile()) {
                    MBTemplate t = loadTemplate(dataFile);
                    if(t == null) continue;

                    if(t.templateName.equals(name)) {
                        activeTemplates.removeIf(p -> p.templateName.equals(t.templateName));
                        dataFile.delete();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean removeAllTemplatesFromWorld(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File mbtemplatesDir = new File(worldDir, "wm_data/mbtemplates");

        // Ensure the directory exists
        if (!mbtemplatesDir.exists()) {
            mbtemplatesDir.mkdirs();
        }

        File[] templateFiles = mbtemplatesDir.listFiles();
        if (templateFiles != null) {
            for (File dataFile : templateFiles) {
                if (dataFile.isFile()) {
                    dataFile.delete();
                }
            }
        }

        activeTemplates.clear();
        return true;
    }

    public static boolean saveNewTemplateToWorld(class_3218 world, MBTemplate template) {
        // The reserved name is refused, and nothing is written or added to the list.
        if(template.templateName.equals("BLANK_TEMPLATE")) return false;

        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File mbtemplatesDir = new File(worldDir, "wm_data/mbtemplates");

        // Ensure the directory exists
        if (!mbtemplatesDir.exists()) {
            mbtemplatesDir.mkdirs();
        }

        // The file name comes from the template name, so saving under an existing name overwrites
        // that file.
        File newFile = new File(mbtemplatesDir, template.templateName + ".json");
        if (!newFile.exists()) {
            try { newFile.createNewFile(); }
            catch (IOException e) {
                e.printStackTrace();
                // Failing to create the file throws, while a failure while writing it in
                // writeTemplateToFile is only printed.
                throw new RuntimeException("Failed to create new template for Weather Mod!");
            }
        }

        writeTemplateToFile(newFile, template);

        // Remove old
        activeTemplates.removeIf(p -> p.templateName.equals(template.templateName));

        // Add new
        activeTemplates.add(template);
        return true;
    }

    private static void writeTemplateToFile(File dataFile, MBTemplate template) {
        Properties properties = new Properties();

        properties.setProperty("svdDir", String.valueOf(template.getSavedDirectionValue()));
        properties.setProperty("templId", template.templateName);

        // Indices run from 0 without gaps in the set's iteration order, which loadTemplate relies
        // on to find the end.
        int index = 0;
        for (MBTemplate.TempData data : template.getData()) {
            // The relative offset is packed into one long, which loadTemplate unpacks with
            // method_10092.
            long v = class_2338.method_10064(data.pos.method_10263(), data.pos.method_10264(), data.pos.method_10260());
            properties.setProperty(index + "ro", String.valueOf(v));

            // States are saved as numeric ids and turned back into states with method_9531.
            int stateId = class_2248.method_9507(data.state);
            properties.setProperty(index + "st", String.valueOf(stateId));

            index++;
        }

        // A FileOutputStream opened without append truncates the file, so entries from a larger
        // earlier save do not remain.
        try (OutputStream output = new FileOutputStream(dataFile)) {
            properties.store(output, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static MBTemplate loadTemplate(File dataFile) {
        Properties properties = new Properties();

        int none = -9291482; // Marker for missing entries
        byte savedDir = 0;
        String name = "NONE_PRESENT";
        Set<MBTemplate.TempData> datas = new HashSet<>();

        try(InputStream input = new FileInputStream(dataFile)) {
            properties.load(input);

            // A malformed number throws NumberFormatException, which the IOException handler does
            // not catch.
            savedDir = Byte.parseByte(properties.getProperty("svdDir", String.valueOf(savedDir)));
            name = properties.getProperty("templId", name);

            // The scan stops at the first index lacking either key, so entries after a gap are
            // dropped; at most 3200 are read.
            for (int i = 0; i < 3200; i++) {
                long relativePosition = Long.parseLong(properties.getProperty(i + "ro", String.valueOf(none)));
                int stateId = Integer.parseInt(properties.getProperty(i + "st", String.valueOf(none)));
                if (relativePosition == none || stateId == none) break;

                class_2338 posI = class_2338.method_10092(relativePosition);
                datas.add(new MBTemplate.TempData(posI, class_2248.method_9531(stateId)));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // A file with no entries or no stored name yields null, and every caller skips it.
        if(datas.isEmpty() || name.equals("NONE_PRESENT")) {
            return null;
        }

        return new MBTemplate(datas, MBTemplate.getTemplateDirectionFromByte(savedDir), name);
    }
}
