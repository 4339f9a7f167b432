/*
 * Builds the mod's items, item data components, custom attributes, two creative tabs and item
 * tags, and registers behaviours through class_2315.method_10009 for seven items. Items, keys,
 * components and attributes are created in static field initializers. Components and attributes
 * are therefore registered as soon as WCItems loads, while items and tabs reach their registries
 * only when init() runs. init() passes each item through registerItem, which also records the
 * item-to-key pair in ITEM_KEYS, then registers the tabs, fills them through ItemGroupEvents and
 * installs the behaviours. The nested tag provider only feeds data generation with tag contents.
 */
package net.jaltevia.registry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10124;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1785;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_1923;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3532;
import net.minecraft.class_3612;
import net.minecraft.class_3730;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.WindChannelBlock;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.item.DrillItem;
import net.jaltevia.item.FilledWindVessel;
import net.jaltevia.item.ShockwaveItem;
import net.jaltevia.item.StormGun;
import net.jaltevia.item.TemplateConstructor;
import net.jaltevia.item.TestItem;
import net.jaltevia.item.WeatherReader;
import net.jaltevia.item.WindCore;
import net.jaltevia.item.WindVessel;
import net.jaltevia.item.WormGun;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;

/**
 * Holds only static members and is never instantiated; all of its state lives in the static fields
 * below.
 */
public class WCItems {
    /**
     * Reverse lookup from item instance to its registry key, filled only by registerItem during
     * init(), so it is empty until init() runs. As a HashMap it keeps only the last key if the
     * same item object is put twice.
     */
    public static Map<class_1792, class_5321<class_1792>> ITEM_KEYS = new java.util.HashMap<class_1792, class_5321<class_1792>>();

    /**
     * Built once and shared: FLYING_FISH_FILLET takes this through method_19265, while the cooked
     * fillet pairs COOKED_FLYING_FISH_FOOD with COOKED_FLYING_FISH_FOOD_FX through method_62833.
     */
    public static final class_4174 FLYING_FISH_FOOD = new class_4174.class_4175().method_19238(2).method_19237(0.1F).method_19242();
    public static final class_4174 COOKED_FLYING_FISH_FOOD = new class_4174.class_4175().method_19238(4).method_19237(0.3F).method_19242();
    public static final class_10124 COOKED_FLYING_FISH_FOOD_FX = class_10128.method_62858()
            .method_62854(new class_10132(new class_1293(class_1294.field_5906, 160, 0), 1F))
            .method_62851();
    /**
     * Same builder as the fish foods, but with 0 as the first value and an extra method_19240
     * call; only FILLED_WIND_VESSEL uses it.
     */
    public static final class_4174 FILLED_WIND_VESSEL_DRINK = new class_4174.class_4175().method_19238(0).method_19237(0.05F).method_19240().method_19242();
    /**
     * Built from method_62859 rather than the method_62858 used for the cooked fish, and holds
     * four entries. Each has 600 as the second class_1293 argument and differs in effect, in the
     * third argument (0, 1, 0, 2) and in the class_10132 float (1F, 0.25F, 0.1F, 0.25F).
     */
    public static final class_10124 FILLED_WIND_VESSEL_DRINK_FX = class_10128.method_62859()
            .method_62854(new class_10132(new class_1293(class_1294.field_50118, 600, 0), 1F))
            .method_62854(new class_10132(new class_1293(class_1294.field_5904, 600, 1), 0.25F))
            .method_62854(new class_10132(new class_1293(class_1294.field_5902, 600, 0), 0.1F))
            .method_62854(new class_10132(new class_1293(class_1294.field_5913, 600, 2), 0.25F))
            .method_62851();

    /**
     * Each item has a private key in class_7924.field_41197 under the jaltevia namespace. The same
     * key is passed both to settings(), which binds it into the item's settings before
     * construction, and to registerItem in init(), so the item is built and registered with one
     * key.
     */
    private static final class_5321<class_1792> FLYING_FISH_BUCKET_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","flying_fish_bucket"));
    /**
     * Reads WCEntities.FLYING_FISH during class load, which triggers WCEntities' own static
     * initialisation if it has not run yet. The stack limit is set with method_7889(1), and
     * component class_9334.field_49610 starts as class_9279.field_49302.
     */
    public static final class_1792 FLYING_FISH_BUCKET = new class_1785(WCEntities.FLYING_FISH, class_3612.field_15910, class_3417.field_14912, settings(FLYING_FISH_BUCKET_KEY).method_7889(1).method_57349(class_9334.field_49610, class_9279.field_49302));
    private static final class_5321<class_1792> FLYING_FISH_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","flying_fish"));
    public static final class_1792 FLYING_FISH = new class_1792(settings(FLYING_FISH_KEY));
    private static final class_5321<class_1792> FLYING_FISH_FILLET_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","flying_fish_fillet"));
    public static final class_1792 FLYING_FISH_FILLET = new class_1792(settings(FLYING_FISH_FILLET_KEY).method_19265(FLYING_FISH_FOOD));
    private static final class_5321<class_1792> COOKED_FLYING_FISH_FILLET_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","cooked_flying_fish_fillet"));
    public static final class_1792 COOKED_FLYING_FISH_FILLET = new class_1792(settings(COOKED_FLYING_FISH_FILLET_KEY).method_62833(COOKED_FLYING_FISH_FOOD, COOKED_FLYING_FISH_FOOD_FX));

