/*
 * Registers the mod's structure pieces, types, structures and structure sets in two phases. init
 * makes some registry calls directly and records each structure and set in STRUCTURES and
 * STRUCTURE_SETS. structureBootstrap and structureSetBootstrap later read those maps to build and
 * register entries through a class_7891. init must therefore run before either bootstrap, or they
 * find empty maps and register nothing. The structure sets refer to structure keys that
 * structureBootstrap registers.
 */
package net.jaltevia.structures;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_21;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;
import net.minecraft.class_5847;
import net.minecraft.class_6012;
import net.minecraft.class_6862;
import net.minecraft.class_6872;
import net.minecraft.class_6873;
import net.minecraft.class_7059;
import net.minecraft.class_7061;
import net.minecraft.class_7151;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.jaltevia.config.ModConfig;
import net.jaltevia.structures.api.CompleteStructure;
import net.jaltevia.structures.api.StructureConfigHelper;
import net.jaltevia.structures.api.StructureSetHelper;
import net.jaltevia.structures.processor.WCStructureProcessors;
import net.jaltevia.structures.puzzle_chamber.PuzzleChamberStructure;
import net.jaltevia.structures.puzzle_chamber.pieces.PuzzleChamberStructurePiece;

/**
 * Registry helper for common structures/structure sets
 */
public class WCStructures {
    /**
     * Keyed by the name passed to createStructure; HashMap gives no iteration order, so the
     * bootstraps register entries in an unspecified order.
     */
    public static final Map<String, CompleteStructure> STRUCTURES = new HashMap<>();
    public static final Map<String, StructureSetHelper> STRUCTURE_SETS = new HashMap<>();

