/*
 * Registers the mod's content and wires it together at startup. Loading the class runs the static
 * initializers in the order written, which registers the sound events, the turbine screen handler
 * type and the advancement criteria. onInitialize then loads config, calls the other registries'
 * init methods, hooks the commands and registers the Storm Fury effect last, so curseWithStormFury
 * works only after it has run. Sound clips are grouped into StormSound sets that the rest of the
 * mod plays by reference. Two nested providers serve data generation: one writes the
 * puzzle-chamber chest loot table, the other writes the advancement tree triggered by the criteria
 * declared here.
 */
package net.jaltevia;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricAdvancementProvider;
import net.fabricmc.fabric.api.datagen.v1.provider.SimpleFabricLootTableProvider;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_141;
import net.minecraft.class_161;
import net.minecraft.class_1703;
import net.minecraft.class_173;
import net.minecraft.class_174;
import net.minecraft.class_1802;
import net.minecraft.class_189;
import net.minecraft.class_1935;
import net.minecraft.class_2048;
import net.minecraft.class_2073;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3917;
import net.minecraft.class_44;
import net.minecraft.class_4553;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_6409;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_77;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8779;
import net.jaltevia.advancement.DispelTornadoCriterion;
import net.jaltevia.advancement.PuzzleChamberSolveCriterion;
import net.jaltevia.advancement.StormInfuserCriterion;
import net.jaltevia.advancement.TornadoWitnessCriterion;
import net.jaltevia.advancement.WeatherCriterion;
import net.jaltevia.block.screenhandler.TurbineScreenHandler;
import net.jaltevia.command.DispelAllTornadoesCommand;
import net.jaltevia.command.DownpourCommand;
import net.jaltevia.command.GaleCommand;
import net.jaltevia.command.SevereStormCommand;
import net.jaltevia.command.SpawnTornadoCommand;
import net.jaltevia.command.UpdateConfigCommand;
import net.jaltevia.command.WindyCommand;
import net.jaltevia.config.ModConfig;
import net.jaltevia.misc.StormFuryStatusEffect;
import net.jaltevia.moving_block.templates.MBTemplateFiles;
import net.jaltevia.networking.WCNetworkServer;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCEntities;
import net.jaltevia.registry.WCItems;
import net.jaltevia.registry.WCParticles;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;
import net.jaltevia.storm.sound.StormSound;
import net.jaltevia.storm.sound.StormSoundInfo;
import net.jaltevia.structures.WCStructures;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static fields initialize in textual order when the class loads, which is before onInitialize
 * runs, so every registerSound and registerScreenHandler call and every criterion registration
 * below happens at load time. STORM_FURY is the only registry value left for onInitialize to fill
 * in.
 */
public class WeatherClassic implements ModInitializer {

    /**
     * The ids registered in this class spell "jaltevia" literally. Changing this constant
     * renames the logger but moves none of those ids.
     */
    public static final String namespace = "jaltevia";
    public static final Logger LOGGER = LoggerFactory.getLogger(namespace);

    /**
     * Each public sound here is registered once at class load through registerSound. Other code
     * plays the stored object by reference rather than looking it up by id, so renaming a field
     * breaks callers but not the registered id.
     */
    public static final class_3414 WADDLER_LIVE = registerSound("waddler.live");
    public static final class_3414 WADDLER_HURT = registerSound("waddler.hurt");
    public static final class_3414 WADDLER_DIE = registerSound("waddler.die");
    public static final class_3414 WADDLER_GIGGLE = registerSound("waddler.giggle");
    public static final class_3414 GREATER_HOGLIN_ANGRY = registerSound("random.greater_hoglin_angry");
    public static final class_3414 GREATER_HOGLIN_LIVE = registerSound("random.greater_hoglin_live");

