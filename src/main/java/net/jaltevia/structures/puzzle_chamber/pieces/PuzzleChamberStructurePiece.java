/*
 * Places one puzzle chamber template and randomizes the block entities inside it after placement.
 * Each piece carries a difficulty level and an ignore-air flag, and both are written to NBT so a
 * reloaded piece rebuilds the same processor list. On generation, handlers are registered for wind
 * channels, turbines, ventilated cells and two loot containers. The handlers randomize block
 * states, fill cells with items and seed loot tables from the given random.
 */
package net.jaltevia.structures.puzzle_chamber.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_3341;
import net.minecraft.class_3491;
import net.minecraft.class_3719;
import net.minecraft.class_3793;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.VentilatedCellBlock;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.block.entity.TurbineBlockEntity;
import net.jaltevia.block.entity.VentilatedCellBlockEntity;
import net.jaltevia.block.entity.WindChannelBlockEntity;
import net.jaltevia.config.ModConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCItems;
import net.jaltevia.structures.WCStructures;
import net.jaltevia.structures.api.StructureBlockEntityData;
import net.jaltevia.structures.base.CustomSimpleStructurePiece;
import net.jaltevia.structures.processor.TuffWeatheringStructureProcessor;

import org.jetbrains.annotations.Nullable;

public class PuzzleChamberStructurePiece extends CustomSimpleStructurePiece {
    /**
     * Both constructors start this list with tuff weathering at 0.05, and ignoreAir appends the
     * air-ignoring processor after it.
     */
    private List<class_3491> processors = new ArrayList<>();
    private boolean ignoreAir = false;
    private final DifficultyLevel lvl;

    /**
     * Used when laying out a new structure. ignoreAir can be chained onto the result.
     */
    public PuzzleChamberStructurePiece(class_2338 pos, int xSize, int ySize, int zSize, class_2470 rotation, String nbtName, DifficultyLevel lvl) {
        super(WCStructures.PUZZLE_CHAMBER_PIECE_TYPE, pos, xSize, ySize, zSize, rotation, nbtName);
        this.lvl = lvl;
        processors.add(new TuffWeatheringStructureProcessor(0.05f));
    }

    public PuzzleChamberStructurePiece(class_2487 nbt) {
        super(WCStructures.PUZZLE_CHAMBER_PIECE_TYPE, nbt);
        // A missing or absent "hard" value reads as EASY, which mirrors writeCustomNbt storing
        // only HARD as true.
        this.lvl = nbt.method_10545("hard") && nbt.method_10577("hard").isPresent() && nbt.method_10577("hard").get() ? DifficultyLevel.HARD : DifficultyLevel.EASY;
        processors.add(new TuffWeatheringStructureProcessor(0.05f));
        // Rebuilds the same processor as ignoreAir() so a reloaded piece places blocks the same
        // way.
        if (nbt.method_10545("ignoreAir") && nbt.method_10577("ignoreAir").isPresent() && nbt.method_10577("ignoreAir").get()) {
            processors.add(new class_3793(List.of(class_2246.field_10124)));
            ignoreAir = true;
        }
    }

    /**
     * Each call appends another processor, so it is meant to be called once per piece.
     */
    public PuzzleChamberStructurePiece ignoreAir() {
        processors.add(new class_3793(List.of(class_2246.field_10124)));
        ignoreAir = true;
        return this;
    }

    @Nullable
    @Override
    public class_2248 getDownwardFillBlock() {
        // Returning null gives no block for the downward fill.
        return null;
    }

    @Override
    public List<class_3491> getProcessors() {
        // Returns the live list, not a copy.
        return processors;
    }

    @Override
    protected void writeCustomNbt(class_2487 nbt) {
        nbt.method_10556("hard", (lvl == DifficultyLevel.HARD));
        nbt.method_10556("ignoreAir", ignoreAir);
    }

    @Override
    protected void readCustomNbt(class_2487 nbt) {
    }

