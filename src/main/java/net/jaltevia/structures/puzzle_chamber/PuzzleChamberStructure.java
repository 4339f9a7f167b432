/*
 * Builds a puzzle chamber by choosing one of several layouts at random and adding one or more
 * template pieces for it, each offset from the start position along directions adjusted for the
 * shared rotation. Every piece in a layout uses the same rotation. Some layouts are one template,
 * and others are grids or chains of templates placed by fixed block offsets. When the mod config
 * disables puzzle chambers, a single small "cell" piece is placed instead. The chamber sits at the
 * surface height given to getStructureY, and it is tied to PUZZLE_CHAMBER_TYPE and CODEC for
 * registration and serialization.
 */
package net.jaltevia.structures.puzzle_chamber;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2902;
import net.minecraft.class_3195;
import net.minecraft.class_6626;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.jaltevia.config.ModConfig;
import net.jaltevia.structures.WCStructures;
import net.jaltevia.structures.base.CustomSimpleStructure;
import net.jaltevia.structures.puzzle_chamber.pieces.PuzzleChamberStructurePiece;

public class PuzzleChamberStructure extends CustomSimpleStructure {
    /**
     * method_42699 builds the codec from the constructor, so the structure carries no fields
     * beyond its config.
     */
    public static final MapCodec<PuzzleChamberStructure> CODEC = method_42699(PuzzleChamberStructure::new);

    public PuzzleChamberStructure(class_3195.class_7302 config) {
        super(config);
    }