    public static final class_3414 GALE_WIGHT_LIVE = registerSound("wight.live");
    public static final class_3414 GALE_WIGHT_RAGE = registerSound("wight.rage");
    public static final class_3414 GALE_WIGHT_LAUGH = registerSound("wight.laugh");
    public static final class_3414 GALE_WIGHT_GROWL = registerSound("wight.growl");
    public static final class_3414 GALE_WIGHT_DIE = registerSound("wight.death");
    public static final class_3414 GALE_WIGHT_TUNTUN = registerSound("wight.tuntun");

    public static final class_3414 BLOCK_LAUNCHER = registerSound("storm.block_launcher");
    public static final class_3414 TURBINE_CLICK = registerSound("turbine.click");
    public static final class_3414 TURBINE_ACTIVE = registerSound("turbine.active");
    public static final class_3414 WIND_CHANNEL_VENT = registerSound("wind_channel.vent");
    public static final class_3414 WEATHER_READER_CLICK = registerSound("storm.weather_reader_click");
    public static final class_3414 WEATHER_READER_ALERT = registerSound("storm.weather_reader_alert");
    public static final class_3414 WOOD_CANOPY_SWITCH = registerSound("wood_canopy.switch");
    public static final class_3414 STORM_INFUSER_INSERT = registerSound("infuser.storm_infuser_insert");
    public static final class_3414 WIND_GUST = registerSound("storm.wind_gust");

    /**
     * These clips stay private because they are reached only through the StormSound groups built
     * further down. Each one is registered on its own, so removing a clip from a group does not
     * unregister it.
     */
    private static final class_3414 STORM_WIND_TORNADO0 = registerSound("storm.wind_tornado0");
    private static final class_3414 STORM_WIND_TORNADO1 = registerSound("storm.wind_tornado1");
    private static final class_3414 STORM_WIND_TORNADO2 = registerSound("storm.wind_tornado2");
    private static final class_3414 STORM_WIND_TORNADO3 = registerSound("storm.wind_tornado3");
    private static final class_3414 STORM_WIND_TORNADO4 = registerSound("storm.wind_tornado4");

    private static final class_3414 STORM_WIND_BLOW0 = registerSound("storm.wind_blow0");
    private static final class_3414 STORM_WIND_BLOW1 = registerSound("storm.wind_blow1");
    private static final class_3414 STORM_WIND_BLOW2 = registerSound("storm.wind_blow2");
    private static final class_3414 STORM_WIND_BLOW3 = registerSound("storm.wind_blow3");
    private static final class_3414 STORM_WIND_BLOW4 = registerSound("storm.wind_blow4");
    private static final class_3414 STORM_WIND_BLOW5 = registerSound("storm.wind_blow5");

    private static final class_3414 STORM_GALE_WIND0 = registerSound("storm.gale_wind0");
    private static final class_3414 STORM_GALE_WIND1 = registerSound("storm.gale_wind1");
    private static final class_3414 STORM_GALE_WIND2 = registerSound("storm.gale_wind2");
    private static final class_3414 STORM_GALE_WIND3 = registerSound("storm.gale_wind3");
    private static final class_3414 STORM_GALE_WIND4 = registerSound("storm.gale_wind4");
    private static final class_3414 STORM_GALE_WIND5 = registerSound("storm.gale_wind5");

    private static final class_3414 STORM_TEAR_TERRAIN0 = registerSound("storm.tear_terrain0");
    private static final class_3414 STORM_TEAR_TERRAIN1 = registerSound("storm.tear_terrain1");
    private static final class_3414 STORM_TEAR_TERRAIN2 = registerSound("storm.tear_terrain2");
    private static final class_3414 STORM_TEAR_TERRAIN3 = registerSound("storm.tear_terrain3");
    private static final class_3414 STORM_TEAR_TERRAIN4 = registerSound("storm.tear_terrain4");

    private static final class_3414 STORM_DARK_WIND0 = registerSound("storm.dark_wind0");
    private static final class_3414 STORM_DARK_WIND1 = registerSound("storm.dark_wind1");
    private static final class_3414 STORM_DARK_WIND2 = registerSound("storm.dark_wind2");
    private static final class_3414 STORM_DARK_WIND3 = registerSound("storm.dark_wind3");

