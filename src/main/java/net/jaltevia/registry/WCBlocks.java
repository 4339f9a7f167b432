/*
 * Registers the mod's blocks and their block entity types, queues one block item per block for
 * init(), and supplies a data-generation block tag provider. Static fields initialize top to
 * bottom when the class is first used. For each block, its key is built first. registerBlock then
 * registers the block and queues its item in BLOCK_ITEMS. Any block entity type that names that
 * block follows. Calling init(), a static method here, forces all of that to run first and then
 * registers the queued items. WCClientBlocks and the tag provider read the public block fields.
 */
package net.jaltevia.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.AdjustableCanopyBlock;
import net.jaltevia.block.PuddleBlock;
import net.jaltevia.block.RainfallDetectorBlock;
import net.jaltevia.block.SirenBlock;
import net.jaltevia.block.StormInfuserBlock;
import net.jaltevia.block.TornadoDetectorBlock;
import net.jaltevia.block.TornadoDispellerBlock;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.block.VentilatedCellBlock;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.block.entity.RainfallDetectorBlockEntity;
import net.jaltevia.block.entity.SirenBlockEntity;
import net.jaltevia.block.entity.StormInfuserBlockEntity;
import net.jaltevia.block.entity.TornadoDetectorBlockEntity;
import net.jaltevia.block.entity.TornadoDispellerBlockEntity;
import net.jaltevia.block.entity.TurbineBlockEntity;
import net.jaltevia.block.entity.VentilatedCellBlockEntity;
import net.jaltevia.block.entity.WindChannelBlockEntity;
import net.jaltevia.help.Materials;

public class WCBlocks {
    /**
     * Must be declared above every registerBlock call, because static initializers run in textual
     * order and addBlock writes into this map. LinkedHashMap keeps insertion order, so init()
     * registers items in the same order the blocks are declared below. A repeated id would map to
     * the same key and replace the earlier item.
     */
    private static final Map<class_5321<class_1792>, class_1747> BLOCK_ITEMS = new LinkedHashMap<>();

    //block items are collected here and registered later in init()
    private static void addBlock(class_2248 blockInstance, String id) {
        // A null block gets no item and nothing is queued. The item key uses the jaltevia
        // namespace and is built against class_7924.field_41197, not the class_7924.field_41254
        // used for block keys. That same key goes into the item settings before the item is built,
        // so the item and its map entry share one key.
        if (blockInstance != null) {
            class_5321<class_1792> possibleActiveItem = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia", id));
            class_1792.class_1793 props = new class_1792.class_1793().method_63686(possibleActiveItem).method_63685();
            class_1747 newItemInstance = new class_1747(blockInstance, props);
            newItemInstance.method_7713(class_1792.field_8003, newItemInstance);
            // Only queued here; nothing is registered as an item until init() runs.
            BLOCK_ITEMS.put(possibleActiveItem, newItemInstance);
        }
    }

    /**
     * Registers the block under its key in class_7923.field_41175. It then queues the item using
     * the id path taken from that key, so block and item share an id; for example, PUDDLE_KEY
     * yields an item keyed jaltevia:puddle. The value returned by method_39197 is what each public
     * block field below holds.
     */
    private static class_2248 registerBlock(class_5321<class_2248> key, class_2248 block) {
        class_2248 rblock = (class_2248)class_2378.method_39197(class_7923.field_41175, key, block);
        addBlock(rblock, key.method_29177().method_12832());
        return rblock;
    }