    @Override
    protected void addPieces(class_6626 collector, class_3195.class_7149 context, class_2338 pos) {
        // The rotation and the layout roll both come from the context's random before the config
        // check. The random source therefore advances by the same amount whether or not chambers
        // are disabled.
        class_2470 rotation = class_2470.method_16548(context.comp_566());
        // rand is in 0..11. Values 8 and 11 have no case of their own and fall to default, so
        // layout 8 gets 2/12 of the rolls and each other layout gets 1/12 before the adjustment
        // below.
        int rand = context.comp_566().method_43048(12);

        // The disabled branch returns before rand is used, so it always gives the 3x3x3 "cell"
        // piece at EASY.
        if (ModConfig.getDisablePuzzleChambers()) {
            collector.method_35462(new PuzzleChamberStructurePiece(pos, 3, 3, 3, rotation, "cell", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            return;
        }
        // Half of the rolls for layout 6 are turned into layout 1.
        if (rand == 6 && Math.random() < 0.5) {
            rand = 1;
        }
        switch (rand) {
            // Layout 0 is a 2x2 grid of 16x21x16 pieces with a step of 16 along the adjusted
            // field_11035 and field_11039. The fourth piece sits diagonally, by adding both
            // offsets.
            case 0 -> {
                collector.method_35462(new PuzzleChamberStructurePiece(pos, 16, 21, 16, rotation, "puzzle_chamber0_1", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                // Every offset direction goes through adjustDirectionFromRotation with the pieces'
                // own rotation, so neighbouring pieces stay joined whatever rotation was rolled.
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 16), 16, 21, 16, rotation, "puzzle_chamber0_2", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 16), 16, 21, 16, rotation, "puzzle_chamber0_3", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 16).method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 16), 16, 21, 16, rotation, "puzzle_chamber0_4", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
            }
            case 1 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 11, 12, 13, rotation, "puzzle_chamber1", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            case 2 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 16, 9, 16, rotation, "puzzle_chamber2", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            case 3 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 16, 12, 16, rotation, "puzzle_chamber3", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            case 4 -> {
                // Layout 4 chains three pieces along field_11039 at offsets 0, 9 and 18. The last
                // piece is also shifted 1 along field_11043, and its footprint is 9x9 against 7x7
                // for the first.
                collector.method_35462(new PuzzleChamberStructurePiece(pos, 7, 30, 7, rotation, "puzzle_chamber4_1", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 9), 9, 9, 7, rotation, "puzzle_chamber4_2", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 18).method_10079(adjustDirectionFromRotation(class_2350.field_11043, rotation), 1), 9, 30, 9, rotation, "puzzle_chamber4_3", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            }
            case 5 -> {
                // All four layout 5 pieces call ignoreAir, so air in their templates leaves
                // existing blocks in place. The pieces sit at field_11043 offsets 0, 17, 17 and
                // 35, with field_11039 offsets of 16 and 18 for the last two.
                collector.method_35462(new PuzzleChamberStructurePiece(pos, 8, 36, 8, rotation, "puzzle_chamber5_1", PuzzleChamberStructurePiece.DifficultyLevel.HARD).ignoreAir());
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11043, rotation), 17), 9, 36, 9, rotation, "puzzle_chamber5_2", PuzzleChamberStructurePiece.DifficultyLevel.HARD).ignoreAir());
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11043, rotation), 17).method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 16), 9, 36, 9, rotation, "puzzle_chamber5_3", PuzzleChamberStructurePiece.DifficultyLevel.HARD).ignoreAir());
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11043, rotation), 35).method_10079(adjustDirectionFromRotation(class_2350.field_11039, rotation), 18), 14, 36, 14, rotation, "puzzle_chamber5_4", PuzzleChamberStructurePiece.DifficultyLevel.HARD).ignoreAir());
            }
            case 6 -> {
                // Layout 6 is a 3x3 grid with a step of 16 along the adjusted field_11034 and
                // field_11035. The three pieces in the column 32 along field_11034 are only 13
                // wide.
                collector.method_35462(new PuzzleChamberStructurePiece(pos, 16, 16, 16, rotation, "puzzle_chamber6_1", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 16), 16, 16, 16, rotation, "puzzle_chamber6_2", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 32), 16, 16, 16, rotation, "puzzle_chamber6_3", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 16), 16, 16, 16, rotation, "puzzle_chamber6_4", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 16).method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 16), 16, 16, 16, rotation, "puzzle_chamber6_5", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 16).method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 32), 16, 16, 16, rotation, "puzzle_chamber6_6", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 32), 13, 16, 16, rotation, "puzzle_chamber6_7", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 32).method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 16), 13, 16, 16, rotation, "puzzle_chamber6_8", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
                collector.method_35462(new PuzzleChamberStructurePiece(pos.method_10079(adjustDirectionFromRotation(class_2350.field_11034, rotation), 32).method_10079(adjustDirectionFromRotation(class_2350.field_11035, rotation), 32), 13, 16, 16, rotation, "puzzle_chamber6_9", PuzzleChamberStructurePiece.DifficultyLevel.HARD));
            }
            case 7 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 5, 15, 17, rotation, "puzzle_chamber7", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            case 9 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 8, 6, 12, rotation, "puzzle_chamber9", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            case 10 -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 8, 14, 8, rotation, "puzzle_chamber10", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
            // default covers rolls 8 and 11, since the switch has no case for them.
            default -> collector.method_35462(new PuzzleChamberStructurePiece(pos, 8, 5, 7, rotation, "puzzle_chamber8", PuzzleChamberStructurePiece.DifficultyLevel.EASY));
        }
    }

    @Override
    public class_7151<?> method_41618() {
        return WCStructures.PUZZLE_CHAMBER_TYPE;
    }

    @Override
    protected class_2902.class_2903 getSurfaceType() {
        // Chooses which heightmap type the base class uses to find surfaceY.
        return class_2902.class_2903.field_13194;
    }

    @Override
    protected int getStructureY(int surfaceY, class_6880<class_1959> biome) {
        // The biome is ignored, so every layout is placed at the surface height exactly.
        return surfaceY;
    }

    @Override
    public MapCodec<? extends CustomSimpleStructure> getCodec() {
        return CODEC;
    }
}