    /**
     * These two stand alone and are not placed in any StormSound group, so callers play them
     * directly.
     */
    public static final class_3414 HEAVY_RAIN = registerSound("storm.heavy_rain");
    public static final class_3414 SPLASH = registerSound("storm.splash");

    public static final class_3414 TORNADO_WIND_DIRECTIONAL = registerSound("storm.wind_tornado_mono");
    public static final class_3414 TORNADO_TEAR_DIRECTIONAL = registerSound("storm.tear_terrain_mono");

    public static final class_3414 CURSED_STORM_RUMBLE = registerSound("storm.cursed_storm");
    /**
     * The two siren sounds are public and are also wrapped below as one-clip StormSound groups, so
     * they can be played either directly or through the group logic.
     */
    public static final class_3414 TORNADO_SIREN = registerSound("storm.tornado_siren");
    public static final class_3414 TORNADO_SIREN_OLD = registerSound("storm.tornado_siren_old");

    /**
     * Each group lists its clips in the order given. The number and the label with each clip are
     * handed to StormSoundInfo.of unchanged, and how a clip is picked from the group is left to
     * StormSound. Adding a clip means registering its sound above and adding one more
     * StormSoundInfo line here.
     */
    public static final StormSound GALE_WIND = new StormSound(
            StormSoundInfo.of(STORM_GALE_WIND0, 18000L, "gale0"),
            StormSoundInfo.of(STORM_GALE_WIND1, 20000L, "gale1"),
            StormSoundInfo.of(STORM_GALE_WIND2, 18300L, "gale2"),
            StormSoundInfo.of(STORM_GALE_WIND3, 15150L, "gale3"),
            StormSoundInfo.of(STORM_GALE_WIND4, 17600L, "gale4"),
            StormSoundInfo.of(STORM_GALE_WIND5, 20950L, "gale5")
    );

    public static final StormSound TORNADO_WIND = new StormSound(
            StormSoundInfo.of(STORM_WIND_TORNADO0, 4600L, "tornado0"),
            StormSoundInfo.of(STORM_WIND_TORNADO1, 7324L, "tornado1"),
            StormSoundInfo.of(STORM_WIND_TORNADO2, 6426L, "tornado2"),
            StormSoundInfo.of(STORM_WIND_TORNADO3, 6050L, "tornado3"),
            StormSoundInfo.of(STORM_WIND_TORNADO4, 5000L, "tornado4")
    );

    public static final StormSound WIND_BLOWING = new StormSound(
            StormSoundInfo.of(STORM_WIND_BLOW0, 12900L, "blow0"),
            StormSoundInfo.of(STORM_WIND_BLOW1, 9600L, "blow1"),
            StormSoundInfo.of(STORM_WIND_BLOW2, 12003L, "blow2"),
            StormSoundInfo.of(STORM_WIND_BLOW3, 11905L, "blow3"),
            StormSoundInfo.of(STORM_WIND_BLOW4, 14000L, "blow4"),
            StormSoundInfo.of(STORM_WIND_BLOW5, 10300L, "blow5")
    );

    /**
     * Only this group is passed through playOnTopChannel before being stored, so the field holds
     * whatever that call returns, not the bare constructed group.
     */
    public static final StormSound TORNADO_TEAR = new StormSound(
            StormSoundInfo.of(STORM_TEAR_TERRAIN0, 2502L, "tear0"),
            StormSoundInfo.of(STORM_TEAR_TERRAIN1, 2513L, "tear1"),
            StormSoundInfo.of(STORM_TEAR_TERRAIN2, 2780L, "tear2"),
            StormSoundInfo.of(STORM_TEAR_TERRAIN3, 1100L, "tear3"),
            StormSoundInfo.of(STORM_TEAR_TERRAIN4, 4145L, "tear4")
    ).playOnTopChannel();

