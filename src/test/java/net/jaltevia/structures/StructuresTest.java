/*
 * Checks that host start-up registers the puzzle chamber's structure processor, structure type and
 * piece type under jaltevia ids, with the very codec objects the classes hold. It also checks that
 * the cartographer's chamber map trade is added only when the config enables chambers. Last, it
 * runs the tuff weathering processor with chance 0 and 1 on the state named stairs and on a wall
 * state, comparing block and properties before and after.
 */
package net.jaltevia.structures;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2960;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_7923;
import net.jaltevia.Host;
import net.jaltevia.config.ModConfig;
import net.jaltevia.structures.processor.TuffWeatheringStructureProcessor;
import net.jaltevia.structures.puzzle_chamber.PuzzleChamberStructure;

/** Job 53: the puzzle chamber's types, processor and cartographer trade are joined to the host at main init. */
class StructuresTest {
    private static class_2960 id(String path) { return class_2960.method_60655("jaltevia", path); }

    @Test
    void puzzleChamberIsRegisteredAtMainInit() {
        // Called only for its effect: getting the host runs main init, which fills the registries
        // read below.
        Host.get();
        class_3828<?> processor = class_7923.field_41161.get(id("tuff_weathering"));
        // assertSame: the registry must hold the same codec object, not an equal one.
        assertSame(TuffWeatheringStructureProcessor.CODEC, processor.codec());
        assertSame(PuzzleChamberStructure.CODEC, class_7923.field_41147.get(id("puzzle_chamber_type")).codec());
        assertSame(WCStructures.PUZZLE_CHAMBER_PIECE_TYPE, class_7923.field_41146.get(id("puzzle_chamber_piece_type")));
        // The map trade comes only with chambers enabled (Misc_disablePuzzleChambers=false; the default config disables them).
        assertEquals(!ModConfig.getDisablePuzzleChambers(), TradeOfferHelper.getVillagerOffers(class_3852.field_17054, 2).stream().anyMatch(o -> o instanceof class_3853.class_1654 map
                && map.structure() == WCStructures.ON_PUZZLE_CHAMBER_MAPS && map.price() == 9 && map.nameKey().equals("filled_map.jaltevia.puzzle_chamber")));
    }

    @Test
    void tuffWeatheringReplacesByChanceKeepingShape() {
        class_2338 pos = new class_2338(11000, 64, 0);
        class_2680 stairs = class_2246.field_47037.method_9564().method_11657(class_2510.field_11571, class_2350.field_11034).method_11657(class_2510.field_11572, class_2760.TOP);
        class_3499.class_3501 info = new class_3499.class_3501(pos, stairs, null);
        // The first argument is null, so for these inputs the processor must work without it;
        // chance 0 returns the very same info object.
        assertSame(info, new TuffWeatheringStructureProcessor(0f).method_15110(null, pos, pos, info, info, new class_3492()));
        class_2680 weathered = new TuffWeatheringStructureProcessor(1f).method_15110(null, pos, pos, info, info, new class_3492()).comp_1342();
        // With chance 1 two outcomes pass: a state that method_26215 accepts, or field_47028
        // keeping both properties set on the stairs.
        assertTrue(weathered.method_26215() || weathered.method_27852(class_2246.field_47028)
                && weathered.method_11654(class_2510.field_11571) == class_2350.field_11034 && weathered.method_11654(class_2510.field_11572) == class_2760.TOP, weathered.toString());
        class_3499.class_3501 wall = new class_3499.class_3501(pos, class_2246.field_47038.method_9564().method_11657(class_2544.field_11717, false), null);
        class_2680 wallAfter = new TuffWeatheringStructureProcessor(1f).method_15110(null, pos, pos, wall, wall, new class_3492()).comp_1342();
        // For the wall only a replacement passes: field_47029 with field_11717 still false.
        assertTrue(wallAfter.method_27852(class_2246.field_47029) && !wallAfter.method_11654(class_2544.field_11717), wallAfter.toString());
    }
}