    // Tags
    public static final class_6862<class_3195> ON_PUZZLE_CHAMBER_MAPS = class_6862.method_40092(class_7924.field_41246, class_2960.method_60655("jaltevia", "on_puzzle_chamber_maps"));
    public static final class_6862<class_1959> FLAT_REGIONS = class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("jaltevia", "flat_regions"));

    // Structure Types
    public static class_7151<PuzzleChamberStructure> PUZZLE_CHAMBER_TYPE;

    // Structures
    public static CompleteStructure PUZZLE_CHAMBER;

    // Misc
    public static class_3773 PUZZLE_CHAMBER_PIECE_TYPE;

    /**
     * Piece and structure types are registered immediately, while the structure is only recorded
     * here and built later in structureBootstrap.
     */
    public static void init() {
        // Structure Processors
        WCStructureProcessors.init();

        // Structure Piece Types
        PUZZLE_CHAMBER_PIECE_TYPE = createStructurePieceType("puzzle_chamber_piece_type", PuzzleChamberStructurePiece::new);

        // Structure Types
        PUZZLE_CHAMBER_TYPE = createStructureType("puzzle_chamber_type", PuzzleChamberStructure.CODEC);

        // Structures
        PUZZLE_CHAMBER = createStructure("puzzle_chamber", PuzzleChamberStructure.class, StructureConfigHelper.of(FLAT_REGIONS, class_5847.field_38431));

        // Structure Sets
        addStructureToWorld(StructureSetHelper.of(new class_6872(27, 15, class_6873.field_36421, 1357902), PUZZLE_CHAMBER.getStructureKey()));

        // Custom Map Cartographer Trades
        if (!ModConfig.getDisablePuzzleChambers()) {
            // The flag is read once, during init, and it gates only this trade: the structure and
            // its set above are recorded whatever it returns.
            TradeOfferHelper.registerVillagerOffers(class_3852.field_17054, 2, factories -> factories.add(new class_3853.class_1654(9, ON_PUZZLE_CHAMBER_MAPS, "filled_map.jaltevia.puzzle_chamber", class_21.field_84, 16, 6)));
        }
    }

    /// Registry

    private static class_5321<class_3195> makeStructureKey(String name) {
        return class_5321.method_29179(class_7924.field_41246, class_2960.method_60655("jaltevia", name));
    }

    /**
     * Registering a name a second time replaces the earlier entry in STRUCTURES, so only the last
     * one is built by structureBootstrap.
     */
    public static CompleteStructure createStructure(String name, Class<? extends class_3195> structure, StructureConfigHelper config) {
        CompleteStructure data = new CompleteStructure(name, structure, makeStructureKey(name), config);
        STRUCTURES.put(name, data);
        return data;
    }

    public static final void structureBootstrap(class_7891<class_3195> registerable) {
        // Get dynamic registries of entries
        class_7871<class_1959> biomeLookup = registerable.method_46799(class_7924.field_41236);
        for (String name : STRUCTURES.keySet()) {
            // Spawn overrides of this structure, per spawn group
            Map<class_1311, class_7061> spawns = new HashMap<>();
            for (class_1311 group : STRUCTURES.get(name).getStructureConfig().getSpawns().keySet()) {
                // Each configured spawn entry is wrapped with the same fixed class_7061.class_7062
                // value; an empty spawn config gives an empty override map.
                spawns.put(group, new class_7061(class_7061.class_7062.field_37199, class_6012.method_66214(STRUCTURES.get(name).getStructureConfig().getSpawns().get(group))));
            }
            try {
                // Reflection needs the structure class to have a public constructor taking exactly
                // one class_3195.class_7302. The settings come from the config's biome tag
                // resolved through biomeLookup, its terrain adaptation, a fixed
                // class_2893.class_2895 value and the spawn map built above.
                class_3195 struct = STRUCTURES.get(name).getStructureClass().getConstructor(class_3195.class_7302.class).newInstance(new class_3195.class_7302.class_9821(biomeLookup.method_46735(STRUCTURES.get(name).getStructureConfig().getBiomeTag())).method_61010(STRUCTURES.get(name).getStructureConfig().getStructureTerrainAdaptation()).method_61009(class_2893.class_2895.field_13173).method_61011(spawns).method_61008());
                // CompleteStructure keeps only the first instance, so on a repeated bootstrap it
                // still returns the earlier object while the registerable receives this new one.
                STRUCTURES.get(name).createStructure(struct);
                registerable.method_46838(STRUCTURES.get(name).getStructureKey(), struct);
            } catch (Exception e) {
                // A failure for one structure is printed and the loop moves on; that structure
                // stays unregistered and its getStructure keeps returning null.
                e.printStackTrace();
                System.err.println("FAILED TO CREATE CONSTRUCTOR FOR STRUCTURE!");
            }
        }
    }

    public static void addStructureToWorld(StructureSetHelper data) {
        // Only the key's path is used, so structures with equal paths in different namespaces
        // share one map slot and the later call wins.
        STRUCTURE_SETS.put(data.getStructureKey().method_29177().method_12832() + "_set", data);
    }

    public static final void structureSetBootstrap(class_7891<class_7059> registerable) {
        // Get dynamic registries of entries
        class_7871<class_3195> registryEntryLookup = registerable.method_46799(class_7924.field_41246);

        for (String name : STRUCTURE_SETS.keySet()) {
            StructureSetHelper helper = STRUCTURE_SETS.get(name);
            // The set's structure is resolved by key from the class_3195 lookup, so it relies on
            // the entry that structureBootstrap registered under that key.
            registerable.method_46838(helper.getKey(), new class_7059(registryEntryLookup.method_46747(helper.getStructureKey()), helper.getPlacingData()));
        }
    }

    /// Structures

    public static <S extends class_3195> class_7151<S> createStructureType(String name, MapCodec<S> codec) {
        // The codec is wrapped in a lambda that returns it, and the registered type is handed back
        // to be stored in a static field such as PUZZLE_CHAMBER_TYPE.
        return class_2378.method_10230(class_7923.field_41147, class_2960.method_60655("jaltevia", name), () -> codec);
    }

    /// Misc

    public static class_3773 createStructurePieceType(String name, class_3773.class_6615 type) {
        return class_2378.method_10230(class_7923.field_41146, class_2960.method_60655("jaltevia", name), type);
    }
}