    public static final StormSound DARK_WIND = new StormSound(
            StormSoundInfo.of(STORM_DARK_WIND0, 17000L, "dark0"),
            StormSoundInfo.of(STORM_DARK_WIND1, 15000L, "dark1"),
            StormSoundInfo.of(STORM_DARK_WIND2, 13000L, "dark2"),
            StormSoundInfo.of(STORM_DARK_WIND3, 18000L, "dark3")
    );

    /**
     * Single-clip groups. They let the siren go through the same StormSound path as the multi-clip
     * wind sets.
     */
    public static final StormSound STORM_SIREN = new StormSound(
            StormSoundInfo.of(TORNADO_SIREN, 11900L, "siren"));

    public static final StormSound STORM_SIREN_OLD = new StormSound(
            StormSoundInfo.of(TORNADO_SIREN_OLD, 13700L, "siren_old"));

    /**
     * These copy the entity types from WCEntities at class load. Reading WCEntities.SPOUT here
     * triggers WCEntities's own static initialization before WCEntities.init() is called in
     * onInitialize. A later reassignment inside WCEntities would not show up in these final
     * copies.
     */
    public static final class_1299<TornadoEntity> SPOUT = WCEntities.SPOUT;

    public static final class_1299<TornadoEntity> STAGE2 = WCEntities.STAGE2;

    public static final class_1299<TornadoEntity> STAGE3 = WCEntities.STAGE3;

    public static final class_1299<TornadoEntity> STAGE4 = WCEntities.STAGE4;

    public static final class_1299<TornadoEntity> STAGE5 = WCEntities.STAGE5;

    public static final class_1299<TornadoEntity> STAGEX = WCEntities.STAGEX;

    /**
     * Each stats object is built once at class load and shared by every reader. The cyclone and
     * rope stats come from their own factory methods rather than from create with a Type, so they
     * have no entry in TornadoStats.Type to look up.
     */
    public static final TornadoStats CYCLONE_CONFIG = TornadoStats.createCyclone();

    public static final TornadoStats SPOUT_CONFIG = TornadoStats.create(TornadoStats.Type.SPOUT);

    public static final TornadoStats STAGE2_CONFIG = TornadoStats.create(TornadoStats.Type.STAGE2);

    public static final TornadoStats STAGE2ROPE_CONFIG = TornadoStats.createRope();

    public static final TornadoStats STAGE3_CONFIG = TornadoStats.create(TornadoStats.Type.STAGE3);

    public static final TornadoStats STAGE4_CONFIG = TornadoStats.create(TornadoStats.Type.STAGE4);

    public static final TornadoStats STAGE5_CONFIG = TornadoStats.create(TornadoStats.Type.STAGE5);

    public static final TornadoStats STAGEX_CONFIG = TornadoStats.create(TornadoStats.Type.STAGEX);

    /**
     * This field is not final and stays null until onInitialize assigns the registered entry. Any
     * code that reads it earlier, curseWithStormFury included, sees null.
     */
    public static class_6880<class_1291> STORM_FURY;

