package net.jaltevia.networking;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;
import net.jaltevia.WeatherClassic;
import net.jaltevia.block.TurbineBlock;
import net.jaltevia.config.CustomTornadoConfig;
import net.jaltevia.config.ModConfig;
import net.jaltevia.config.TornadoParticleConfig;
import net.jaltevia.global.Global;
import net.jaltevia.global.tools.TornadoReviver;
import net.jaltevia.global.tools.WeatherExecutor;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.item.TemplateConstructor;
import net.jaltevia.moving_block.templates.MBTemplateBuilder;
import net.jaltevia.moving_block.templates.MBTemplateFiles;
import net.jaltevia.networking.packet.C2SGlobalCommunicationPayload;
import net.jaltevia.networking.packet.CarPayload;
import net.jaltevia.networking.packet.ClusterStatusPayload;
import net.jaltevia.networking.packet.CustomItemStatusPayload;
import net.jaltevia.networking.packet.DebrisParticlePayload;
import net.jaltevia.networking.packet.DebugMenuPayload;
import net.jaltevia.networking.packet.ItemEntityVelocityPayload;
import net.jaltevia.networking.packet.PlayerVelocityPayload;
import net.jaltevia.networking.packet.StormIntensityPayload;
import net.jaltevia.networking.packet.TornadoDirectionalWindSoundPayload;
import net.jaltevia.networking.packet.TornadoMiscPayload;
import net.jaltevia.networking.packet.TornadoStatusPayload;
import net.jaltevia.networking.packet.WeatherStatusPayload;
import net.jaltevia.networking.packet.WindStatusPayload;
import net.jaltevia.networking.packet.assembler.AssemblerUpdatePayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoAIPayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoExtrasPayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoParticlesPayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoShapePayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoSpawningPayload;
import net.jaltevia.networking.packet.custom_tornado.CustomTornadoSwitchPayload;
import net.jaltevia.networking.packet.debris.DebrisVelocityPayload;
import net.jaltevia.networking.packet.moving_block.MovingBlockDataPayload;
import net.jaltevia.networking.packet.particle_override.TornadoParticleOverridePayload;
import net.jaltevia.networking.packet.turbine.TurbineSoundPayload;
import net.jaltevia.networking.packet.turbine.TurbineStatePayload;
import net.jaltevia.networking.packet.wind_core.WindCorePayload;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoStats;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.debris.DebrisEntity;
import net.jaltevia.storm.sound.StormSoundInfo;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class WCNetworkServer {
    private static byte updateCustomTornadoSettings = 0;
    private static byte prevCustomTornadoSwitchType = 0;
    private static byte forcePeriodicUpdate = 0;

    private static final String PLAYER_GIVEN_READER = "jaltevia.given_reader";

    @SuppressWarnings("UnstableApiUsage")
    public static void setupServerNetwork(){
        PayloadTypeRegistry.playS2C().register(TornadoStatusPayload.ID, TornadoStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(WindStatusPayload.ID, WindStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(WeatherStatusPayload.ID, WeatherStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StormIntensityPayload.ID, StormIntensityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TornadoDirectionalWindSoundPayload.ID, TornadoDirectionalWindSoundPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TurbineSoundPayload.ID, TurbineSoundPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoAIPayload.ID, CustomTornadoAIPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoParticlesPayload.ID, CustomTornadoParticlesPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoExtrasPayload.ID, CustomTornadoExtrasPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoShapePayload.ID, CustomTornadoShapePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoSpawningPayload.ID, CustomTornadoSpawningPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ItemEntityVelocityPayload.ID, ItemEntityVelocityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(WindCorePayload.ID, WindCorePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomTornadoSwitchPayload.ID, CustomTornadoSwitchPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DebrisVelocityPayload.ID, DebrisVelocityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(DebrisParticlePayload.ID, DebrisParticlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ClusterStatusPayload.ID, ClusterStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MovingBlockDataPayload.ID, MovingBlockDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CustomItemStatusPayload.ID, CustomItemStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TornadoMiscPayload.ID, TornadoMiscPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TornadoParticleOverridePayload.ID, TornadoParticleOverridePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CarPayload.ID, CarPayload.CODEC);

        PayloadTypeRegistry.playC2S().register(CustomTornadoAIPayload.ID, CustomTornadoAIPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomTornadoParticlesPayload.ID, CustomTornadoParticlesPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomTornadoExtrasPayload.ID, CustomTornadoExtrasPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomTornadoShapePayload.ID, CustomTornadoShapePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomTornadoSpawningPayload.ID, CustomTornadoSpawningPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TurbineStatePayload.ID, TurbineStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PlayerVelocityPayload.ID, PlayerVelocityPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DebugMenuPayload.ID, DebugMenuPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomItemStatusPayload.ID, CustomItemStatusPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(C2SGlobalCommunicationPayload.ID, C2SGlobalCommunicationPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AssemblerUpdatePayload.ID, AssemblerUpdatePayload.CODEC);

        ServerPlayerEvents.JOIN.register((player) -> {
            // the tag is only added once, so the reader is given on the first survival join
            if(player.method_5780(PLAYER_GIVEN_READER))
                if(player.method_68876() == class_1934.field_9215) {
                    player.method_7270(new class_1799(WCItems.WEATHER_READER));
                }
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            Global.markPlayerJoined();
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            saveWorldData(server.method_30002());
        });

        ServerTickEvents.START_WORLD_TICK.register((world) -> {
            Iterator<MBTemplateBuilder> iterator = Global.templateBuilders.iterator();
            while(iterator.hasNext()) {
                MBTemplateBuilder builder = iterator.next();
                if(!builder.world.equals(world)) continue;
                builder.run(world);
                if(builder.isCompleted()) iterator.remove();
            }
        });
        ServerTickEvents.START_SERVER_TICK.register((server) -> {
            class_3218 world = server.method_30002();
            if(world == null) return;
            Global.incrementTimeFactors(server, server.method_3780());
            if(Global.invalidGlobals(world)) {
                Global.setupGlobals(world);
                if(!loadWorldData(world)) {
                    saveWorldData(server.method_30002());
                }
                try {
                    ModConfig.loadParticleOverrideConfig();
                }catch (Exception e) {WeatherClassic.LOGGER.warn("Failed to set up particle overrides on world load.");}
                Global.templateBuilders.clear();
                MBTemplateFiles.loadTemplatesForWorld(world);
                boolean switched = switchControl(world);
                CustomTornadoConfig.updateCustomTornadoInfo(world, false, CustomTornadoConfig.USING_ALT);
                WeatherClassic.STAGEX_CONFIG.reinit(switched);
                WeatherClassic.CYCLONE_CONFIG.reinit(false);
                WeatherClassic.SPOUT_CONFIG.reinit(false);
                WeatherClassic.STAGE2_CONFIG.reinit(false);
                WeatherClassic.STAGE2ROPE_CONFIG.reinit(false);
                WeatherClassic.STAGE3_CONFIG.reinit(false);
                WeatherClassic.STAGE4_CONFIG.reinit(false);
                WeatherClassic.STAGE5_CONFIG.reinit(false);
                return;
            }
            if(Global.activeTornadoes.isEmpty() && Global.activeClusters.isEmpty()) {
                if(!Global.forcedTornadoChunks.isEmpty()) {
                    for(class_1923 cpos : Global.forcedTornadoChunks) {
                        world.method_17988(cpos.field_9181, cpos.field_9180, false);
                    }
                    Global.forcedTornadoChunks.clear();
                }
            }else {
                if(!Global.activeClusters.isEmpty()) {
                    StormClusterPE ent;
                    StormClusterPE r = null;
                    for(StormClusterPE cluster : Global.activeClusters) {
                        ent = (StormClusterPE)cluster;
                        if(ent.isRemoved()) {
                            r = ent;
                            break;
                        }
                        ent.tick();
                        if(ent.tornado == null) if(Global.forceChunksForTornado(world, ent.getChunkPos(), ent.isRemoved(), false)) saveWorldData(world);
                        if(ent.age % 10 == 0) sendClusterUpdatePacket(world, ent);
                    }
                    if(r != null) {
                        Global.removeCluster(r);
                        sendClusterRemovalPacket(world, r);
                    }
                }else {
                    if(world.method_75260() % 500 == 0) sendClusterRemovalPacket(world, null); // message all players once every 25 seconds just in case the cluster is not properly removed
                }
                if(!Global.activeTornadoes.isEmpty()) {
                    TornadoEntity ent;
                    TornadoEntity r = null;
                    for(TornadoEntity tornado : Global.activeTornadoes) {
                        ent = (TornadoEntity)tornado;
                        if(ent.method_31481()) {
                            r = ent;
                            break;
                        }
                        boolean rip = ent.getStats().ripType.asByte() > 2;
                        if(Global.forceChunksForTornado(world, ent.method_31476(), ent.method_31481(), rip)) saveWorldData(world);
                        if(ent.field_6012 % 5 == 0) {
                            sendTornadoUpdatePacket(world, (TornadoEntity)tornado);
                        }
                    }
                    if(r != null) {
                        Global.removeTornado(r);
                        sendTornadoRemovalPacket(world, r);
                    }
                }else {
                    if(world.method_75260() % 500 == 0) sendTornadoRemovalPacket(world, null); // message all players once every 25 seconds just in case the tornado is not properly removed
                }
            }
            if(world.method_75260() % 800 == 0 || forcePeriodicUpdate > 0) {
                Global.serverSoundManager.update();
                saveWorldData(world);
                if(forcePeriodicUpdate <= 0) Global.tryWarnAboutOutdatedConfig(server);
                boolean switched = switchControl(world);
                if(switched) WeatherClassic.STAGEX_CONFIG.reinit(switched);
                sendCustomTornadoInfoBackToClient(server, (byte)0);
                forcePeriodicUpdate = 0;
            }
            boolean check = Global.playerRecentlyJoined() ? Global.getPlayerJoinTime() % 50 == 0 || Global.getPlayerJoinTime() <= 10 : false;
            if(check || updateCustomTornadoSettings > 0) {
                boolean switched = switchControl(world);
                if(updateCustomTornadoSettings > 0 || switched) WeatherClassic.STAGEX_CONFIG.reinit(switched);
                sendCustomTornadoInfoBackToClient(server, switched ? (byte)0 : updateCustomTornadoSettings);
                updateCustomTornadoSettings = 0;
                if(ModConfig.getGenerateOverrides()) for(int i = 0; i < 5; i++) {
                    sendTornadoParticleOverridePacket(world, (byte)i);
                }
            }
            Global.wind.tick();
            if(Global.wind.changedState() || check) {
                sendWindStatusPacket(world);
            }
            Global.weather.tick();
            if(Global.weather.changedWeatherState() || check) {
                sendWeatherStatusPacket(world);
            }
            if(world.method_8546() && (world.method_75260() % 40 == 0) || Global.weather.forceWeatherUpdates() || check) {
                sendStormIntensityPacket(world);
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(PlayerVelocityPayload.ID, (packet, context) -> {
            Global.wind.createOrUpdatePlayerInput(packet.id(), packet.sideways(), packet.forward(), packet.tornadoId());
        });
        ServerPlayNetworking.registerGlobalReceiver(DebugMenuPayload.ID, (packet, context) -> {
            if(!ModConfig.getDebug()) return;
            byte info = packet.info();
            UUID id = packet.playerID();
            switch (info) {
                case 0 -> {
                    Global.wind.increaseWindFromDebug();
                }
                case 1 -> {
                    Global.weather.setDownpour(!Global.weather.isDownpour());
                }
                case 2 -> {
                    if(id != null) Global.weather.forceTornado(id);
                }
                case 3 -> {
                    if(Global.weather.isGreaterStormStage()) {
                        if(Global.weather.isStage6()) Global.weather.toggleIllusoryStage6(false);
                        else Global.weather.setSevereStorm(true, (byte)(Global.weather.getStormStage() + 1));
                        break;
                    }
                    if(Global.weather.getWorld().method_8546()) {
                        if(Global.weather.isSevereStorm()) {
                            Global.weather.setSevereStorm(false, (byte)0);
                            Global.weather.forceStormTransitionTicks((short)10);
                        }else {
                            Global.setClear((class_3218)Global.weather.getWorld());
                        }
                    }else if(Global.weather.getWorld().method_8419()) {
                        Global.setClear((class_3218)Global.weather.getWorld());
                    }
                }
                case 4 -> {
                    if(!Global.weather.getWorld().method_8419()) {
                        Global.setRaining((class_3218)Global.weather.getWorld());
                    }else if(!Global.weather.getWorld().method_8546() && Global.weather.getWorld().method_8430(1f) >= 1f) {
                        Global.setThundering((class_3218)Global.weather.getWorld());
                    }else if(!Global.weather.isSevereStorm() && Global.weather.getWorld().method_8478(1f) >= 1f) {
                        Global.weather.setSevereStorm(true, (byte)2);
                        Global.weather.forceStormTransitionTicks((short)40);
                    }else if(Global.weather.getSevereStormTransitionTicks() >= 5 * 10) {
                        if(!Global.weather.isStormStage5()) Global.weather.setSevereStorm(true, (byte)(Global.weather.getStormStage() + 2 + 1));
                        else if(Global.weather.isStormStage5() && CustomTornadoConfig.getWeatherEventType() == 8 /* illusory */) {
                            Global.weather.toggleIllusoryStage6(true);
                        }
                    }
                }
                case 5 -> {
                    Global.killTornadoes();
                }
                case 6 -> {
                    if(id != null) Global.weather.forceCluster(id);
                }
                case 7 -> {
                    Global.killClusters();
                }
            }
        });
        registerCustomTornadoRecievers();
        ServerPlayNetworking.registerGlobalReceiver(TurbineStatePayload.ID, (packet, context) -> {
            class_3218 world = context.player().method_51469();
            if(!world.method_22340(packet.pos()) || !context.player().method_56093(packet.pos(), 1.0)) return;
            class_2680 state = world.method_8320(packet.pos());
            byte turbineState = packet.state();
            if(state.method_26204() instanceof TurbineBlock) switch (turbineState) {
                //active at range 0
                case 0 -> {
                    context.player().method_51469().method_8501(packet.pos(), state.method_11657(TurbineBlock.ACTIVE, true).method_11657(TurbineBlock.RANGE, 0));
                }
                //set active to 1 range
                case 1 -> {
                    context.player().method_51469().method_8501(packet.pos(), state.method_11657(TurbineBlock.ACTIVE, true).method_11657(TurbineBlock.RANGE, 1));
                }
                //set active to 2 range
                case 2 -> {
                    context.player().method_51469().method_8501(packet.pos(), state.method_11657(TurbineBlock.ACTIVE, true).method_11657(TurbineBlock.RANGE, 2));
                }
                //shutdown inactive
                default -> {
                    context.player().method_51469().method_8501(packet.pos(), state.method_11657(TurbineBlock.ACTIVE, false).method_11657(TurbineBlock.RANGE, 0));
                }
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(CustomItemStatusPayload.ID, (packet, context) -> {
            class_2487 nbt = packet.compound();
            UUID id = packet.playerId();
            if(nbt.method_10545("umid") && nbt.method_10571("umid").isPresent()) {
                byte umid = nbt.method_10571("umid").get();
                switch (umid) {
                    case 0 /* item generic */ -> {
                        if(context.player().method_5667().equals(id)) {
                            class_1799 stack = context.player().method_6047();
                            class_1792 heldItem = stack.method_7909();
                            if(heldItem instanceof TemplateConstructor item) item.setData(stack, nbt);
                        }
                    }
                }
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(C2SGlobalCommunicationPayload.ID, (packet, context) -> {
            byte action = packet.b();
            String templateName = packet.string();
            switch (action) {
                case 0 -> { // deletion
                    MBTemplateFiles.removeTemplateFromWorld(context.server().method_30002(), templateName);
                }
            }
        });
    }

    private static void sendCustomTornadoInfoBackToClient(MinecraftServer server, byte infoType) {
        switch(infoType) {
            case 1 -> { // ai
                sendCustomTornadoAIPayloadBackToClient(server);
            } case 2 -> { // shape
                sendCustomTornadoShapePayloadBackToClient(server);
            } case 3 -> { // extras
                sendCustomTornadoExtrasPayloadBackToClient(server);
            } case 4 -> { // size
                sendCustomTornadoParticlesPayloadBackToClient(server);
            } case 5 -> { // spawning
                sendCustomTornadoSpawningPayloadBackToClient(server);
            } default -> {
                sendCustomTornadoAIPayloadBackToClient(server);
                sendCustomTornadoShapePayloadBackToClient(server);
                sendCustomTornadoExtrasPayloadBackToClient(server);
                sendCustomTornadoParticlesPayloadBackToClient(server);
                sendCustomTornadoSpawningPayloadBackToClient(server);
            }
        }
    }

    private static void sendDebrisParticlePacket(class_3218 world, class_2338 at, int blockState) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new DebrisParticlePayload(at.method_10063(), blockState)));
    }

    public static int forceDebrisParticlesWithin(class_3218 world, int range, class_2338 at, int blockState) {
        int i = 0;
        for(int j = 0; j < world.method_18456().size(); ++j) {
            class_3222 serverPlayerEntity = (class_3222)world.method_18456().get(j);
            if (sendDebrisToPlayerIfWithin(serverPlayerEntity, range, at, blockState, world)) {
                ++i;
            }
        }
        return i;
    }

    private static boolean sendDebrisToPlayerIfWithin(class_3222 player, int range, class_2338 at, int blockState, class_3218 world) {
        if (player.method_51469() != world) {
            return false;
        } else {
            class_2338 blockPos = player.method_24515();
            if (Utils.squaredDistanceTo(at, blockPos) < (double)(range * range)) {
                sendDebrisParticlePacket(world, at, blockState);
                return true;
            } else {
                return false;
            }
        }
    }

    public static void sendWindCorePacket(class_3218 world, UUID id, class_243 pos, byte info) {
        if(pos == null || id == null) return;
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new WindCorePayload(info, id, pos)));
    }

    public static void sendStormIntensityPacket(class_3218 world) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new StormIntensityPayload(Global.weather.isStormDying(), Global.weather.getStormIntensity(), Global.weather.getCurrentRainTime())));
    }

    public static void sendTotalWeatherAndWindPacket(class_3218 world) {
        sendWeatherStatusPacket(world);
        sendWindStatusPacket(world);
        sendStormIntensityPacket(world);
    }

    public static void sendWeatherStatusPacket(class_3218 world) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new WeatherStatusPayload(Global.weather.isDownpour(), Global.weather.isSevereStorm(), Global.weather.getSevereStormTransitionTicks(), Global.weather.getDownpourTransitionTicks(), Global.weather.getStormStage())));
    }

    public static void sendWindSoundPacket(class_3218 world, class_1657 player, float vol, float pitch, StormSoundInfo info, int tornadoID) {
        String data = info.getName() + ":" + tornadoID;
        ServerPlayNetworking.send((class_3222)player, new WindStatusPayload(false, vol, pitch, 0, 0, false, false, data, false, (short)0, false, (short)0));
    }

    public static void sendWindStatusPacket(class_3218 world) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new WindStatusPayload(true, 0, 0, Global.wind.getWindAngle(), Global.wind.getWindStrength(), Global.wind.isWindyDay(), Global.wind.gusty(), "none", Global.wind.isGale(), Global.wind.getClusterCountdown(), Global.wind.ghastly(), (short)Global.wind.getWindGustTime())));
    }

    public static void sendTornadoUpdatePacket(class_3218 world, TornadoEntity tornado) {
        class_243 pos = tornado.method_73189();
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new TornadoStatusPayload(true, tornado.method_5667(), pos.field_1352, pos.field_1351, pos.field_1350, tornado.getTornadoType(), tornado.getStrength(), tornado.getCloudY(), false, UUID.randomUUID(), tornado.isDemonic())));
    }

    public static void sendTornadoMiscPacket(class_3218 world, TornadoEntity tornado) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new TornadoMiscPayload(tornado.method_5667(), tornado.xOffset, tornado.zOffset, tornado.scaleBonus)));
    }

    public static void sendTornadoRemovalPacket(class_3218 world, @Nullable TornadoEntity tornado) {
        UUID id = tornado == null ? UUID.randomUUID() : tornado.method_5667();
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new TornadoStatusPayload(false, UUID.randomUUID(), 0, 0, 0, (byte)0, 0, 0, tornado == null, id, false)));
    }

    public static void sendTurbineSoundPacket(class_2338 pos, class_3222 player, boolean forceOff) {
        ServerPlayNetworking.send(player, new TurbineSoundPayload(pos, forceOff));
    }

    public static void sendItemWindVelocityPacket(class_3218 world, int id, double velX, double velZ) {
        world.method_18456().forEach(p -> {
            ServerPlayNetworking.send(p, new ItemEntityVelocityPayload(id, velX, velZ));
        });
    }

    public static void sendCarPayload(class_3218 world, class_1297 vehicle, int id, double velX, double velY, double velZ) {
        if(vehicle != null && vehicle.method_5642() instanceof class_3222 driver) {
            ServerPlayNetworking.send(driver, new CarPayload(id, velX, velY, velZ));
        }
    }

    public static void sendDirectionalWindPayload(class_3218 world, TornadoEntity entity, float vol, float pitch, boolean tear) {
        world.method_18456().forEach(p -> {
            class_2338 pos = entity.method_24515().method_10086(TornadoEntity.getMidCalculation());
            if(Utils.squaredDistanceTo(p.method_24515(), pos) > 44944) return;
            if(entity.isSpout() && Utils.squaredDistanceXZ(p.method_24515(), entity.method_24515()) < (entity.variant ? 256 : 16)) return;
            ServerPlayNetworking.send(p, new TornadoDirectionalWindSoundPayload(entity.method_5628(), vol, pitch, tear, Utils.distanceXYZ(pos, p.method_24515()) < entity.getStats().soundDist));
        });
    }

    public static void sendDebrisVelocityPacket(DebrisEntity ent, double x, double y, double z, List<class_1657> players) {
        if(players == null || players.isEmpty()) return;
        players.forEach(p -> ServerPlayNetworking.send((class_3222)p, new DebrisVelocityPayload(ent.method_5628(), x, y, z)));
    }

    public static void sendClusterUpdatePacket(class_3218 world, StormClusterPE cluster) {
        class_243 pos = cluster.getEntityPos();
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new ClusterStatusPayload(true, cluster.getId(), pos.field_1352, pos.field_1351, pos.field_1350, cluster.getStrength(), false, UUID.randomUUID())));
    }

    public static void sendClusterRemovalPacket(class_3218 world, @Nullable StormClusterPE cluster) {
        UUID id = cluster == null ? UUID.randomUUID() : cluster.getId();
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new ClusterStatusPayload(false, UUID.randomUUID(), 0, 0, 0, 0, cluster == null, id)));
    }

    private static void saveWorldData(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File dataFile = new File(worldDir, "wswdata_c.properties");
        if(!dataFile.exists()) {
            try {
                boolean success = dataFile.createNewFile();
                if(!success) {
                    System.err.println("ERROR: Could not create weather data for world!");
                    return;
                }
            }catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Properties properties = new Properties();
        properties.setProperty("WARN", "DO NOT EDIT THIS FILE");
        properties.setProperty("wy", String.valueOf(Global.wind.isWindyDay()));
        properties.setProperty("wstr", String.valueOf(Global.wind.getWindStrength()));
        properties.setProperty("wa", String.valueOf(Global.wind.getWindAngle()));
        properties.setProperty("wd", String.valueOf(Global.wind.isStrengthDecreasing()));
        properties.setProperty("dsw", String.valueOf(Global.wind.getDaysSinceWindy()));
        properties.setProperty("wet", String.valueOf(Global.wind.getWindEndingTimer()));
        properties.setProperty("gle", String.valueOf(Global.wind.isGale()));
        properties.setProperty("dsag", String.valueOf(Global.wind.getDaysSinceGale()));
        properties.setProperty("gtly", String.valueOf(Global.wind.ghastly()));
        properties.setProperty("gstr", String.valueOf(Global.wind.getGaleStartTimer()));
        properties.setProperty("wget", String.valueOf(Global.wind.getWindGustTime()));
        properties.setProperty("clcd", String.valueOf(Global.wind.getClusterCountdown()));
        properties.setProperty("dscl", String.valueOf(Global.wind.getDaysSinceCluster()));
        properties.setProperty("dg", String.valueOf(Global.weather.isDownpour()));
        properties.setProperty("dsd", String.valueOf(Global.weather.getDaysSinceDownpour()));
        properties.setProperty("dsr", String.valueOf(Global.weather.getDaysSinceRain()));
        properties.setProperty("cs", String.valueOf(Global.weather.isStorming()));
        properties.setProperty("dss", String.valueOf(Global.weather.getDaysSinceStorm()));
        properties.setProperty("sticks", String.valueOf(Global.weather.getStormTicks()));
        properties.setProperty("sth", String.valueOf(Global.weather.getStormThreshold()));
        properties.setProperty("stg", String.valueOf(Global.weather.getCurrentStageGoal()));
        properties.setProperty("sdy", String.valueOf(Global.weather.isStormDying()));
        properties.setProperty("stgt", String.valueOf(Global.weather.getStormStageGoalPercentageThreshold()));
        properties.setProperty("dumbiy", String.valueOf(Global.weather.isUsingDumbStormIntensity()));
        properties.setProperty("trtfs", String.valueOf(Global.weather.getTotalRainTimeForStorm()));
        properties.setProperty("ao", String.valueOf(Global.weather.isApexOnlyOn()));
        properties.setProperty("cyb", String.valueOf(Global.weather.isCursedStorm()));
        properties.setProperty("nstc", String.valueOf(0));
        for(int i = 0; i < Global.weather.getStormStageProfile().length; i++) {
            properties.setProperty("stormProfile" + i, String.valueOf(Global.weather.getStormStageProfile()[i]));
        }
        properties.setProperty("executor", Global.weather.getWeatherExecutor() == null ? "none" : Global.weather.getWeatherExecutor().toString().toUpperCase());
        if(!Global.weather.getRevivers().isEmpty()) {
            int i = 0;
            for(TornadoReviver reviver : Global.weather.getRevivers()) {
                if(reviver.isDying()) continue;
                properties.setProperty("reviver" + i + "x", String.valueOf(reviver.getEntityPos().method_10263()));
                properties.setProperty("reviver" + i + "y", String.valueOf(reviver.getEntityPos().method_10264()));
                properties.setProperty("reviver" + i + "z", String.valueOf(reviver.getEntityPos().method_10260()));
                properties.setProperty("reviver" + i + "type", String.valueOf(reviver.getType()));
                properties.setProperty("reviver" + i + "scary", String.valueOf(reviver.isDemon()));
                properties.setProperty("reviver" + i + "altBound", String.valueOf(reviver.boundToAlt()));
                properties.setProperty("reviver" + i + "variant", String.valueOf(reviver.isVariant()));
                properties.setProperty("reviver" + i + "scaleBonus", String.valueOf(reviver.getScaleBonus()));
                i++;
            }
        }
        int i = 0;
        for(class_1923 pos : Global.forcedTornadoChunks) {
            properties.setProperty("FCaX" + i, String.valueOf(pos.field_9181));
            properties.setProperty("FCaZ" + i, String.valueOf(pos.field_9180));
            i++;
        }
        properties.setProperty("gfcc", String.valueOf(Global.getGlobalForecastCooldown()));
        properties.setProperty("gfcb", String.valueOf(Global.getGlobalForecast()));
        properties.setProperty("ctst", String.valueOf(Global.getCustomTornadoSwitchType()));
        if(!Global.activeClusters.isEmpty()) {
            int i2 = 0;
            for(StormClusterPE cluster : Global.activeClusters) {
                if(cluster.isRemoved()) continue;
                properties.setProperty("cluster" + i2 + "x", String.valueOf(cluster.getBlockPos().method_10263()));
                properties.setProperty("cluster" + i2 + "y", String.valueOf(cluster.getBlockPos().method_10264()));
                properties.setProperty("cluster" + i2 + "z", String.valueOf(cluster.getBlockPos().method_10260()));
                properties.setProperty("cluster" + i2 + "str", String.valueOf(cluster.getStrength()));
                properties.setProperty("cluster" + i2 + "time", String.valueOf(cluster.age));
                properties.setProperty("cluster" + i2 + "mxt", String.valueOf(cluster.getMaxAge()));
                properties.setProperty("cluster" + i2 + "cap", String.valueOf(cluster.getStrengthCap()));
                i2++;
            }
        }
        try (OutputStream output = new FileOutputStream(dataFile)) {
            properties.store(output, null);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean loadWorldData(class_3218 world) {
        File worldDir = world.method_8503().method_27050(class_5218.field_24188).toFile();
        File dataFile = new File(worldDir, "wswdata_c.properties");
        if(!dataFile.exists()) return false;

        Properties properties = new Properties();

        try (InputStream input = new FileInputStream(dataFile)) {
            properties.load(input);
            if(!properties.containsKey("WARN")) return false;
            // WIND
            boolean windy = Boolean.parseBoolean(properties.getProperty("wy"));
            float windStr = Float.parseFloat(properties.getProperty("wstr", "0.0"));
            int windAngle = Integer.parseInt(properties.getProperty("wa", "0"));
            boolean windDecreasing = Boolean.parseBoolean(properties.getProperty("wd"));
            int daysSinceWindy = Integer.parseInt(properties.getProperty("dsw", "2"));
            int windEndTimer = Integer.parseInt(properties.getProperty("wet", "0"));
            boolean gale = Boolean.parseBoolean(properties.getProperty("gle"));
            int daysSinceGale = Integer.parseInt(properties.getProperty("dsag", "1"));
            boolean ghastly = Boolean.parseBoolean(properties.getProperty("gtly"));
            int galeStartTimer = Integer.parseInt(properties.getProperty("gstr", "0"));
            int windGustEventTime = Integer.parseInt(properties.getProperty("wget", "0"));
            short cdown = Short.parseShort(properties.getProperty("clcd", "-1"));
            int daysSinceCluster = Integer.parseInt(properties.getProperty("dscl", "2"));
            Global.wind.updateWindData(windy, windStr, windDecreasing, windAngle, daysSinceWindy, windEndTimer, gale, daysSinceGale, ghastly, galeStartTimer, windGustEventTime, cdown, daysSinceCluster);
            // WEATHER
            boolean downpour = Boolean.parseBoolean(properties.getProperty("dg"));
            int daysSinceDownpour = Integer.parseInt(properties.getProperty("dsd", "2"));
            int daysSinceRain = Integer.parseInt(properties.getProperty("dsr", "2"));
            Global.weather.updateDownpourData(downpour, daysSinceDownpour, daysSinceRain);
            boolean currentStorm = Boolean.parseBoolean(properties.getProperty("cs"));
            int fullDaysSinceStorm = Integer.parseInt(properties.getProperty("dss", "2"));
            int stormTicks = Integer.parseInt(properties.getProperty("sticks", "0"));
            String executorString = properties.getProperty("executor");
            WeatherExecutor.WeatherToExecute executor = executorString.equals("RAIN") || executorString.equals("THUNDER") ? WeatherExecutor.WeatherToExecute.valueOf(executorString) : null;
            int threshold = Integer.parseInt(properties.getProperty("sth", String.valueOf(15600)));
            byte stageGoal = Byte.parseByte(properties.getProperty("stg", "0"));
            boolean stormDying = Boolean.parseBoolean(properties.getProperty("sdy"));
            boolean dumbIntensity = Boolean.parseBoolean(properties.getProperty("dumbiy"));
            int totalRainTimeForStorm = Integer.parseInt(properties.getProperty("trtfs", String.valueOf(Global.weather.getCurrentRainTime())));
            double stageGoalThreshold = Double.parseDouble(properties.getProperty("stgt", "20"));
            boolean apexOnly = Boolean.parseBoolean(properties.getProperty("ao"));
            boolean cursed = Boolean.parseBoolean(properties.getProperty("cyb"));
            int skipped = Integer.parseInt(properties.getProperty("nstc"));
            short[] profile = new short[Global.weather.getStormStageProfile().length];
            for(int i2 = 0; i2 < Global.weather.getStormStageProfile().length; i2++) {
                short s = Short.parseShort(properties.getProperty("stormProfile" + i2, "-1"));
                if(s > -1) profile[i2] = s;
                else {
                    // an incomplete profile is discarded
                    profile = null;
                    break;
                }
            }
            // REVIVERS
            int x;
            int y;
            int z;
            class_2338 pos;
            byte type;
            boolean demon;
            boolean altBound;
            boolean v;
            float scaleBonus;
            for(int i = 0; i < ModConfig.getMaxTornadoes() + 1; i++) {
                x = Integer.parseInt(properties.getProperty("reviver" + i + "x", String.valueOf(Utils.effectivelyNull.method_10263())));
                y = Integer.parseInt(properties.getProperty("reviver" + i + "y", String.valueOf(Utils.effectivelyNull.method_10264())));
                z = Integer.parseInt(properties.getProperty("reviver" + i + "z", String.valueOf(Utils.effectivelyNull.method_10260())));
                pos = BP.of(x, y, z);
                if(!pos.equals(Utils.effectivelyNull)) {
                    type = Byte.parseByte(properties.getProperty("reviver" + i + "type"));
                    demon = Boolean.parseBoolean(properties.getProperty("reviver" + i + "scary"));
                    altBound = Boolean.parseBoolean(properties.getProperty("reviver" + i + "altBound"));
                    v = Boolean.parseBoolean(properties.getProperty("reviver" + i + "variant", "false"));
                    scaleBonus = Float.parseFloat(properties.getProperty("reviver" + i + "scaleBonus", "0"));
                    Global.weather.addTornadoReviver(new TornadoReviver(world, pos, type, demon, v, scaleBonus).binded(altBound));
                }
            }
            Global.weather.updateStormData(currentStorm, fullDaysSinceStorm, stormTicks, executor, profile, threshold, stageGoal, stormDying, totalRainTimeForStorm, stageGoalThreshold, dumbIntensity, apexOnly, cursed, skipped);
            for(int i = 0; i < 10000; ++i) {
                String xval = properties.getProperty("FCaX" + i, "NONE");
                String zval = properties.getProperty("FCaZ" + i, "NONE");
                if(xval.equals("NONE") || zval.equals("NONE")) break;
                int cx = Integer.parseInt(xval);
                int cz = Integer.parseInt(zval);
                class_1923 chunkPos = new class_1923(cx, cz);
                Global.forcedTornadoChunks.add(chunkPos);
                world.method_17988(chunkPos.field_9181, chunkPos.field_9180, false);
            }
            if(ModConfig.getForceChunkRemovalOnWorldLoad()) {
                LongSet ls = world.method_17984();
                ls.forEach((chunk) -> {world.method_17988(class_1923.method_8325(chunk), class_1923.method_8332(chunk), false);});
            }
            int globalForecastCooldown = Integer.parseInt(properties.getProperty("gfcc", "0"));
            byte globalForecast = Byte.parseByte(properties.getProperty("gfcb", "-1"));
            byte switchTypeCustomTornado = Byte.parseByte(properties.getProperty("ctst", "0"));
            Global.setGlobalForecastCooldown(globalForecastCooldown);
            Global.setGlobalForecast(globalForecast);
            Global.setCustomTornadoSwitchType(switchTypeCustomTornado);
            for(int i2 = 0; i2 < 20; i2++) {
                x = Integer.parseInt(properties.getProperty("cluster" + i2 + "x", String.valueOf(Utils.effectivelyNull.method_10263())));
                y = Integer.parseInt(properties.getProperty("cluster" + i2 + "y", String.valueOf(Utils.effectivelyNull.method_10264())));
                z = Integer.parseInt(properties.getProperty("cluster" + i2 + "z", String.valueOf(Utils.effectivelyNull.method_10260())));
                pos = BP.of(x, y, z);
                if(!pos.equals(Utils.effectivelyNull)) {
                    float str = Float.parseFloat(properties.getProperty("cluster" + i2 + "str"));
                    int age = Integer.parseInt(properties.getProperty("cluster" + i2 + "time"));
                    int max = Integer.parseInt(properties.getProperty("cluster" + i2 + "mxt"));
                    float cap = Float.parseFloat(properties.getProperty("cluster" + i2 + "cap"));
                    Global.weather.reviveClusterAt(pos, str, age, max, cap);
                }
            }
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return true;
        }
    }

    private static void registerCustomTornadoRecievers() {
        ServerPlayNetworking.registerGlobalReceiver(CustomTornadoAIPayload.ID, (packet, context) -> {
            if(!ModConfig.getEnableCustomTornadoes()) return;
            boolean spawn = packet.spawn();
            if(spawn) {
                class_3222 player = context.player();
                class_2338 pos = player.method_24515().method_10079(player.method_5755(), 30);
                TornadoEntity ent = new TornadoEntity(TornadoEntity.getEntityTypeFrom(TornadoStats.Type.STAGEX.getByte()), player.method_51469()).enable();
                Global.forceChunksForTornadoSpawn(player.method_51469(), ent, new class_1923(pos));
                ent.method_5725(pos, 0, 0);
                player.method_51469().method_8649(ent);
                return;
            }
            short speed = packet.speed();
            byte pullType = packet.pullType();
            byte ripType = packet.ripType();
            float dResistance = packet.dispellerResistance();
            short time = packet.time();
            byte override = packet.destructionOverride();
            boolean chase = packet.chase();
            CustomTornadoConfig.setChasePlayers(chase);
            CustomTornadoConfig.setDestructionLvlOverride(override);
            CustomTornadoConfig.setSpeed(speed);
            CustomTornadoConfig.setTime(time);
            CustomTornadoConfig.setPullType(pullType);
            CustomTornadoConfig.setRipType(ripType);
            CustomTornadoConfig.setDispellerResistance(dResistance);
            updateCustomTornadoSettings = 1;
        });
        ServerPlayNetworking.registerGlobalReceiver(CustomTornadoShapePayload.ID, (packet, context) -> {
            if(!ModConfig.getEnableCustomTornadoes()) return;
            short width = packet.funnelWidth();
            byte particleRadius = packet.particleRadius();
            byte pointedness = packet.pointedness();
            float tightening = packet.tightening();
            float scaling = packet.scaling();
            CustomTornadoConfig.setScaling(scaling);
            CustomTornadoConfig.setFunnelWidth(width);
            CustomTornadoConfig.setParticleRadiusLvl(particleRadius);
            CustomTornadoConfig.setFunnelPointedness(pointedness);
            CustomTornadoConfig.setFunnelTightening(tightening);
            updateCustomTornadoSettings = 2;
        });
        ServerPlayNetworking.registerGlobalReceiver(CustomTornadoExtrasPayload.ID, (packet, context) -> {
            if(!ModConfig.getEnableCustomTornadoes()) return;
            byte extraParticleDist = packet.particleDistance();
            short extraParticleInterval = packet.particleInterval();
            boolean cloudColor = packet.cloudColor();
            boolean colorOverride = packet.color();
            Vector3f colors = new Vector3f(packet.colors().x(), packet.colors().y(), packet.colors().z());
            boolean spawnClouds = packet.clouds();
            boolean surroundingColor = packet.getColorsAround();
            int soundDist = packet.soundDist();
            byte soundType = packet.passiveSound();
            CustomTornadoConfig.setPassiveeSoundType(soundType);
            CustomTornadoConfig.setSoundDist(soundDist);
            CustomTornadoConfig.setTakeSurroundingColor(surroundingColor);
            CustomTornadoConfig.setExtraParticleDistance(extraParticleDist);
            CustomTornadoConfig.setExtraParticleInterval(extraParticleInterval);
            CustomTornadoConfig.setCloudColorOverride(cloudColor);
            CustomTornadoConfig.setColorOverride(colorOverride);
            CustomTornadoConfig.setCreateClouds(spawnClouds);
            CustomTornadoConfig.setRed(colors.x);
            CustomTornadoConfig.setGreen(colors.y);
            CustomTornadoConfig.setBlue(colors.z);
            updateCustomTornadoSettings = 3;
        });
        ServerPlayNetworking.registerGlobalReceiver(CustomTornadoParticlesPayload.ID, (packet, context) -> {
            if(!ModConfig.getEnableCustomTornadoes()) return;
            float baseInc = packet.baseInc();
            byte particleCount = packet.particleCount();
            float bottomInc = packet.bottomInc();
            float midInc = packet.midInc();
            float topInc = packet.topInc();
            CustomTornadoConfig.setBaseParticleSizeIncrease(baseInc);
            CustomTornadoConfig.setParticleCount(particleCount);
            CustomTornadoConfig.setBottomParticleSizeIncrease(bottomInc);
            CustomTornadoConfig.setMidParticleSizeIncrease(midInc);
            CustomTornadoConfig.setTopParticleSizeIncrease(topInc);
            updateCustomTornadoSettings = 4;
        });
        ServerPlayNetworking.registerGlobalReceiver(CustomTornadoSpawningPayload.ID, (packet, context) -> {
            if(!ModConfig.getEnableCustomTornadoes()) return;
            byte weatherEventType = packet.weatherEventType();
            byte biomeLockType = packet.biomeLock();
            float spawnPercent = packet.spawnPercent();
            byte switchType = packet.switchType();
            Global.setCustomTornadoSwitchType(switchType);
            CustomTornadoConfig.setWeatherEventType(weatherEventType);
            CustomTornadoConfig.setBiomeLockType(biomeLockType);
            CustomTornadoConfig.setSpawnPercent(spawnPercent);
            updateCustomTornadoSettings = 5;
        });
    }

    public static void sendCustomTornadoAIPayloadBackToClient(MinecraftServer server) {
        server.method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoAIPayload(CustomTornadoConfig.getSpeed(), CustomTornadoConfig.getRipType(true), CustomTornadoConfig.getTime(), CustomTornadoConfig.getPullType(true), CustomTornadoConfig.getDispellerResistance(), CustomTornadoConfig.getDestructionLvlOverride(), CustomTornadoConfig.getChasePlayers(), false)));
    }

    public static void sendCustomTornadoExtrasPayloadBackToClient(MinecraftServer server) {
        server.method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoExtrasPayload(CustomTornadoConfig.getExtraParticleInterval(), CustomTornadoConfig.getExtraParticleDistance(), CustomTornadoConfig.getCreateClouds(), CustomTornadoConfig.getColorOverride(), CustomTornadoConfig.getCloudColorOverride(), CustomTornadoConfig.getColors(), CustomTornadoConfig.getTakeSurroundingColor(), CustomTornadoConfig.getSoundDist(), CustomTornadoConfig.getPassiveSoundType())));
    }

    public static void sendCustomTornadoParticlesPayloadBackToClient(MinecraftServer server) {
        server.method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoParticlesPayload(CustomTornadoConfig.getParticleCount(), CustomTornadoConfig.getBaseParticleSizeIncrease(), CustomTornadoConfig.getBottomParticleSizeIncrease(), CustomTornadoConfig.getMidParticleSizeIncrease(), CustomTornadoConfig.getTopParticleSizeIncrease())));
    }

    public static void sendCustomTornadoShapePayloadBackToClient(MinecraftServer server) {
        server.method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoShapePayload(CustomTornadoConfig.getParticleRadiusLvl(), CustomTornadoConfig.getFunnelWidth(), CustomTornadoConfig.getFunnelPointedness(), CustomTornadoConfig.getFunnelTightening(), CustomTornadoConfig.getScaling())));
    }

    public static void sendCustomTornadoSpawningPayloadBackToClient(MinecraftServer server) {
        server.method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoSpawningPayload(CustomTornadoConfig.getWeatherEventType(), CustomTornadoConfig.getSpawnPercent(), CustomTornadoConfig.getBiomeLockType(), Global.getCustomTornadoSwitchType())));
    }

    public static void sendCustomTornadoSwitchPacket(class_3218 world) {
        world.method_18456().forEach(p -> ServerPlayNetworking.send(p, new CustomTornadoSwitchPayload(CustomTornadoConfig.USING_ALT)));
    }

    public static boolean switchControl(class_3218 world) {
        boolean changed = prevCustomTornadoSwitchType != Global.getCustomTornadoSwitchType();
        prevCustomTornadoSwitchType = Global.getCustomTornadoSwitchType();
        switch(Global.getCustomTornadoSwitchType()) {
            case 1 -> {
                if(!CustomTornadoConfig.USING_ALT) {
                    CustomTornadoConfig.USING_ALT = true;
                    sendCustomTornadoSwitchPacket(world);
                    return true;
                }
            } case 2 -> {
                boolean alt = false;
                byte event = CustomTornadoConfig.getWeatherEventForAlt(world);
                if(event < 0) break;
                identify:
                switch (event) {
                    case 1: {
                        if(world.method_8419() && !world.method_8546() && !Global.weather.isDownpour()) alt = true;
                        break identify;
                    }
                    case 2: {
                        if(Global.weather.isDownpour() && !world.method_8546()) alt = true;
                        break identify;
                    }
                    case 3: {
                        if(Global.weather.isStormStage2() && !Global.weather.isStormStage2Severe()) alt = true;
                        break identify;
                    }
                    case 4: {
                        if(Global.weather.isStormStage2Severe()) alt = true;
                        break identify;
                    }
                    case 5: {
                        if(Global.weather.isStormStage3()) alt = true;
                        break identify;
                    }
                    case 6: {
                        if(Global.weather.isStormStage4()) alt = true;
                        break identify;
                    }
                    case 7: {
                        if(Global.weather.isStormStage5()) {
                            alt = true;
                        }
                        break identify;
                    }
                    default: {
                        if(Global.wind.isGale() && !world.method_8419() && !world.method_8546()) alt = true;
                        break identify;
                    }
                }
                if(forcePeriodicUpdate > 1) alt = forcePeriodicUpdate == 2;
                if(CustomTornadoConfig.USING_ALT != alt) {
                    boolean allowAuto = true;
                    if(alt) {
                        if(Global.activeTornadoes.stream().anyMatch(p -> {
                            if(p.getTornadoType() == 5) {
                                return !p.boundToAlt() && !Global.weather.isStormStage5();
                            }
                            return false;
                        })) allowAuto = false;
                    }else {
                        if(Global.activeTornadoes.stream().anyMatch(p -> {
                            if(p.getTornadoType() == 5) {
                                return p.boundToAlt() && !Global.weather.isStormStage5();
                            }
                            return false;
                        })) allowAuto = false;
                    }
                    if(allowAuto) {
                        CustomTornadoConfig.USING_ALT = alt;
                        sendCustomTornadoSwitchPacket(world);
                        return true;
                    }
                }
            } default -> {
                if(CustomTornadoConfig.USING_ALT) {
                    CustomTornadoConfig.USING_ALT = false;
                    sendCustomTornadoSwitchPacket(world);
                    return true;
                }
            }
        }
        sendCustomTornadoSwitchPacket(world);
        return changed;
    }

    public static void forceBigUpdate() {
        forcePeriodicUpdate = 1;
    }

    public static void forceBigUpdateWithCustomTornado(boolean alt) {
        forcePeriodicUpdate = (byte)(alt ? 2 : 3);
    }

    public static boolean awaitingBigUpdate() {
        return forcePeriodicUpdate > 0;
    }

    public static void sendMovingBlockDataPayload(class_3218 world, int entId, float pitch, float yaw, float roll) {
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new MovingBlockDataPayload(entId, yaw, pitch, roll)));
    }

    public static void sendCustomItemStatusPayload(class_3222 player, class_2487 nbt) {
        ServerPlayNetworking.send(player, new CustomItemStatusPayload(nbt, player.method_5667()));
    }

    public static void sendTornadoParticleOverridePacket(class_3218 world, byte index) {
        if(!ModConfig.getGenerateOverrides()) return;
        TornadoParticleConfig config = ModConfig.PARTICLE_OVERRIDE_CONFIGS.get(index);
        world.method_8503().method_3760().method_14571().forEach(p -> ServerPlayNetworking.send(p, new TornadoParticleOverridePayload(index, config.count(), config.base(), config.bottom(), config.mid(), config.top())));
    }
}
