/*
 * Checks the JSON that the mod's data generators write. output() starts the host first, runs the
 * datagen runner once into a temporary folder and keeps that path in a static field, so every test
 * in the JVM reads the same files. read() resolves a path under the data folder, parses it and
 * returns the top-level object as a map. The tests then compare tag lists, a loot pool,
 * advancement links and criteria, and the two worldgen files against literal lists and maps.
 * Numbers are compared as doubles such as 7.0 and 27.0.
 */
package net.jaltevia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenRunner;
import net.fabricmc.loader.launch.Json;

/** Job 3: the stand-in data generator runs the mod's fabric-datagen entrypoint and writes each provider's JSON. */
public class DataGenTest {
    /**
     * Null until the first run succeeds; it is set only after the runner returns, so a failed run
     * leaves it null and the next call tries again.
     */
    private static Path out;

    /** Runs the data generator once per test JVM, after the host's main init, into a temporary folder. */
    public static synchronized Path output() {
        if (out == null) {
            // Called only for the start it forces; the returned launcher is not used here.
            Host.get();
            try {
                Path dir = Files.createTempDirectory("jaltevia-datagen");
                FabricDataGenRunner.run(dir);
                out = dir;
            } catch (Exception e) {
                // Folder creation and runner failures both surface unchecked with their cause, so
                // callers such as read() need not handle a checked exception.
                throw new IllegalStateException("datagen failed", e);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(String path) throws IOException {
        // For example, read("jaltevia/loot_table/chests/puzzle_chambers.json") opens that path
        // under <out>/data. A file whose top level is not a JSON object fails this cast with
        // ClassCastException.
        return (Map<String, Object>) Json.parse(Files.readString(output().resolve("data").resolve(path)));
    }

    @Test
    void tagProvidersWriteTheirValues() throws IOException {
        // List equality compares element by element, so the provider must write these six ids in
        // exactly this order.
        assertEquals(List.of("jaltevia:tornado_sensor", "jaltevia:tornado_dispeller", "jaltevia:siren", "jaltevia:turbine",
                "jaltevia:wind_channel", "jaltevia:storm_infuser"), read("minecraft/tags/block/field_33715.json").get("values"));
        assertEquals(List.of("jaltevia:weather_device", "jaltevia:filled_wind_vessel"), read("jaltevia/tags/item/wind_focusable.json").get("values"));
        assertEquals(List.of("jaltevia:stage2", "jaltevia:spout", "jaltevia:stage3", "jaltevia:stage4", "jaltevia:stage5", "jaltevia:stagex"),
                read("minecraft/tags/entity_type/field_50106.json").get("values"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void lootTableHasItsPoolRollsEntriesAndCounts() throws IOException {
        Map<String, Object> table = read("jaltevia/loot_table/chests/puzzle_chambers.json");
        assertEquals("chest", table.get("type"));
        // Only the first pool is checked; any further pools go unchecked.
        Map<String, Object> pool = ((List<Map<String, Object>>) table.get("pools")).get(0);
        assertEquals(7.0, pool.get("rolls"));
        List<Map<String, Object>> entries = (List<Map<String, Object>>) pool.get("entries");
        // Index 19 has a count range of 1 to 4, and the last entry, index 22, has only an item
        // key, so any extra key written for it would break the map equality.
        assertEquals(23, entries.size());
        assertEquals(Map.of("item", "jaltevia:wind_vessel", "count", Map.of("min", 1.0, "max", 4.0)), entries.get(19));
        assertEquals(Map.of("item", "minecraft:field_8845"), entries.get(22));
    }

    @Test
    void advancementsHaveParentDisplayAndCriteria() throws IOException {
        // The file count pins the total at 13 before any content is read; try-with-resources
        // closes the directory stream.
        try (var files = Files.list(output().resolve("data/minecraft/advancement/jaltevia"))) { assertEquals(13, files.count()); }
        Map<String, Object> root = read("minecraft/advancement/jaltevia/root.json");
        // The root is the only advancement here checked to have no parent.
        assertFalse(root.containsKey("parent"));
        Map<String, Object> dispel = read("minecraft/advancement/jaltevia/dispel_stage3.json");
        assertEquals("minecraft:jaltevia/dispel_stage2", dispel.get("parent"));
        assertEquals("Storm Slayer III", ((Map<?, ?>) dispel.get("display")).get("title"));
        // Worked case: dispel_stage3 holds a stage range of 2 to 2, one below the number in its
        // name, which matches CriteriaTest granting it from DISPEL.trigger(player, 2).
        assertEquals(Map.of("stage3_dispelled", Map.of("trigger", "minecraft:jaltevia/dispel", "conditions", Map.of("stage", Map.of("min", 2.0, "max", 2.0)))),
                dispel.get("criteria"));
        // Only the wind_core_obtained entry is compared, so any other criteria in that file are
        // left unchecked.
        assertEquals(Map.of("trigger", "minecraft:using_item", "conditions", Map.of("player", Map.of("type_specific", Map.of("type", "player")),
                        "item", Map.of("items", List.of("jaltevia:wind_core1", "jaltevia:wind_core2", "jaltevia:wind_core3", "jaltevia:wind_core4", "jaltevia:wind_core5")))),
                ((Map<?, ?>) read("minecraft/advancement/jaltevia/obtain_wind_core.json").get("criteria")).get("wind_core_obtained"));
    }

    @Test
    void structureAndStructureSetComeFromTheBootstraps() throws IOException {
        // This compares the whole file, so an extra or missing key in the structure fails the
        // test, as it does for the structure set below.
        assertEquals(Map.of("type", "jaltevia:puzzle_chamber_type", "biomes", "#jaltevia:flat_regions", "spawn_overrides", Map.of(),
                "step", "surface_structures", "terrain_adaptation", "beard_thin"), read("jaltevia/worldgen/structure/puzzle_chamber.json"));
        assertEquals(Map.of("structure", "jaltevia:puzzle_chamber", "placement", Map.of("spacing", 27.0, "separation", 15.0, "spread_type", "linear", "salt", 1357902.0)),
                read("jaltevia/worldgen/structure_set/puzzle_chamber_set.json"));
    }
}