    /**
     * This is only a key, resolving to jaltevia:flying_debris. Nothing in this class
     * registers the entry it points to.
     */
    public static final class_5321<class_8110> FLYING_DEBRIS_DAMAGE = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("jaltevia", "flying_debris"));

    @Override
    public void onInitialize() {

        {
            try{
                // The main config is read before the particle-override config. Both calls sit in
                // one try, so an IOException from the first also skips the second.
                ModConfig.loadConfig();
                ModConfig.loadParticleOverrideConfig();
            }
            catch(IOException e){
                // The error is only printed. Startup goes on with whatever state ModConfig already
                // holds, so an unreadable config file does not stop any of the registration below.
                e.printStackTrace();
            }
        }

        MBTemplateFiles.initTemplates();

        // These init calls run in this order once per startup. Reading fields of these classes
        // earlier, as the static fields above do with WCEntities, has already run their static
        // initializers, so init is not their first point of contact.
        WCItems.init();
        WCBlocks.init();

        WCEntities.init();
        WCParticles.init();

        WCNetworkServer.setupServerNetwork();

        WCStructures.init();

        // The lambda does not run now. Fabric calls it whenever a command dispatcher is built, so
        // all seven commands are added to each new dispatcher in this order.
        CommandRegistrationCallback.EVENT.register((dispatcher, access, enviornment) -> {
            DownpourCommand.register(dispatcher);
            WindyCommand.register(dispatcher);
            SevereStormCommand.register(dispatcher);
            DispelAllTornadoesCommand.register(dispatcher);
            UpdateConfigCommand.register(dispatcher);
            GaleCommand.register(dispatcher);
            SpawnTornadoCommand.register(dispatcher);
        });


        // Registered under jaltevia:storm_fury as the last step of startup. The call returns a
        // registry entry rather than the effect object, which is the form curseWithStormFury
        // passes to the effect-instance constructor. The effect is given a built-in sound event
        // before it is registered.
        STORM_FURY = class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("jaltevia", "storm_fury"), new StormFuryStatusEffect().method_58616(class_3417.field_42593));
    }

    public static void curseWithStormFury(class_1309 e, boolean crit){
        // Runs only on the server side and only when the entity does not already have the effect.
        // A running Storm Fury is therefore neither restarted nor lengthened by a second hit, even
        // a crit.
        if(!e.method_73183().method_8608() && !e.method_6059(STORM_FURY)){
            // A crit gives 120 ticks, about 6 seconds at 20 ticks per second, and any other call
            // gives 400 ticks, about 20 seconds. Amplifier 0 is the first level, and the three
            // flags turn off ambient and particles but keep the HUD icon.
            e.method_6092(new class_1293(STORM_FURY, crit ? 120 : 400, 0, false, false, true));
        }
    }

    /**
     * The id gets the jaltevia namespace. For example, "waddler.live" is registered as
     * jaltevia:waddler.live and must match the sound entry with that name in the mod's
     * assets. Registering the same id twice makes the registry reject the second call.
     */
    private static class_3414 registerSound(String id){
        return class_2378.method_10226(class_7923.field_41172, id, class_3414.method_47908(class_2960.method_60655("jaltevia", id)));
    }
    /**
     * Declared after the sound fields, so this handler type is registered at class load after all
     * of them. Client screens and menus that open the turbine must refer to this field.
     */
    public static final class_3917<TurbineScreenHandler> TURBINE_HANDLER = registerScreenHandler("turbine", TurbineScreenHandler::create);

    /**
     * The handler is registered as jaltevia:<name>. For example, "turbine" becomes
     * jaltevia:turbine. Each name may be used only once.
     */
    private static <T extends class_1703> class_3917<T> registerScreenHandler(String name, class_3917.class_3918<T> factory){
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("jaltevia", name), new class_3917<>(factory, class_7701.field_40182));
    }

    //DATA GENERATION

    public static final class_2960 TERRACART_ID = class_2960.method_60655("terracart", "terracart");

    /**
     * Chest code and this generated table share one id, jaltevia:chests/puzzle_chambers.
     * Changing the key moves the generated file away from any code that still uses the old id.
     */
    public static class_5321<class_52> PUZZLE_CHAMBER_LOOT = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("jaltevia", "chests/puzzle_chambers"));

    /**
     * Writes exactly one loot table, keyed by PUZZLE_CHAMBER_LOOT, under the loot context type
     * passed to super. A table keyed elsewhere would need its own accept call in method_10399.
     */
    public static class WeatherClassicLootTableProvider extends SimpleFabricLootTableProvider {
        /**
         * Constructs a simple loot table provider.
         *
         * @param output a {@link FabricDataOutput} instance
         * @param registryLookup the registry lookup
         */
        public WeatherClassicLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
            super(output, registryLookup, class_173.field_1179);
        }

        @Override
        public void method_10399(BiConsumer<class_5321<class_52>, class_52.class_53> lootTableBiConsumer) {
            // The single pool rolls a constant 7 times. Each roll picks one of the 23 entries, and
            // with no weights set every entry has an equal chance of about 1 in 23, so the same
            // entry can come up on several rolls. An entry with a count function drops a uniform
            // amount between its two bounds, for example 4 to 15 for one of them. An entry without
            // a count function drops a single item.
            lootTableBiConsumer.accept(PUZZLE_CHAMBER_LOOT, class_52.method_324()
                    .method_336(class_55.method_347()
                            .method_352(class_44.method_32448(7))
                            .method_351(class_77.method_411(class_1802.field_8175).method_438(class_141.method_621(class_44.method_32448(1))))
                            .method_351(class_77.method_411(class_1802.field_8695).method_438(class_141.method_621(class_5662.method_32462(1, 8))))
                            .method_351(class_77.method_411(class_1802.field_8675).method_438(class_141.method_621(class_5662.method_32462(2, 12))))
                            .method_351(class_77.method_411(class_1802.field_8745).method_438(class_141.method_621(class_5662.method_32462(1, 4))))
                            .method_351(class_77.method_411(class_1802.field_8530).method_438(class_141.method_621(class_5662.method_32462(1, 6))))
                            .method_351(class_77.method_411(class_1802.field_8725).method_438(class_141.method_621(class_5662.method_32462(4, 15))))
                            .method_351(class_77.method_411(class_1802.field_8313))
                            .method_351(class_77.method_411(class_1802.field_8873))
                            .method_351(class_77.method_411(class_1802.field_8283))
                            .method_351(class_77.method_411(class_1802.field_8218))
                            .method_351(class_77.method_411(class_1802.field_8255))
                            .method_351(class_77.method_411(class_1802.field_49817).method_438(class_141.method_621(class_44.method_32448(1))))
                            .method_351(class_77.method_411(class_1802.field_8378))
                            .method_351(class_77.method_411(class_1802.field_8528))
                            .method_351(class_77.method_411(class_1802.field_8062))
                            .method_351(class_77.method_411(class_1802.field_8387))
                            .method_351(class_77.method_411(class_1802.field_27021).method_438(class_141.method_621(class_5662.method_32462(7, 20))))
                            .method_351(class_77.method_411(class_1802.field_8469).method_438(class_141.method_621(class_5662.method_32462(1, 2))))
                            .method_351(class_77.method_411(class_1802.field_8230).method_438(class_141.method_621(class_5662.method_32462(1, 3))))
                            .method_351(class_77.method_411(WCItems.WIND_VESSEL).method_438(class_141.method_621(class_5662.method_32462(1, 4))))
                            .method_351(class_77.method_411(WCItems.FLYING_FISH_FILLET).method_438(class_141.method_621(class_5662.method_32462(1, 4))))
                            .method_351(class_77.method_411(class_1802.field_8276).method_438(class_141.method_621(class_5662.method_32462(1, 2))))
                            .method_351(class_77.method_411(class_1802.field_8845))
                    )
            );
        }
    }


    //ADVANCEMENTS

    public static WeatherCriterion WEATHER_ENCOUNTERED = class_174.method_767("jaltevia/stage5_encountered", new WeatherCriterion());

    /**
     * The two witness criteria are separate instances under separate ids. A trigger fired on one
     * does not reach advancements listening to the other.
     */
    public static TornadoWitnessCriterion OCEAN_BREEZE = class_174.method_767("jaltevia/ocean_breeze", new TornadoWitnessCriterion());
    public static TornadoWitnessCriterion TWISTER = class_174.method_767("jaltevia/twister", new TornadoWitnessCriterion());

    public static PuzzleChamberSolveCriterion PUZZLED = class_174.method_767("jaltevia/puzzled", new PuzzleChamberSolveCriterion());

    /**
     * Only one DispelTornadoCriterion is registered here. The six dispel advancements below differ
     * only in the number passed to its Conditions.create.
     */
    public static DispelTornadoCriterion DISPEL = class_174.method_767("jaltevia/dispel", new DispelTornadoCriterion());

    public static StormInfuserCriterion STORM_INFUSE = class_174.method_767("jaltevia/storm_infuse", new StormInfuserCriterion());

    /**
     * Builds the whole advancement tab in one pass. Each advancement is handed to the consumer as
     * it is built, and the parent of each later entry must already be built earlier in this
     * method.
     */
    public static class WeatherClassicAdvancementsProvider extends FabricAdvancementProvider {
        /**
         * Constructs the provider.
         *
         * @param dataOutput the {@link FabricDataOutput} instance
         * @param registryLookup the registry lookup
         */
        protected WeatherClassicAdvancementsProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
            super(dataOutput, registryLookup);
        }

        @Override
        public void generateAdvancement(class_7225.class_7874 registryLookup, Consumer<class_8779> consumer) {

            // The root has no parent and carries the background texture for the whole tab. Every
            // other advancement here hangs from jaltevia/root, either directly or through a chain.
            // Its flags show a toast, do not announce to chat and do not hide it.
            class_8779 wind = class_161.class_162.method_707()
                    .method_697(WCBlocks.TORNADO_SENSOR, class_2561.method_43470("Weather and Tornadoes"), class_2561.method_43470("Experience Wind for the first time"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, false, false)
                    .method_705("wind_witnessed", WeatherCriterion.Conditions.createWind())
                    .method_694(consumer, "jaltevia/root");

            // Each method_694 call builds the entry under the given id and feeds it to the
            // consumer. The returned entry is kept in a variable only where a later advancement
            // names it as parent, and each id must be unique across this method.
            class_8779 oceanBreeze = class_161.class_162.method_707().method_701(wind)
                    .method_697(WCItems.WATERSPOUT_GUN, class_2561.method_43470("Ocean Breeze"), class_2561.method_43470("Encounter a Waterspout"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, true, false)
                    .method_705("waterspout_witnessed", TornadoWitnessCriterion.Conditions.createWaterspout())
                    .method_694(consumer, "jaltevia/waterspout_witness");

            // Twister is the parent of the stage 5 advancement and of both dispel branches, so all
            // of them sit below it in the tree.
            class_8779 twister = class_161.class_162.method_707().method_701(oceanBreeze)
                    .method_697(WCItems.TORNADO_GUN, class_2561.method_43470("Twister!"), class_2561.method_43470("Encounter a Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, true, false)
                    .method_705("tornado_witnessed", TornadoWitnessCriterion.Conditions.createTornado())
                    .method_694(consumer, "jaltevia/tornado_witness");

            // Reuses WeatherCriterion with the stage 5 conditions, where the root uses the wind
            // conditions. Unlike its two parents it does not announce to chat.
            class_161.class_162.method_707().method_701(twister)
                    .method_697(WCItems.WEATHER_READER, class_2561.method_43470("Don't Press the Button!"), class_2561.method_43470("Witness a Stage 5 Severe Storm"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, false, false)
                    .method_705("stage5_witnessed", WeatherCriterion.Conditions.createStage5())
                    .method_694(consumer, "jaltevia/stage5_witness");

            // Dispel Sequence
            class_8779 dispel1 = class_161.class_162.method_707().method_701(twister)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer I"), class_2561.method_43470("Dispel a Stage 1 Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stage1_dispelled", DispelTornadoCriterion.Conditions.create(0))
                    .method_694(consumer, "jaltevia/dispel_stage1");
            class_8779 dispel2 = class_161.class_162.method_707().method_701(dispel1)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer II"), class_2561.method_43470("Dispel a Stage 2 Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stage2_dispelled", DispelTornadoCriterion.Conditions.create(1))
                    .method_694(consumer, "jaltevia/dispel_stage2");
            class_8779 dispel3 = class_161.class_162.method_707().method_701(dispel2)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer III"), class_2561.method_43470("Dispel a Stage 3 Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stage3_dispelled", DispelTornadoCriterion.Conditions.create(2))
                    .method_694(consumer, "jaltevia/dispel_stage3");
            class_8779 dispel4 = class_161.class_162.method_707().method_701(dispel3)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer IV"), class_2561.method_43470("Dispel a Stage 4 Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stage4_dispelled", DispelTornadoCriterion.Conditions.create(3))
                    .method_694(consumer, "jaltevia/dispel_stage4");
            // The end of the chain. It passes 4 for stage 5 and is not stored, because nothing
            // hangs from it.
            class_161.class_162.method_707().method_701(dispel4)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer V"), class_2561.method_43470("Dispel a Stage 5 Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stage5_dispelled", DispelTornadoCriterion.Conditions.create(4))
                    .method_694(consumer, "jaltevia/dispel_stage5");
            class_161.class_162.method_707().method_701(twister)
                    .method_697(WCBlocks.TORNADO_DISPELLER, class_2561.method_43470("Storm Slayer X"), class_2561.method_43470("Dispel a Custom Tornado"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, false, false)
                    .method_705("stagex_dispelled", DispelTornadoCriterion.Conditions.create(5))
                    .method_694(consumer, "jaltevia/dispel_stagex");

            // Fires when both the player-side entity predicate and the item predicate match. The
            // item predicate accepts any one of the six listed items, resolved through the
            // registry lookup handed to generateAdvancement. Adding a new shockwave item means
            // adding it to this array.
            class_161.class_162.method_707().method_701(wind)
                    .method_697(WCItems.SHOCKWAVE_ITEM_1, class_2561.method_43470("Blast From the Past"), class_2561.method_43470("Acquire a Shockwave Item"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, true, false	)
                    .method_705("shockwave_item_obtained", class_6409.class_6410.method_37265(
                            class_2048.class_2049.method_8916().method_43094(class_4553.class_4557.method_35310().method_22507()),
                            class_2073.class_2074.method_8973().method_8977(registryLookup.method_46762(class_7924.field_41197), new class_1935[]{
                            WCItems.SHOCKWAVE_ITEM_1,
                            WCItems.SHOCKWAVE_ITEM_2,
                            WCItems.SHOCKWAVE_ITEM_3,
                            WCItems.SHOCKWAVE_ITEM_4,
                            WCItems.SHOCKWAVE_ITEM_5,
                            WCItems.DRILL_ITEM
                    })))
                    .method_694(consumer, "jaltevia/obtain_shockwave_item");

            // Built the same way as the shockwave entry, but it accepts any of the five wind
            // cores. It is stored because the stage 5 core advancement uses it as parent.
            class_8779 obtainWindCore = class_161.class_162.method_707().method_701(wind)
                    .method_697(WCItems.WIND_CORE_1, class_2561.method_43470("Wind Manipulator"), class_2561.method_43470("Use a Wind Core"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1249, true, true, false	)
                    .method_705("wind_core_obtained", class_6409.class_6410.method_37265(
                            class_2048.class_2049.method_8916().method_43094(class_4553.class_4557.method_35310().method_22507()),
                            class_2073.class_2074.method_8973().method_8977(registryLookup.method_46762(class_7924.field_41197), new class_1935[]{
                            WCItems.WIND_CORE_1,
                            WCItems.WIND_CORE_2,
                            WCItems.WIND_CORE_3,
                            WCItems.WIND_CORE_4,
                            WCItems.WIND_CORE_5
                    })))
                    .method_694(consumer, "jaltevia/obtain_wind_core");

            // Uses StormInfuserCriterion with the number 5 instead of an item predicate, so only
            // that criterion's trigger can grant it, not simply holding a stage 5 core.
            class_161.class_162.method_707().method_701(obtainWindCore)
                    .method_697(WCBlocks.STORM_INFUSER, class_2561.method_43470("MAXIMUM POWER!!!"), class_2561.method_43470("Obtain a Stage 5 Wind Core via the Storm Infuser"), class_2960.method_60654("gui/advancements/backgrounds/adventure"), class_189.field_1250, true, true, false	)
                    .method_705("stage5_wind_core_obtained", StormInfuserCriterion.Conditions.create(5))
                    .method_694(consumer, "jaltevia/obtain_stage5_wind_core");
        }
    }
}