    /**
     * Public so other code can reuse it; PUDDLE passes it to method_9626. The same
     * class_3417.field_42593 value fills all four arguments after WeatherClassic.SPLASH.
     */
    public static final class_2498 SHALLOW_WATER = new class_2498(.3f, 1.0f, WeatherClassic.SPLASH, class_3417.field_42593, class_3417.field_42593, class_3417.field_42593, class_3417.field_42593); //puddle
    private static final class_5321<class_2248> PUDDLE_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "puddle"));
    /**
     * The key is built before the block so it can go both to Materials.replaceable, before the
     * block exists, and to registerBlock. The one class_2246::method_26122 reference serves all
     * three predicate settings.
     */
    public static final class_2248 PUDDLE = registerBlock(PUDDLE_KEY, new PuddleBlock(Materials.replaceable(PUDDLE_KEY)
        .method_31710(class_3620.field_16019)
        .method_9618()
        .method_22488()
        .method_26236(class_2246::method_26122)
        .method_26243(class_2246::method_26122)
        .method_26245(class_2246::method_26122)
        .method_9640()
        .method_9626(SHALLOW_WATER)
        .method_50012(class_3619.field_15971)
    ));

    private static final class_5321<class_2248> TORNADO_SENSOR_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "tornado_sensor"));
    /**
     * The function given to method_9631 returns 7 when the state's ACTIVE property is true and 0
     * otherwise, so the value follows each state rather than the block as a whole.
     */
    public static final class_2248 TORNADO_SENSOR = registerBlock(TORNADO_SENSOR_KEY, new TornadoDetectorBlock(
            Materials.solid(TORNADO_SENSOR_KEY)
                    .method_31710(class_3620.field_15978)
                    .method_9629(3.0F, 6.0F)
                    .method_9631(
                            (sensor) -> sensor.method_11654(TornadoDetectorBlock.ACTIVE) ? 7 : 0
                    )
                    .method_29292()
                    .method_9626(class_2498.field_23265)
    ));
    /**
     * Block entity types are registered straight from an identifier, not a registry key, and take
     * the already registered block objects. Each must therefore sit below the block fields it
     * names, since static fields initialize in order. These fields are not final.
     */
    public static class_2591<TornadoDetectorBlockEntity> TORNADO_DETECTOR_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "tornado_detector_block_entity"),
            FabricBlockEntityTypeBuilder.create(TornadoDetectorBlockEntity::new, TORNADO_SENSOR).build()
    );

    private static final class_5321<class_2248> TORNADO_DISPELLER_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "tornado_dispeller"));
    /**
     * Settings are copied from class_2246.field_47064 under this key and then overridden;
     * method_9631 here gets a function returning 5 for every state.
     */
    public static final class_2248 TORNADO_DISPELLER = registerBlock(TORNADO_DISPELLER_KEY, new TornadoDispellerBlock(
            Materials.copy(TORNADO_DISPELLER_KEY, class_2246.field_47064)
                    .method_9629(2.0f, 2.0f)
                    .method_22488()
                    .method_9631(
                            (dispeller) -> 5
                    )
                    .method_29292()
    ));
    public static class_2591<TornadoDispellerBlockEntity> TORNADO_DISPELLER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "tornado_dispeller_block_entity"),
            FabricBlockEntityTypeBuilder.create(TornadoDispellerBlockEntity::new, TORNADO_DISPELLER).build()
    );

    private static final class_5321<class_2248> SIREN_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "siren"));
    public static final class_2248 SIREN = registerBlock(SIREN_KEY, new SirenBlock(Materials.solid(SIREN_KEY)
            .method_31710(class_3620.field_16007)
            .method_9629(0.9f, 0.5f)
            .method_29292()
            .method_9626(class_2498.field_11544)
    ));
    public static class_2591<SirenBlockEntity> SIREN_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "siren_block_entity"),
            FabricBlockEntityTypeBuilder.create(SirenBlockEntity::new, SIREN).build()
    );

    private static final class_5321<class_2248> WOOD_CANOPY_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "wood_canopy"));
    /**
     * class_8177.field_42823 goes to AdjustableCanopyBlock ahead of the settings. The method_26236
     * predicate is true only while the state's OPEN property is false, so open and closed canopies
     * answer differently. The other two predicates use class_2246::method_26122 whatever the
     * state.
     */
    public static final class_2248 WOOD_CANOPY = registerBlock(WOOD_CANOPY_KEY, new AdjustableCanopyBlock(class_8177.field_42823,
            Materials.copy(WOOD_CANOPY_KEY, class_2246.field_10137)
                    .method_9632(1.5f)
                    .method_26243(class_2246::method_26122)
                    .method_26245(class_2246::method_26122)
                    .method_26236((state, reader, pos) -> !state.method_11654(AdjustableCanopyBlock.OPEN))
    ));


    private static final class_5321<class_2248> TURBINE_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "turbine"));
    /**
     * The boolean after the settings is false here and true for WEATHERED_TURBINE. The weathered
     * settings also differ: a first method_9629 value of 2.0 against 4.0, different class_3620 and
     * class_2498 values, and no method_29292 call.
     */
    public static final class_2248 TURBINE = registerBlock(TURBINE_KEY, new TurbineBlock(Materials.solid(TURBINE_KEY)
            .method_31710(class_3620.field_16009)
            .method_9629(4.0F, 6.5F)
            .method_29292()
            .method_9626(class_2498.field_11533), false
    ));
    private static final class_5321<class_2248> WEATHERED_TURBINE_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "weathered_turbine"));
    public static final class_2248 WEATHERED_TURBINE = registerBlock(WEATHERED_TURBINE_KEY, new TurbineBlock(Materials.solid(WEATHERED_TURBINE_KEY)
            .method_31710(class_3620.field_16027)
            .method_9629(2.0F, 6.5F)
            .method_9626(class_2498.field_47084),true
    ));
    /**
     * One type serves both turbine blocks, so TurbineBlockEntity instances exist for either block
     * and the type alone does not tell them apart.
     */
    public static class_2591<TurbineBlockEntity> TURBINE_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "turbine_block_entity"),
            FabricBlockEntityTypeBuilder.create(TurbineBlockEntity::new, TURBINE, WEATHERED_TURBINE).build()
    );

    private static final class_5321<class_2248> WIND_CHANNEL_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "wind_channel"));
    public static final class_2248 WIND_CHANNEL = registerBlock(WIND_CHANNEL_KEY, new WindChannelBlock(
        Materials.solid(WIND_CHANNEL_KEY)
            .method_31710(class_3620.field_16009)
            .method_29292()
            .method_9629(4.2F, 6.7f)
            .method_9626(class_2498.field_11533)
    ));
    private static final class_5321<class_2248> WEATHERED_WIND_CHANNEL_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "weathered_wind_channel"));
    /**
     * Same settings as INTAKE_WEATHERED_WIND_CHANNEL below; the two differ only in key and id.
     * Both use 2.2 instead of WIND_CHANNEL's 4.2 as the first method_9629 value, and neither calls
     * method_29292.
     */
    public static final class_2248 WEATHERED_WIND_CHANNEL = registerBlock(WEATHERED_WIND_CHANNEL_KEY, new WindChannelBlock(
        Materials.solid(WEATHERED_WIND_CHANNEL_KEY)
            .method_31710(class_3620.field_16027)
            .method_9629(2.2F, 6.7f)
            .method_9626(class_2498.field_47084)
    ));
    private static final class_5321<class_2248> INTAKE_WEATHERED_WIND_CHANNEL_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "intake_weathered_wind_channel"));
    public static final class_2248 INTAKE_WEATHERED_WIND_CHANNEL = registerBlock(INTAKE_WEATHERED_WIND_CHANNEL_KEY, new WindChannelBlock(
            Materials.solid(INTAKE_WEATHERED_WIND_CHANNEL_KEY)
                    .method_31710(class_3620.field_16027)
                    .method_9629(2.2F, 6.7f)
                    .method_9626(class_2498.field_47084)
    ));
    /**
     * Covers all three wind channel blocks, so any of them can host a WindChannelBlockEntity.
     */
    public static class_2591<WindChannelBlockEntity> WIND_CHANNEL_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "wind_channel_block_entity"),
            FabricBlockEntityTypeBuilder.create(WindChannelBlockEntity::new, WIND_CHANNEL, WEATHERED_WIND_CHANNEL, INTAKE_WEATHERED_WIND_CHANNEL).build()
    );

    private static final class_5321<class_2248> VENTILATED_CELL_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "ventilated_cell"));
    /**
     * Settings are copied from class_2246.field_10260, then overridden, including method_51368
     * with class_2766.field_12643.
     */
    public static final class_2248 VENTILATED_CELL = registerBlock(VENTILATED_CELL_KEY, new VentilatedCellBlock(
            Materials.copy(VENTILATED_CELL_KEY, class_2246.field_10260)
                    .method_9629(1.2f, 0.6f)
                    .method_31710(class_3620.field_16027)
                    .method_51368(class_2766.field_12643)
                    .method_9626(class_2498.field_27202)
    ));
    public static class_2591<VentilatedCellBlockEntity> VENTILATED_CELL_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "ventilated_cell_block_entity"),
            FabricBlockEntityTypeBuilder.create(VentilatedCellBlockEntity::new, VENTILATED_CELL).build()
    );

    private static final class_5321<class_2248> RAINFALL_DETECTOR_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "rainfall_detector"));
    public static final class_2248 RAINFALL_DETECTOR = registerBlock(RAINFALL_DETECTOR_KEY, new RainfallDetectorBlock(
            Materials.copy(RAINFALL_DETECTOR_KEY, class_2246.field_10429)
                    .method_22488()
    ));
    public static class_2591<RainfallDetectorBlockEntity> RAINFALL_DETECTOR_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "rainfall_detector_block_entity"),
            FabricBlockEntityTypeBuilder.create(RainfallDetectorBlockEntity::new, RAINFALL_DETECTOR).build()
    );

    private static final class_5321<class_2248> STORM_INFUSER_KEY = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("jaltevia", "storm_infuser"));
    /**
     * The method_9631 function returns 7 when the CHARGED property is true and 0 otherwise, the
     * same shape as the tornado sensor uses with ACTIVE.
     */
    public static final class_2248 STORM_INFUSER = registerBlock(STORM_INFUSER_KEY, new StormInfuserBlock(
            Materials.solid(STORM_INFUSER_KEY)
                    .method_31710(class_3620.field_16009)
                    .method_9629(30F, 800f)
                    .method_9631(
                            (infuser) -> infuser.method_11654(StormInfuserBlock.CHARGED) ? 7 : 0
                    )
                    .method_29292()
                    .method_26236(class_2246::method_26122)
                    .method_22488()
                    .method_9626(class_2498.field_22150)
    ));
    public static class_2591<StormInfuserBlockEntity> STORM_INFUSER_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("jaltevia", "storm_infuser_block_entity"),
            FabricBlockEntityTypeBuilder.create(StormInfuserBlockEntity::new, STORM_INFUSER).build()
    );


    /**
     * Each queued key is registered with the item instance stored for it in
     * class_7923.field_41178, in block declaration order. The loop only reads the map, so
     * iterating keySet while calling get is stable.
     */
    public static void init() {
        for (class_5321<class_1792> possibleActiveItem : BLOCK_ITEMS.keySet()) {
            class_2378.method_39197(class_7923.field_41178, possibleActiveItem, BLOCK_ITEMS.get(possibleActiveItem));
        }
    }

    /**
     * Referencing the block fields in method_10514 initializes WCBlocks, so generating tags also
     * registers every block and block entity type.
     */
    public static class WeatherClassicBlockTagsProvider extends FabricTagProvider.BlockTagProvider{

        public WeatherClassicBlockTagsProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output,registriesFuture);
        }

        /**
         * The registries lookup argument is not used; entries come from the static fields.
         * TURBINE, WIND_CHANNEL and STORM_INFUSER each land in two tags. PUDDLE, VENTILATED_CELL
         * and the weathered and intake variants are in none.
         */
        @Override
        protected void method_10514(class_7225.class_7874 arg) {
            this.valueLookupBuilder(class_3481.field_33715)
                    .method_71554(TORNADO_SENSOR)
                    .method_71554(TORNADO_DISPELLER)
                    .method_71554(SIREN)
                    .method_71554(TURBINE)
                    .method_71554(WIND_CHANNEL)
                    .method_71554(STORM_INFUSER);
            this.valueLookupBuilder(class_3481.field_33713)
                    .method_71554(RAINFALL_DETECTOR)
                    .method_71554(WOOD_CANOPY);
            this.valueLookupBuilder(class_3481.field_33718)
                    .method_71554(TURBINE)
                    .method_71554(WIND_CHANNEL);
            this.valueLookupBuilder(class_3481.field_33717)
                    .method_71554(STORM_INFUSER);
        }
    }

}