    private static final class_5321<class_1792> FLYING_FISH_SPAWN_EGG_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","flying_fish_spawn_egg"));
    /**
     * Spawn eggs pass their entity type through method_72499 in settings. The shared
     * spawnEggBehavior in init() later reads the type back from the stack with method_8015.
     */
    public static final class_1792 FLYING_FISH_SPAWN_EGG = new class_1826(settings(FLYING_FISH_SPAWN_EGG_KEY).method_72499(WCEntities.FLYING_FISH));
    private static final class_5321<class_1792> TORNADO_GUN_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","tornado_gun"));
    /**
     * Both guns use StormGun with a byte from TornadoStats.Type. The behaviours installed in
     * init() for these items pass the fixed bytes 1 and 0 to StormGun.summon rather than reading
     * this value.
     */
    public static final class_1792 TORNADO_GUN = new StormGun(settings(TORNADO_GUN_KEY), TornadoStats.Type.STAGE2.getByte());
    private static final class_5321<class_1792> WATERSPOUT_GUN_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","waterspout_gun"));
    public static final class_1792 WATERSPOUT_GUN = new StormGun(settings(WATERSPOUT_GUN_KEY), TornadoStats.Type.SPOUT.getByte());

    private static final class_5321<class_1792> GREATER_HOGLIN_SPAWN_EGG_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","greater_hoglin_spawn_egg"));
    public static final class_1792 GREATER_HOGLIN_SPAWN_EGG = new class_1826(settings(GREATER_HOGLIN_SPAWN_EGG_KEY).method_72499(WCEntities.GREATER_HOGLIN));
    /**
     * Registered during static initialisation, not in init(), so this component exists as soon as
     * WCItems is first accessed.
     */
    public static final class_9331<class_9279> CORE_FLARE = registerNbtComponent("core_flare", (builder) -> builder.method_57881(class_9279.field_49303));
    /**
     * Built with class_1329 from the arguments 0, 0 and 5 (0, 0 and 1 for SUMMON_VORTEX), then
     * method_26829(true). Both fields are declared above the wind cores, so by Java's textual
     * initialisation order they are already registered when WindCore.createAttributeModifiers runs
     * for WIND_CORE_1.
     */
    public static final class_6880<class_1320> WIND_MANIPULATION = registerCustomAttribute("wind_manipulation", new class_1329("attribute.jaltevia.name.wind_manipulation", 0, 0, 5).method_26829(true));
    public static final class_6880<class_1320> SUMMON_VORTEX = registerCustomAttribute("summon_vortex", new class_1329("attribute.jaltevia.name.summon_vortex", 0, 0, 1).method_26829(true));
    private static final class_5321<class_1792> WIND_CORE_1_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_core1"));
    /**
     * The five wind cores differ only in key, method_7895 value (100 per stage, from 100 up to
     * 500), the int passed to createAttributeModifiers and the WindCoreLevel constant. Adding a
     * stage means adding a key, an item, a registerItem call, a tab entry and a tag entry.
     */
    public static final class_1792 WIND_CORE_1 = new WindCore(settings(WIND_CORE_1_KEY).method_7895(100).method_7894(class_1814.field_8904).method_57348(WindCore.createAttributeModifiers(1)), WindCore.WindCoreLevel.STAGE1);
    private static final class_5321<class_1792> WIND_CORE_2_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_core2"));
    public static final class_1792 WIND_CORE_2 = new WindCore(settings(WIND_CORE_2_KEY).method_7895(200).method_7894(class_1814.field_8904).method_57348(WindCore.createAttributeModifiers(2)), WindCore.WindCoreLevel.STAGE2);
    private static final class_5321<class_1792> WIND_CORE_3_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_core3"));
    public static final class_1792 WIND_CORE_3 = new WindCore(settings(WIND_CORE_3_KEY).method_7895(300).method_7894(class_1814.field_8904).method_57348(WindCore.createAttributeModifiers(3)), WindCore.WindCoreLevel.STAGE3);
    private static final class_5321<class_1792> WIND_CORE_4_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_core4"));
    public static final class_1792 WIND_CORE_4 = new WindCore(settings(WIND_CORE_4_KEY).method_7895(400).method_7894(class_1814.field_8904).method_57348(WindCore.createAttributeModifiers(4)), WindCore.WindCoreLevel.STAGE4);
    private static final class_5321<class_1792> WIND_CORE_5_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_core5"));
    public static final class_1792 WIND_CORE_5 = new WindCore(settings(WIND_CORE_5_KEY).method_7895(500).method_7894(class_1814.field_8904).method_57348(WindCore.createAttributeModifiers(5)), WindCore.WindCoreLevel.STAGE5);
    private static final class_5321<class_1792> BREEZLING_SPAWN_EGG_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","breezling_spawn_egg"));
    public static final class_1792 BREEZLING_SPAWN_EGG = new class_1826(settings(BREEZLING_SPAWN_EGG_KEY).method_72499(WCEntities.BREEZLING));
    private static final class_5321<class_1792> WIND_VESSEL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","wind_vessel"));
    /**
     * Must stay above FILLED_WIND_VESSEL, which passes this item to method_62834. Moved below,
     * that call would receive null, because static fields are initialised in textual order.
     */
    public static final class_1792 WIND_VESSEL = new WindVessel(settings(WIND_VESSEL_KEY).method_7889(16));
    private static final class_5321<class_1792> FILLED_WIND_VESSEL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","filled_wind_vessel"));
    /**
     * Stack size 16, like the empty vessel. This is also the item that the WIND_VESSEL behaviour
     * in init() produces when it draws from a wind channel.
     */
    public static final class_1792 FILLED_WIND_VESSEL = new FilledWindVessel(settings(FILLED_WIND_VESSEL_KEY).method_7889(16).method_62833(FILLED_WIND_VESSEL_DRINK, FILLED_WIND_VESSEL_DRINK_FX).method_62834(WIND_VESSEL));
    /**
     * Forecast-related components, all registered at class load with the same NBT codec as the
     * other components in this class.
     */
    public static final class_9331<class_9279> RAIN_FORECASTED = registerNbtComponent("rain_forecasted", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> CLEAR_FORECASTED = registerNbtComponent("clear_forecasted", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> SNOW_FORECASTED = registerNbtComponent("snow_forecasted", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> STORM_FORECASTED = registerNbtComponent("storm_forecasted", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> GALE_FORECASTED = registerNbtComponent("gale_forecasted", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> FORECASTING = registerNbtComponent("forecasting", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> SENSOR = registerNbtComponent("sensor", (builder) -> builder.method_57881(class_9279.field_49303));
    private static final class_5321<class_1792> WEATHER_READER_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","weather_reader"));
    public static final class_1792 WEATHER_READER = new WeatherReader(settings(WEATHER_READER_KEY).method_7889(1).method_7894(class_1814.field_8907));
    private static final class_5321<class_1792> WEATHER_DEVICE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","weather_device"));
    public static final class_1792 WEATHER_DEVICE = new class_1792(settings(WEATHER_DEVICE_KEY).method_7889(3).method_7894(class_1814.field_8907));
    /**
     * Tab keys live in the registry keyed by class_7923.field_44687.method_46765(). The same key
     * objects later drive both registration and ItemGroupEvents.modifyEntriesEvent.
     */
    public static final class_5321<class_1761> TORNADO_MOD_TAB_KEY = class_5321.method_29179(class_7923.field_44687.method_46765(), class_2960.method_60655("jaltevia","jaltevia_plus_item_group"));
    /**
     * The icon is supplied through a lambda, so WCBlocks.TURBINE is read only when the icon stack
     * is requested, not while WCItems initialises.
     */
    public static final class_1761 TORNADO_MOD_TAB = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(WCBlocks.TURBINE))
            .method_47321(class_2561.method_43471("itemGroup.jaltevia_plus"))
            .method_47324();
    public static final class_5321<class_1761> TORNADO_MOD_OG_TAB_KEY = class_5321.method_29179(class_7923.field_44687.method_46765(), class_2960.method_60655("jaltevia","jaltevia_og_item_group"));
    /**
     * Same lazy icon as above, here reading WCBlocks.SIREN.
     */
    public static final class_1761 TORNADO_MOD_OG_TAB = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(WCBlocks.SIREN))
            .method_47321(class_2561.method_43471("itemGroup.jaltevia_og"))
            .method_47324();

    /**
     * Only a tag key; its members come from WeatherClassicItemTagsProvider, which adds
     * WEATHER_DEVICE and FILLED_WIND_VESSEL.
     */
    public static final class_6862<class_1792> WIND_FOCUSABLE = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("jaltevia", "wind_focusable"));

    public static final class_9331<class_9279> I_USE_TIME = registerNbtComponent("iusetime", (builder) -> builder.method_57881(class_9279.field_49303));
    private static final class_5321<class_1792> SHOCKWAVE_ITEM_1_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","shockwave_item1"));
    /**
     * Shockwave items allow one per stack and step the method_7895 value by 50 per stage, from 300
     * at STAGE1 to 500 at STAGE5.
     */
    public static final class_1792 SHOCKWAVE_ITEM_1 = new ShockwaveItem(settings(SHOCKWAVE_ITEM_1_KEY).method_7889(1).method_7895(300).method_7894(class_1814.field_8903), WindCore.WindCoreLevel.STAGE1);
    private static final class_5321<class_1792> SHOCKWAVE_ITEM_2_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","shockwave_item2"));
    public static final class_1792 SHOCKWAVE_ITEM_2 = new ShockwaveItem(settings(SHOCKWAVE_ITEM_2_KEY).method_7889(1).method_7895(350).method_7894(class_1814.field_8903), WindCore.WindCoreLevel.STAGE2);
    private static final class_5321<class_1792> SHOCKWAVE_ITEM_3_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","shockwave_item3"));
    public static final class_1792 SHOCKWAVE_ITEM_3 = new ShockwaveItem(settings(SHOCKWAVE_ITEM_3_KEY).method_7889(1).method_7895(400).method_7894(class_1814.field_8903), WindCore.WindCoreLevel.STAGE3);
    private static final class_5321<class_1792> SHOCKWAVE_ITEM_4_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","shockwave_item4"));
    public static final class_1792 SHOCKWAVE_ITEM_4 = new ShockwaveItem(settings(SHOCKWAVE_ITEM_4_KEY).method_7889(1).method_7895(450).method_7894(class_1814.field_8903), WindCore.WindCoreLevel.STAGE4);
    private static final class_5321<class_1792> SHOCKWAVE_ITEM_5_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","shockwave_item5"));
    public static final class_1792 SHOCKWAVE_ITEM_5 = new ShockwaveItem(settings(SHOCKWAVE_ITEM_5_KEY).method_7889(1).method_7895(500).method_7894(class_1814.field_8903), WindCore.WindCoreLevel.STAGE5);
    private static final class_5321<class_1792> DRILL_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","drill_item"));
    /**
     * Same single-stack settings as the shockwave items, with a method_7895 value of 1000.
     */
    public static final class_1792 DRILL_ITEM = new DrillItem(settings(DRILL_ITEM_KEY).method_7889(1).method_7895(1000).method_7894(class_1814.field_8903));
    private static final class_5321<class_1792> WORM_GUN_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","worm_gun"));
    /**
     * The two worm guns share a class and differ only in the boolean flag: true here, false for
     * WORM_GUN_B.
     */
    public static final class_1792 WORM_GUN = new WormGun(settings(WORM_GUN_KEY).method_7894(class_1814.field_8903), true);
    private static final class_5321<class_1792> WORM_GUN_B_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","worm_gun_b"));
    public static final class_1792 WORM_GUN_B = new WormGun(settings(WORM_GUN_B_KEY).method_7894(class_1814.field_8903), false);
    /**
     * Three more NBT components, registered at class load like the others, ahead of
     * CONSTRUCT_ITEM.
     */
    public static final class_9331<class_9279> TEMPLATE_CONSTRUCTOR_DATA = registerNbtComponent("template_constructor_data", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> TSAVING = registerNbtComponent("tsaving", (builder) -> builder.method_57881(class_9279.field_49303));
    public static final class_9331<class_9279> TSAVED = registerNbtComponent("tsaved", (builder) -> builder.method_57881(class_9279.field_49303));
    private static final class_5321<class_1792> CONSTRUCT_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","construct_item"));
    public static final class_1792 CONSTRUCT_ITEM = new TemplateConstructor(settings(CONSTRUCT_ITEM_KEY).method_7894(class_1814.field_8904));
    private static final class_5321<class_1792> TEST_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("jaltevia","test_item"));
    public static final class_1792 TEST_ITEM = new TestItem(settings(TEST_ITEM_KEY).method_7894(class_1814.field_8904));

    /**
     * Records the pair in ITEM_KEYS before calling method_39197. If that registration throws, the
     * map keeps an entry for an item that never reached the registry.
     */
    private static void registerItem(class_5321<class_1792> key, class_1792 item) {
        ITEM_KEYS.put(item, key);
        class_2378.method_39197(class_7923.field_41178, key, item);
    }

    /**
     * Meant to run once, after the static fields are built. A second call would repeat every
     * registration and add a second listener to each tab event.
     */
    public static void init() {
        // An item declared above but left out of this list is never registered and never appears
        // in ITEM_KEYS.
        registerItem(FLYING_FISH_BUCKET_KEY, FLYING_FISH_BUCKET);
        registerItem(FLYING_FISH_KEY, FLYING_FISH);
        registerItem(FLYING_FISH_FILLET_KEY, FLYING_FISH_FILLET);
        registerItem(COOKED_FLYING_FISH_FILLET_KEY, COOKED_FLYING_FISH_FILLET);
        registerItem(FLYING_FISH_SPAWN_EGG_KEY, FLYING_FISH_SPAWN_EGG);
        registerItem(TORNADO_GUN_KEY, TORNADO_GUN);
        registerItem(WATERSPOUT_GUN_KEY, WATERSPOUT_GUN);
        registerItem(GREATER_HOGLIN_SPAWN_EGG_KEY, GREATER_HOGLIN_SPAWN_EGG);
        registerItem(BREEZLING_SPAWN_EGG_KEY, BREEZLING_SPAWN_EGG);
        registerItem(WIND_CORE_1_KEY, WIND_CORE_1);
        registerItem(WIND_CORE_2_KEY, WIND_CORE_2);
        registerItem(WIND_CORE_3_KEY, WIND_CORE_3);
        registerItem(WIND_CORE_4_KEY, WIND_CORE_4);
        registerItem(WIND_CORE_5_KEY, WIND_CORE_5);
        registerItem(WIND_VESSEL_KEY, WIND_VESSEL);
        registerItem(FILLED_WIND_VESSEL_KEY, FILLED_WIND_VESSEL);
        registerItem(WEATHER_READER_KEY, WEATHER_READER);
        registerItem(WEATHER_DEVICE_KEY, WEATHER_DEVICE);
        registerItem(SHOCKWAVE_ITEM_1_KEY, SHOCKWAVE_ITEM_1);
        registerItem(SHOCKWAVE_ITEM_2_KEY, SHOCKWAVE_ITEM_2);
        registerItem(SHOCKWAVE_ITEM_3_KEY, SHOCKWAVE_ITEM_3);
        registerItem(SHOCKWAVE_ITEM_4_KEY, SHOCKWAVE_ITEM_4);
        registerItem(SHOCKWAVE_ITEM_5_KEY, SHOCKWAVE_ITEM_5);
        registerItem(DRILL_ITEM_KEY, DRILL_ITEM);
        registerItem(WORM_GUN_KEY, WORM_GUN);
        registerItem(WORM_GUN_B_KEY, WORM_GUN_B);
        registerItem(CONSTRUCT_ITEM_KEY, CONSTRUCT_ITEM);
        registerItem(TEST_ITEM_KEY, TEST_ITEM);

        // Tabs are registered after all items, under the keys built in the field initializers.
        class_2378.method_39197(class_7923.field_44687, TORNADO_MOD_OG_TAB_KEY, TORNADO_MOD_OG_TAB);
        class_2378.method_39197(class_7923.field_44687, TORNADO_MOD_TAB_KEY, TORNADO_MOD_TAB);

        // Fills this tab with blocks from WCBlocks and items from this class. The lambda reads
        // those fields only when Fabric invokes the listener, not at registration.
        ItemGroupEvents.modifyEntriesEvent(TORNADO_MOD_OG_TAB_KEY).register((content) -> {
            content.method_45421(WCBlocks.SIREN);
            content.method_45421(WCBlocks.TORNADO_SENSOR);
            content.method_45421(TORNADO_GUN);
            content.method_45421(WATERSPOUT_GUN);
            content.method_45421(SHOCKWAVE_ITEM_1);
            content.method_45421(SHOCKWAVE_ITEM_2);
            content.method_45421(SHOCKWAVE_ITEM_3);
            content.method_45421(SHOCKWAVE_ITEM_4);
            content.method_45421(SHOCKWAVE_ITEM_5);
            content.method_45421(DRILL_ITEM);
            content.method_45421(WORM_GUN);
            content.method_45421(WORM_GUN_B);
            content.method_45421(TEST_ITEM);
        });
        // Second tab: machine blocks first, then fish, weather and wind items, the five wind
        // cores, the flying fish egg and CONSTRUCT_ITEM. GREATER_HOGLIN_SPAWN_EGG goes to an
        // existing group below instead.
        ItemGroupEvents.modifyEntriesEvent(TORNADO_MOD_TAB_KEY).register((content) -> {
            content.method_45421(WCBlocks.TORNADO_DISPELLER);
            content.method_45421(WCBlocks.STORM_INFUSER);
            content.method_45421(WCBlocks.WIND_CHANNEL);
            content.method_45421(WCBlocks.TURBINE);
            content.method_45421(WCBlocks.VENTILATED_CELL);
            content.method_45421(WCBlocks.RAINFALL_DETECTOR);
            content.method_45421(WCBlocks.WOOD_CANOPY);
            content.method_45421(FLYING_FISH);
            content.method_45421(FLYING_FISH_FILLET);
            content.method_45421(COOKED_FLYING_FISH_FILLET);
            content.method_45421(FLYING_FISH_BUCKET);
            content.method_45421(WEATHER_READER);
            content.method_45421(WIND_VESSEL);
            content.method_45421(FILLED_WIND_VESSEL);
            content.method_45421(WEATHER_DEVICE);
            content.method_45421(WIND_CORE_1);
            content.method_45421(WIND_CORE_2);
            content.method_45421(WIND_CORE_3);
            content.method_45421(WIND_CORE_4);
            content.method_45421(WIND_CORE_5);
            content.method_45421(FLYING_FISH_SPAWN_EGG);
            content.method_45421(CONSTRUCT_ITEM);
        });
        // Places GREATER_HOGLIN_SPAWN_EGG directly after class_1802.field_30905 inside the
        // existing group class_7706.field_40205.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register((content) -> {
            content.addAfter(class_1802.field_30905, GREATER_HOGLIN_SPAWN_EGG);
        });

        // Behaviour for WIND_VESSEL. When the neighbouring block is a WIND_CHANNEL holding at
        // least one unit, it takes one unit, plays WIND_GUST, spawns particles and swaps the
        // vessel for a FILLED_WIND_VESSEL. Otherwise it falls back to the behaviour inherited from
        // class_2969.
        class_2315.method_10009(WIND_VESSEL.method_8389(), new class_2969() {
            // Fires class_5712.field_28167 through method_33596 at the pointer's own position,
            // then hands the stack exchange to the inherited method_60577.
            private class_1799 replace(class_2342 pointer, class_1799 oldStack, class_1799 newStack) {
                pointer.comp_1967().method_33596(null, class_5712.field_28167, pointer.comp_1968());
                return this.method_60577(pointer, oldStack, newStack);
            }
            // method_27955 is called with false first and with true only on the filling branch, so
            // the recorded value tells whether this call acted.
            @Override
            public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                this.method_27955(false);
                class_3218 serverWorld = pointer.comp_1967();
                // Target position: the pointer's block position moved in the direction stored in
                // the state's class_2315.field_10918 property.
                class_2338 blockPos = pointer.comp_1968().method_10093((class_2350)pointer.comp_1969().method_11654(class_2315.field_10918));
                class_2680 blockState = serverWorld.method_8320(blockPos);
                // The short-circuit && keeps WIND_STORED from being read on a state that is not a
                // WIND_CHANNEL. Requiring a value above zero keeps the decrement below from going
                // negative.
                if (blockState.method_27852(WCBlocks.WIND_CHANNEL) && blockState.method_11654(WindChannelBlock.WIND_STORED) > 0) {
                    serverWorld.method_43128(null, blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(), WeatherClassic.WIND_GUST, class_3419.field_15254, 1, 1.5F);

                    // Worked example: WIND_STORED 3 becomes 2. The clamp keeps the written value
                    // within 0 to 4, so a stored 6 would be written as 4.
                    int num = blockState.method_11654(WindChannelBlock.WIND_STORED)-1;
                    num = class_3532.method_15340(num, 0, 4);
                    // The drained state is written before the stack swap, so the channel loses its
                    // unit even though the fill happens later, in replace.
                    serverWorld.method_8501(blockPos, blockState.method_11657(WindChannelBlock.WIND_STORED, num));
                    // Five class_2398.field_50252 particles around the block. x and z start at
                    // +0.5 and each get a method_43057 offset whose sign method_43056 picks; y
                    // starts at +0.2 and adds its random value without a sign flip. All velocity
                    // arguments are zero.
                    for (int i = 0; i < 5; i++) {
                        serverWorld.method_65096(class_2398.field_50252, blockPos.method_10263() + 0.5 + (double)serverWorld.method_8409().method_43057() * (serverWorld.method_8409().method_43056() ? -1 : 1), blockPos.method_10264() + 0.2 + (double)serverWorld.method_8409().method_43057(), blockPos.method_10260() + 0.5 + (double)serverWorld.method_8409().method_43057() * (serverWorld.method_8409().method_43056() ? -1 : 1), 0, 0, 0, 0, 0);
                    }
                    this.method_27955(true);
                    // Only this path replaces the stack, always with a new FILLED_WIND_VESSEL
                    // stack built here.
                    return this.replace(pointer, stack, new class_1799(WCItems.FILLED_WIND_VESSEL));
                }
                // Any other neighbouring block, including a WIND_CHANNEL with nothing stored, gets
                // the inherited behaviour.
                return super.method_10135(pointer, stack);
            }
        });
        // Behaviour for WEATHER_READER. Facing a SIREN, it reports a forecast to players around
        // the siren and keeps the reader stack unchanged. Facing anything else, it falls through
        // to the inherited behaviour.
        class_2315.method_10009(WEATHER_READER.method_8389(), new class_2969() {
            // Fires class_5712.field_28174 at the pointer's position and returns the stack
            // untouched, so the reader is not used up.
            private class_1799 complete(class_2342 pointer, class_1799 stack) {
                pointer.comp_1967().method_33596(null, class_5712.field_28174, pointer.comp_1968());
                return stack;
            }
            @Override
            public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                this.method_27955(false);
                // When Global refuses a forecast message, this returns before reading the target
                // block; the inherited behaviour does not run either, and method_27955 stays
                // false.
                if (!Global.canSendForecastMessage()) {
                    return stack;
                }
                class_3218 serverWorld = pointer.comp_1967();
                class_2338 blockPos = pointer.comp_1968().method_10093((class_2350)pointer.comp_1969().method_11654(class_2315.field_10918));
                class_2680 blockState = serverWorld.method_8320(blockPos);

                // Only a SIREN triggers the report. The 15 particles use the same jitter as the
                // wind vessel effect, with a class_2390 built from 0xFF0000 and 0.6f.
                if (blockState.method_27852(WCBlocks.SIREN)) {
                    for (int i = 0; i < 15; i++) {
                        serverWorld.method_65096(new class_2390(0xFF0000, 0.6f), blockPos.method_10263() + 0.5 + (double)serverWorld.method_8409().method_43057() * (serverWorld.method_8409().method_43056() ? -1 : 1), blockPos.method_10264() + 0.2 + (double)serverWorld.method_8409().method_43057(), blockPos.method_10260() + 0.5 + (double)serverWorld.method_8409().method_43057() * (serverWorld.method_8409().method_43056() ? -1 : 1), 0, 0, 0, 0, 0);
                    }
                    // Get forecast and send it to nearby players
                    byte forecast = Global.retrieveGlobalForecast(serverWorld, blockPos);
                    // Maps the forecast byte to the message string: 0 clear, 1 rain, 2 snow, 3
                    // gale, 4 storm, and any other value "error". For example, a byte of 2 sends
                    // "snow" unless the tornado check below replaces it.
                    String str;
                    switch (forecast) {
                        case 0:
                            str = "clear";
                            break;
                        case 1:
                            str = "rain";
                            break;
                        case 2:
                            str = "snow";
                            break;
                        case 3:
                            str = "gale";
                            break;
                        case 4:
                            str = "storm";
                            break;
                        default:
                            str = "error";
                            break;
                    }
                    // The closest tornado overrides the forecast only when Global returns one and
                    // its isDestructiveStorm() is true. A null result leaves str as mapped.
                    TornadoEntity entity = Global.getClosestTornado(blockPos);
                    if (entity != null && entity.isDestructiveStorm()) {
                        // override forecast if the closest tornado is destructive
                        str = "tornado";
                    }
                    // Recipients come from Utils.getPlayersIn over a box built on the siren's
                    // position with method_1009(64.0, 64.0, 64.0). The same string goes to every
                    // player returned.
                    List<class_1657> players = Utils.getPlayersIn(serverWorld, new class_238(blockPos).method_1009(64.0, 64.0, 64.0));
                    Global.sendForecastMessage(players, str);

                    this.method_27955(true);
                    return this.complete(pointer, stack);
                }
                return super.method_10135(pointer, stack);
            }
        });
        // TORNADO_GUN behaviour with no fallback: it summons at the pointer's own position, not
        // the neighbouring one, with byte 1 and false. It then calls method_7934(1) on the stack
        // and fires class_5712.field_28146 before returning that stack.
        class_2315.method_10009(TORNADO_GUN.method_8389(), new class_2969() {
            @Override
            public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                this.method_27955(false);
                StormGun.summon(pointer.comp_1967(),pointer.comp_1968(), (byte) 1, new class_1923(pointer.comp_1968()), false);
                stack.method_7934(1);
                this.method_27955(true);
                pointer.comp_1967().method_33596(null, class_5712.field_28146, pointer.comp_1968());
                return stack;
            }
        });
        // Same as the tornado gun behaviour, except that it passes byte 0 to StormGun.summon.
        class_2315.method_10009(WATERSPOUT_GUN.method_8389(), new class_2969() {
            @Override
            public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                this.method_27955(false);
                StormGun.summon(pointer.comp_1967(),pointer.comp_1968(), (byte) 0, new class_1923(pointer.comp_1968()), false);
                stack.method_7934(1);
                this.method_27955(true);
                pointer.comp_1967().method_33596(null, class_5712.field_28146, pointer.comp_1968());
                return stack;
            }
        });
        // One shared instance serves the three spawn eggs below. It reads the entity type from the
        // stack on each call, and the cast to class_1826 holds because all three registered items
        // are class_1826 instances.
        class_2347 spawnEggBehavior = new class_2347(){
            public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                // Read once and used twice: to pick the spawn position, and for the second-to-last
                // boolean of method_5894, which is false only when the direction equals
                // class_2350.field_11036.
                class_2350 direction = pointer.comp_1969().method_11654(class_2315.field_10918);
                class_1299<?> entityType = ((class_1826)stack.method_7909()).method_8015(stack);
                // Any exception from spawning is logged with the pointer position and ends the
                // call early. It returns class_1799.field_8037 without touching the original stack
                // or firing the event.
                try {
                    entityType.method_5894(pointer.comp_1967(), stack, null, pointer.comp_1968().method_10093(direction), class_3730.field_16470, direction != class_2350.field_11036, false);
                }
                catch (Exception exception) {
                    field_34020.error("Error while dispensing jaltevia spawn egg from dispenser at {}", pointer.comp_1968(), exception);
                    return class_1799.field_8037;
                }
                // Reached only when spawning did not throw. method_7934(1) is applied to the stack
                // and class_5712.field_28738 is fired at the pointer's position.
                stack.method_7934(1);
                pointer.comp_1967().method_33596(null, class_5712.field_28738, pointer.comp_1968());
                return stack;
            }
        };
        // The same behaviour object is registered for all three eggs; a new egg needs its own line
        // here.
        class_2315.method_10009(BREEZLING_SPAWN_EGG, spawnEggBehavior);
        class_2315.method_10009(FLYING_FISH_SPAWN_EGG, spawnEggBehavior);
        class_2315.method_10009(GREATER_HOGLIN_SPAWN_EGG, spawnEggBehavior);
    }

    /**
     * Every item in this class is built from these settings, so each carries its registry key from
     * construction onward. A fresh builder is returned on each call, so chained calls affect only
     * one item.
     */
    public static class_1792.class_1793 settings(class_5321<class_1792> key) {
        return new class_1792.class_1793().method_63686(key);
    }

    /**
     * Data-generation tag provider that fills tags from class_3489 and the mod's WIND_FOCUSABLE
     * tag with the item constants above. Reading those constants triggers WCItems' static
     * initialisation if it has not yet run.
     */
    public static class WeatherClassicItemTagsProvider extends FabricTagProvider.ItemTagProvider {
        public WeatherClassicItemTagsProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
            super(output, registriesFuture);
        }

        /**
         * Each valueLookupBuilder call targets one tag and each method_71554 adds one item.
         * FLYING_FISH and FLYING_FISH_FILLET each appear in two tags.
         */
        @Override
        protected void method_10514(class_7225.class_7874 wrapperLookup) {
            this.valueLookupBuilder(class_3489.field_49937)
                    .method_71554(FLYING_FISH_FILLET);
            this.valueLookupBuilder(class_3489.field_49948)
                    .method_71554(FLYING_FISH);
            this.valueLookupBuilder(class_3489.field_15527)
                    .method_71554(FLYING_FISH)
                    .method_71554(FLYING_FISH_FILLET)
                    .method_71554(COOKED_FLYING_FISH_FILLET);
            this.valueLookupBuilder(WIND_FOCUSABLE)
                    .method_71554(WEATHER_DEVICE)
                    .method_71554(FILLED_WIND_VESSEL);
            // The builder takes items, so the WOOD_CANOPY block is passed as its method_8389
            // result.
            this.valueLookupBuilder(class_3489.field_23211).method_71554(WCBlocks.WOOD_CANOPY.method_8389());
            // All five wind cores go into class_3489.field_50107; a new core stage must be added
            // here as well.
            this.valueLookupBuilder(class_3489.field_50107)
                    .method_71554(WIND_CORE_1)
                    .method_71554(WIND_CORE_2)
                    .method_71554(WIND_CORE_3)
                    .method_71554(WIND_CORE_4)
                    .method_71554(WIND_CORE_5);
        }
    }

    /**
     * Every component registered through here gets the id jaltevia:<id>. All current
     * callers use the same NBT codec.
     */
    private static <T> class_9331<T> registerNbtComponent(String id, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        // builderOperator only customises the fresh builder from method_57873. method_57880 then
        // builds the component type that is registered and returned.
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("jaltevia", id), builderOperator.apply(class_9331.method_57873()).method_57880());
    }

    /**
     * Registers the attribute under jaltevia:<id> and returns the registry entry rather
     * than the raw attribute. The modifiers built by WindCore are given this entry type.
     */
    private static class_6880<class_1320> registerCustomAttribute(String id, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("jaltevia", id), attribute);
    }
}