    @Override
    protected void onGeneration(class_5281 world, class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 placement) {
        this.setupBlockEntityData(
            StructureBlockEntityData.with(
                p -> p instanceof WindChannelBlockEntity,
                    (blockEnt, worldAccess) -> {
                // A direction equal to the current facing is kept only 20% of the time and
                // otherwise replaced by its opposite.
                class_2350 d = Utils.randomHorizontal(random);
                if (d == blockEnt.method_11010().method_11654(WindChannelBlock.field_11177)) {
                    d = random.method_43057() < 0.2f ? d : d.method_10153();
                }
                world.method_8652(blockEnt.method_11016(), blockEnt.method_11010().method_11657(WindChannelBlock.field_11177, d), 16);
            }),
            StructureBlockEntityData.with(p -> p instanceof TurbineBlockEntity, (blockEnt, worldAccess) -> {
                // Turbine odds: 5% get range 0 and inactive. Of the rest, 60% get range 0 and 40%
                // get 0..2, so range 0 overall is 0.05 + 0.95 × (0.6 + 0.4/3) ≈ 0.75.
                boolean a = random.method_43057() < 0.05;
                if (a) {
                    world.method_8652(blockEnt.method_11016(), blockEnt.method_11010().method_11657(TurbineBlock.RANGE, 0).method_11657(TurbineBlock.ACTIVE, false), 16);
                } else {
                    int r = random.method_43057() < 0.6f ? 0 : random.method_43048(3);
                    world.method_8652(blockEnt.method_11016(), blockEnt.method_11010().method_11657(TurbineBlock.RANGE, r), 16);
                }
            }),
            StructureBlockEntityData.with(p -> p instanceof VentilatedCellBlockEntity, (blockEnt, worldAccess) -> {
                // Cells marked lenient in the template lose that flag unless puzzle chambers are
                // disabled.
                if (blockEnt.method_11010().method_11654(VentilatedCellBlock.LENIENT) && !ModConfig.getDisablePuzzleChambers()) {
                    world.method_8652(blockEnt.method_11016(), blockEnt.method_11010().method_11657(VentilatedCellBlock.LENIENT, false), 16);
                }
                // getStackForCell is always called, so it consumes random draws even when the
                // stack is then replaced.
                class_1799 stack = getStackForCell(random);
                if (random.method_43057() <= 0.47) {
                    // In 47% of cases the cell holds weather devices: 2 for HARD, 1 for EASY.
                    int add = lvl == DifficultyLevel.HARD ? 1 : 0;
                    stack = new class_1799(WCItems.WEATHER_DEVICE, 1 + add);
                }
                ((VentilatedCellBlockEntity)blockEnt).setStack(stack);
            }),
            StructureBlockEntityData.with(p -> p instanceof class_2595, (blockEnt, worldAccess) -> ((class_2595) (Object) blockEnt).method_54867(WeatherClassic.PUZZLE_CHAMBER_LOOT, random.method_43055())),
            StructureBlockEntityData.with(p -> p instanceof class_3719, (blockEnt, worldAccess) -> ((class_3719) (Object) blockEnt).method_54867(WeatherClassic.PUZZLE_CHAMBER_LOOT, random.method_43055()))
        );
    }

    private class_1799 getStackForCell(class_5819 random) {
        // Rolls 1 to 5 give one item each with 1/8 odds. Rolls 0, 6 and 7 fall to default, so
        // TORNADO_GUN comes out 3/8 of the time. Counts are random within each case, for example 1
        // to 20 for case 3.
        int i = random.method_43048(8);
        return switch (i) {
            case 1 -> new class_1799(class_1802.field_8802, 1);
            case 2 -> new class_1799(class_1802.field_8477, 1 + random.method_43048(5));
            case 3 -> new class_1799(class_1802.field_8687, 1 + random.method_43048(20));
            case 4 -> new class_1799(class_1802.field_8367, 1 + random.method_43048(7));
            case 5 -> new class_1799(class_1802.field_8494, 1 + random.method_43048(4));
            default -> new class_1799(WCItems.TORNADO_GUN, 1);
        };
    }

    /**
     * Stored in NBT as a boolean "hard", so only these two levels can be saved and restored.
     */
    public enum DifficultyLevel {
        EASY, HARD
    }
}
