/*
 * Client side of the weather mod's networking, wired up by one call to setupClientNetworking. It
 * registers a receiver per server payload; each receiver writes into ClientGlobal's source maps
 * and wind and storm fields, into ClientCustomTornadoConfig, or plays a sound or spawns a
 * particle. An end-of-tick listener then reads that shared state to pick the nearest tornado and
 * cluster, spawn ambient wind particles and push the player's entity toward a tornado or along the
 * wind. Static send helpers build and send the client-to-server payloads. A disconnect listener
 * calls resetWeatherOnClient to clear the shared state between sessions.
 */
package net.jaltevia.networking.client;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1106;
import net.minecraft.class_1113;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.jaltevia.WeatherClassic;
import net.jaltevia.WeatherClassicClient;
import net.jaltevia.config.ModConfig;
import net.jaltevia.config.TornadoParticleConfig;
import net.jaltevia.global.Wind;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.help.Utils;
import net.jaltevia.misc.TerracartAccess;
import net.jaltevia.moving_block.MovingBlockEntity;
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
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.registry.WCParticles;
import net.jaltevia.sound.TurbineSoundInstance;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoRotator;
import net.jaltevia.storm.TornadoStats;
import net.jaltevia.storm.sound.StormSoundInfo;
import net.jaltevia.storm.source.ClientClusterParticleSource;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;
import net.jaltevia.wind_core.ClientWindCoreParticleSource;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class WCNetworkClient {
    /**
     * Ticks left in which debris rotation counters are kept after a tornado or cluster is removed;
     * set to 800 by a removal packet and counted down by one per tick, but only while no tornado
     * sources exist.
     */
    private static int recentTornadoDeathTime = 0;
    /**
     * Nearest cluster source found by the periodic search in the tick listener; set to null when
     * it reports isRemoved() or when CURRENT_WORLD_KEY changes.
     */
    public static TornadoParticleSource closestCluster = null;
    /**
     * Nearest tornado source, kept the same way as closestCluster; the push logic in the tick
     * listener runs its own getClosestTornado lookup instead of reading this field.
     */
    public static TornadoParticleSource closestTornado = null;
    /**
     * Refreshed from client.field_1724.method_6059 once every 22 counter steps and set back to
     * false by resetWeatherOnClient.
     */
    public static boolean hasNightVision = false;
    /**
     * Flags written by the tick listener; inCluster is also read by the WindStatusPayload sound
     * receiver to swap in a gale sound.
     */
    public static boolean canBeBlownByWind = false, seesTornado = false, inCluster = false, nearbyTornado = false;
    /**
     * Starts true and is set to false after the first JOIN that finds client.field_1690 non-null,
     * so the JOIN action runs at most once per process.
     */
    public static boolean setOptions = true;

    /**
     * Registers every listener and receiver; a second call adds the tick and connection listeners
     * again, so the tick logic would run twice per tick.
     */
    public static void setupClientNetworking() {
        // Disconnect clears all weather state, so sources left over from one server or world do
        // not show up on the next.
        ClientPlayConnectionEvents.DISCONNECT.register((ClientPlayConnectionEvents.Disconnect) (handler, client)
                -> resetWeatherOnClient());

        // Applies the option once on the first join of the session
        ClientPlayConnectionEvents.JOIN.register(((event, sender, client) -> {
            // field_1690 can still be null at JOIN; in that case setOptions stays true and the
            // next JOIN tries again.
            if (client.field_1690 != null && WCNetworkClient.setOptions) {
                client.field_1690.method_75337().method_41748(true);
                WCNetworkClient.setOptions = false;
            }
        }));

        // Forwards a server-computed position to an entity. The entity must implement
        // TerracartAccess; the cast fails for any other entity type.
        ClientPlayNetworking.registerGlobalReceiver(CarPayload.ID, (packet, context) -> {
            double x = packet.x();
            double y = packet.y();
            double z = packet.z();
            int id = packet.id();
            class_310 client = context.client();
            // An id the client does not know, for example an entity out of range, makes the packet
            // a no-op.
            class_1297 ent = client.field_1687.method_8469(id);
            if(ent == null) return;
            ((TerracartAccess)ent).weatherClassic$queueMovement(new class_243(x,y,z));
        });

        // Keeps ClientGlobal.activeTornadoSources in step with the server: a dead packet removes
        // one entry by id2 or, with killAll, every entry; a living packet stores a freshly built
        // source under id.
        ClientPlayNetworking.registerGlobalReceiver(TornadoStatusPayload.ID, (packet, context) -> {
            // Removal reads id2 while creation and update read id, so the two kinds of packet
            // carry the key in different fields.
            if (!packet.living()) {
                boolean killAll = packet.killAll();
                UUID id = packet.id2();
                if (!killAll) {
                    if (id != null && ClientGlobal.activeTornadoSources.containsKey(id)) {
                        ClientGlobal.activeTornadoSources.remove(id);
                    }
                } else ClientGlobal.activeTornadoSources.clear();
                // Starts the 800-tick grace period even when the id was not present, so a repeated
                // removal packet restarts the countdown.
                recentTornadoDeathTime = 800;
            } else {
                UUID id = packet.id();
                double x = packet.x();
                double y = packet.y();
                double z = packet.z();
                class_243 vec = new class_243(x, y, z);
                byte type = packet.type();
                float strength = packet.strength();
                int cloudY = packet.height();
                boolean demon = packet.demon();
                // Both branches leave a newly constructed ClientTornadoParticleSource in the map,
                // so every status packet swaps the old source object for a new one.
                if (!ClientGlobal.activeTornadoSources.containsKey(id)) {
                    ClientGlobal.activeTornadoSources.put(id, new ClientTornadoParticleSource(id, vec, cloudY, type, strength, demon));
                } else {
                    ClientGlobal.activeTornadoSources.replace(id, new ClientTornadoParticleSource(id, vec, cloudY, type, strength, demon));
                }
            }
        });

        // Position offsets and the extra scale for an existing tornado source; the source must
        // already be in the map from a TornadoStatusPayload, or the packet is dropped.
        ClientPlayNetworking.registerGlobalReceiver(TornadoMiscPayload.ID, (packet, context) -> {
            UUID id = packet.id();
            float xO = packet.xOffset();
            float zO = packet.zOffset();
            float scaleBonus = packet.scaleBonus();
            TornadoParticleSource source = ClientGlobal.activeTornadoSources.get(id);
            // Sources of any other TornadoParticleSource subtype are not changed.
            if (source != null && source instanceof ClientTornadoParticleSource cs) {
                cs.xOffset = xO;
                cs.zOffset = zO;
                cs.scaleBonus = scaleBonus;
            }
        });

        // Per-storm particle settings keyed by stormIndex; a later packet for the same index
        // overwrites the earlier config.
        ClientPlayNetworking.registerGlobalReceiver(TornadoParticleOverridePayload.ID, (packet, context) -> {
            WeatherClassicClient.CLIENT_PARTICLE_OVERRIDE_CONFIGS.put(packet.stormIndex(),
                    new TornadoParticleConfig(packet.count(),packet.base(),packet.bottom(),packet.mid(),packet.top()));
        });

        // Carries two kinds of packet: with world() false it is a one-shot wind sound, with
        // world() true it is the global wind state copied into ClientGlobal.
        ClientPlayNetworking.registerGlobalReceiver(WindStatusPayload.ID, (packet, context) -> {
            class_310 client = context.client();
            // Sounds are skipped while client.field_1724 is null, since it is the fallback emitter
            // below.
            if (!packet.world()) {
                if (client.field_1724 == null) return;
                class_5819 random = class_5819.method_43047();
                float vol = packet.vol();
                float pitch = packet.pitch();
                // Sound data has the form "<sound name>:<entity id>"
                String info = packet.soundData();
                // soundData must contain at least one ':', and the text after the first one must
                // parse as an int, or split and parseInt throw here.
                String[] parts = info.split(":");
                String data = parts[0];
                int id = Integer.parseInt(parts[1]);
                // If the entity id is unknown, the sound is attached to client.field_1724 instead.
                class_1297 entity = client.field_1687.method_8469(id);
                StormSoundInfo ssi = StormSoundInfo.getExisting(data);
                // Inside a cluster, any sound whose name contains "blow" is replaced by a random
                // GALE_WIND sound, so all blowing sounds become gale sounds there.
                if (inCluster) {
                    if (ssi.getName().contains("blow")) {
                        ssi = WeatherClassic.GALE_WIND.getSound(random);
                    }
                }
                class_1113 instance = new class_1106(ssi.getSoundEvent(), class_3419.field_15252, vol, pitch, entity != null ? entity : client.field_1724, random.method_43055());
                // The new instance is started with method_4873 only when method_4877 returns false
                // for it.
                if (!context.client().method_1483().method_4877(instance)) context.client().method_1483().method_4873(instance);
            } else {
                float angle = packet.angle();
                float strength = packet.strength();
                boolean windy = packet.windy();
                boolean gusty = packet.gusty();
                boolean gale = packet.gale();
                short clCountdown = packet.clCountdown();
                boolean ghastly = packet.ghastly();
                int gustTime = packet.windGust();
                // All eight wind values are overwritten together, so the latest packet fully
                // defines the client's wind state; windGustTime is then counted down locally by
                // the tick listener.
                ClientGlobal.windAngle = angle;
                ClientGlobal.windStrength = strength;
                ClientGlobal.windy = windy;
                ClientGlobal.gusty = gusty;
                ClientGlobal.gale = gale;
                ClientGlobal.ghastlyGale = ghastly;
                ClientGlobal.windGustTime = gustTime;
                ClientGlobal.clusterCountdown = clCountdown;
            }
        });


        // Mirrors the server's storm stage, downpour and severe-storm flags with their transition
        // tick counters into ClientGlobal.
        ClientPlayNetworking.registerGlobalReceiver(WeatherStatusPayload.ID, (packet, context) -> {
            boolean downpour = packet.downpour();
            boolean severe = packet.severeStorm();
            short stormTransitionTicks = packet.stormTransitionTicks();
            short downpourTransitionTicks = packet.downpourTransitionTicks();
            byte stormStage = packet.stormStage();
            ClientGlobal.stormStage = stormStage;
            ClientGlobal.downpour = downpour;
            ClientGlobal.severeStorm = severe;
            ClientGlobal.severeStormTransitionTicks = stormTransitionTicks;
            ClientGlobal.downpourTransitionTicks = downpourTransitionTicks;
        });

        // stormTime is stored as ClientGlobal.rainTime alongside the dying flag and intensity.
        ClientPlayNetworking.registerGlobalReceiver(StormIntensityPayload.ID, (packet, context) -> {
            boolean dying = packet.stormDying();
            float intensity = packet.stormIntensity();
            int time = packet.stormTime();
            ClientGlobal.stormDying = dying;
            ClientGlobal.stormIntensity = intensity;
            ClientGlobal.rainTime = time;
        });

        // Uses the same tornado-source add, replace and remove logic as the TornadoStatusPayload
        // receiver above, but without touching recentTornadoDeathTime.
        ClientPlayNetworking.registerGlobalReceiver(TornadoStatusPayload.ID, (packet, context) -> {
            if (!packet.living()) {
                boolean killAll = packet.killAll();
                UUID id = packet.id2();
                if (!killAll) {
                    if (id != null && ClientGlobal.activeTornadoSources.containsKey(id)) {
                        ClientGlobal.activeTornadoSources.remove(id);
                    }
                } else ClientGlobal.activeTornadoSources.clear();
            } else {
                UUID id = packet.id();
                double x = packet.x();
                double y = packet.y();
                double z = packet.z();
                class_243 vec = new class_243(x, y, z);
                byte type = packet.type();
                float strength = packet.strength();
                int cloudY = packet.height();
                boolean demon = packet.demon();
                if (!ClientGlobal.activeTornadoSources.containsKey(id)) {
                    ClientGlobal.activeTornadoSources.put(id, new ClientTornadoParticleSource(id, vec, cloudY, type, strength, demon));
                } else {
                    ClientGlobal.activeTornadoSources.replace(id, new ClientTornadoParticleSource(id, vec, cloudY, type, strength, demon));
                }
            }
        });

        // Plays a directional tornado wind or tear sound at a TornadoEntity; packets for any other
        // entity type are ignored.
        ClientPlayNetworking.registerGlobalReceiver(TornadoDirectionalWindSoundPayload.ID, (packet, context) -> {
            boolean tear = packet.tear();
            float vol = packet.vol();
            float pitch = packet.pitch();
            int id = packet.id();
            class_310 client = context.client();
            boolean tooClose = packet.tooClose();
            // A tear sound is dropped entirely when tooClose; a wind sound is quieter instead.
            if (tooClose) {
                if (tear) return;
                // The volume is halved here and halved again in the calls below when tooClose, so
                // a vol of 0.8 reaches the sound call as 0.2.
                vol /= 2.0f;
            }
            class_1297 ent = client.field_1687.method_8469(id);
            if(ent == null) return;
            if (ent instanceof TornadoEntity torn) {
                 // Types above STAGE3 get a sound fixed at the entity's coordinates at send time
                 // via method_8486; lower types use method_55116, which takes the entity itself.
                 if(torn.getTornadoType() > TornadoStats.Type.STAGE3.getByte()) {
                      client.field_1687.method_8486(ent.method_23317(), ent.method_23318(), ent.method_23321(),
                              tear ? WeatherClassic.TORNADO_TEAR_DIRECTIONAL : WeatherClassic.TORNADO_WIND_DIRECTIONAL,
                              class_3419.field_15252, tooClose ? (vol / 2.0F) : vol, pitch, false);
                 } else client.field_1687.method_55116(ent, tear ? WeatherClassic.TORNADO_TEAR_DIRECTIONAL
                         : WeatherClassic.TORNADO_WIND_DIRECTIONAL, class_3419.field_15252, tooClose ? (vol / 2.0f) : vol, pitch);
            }
        });

        // Starts or stops the turbine loop for a block position; a new TurbineSoundInstance is
        // built for every packet, so stopping relies on method_4870 matching the playing sound
        // from this new object.
        ClientPlayNetworking.registerGlobalReceiver(TurbineSoundPayload.ID, (packet, context) -> {
            class_2338 pos = packet.pos();
            TurbineSoundInstance instance = new TurbineSoundInstance(pos);
            boolean forceOff = packet.off();
            if (forceOff) context.client().method_1483().method_4870(instance);
            else {
                // Avoids starting a second copy when method_4877 reports the instance as already
                // active.
                if (!context.client().method_1483().method_4877(instance)) {
                    context.client().method_1483().method_4873(instance);
                }
            }
        });

        // Adds only horizontal velocity to the entity; the y component passed is always 0.
        ClientPlayNetworking.registerGlobalReceiver(ItemEntityVelocityPayload.ID, (packet, context) -> {
            class_310 client = context.client();
            class_1297 ent = client.field_1687.method_8469(packet.id());
            if (ent != null) {
                // method_5762 is called with the packet's x and z and a y of 0, so vertical motion
                // is left to the client.
                ent.method_5762(packet.velX(), 0, packet.velZ());
            }
        });

        // Tracks wind-core sources per player UUID; a negative info byte removes the player's
        // source, any other value creates or replaces it.
        ClientPlayNetworking.registerGlobalReceiver(WindCorePayload.ID, (packet, context) -> {
            UUID id = packet.playerID();
            class_243 pos = packet.pos();
            byte info = packet.info();
            // For example, info = -1 removes the entry and returns, while info = 0 or above stores
            // a new ClientWindCoreParticleSource.
            if(info < 0) {
                ClientGlobal.activeCoreTornadoSources.remove(id);
                return;
            }
            if(!ClientGlobal.activeCoreTornadoSources.containsKey(id)) {
                ClientGlobal.activeCoreTornadoSources.put(id, new ClientWindCoreParticleSource(id, pos, info));
            } else {
                ClientGlobal.activeCoreTornadoSources.replace(id, new ClientWindCoreParticleSource(id, pos, info));
            }
        });

        // Unlike ItemEntityVelocityPayload, this sets all three velocity components with
        // method_18800.
        ClientPlayNetworking.registerGlobalReceiver(DebrisVelocityPayload.ID, (packet, context) -> {
            class_310 client = context.client();
            class_1297 ent = client.field_1687.method_8469(packet.id());
            if (ent != null) {
                ent.method_18800(packet.velX(), packet.velY(), packet.velZ());
            }
        });

        // Spawns one debris particle at the center of the packed block position, with packet.id()
        // passed in the last of the three trailing numeric slots.
        ClientPlayNetworking.registerGlobalReceiver(DebrisParticlePayload.ID, (packet, context) -> {
            // The cap check uses '>', so spawning continues while the count equals the configured
            // maximum; with a max of 100, a packet still spawns at 100 and is dropped from 101.
            if(DebrisParticle.activeDebrisParticles > ModConfig.getMaxDebrisParticles()) return;
            class_310 client = context.client();
            class_1937 world = client.field_1687;
            // The position arrives packed in a long and is unpacked with class_2338.method_10092.
            class_2338 pos = class_2338.method_10092(packet.pos());

            // The +0.5 offsets put the particle at the middle of the block rather than its corner.
            world.method_8466(
                    WCParticles.DEBRIS_PARTICLE, true, true, pos.method_10263()+0.5d, pos.method_10264()+0.5d, pos.method_10260()+0.5d, 0, 0, packet.id()
            );
        });

        // Same add, replace and remove pattern as tornadoes, for
        // ClientGlobal.activeClusterSources.
        ClientPlayNetworking.registerGlobalReceiver(ClusterStatusPayload.ID, (packet, context) -> {
            if (!packet.living()) {
                boolean killAll = packet.killAll();
                UUID id = packet.id2();
                if (!killAll) {
                    if (id != null && ClientGlobal.activeClusterSources.containsKey(id)) {
                        ClientGlobal.activeClusterSources.remove(id);
                    }
                } else ClientGlobal.activeClusterSources.clear();
                // Cluster removal starts the same 800-tick debris grace period as tornado removal.
                recentTornadoDeathTime = 800;
            } else {
                UUID id = packet.id();
                // A living cluster packet without an id is ignored, so no null key enters the map.
                if(id == null) return;
                double x = packet.x();
                double y = packet.y();
                double z = packet.z();
                class_243 vec = new class_243(x, y, z);
                float strength = packet.strength();
                if (!ClientGlobal.activeClusterSources.containsKey(id)) {
                    ClientGlobal.activeClusterSources.put(id, new ClientClusterParticleSource(id, vec, strength));
                } else {
                    ClientGlobal.activeClusterSources.replace(id, new ClientClusterParticleSource(id, vec, strength));
                }
            }
        });

        // Forwards target pitch, yaw and roll to a MovingBlockEntity; packets for other entity
        // types or unknown ids do nothing.
        ClientPlayNetworking.registerGlobalReceiver(MovingBlockDataPayload.ID, (packet, context) -> {
            class_310 client = context.client();
            class_1297 ent = client.field_1687.method_8469(packet.id());
            if (ent != null && ent instanceof MovingBlockEntity mb) {
                mb.updateRotationGoals(packet.pitch(), packet.yaw(), packet.roll());
            }
        });

        // Opens a screen chosen by the "umid" byte in the compound; compounds without it and
        // unlisted type values do nothing.
        ClientPlayNetworking.registerGlobalReceiver(CustomItemStatusPayload.ID, (packet, context) -> {
            class_2487 nbt = packet.compound();
            // Checks both that the key exists and that method_10571 yields a value, so the get()
            // below has a value to read.
            if(nbt.method_10545("umid") && nbt.method_10571("umid").isPresent()) {
                byte type = nbt.method_10571("umid").get();
                switch(type) {
                    // Type 0 opens TEST_ITEM_SCREEN after loading it with the compound and the
                    // packet's player id.
                    case 0 -> context.client().method_1507(WeatherClassicClient.TEST_ITEM_SCREEN.loadNbt(nbt, packet.playerId()));
                    default -> { }
                }
            }
        });

        // Runs once per client tick: refreshes the periodic state, handles the debug key, spawns
        // ambient wind particles, ages counters, then applies tornado suction or wind push to
        // client.field_1724.
        ClientTickEvents.END_CLIENT_TICK.register((ClientTickEvents.EndTick)(client -> {
            // Nothing runs until both the world and field_1724 exist, so the code below can
            // dereference them freely.
            if (client.field_1687 == null || client.field_1724 == null) return;
            class_638 world = client.field_1687;
            // On a world change the cached nearest sources are dropped, because they belong to the
            // previous world.
            if (world.method_27983() != ClientGlobal.CURRENT_WORLD_KEY) {
                ClientGlobal.CURRENT_WORLD_KEY = world.method_27983();
                closestCluster = null;
                closestTornado = null;
            }

            // The expensive nearest-source searches run only when the counter is a multiple of 22,
            // for example at 0, 22 and 44.
            if (world.method_75260() % 22 == 0) {
                hasNightVision = client.field_1724.method_6059(class_1294.field_5925);

                // A removed cached cluster is cleared, and the search for a new one waits until
                // the next 22-step window.
                if (closestCluster != null && closestCluster.isRemoved()) {
                    closestCluster = null;
                } else if (!ClientGlobal.activeClusterSources.isEmpty()) {
                    // The search radius passed is 1024 blocks; if nothing is in range, c is
                    // presumably null and the cache is cleared by the assignment below.
                    TornadoParticleSource c =  ClientGlobal.getClosestCluster(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(), 1024);
                    if(closestCluster != c) closestCluster = c;
                }

                if (closestTornado != null && closestTornado.isRemoved()) {
                    closestTornado = null;
                } else if (!ClientGlobal.activeTornadoSources.isEmpty()) {
                    TornadoParticleSource c = ClientGlobal.getClosestTornado(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321(), 1024);
                    if(closestTornado != c) closestTornado = c;
                }
            }

            // The debug menu key works only with debug enabled and while the world key equals
            // class_1937.field_25179.
            if(ModConfig.getDebug() && client.field_1687.method_27983() == class_1937.field_25179) {
                // Loops while either binding's method_1436 returns true, so every queued press is
                // used up in one tick.
                while (WeatherClassicClient.DEBUG_MENU_BINDING.method_1436() || WeatherClassicClient.DEBUG_MENU_BINDING_ALT.method_1436()) {
                    // A defaultDebugPage of 0 or more opens the custom tornado screen; a negative
                    // value opens the general debug menu.
                    if(WeatherClassicClient.defaultDebugPage >= 0) {
                        client.method_1507(WeatherClassicClient.CUSTOM_TORNADO_SCREEN);
                    } else client.method_1507(WeatherClassicClient.DEBUG_MENU_SCREEN);
                }
            }

            // Everything below, including weather effects, the gust countdown and all push logic,
            // is skipped while client.method_1493() is true.
            if(client.method_1493()) return;

            // Weather effects tick before the gust countdown, so they see this tick's windGustTime
            // before it decreases.
            ClientGlobal.tickWeatherFX();

            // Local countdown of the gust set by WindStatusPayload; it stops at 0 and never goes
            // negative.
            if (ClientGlobal.windGustTime > 0) ClientGlobal.windGustTime -= 1;

            // Ambient wind particles around the player while it is gusty outdoors
            if (ClientGlobal.gusty && world.method_75260() % (ClientGlobal.gale || !ClientGlobal.activeTornadoSources.isEmpty() ? 20 : ClientGlobal.windStrength > 0.025 ? 30 : 40) == 0 && client.field_1687.method_27983() == class_1937.field_25179 && ClientGlobal.clientOutdoors && world.method_8409().method_43057() < (ClientGlobal.gale ? 0.6f : 0.2f)) {
                // With a gale or any tornado, 10 particles are tried per burst; otherwise 5.
                for (int windCount = 0; windCount < (ClientGlobal.gale || !ClientGlobal.activeTornadoSources.isEmpty() ? 10 : 5); windCount++) {
                    // Each horizontal offset is 5 plus a random draw, so particles never appear
                    // within 5 blocks of the player's entity on that axis; a draw of 7 gives 12,
                    // or -12 after the sign flip.
                    double tryX = 5 + world.field_9229.method_43048(15);
                    double tryZ = 5 + world.field_9229.method_43048(15);
                    tryX *= (world.field_9229.method_43056() ? -1 : 1);
                    tryZ *= (world.field_9229.method_43056() ? -1 : 1);
                    tryX += client.field_1724.method_23317();
                    tryZ += client.field_1724.method_23321();
                    // The vertical offset is a random int times a random float plus 0.5, flipped
                    // below the entity about a quarter of the time when the float is under 0.25.
                    double tryY = (world.field_9229.method_43048(10) * world.field_9229.method_43057()) + 0.5;
                    tryY *= (world.field_9229.method_43057() < 0.25f) ? -1 : 1;
                    tryY += client.field_1724.method_23318();
                    // The particle gets zero velocity; all of its motion comes from the particle
                    // itself.
                    world.method_8406(WCParticles.WIND_PARTICLE, tryX, tryY, tryZ, 0, 0, 0);
                }
            }

            // Every 200 counter steps all wind-core sources are dropped, so they vanish unless the
            // server resends them within that window.
            if (world.method_75260() % 200 == 0) {
                ClientGlobal.activeCoreTornadoSources.clear();
                // clientOutdoors, read by the wind particle condition above, is refreshed on this
                // same 200-step schedule.
                ClientGlobal.clientOutdoors = Wind.isOutsideInWindAreaClient(client.field_1724.method_33571(), world);
            }

            // With no tornado sources, the tornado flags are cleared and the debris counters are
            // aged before deciding whether any wind push is needed.
            if (ClientGlobal.activeTornadoSources.isEmpty()) {
                seesTornado = false;
                nearbyTornado = false;
                // Counts down only in ticks without tornado sources, so an active tornado holds
                // the grace period in place.
                if (recentTornadoDeathTime > 0) recentTornadoDeathTime -= 1;
                    // Every 800 counter steps the debris count is reset; rotation particles are
                    // reset too, but only once the 800-tick grace after a removal has run out.
                    if (world.method_75260() % 800 == 0) {
                        DebrisParticle.activeDebrisParticles = 0;
                        if (recentTornadoDeathTime <= 0) DebrisParticle.activeRotParticles = 0;
                    }
                // With neither tornadoes nor clusters and no gust left, there is nothing to push
                // with, so the tick ends here.
                if (ClientGlobal.activeClusterSources.isEmpty()) {
                    inCluster = false;
                    if (ClientGlobal.windGustTime <= 0) {
                        canBeBlownByWind = false;
                        return;
                    }
                }
            }
            // The pushes below happen only when CURRENT_WORLD_KEY is class_1937.field_25179;
            // elsewhere the flags are cleared and the tick ends.
            if(ClientGlobal.CURRENT_WORLD_KEY != class_1937.field_25179) {
                nearbyTornado = false;
                canBeBlownByWind = false;
                seesTornado = false;
                return;
            }
            // Looks up the nearest tornado on every tick rather than using the 22-step cached
            // closestTornado.
            TornadoParticleSource closest = ClientGlobal.getClosestTornado(client.field_1724.method_33571());
            // dist stays -1 when no tornado exists, and the dist >= 0 test below rejects that
            // case.
            double dist = -1;
            if(closest != null) dist = Utils.distanceXZ(client.field_1724.method_73189(),closest.getEmitter());
            // Tornado mode applies within 72 blocks beyond the tornado's grabDistance, measured on
            // the horizontal plane only; with grabDistance 40 that is up to 112 blocks.
            if (closest != null && closest instanceof ClientTornadoParticleSource tornado && (dist < closest.getStats().grabDistance + 72 && dist >= 0)) {
                // Adding the entity id staggers these visibility and exposure checks so each
                // entity refreshes them once every 40 ticks; id 13 at counter 27 gives 40 and
                // fires.
                if ((client.field_1724.method_5628() + world.method_75260()) % 40 == 0) {
                    nearbyTornado = true;
                    seesTornado = TornadoRotator.canEntitySeeSource(client.field_1724, tornado);
                    // Exposure is first tested through leaves and sea; only if that fails is the
                    // general wind-area test tried.
                    canBeBlownByWind = Wind.isSkyVisibleThroughLeavesAndSea(world, client.field_1724.method_24515(), client.field_1724.method_5869());
                    if (!canBeBlownByWind)
                        canBeBlownByWind = Wind.isOutsideInWindArea(client.field_1724.method_33571(), world);
                }

                // Inside grab range the server is told the movement input every tick, and a
                // client-side pull is added only in the cases below.
                if (tornado.isInGrabRange(client.field_1724.method_73189())) {
                    // Sends the entity's UUID, the two components read from
                    // field_3913.method_3128(), and the tornado's UUID.
                    ClientPlayNetworking.send(new PlayerVelocityPayload(client.field_1724.method_5667(), client.field_1724.field_3913.method_3128().field_1343, client.field_1724.field_3913.method_3128().field_1342, closest.getUuid()));
                    int d = Integer.MAX_VALUE;
                    // The view distance is only known when a server instance is reachable from the
                    // client. Otherwise it stays Integer.MAX_VALUE, and d*16 is computed as a long
                    // so the view distance check never passes in that case.
                    if(client.method_1576() != null) d = client.method_1576().method_3760().method_14568();

                    // The client pulls when the entity is near the outer edge (past grabDistance -
                    // 5), cannot see the tornado, is beyond the view distance in blocks, or
                    // method_5869() is true, and only if it is exposed and not in an invalid mode.
                    if ((dist > closest.getStats().grabDistance - 5 || !seesTornado || dist > (d*16L) ||
                            client.field_1724.method_5869()) && canBeBlownByWind && !Utils.inInvalidMode(client.field_1724)) {
                        // The pull uses the full far-suction value for the tornado type, negated
                        // so the push points from the entity back toward the emitter; only x and z
                        // are applied.
                        class_243 dif = client.field_1724.method_73189().method_1020(closest.getEmitter()).method_1029().method_1021(-TornadoRotator.getTornadoFarSuction(closest.getTornadoTypeForRotator(), false));
                            client.field_1724.method_5762(dif.field_1352, 0, dif.field_1350);
                    }
                } else if ((dist <= closest.getStats().grabDistance + 72) && canBeBlownByWind && !Utils.inInvalidMode(client.field_1724)) {
                    // Suction fades linearly from the grab distance out to 72 blocks beyond it
                    int maxDist = closest.getStats().grabDistance + 72; int minDist = closest.getStats().grabDistance;
                    float maxVel = TornadoRotator.getTornadoFarSuction(closest.getTornadoTypeForRotator(), false);
                    // With grabDistance 40 and dist 76, t = (76 - 40) / 72 = 0.5, so the push is
                    // half of maxVel; at dist 112 or more it is 0.
                    float t = (float)((dist - minDist)/(float)(maxDist-minDist));
                        // The clamp keeps t between 0 and 1, so a dist below grabDistance gives
                        // the full maxVel rather than more.
                        t = Math.max(0, Math.min(1,t));
                    float curVel = maxVel*(1-t);
                    // The direction is built the same way as in the grab-range branch; only its
                    // length is scaled by curVel.
                    class_243 dif = client.field_1724.method_73189().method_1020(closest.getEmitter()).method_1029().method_1021(-curVel);
                    client.field_1724.method_5762(dif.field_1352, 0, dif.field_1350);
                }
            } else {
                // Out of tornado range the visibility flag is dropped at once, without waiting for
                // the 40-tick check.
                if (seesTornado) {
                    seesTornado = false;
                }
                // Keeps the gust branch below from adding a second push in a tick where the
                // cluster already pushed.
                boolean blownByCluster = false;
                if (closestCluster != null && closestCluster instanceof ClientClusterParticleSource cluster) {
                    // Cluster exposure is rechecked on the same staggered 40-tick schedule;
                    // between checks the last canBeBlownByWind value is reused.
                    if ((client.field_1724.method_5628() + world.method_75260()) % 40 == 0) {
                        dist = Utils.distanceXZ(client.field_1724.method_73189(), cluster.getEmitter());
                        // A cluster counts only when its strength is above 0.001 and it lies
                        // within 64 horizontal blocks.
                        if (cluster.getStrength() > 0.001 && dist < 64) {
                            canBeBlownByWind = Wind.isSkyVisibleThroughLeaves(world, client.field_1724.method_24515());
                            if (!canBeBlownByWind)
                                canBeBlownByWind = Wind.isOutsideInWindArea(client.field_1724.method_33571(), world);
                            // inCluster follows exposure, so an entity under cover near a cluster
                            // is not treated as in it.
                            inCluster = canBeBlownByWind;
                        } else {
                            canBeBlownByWind = false;
                            inCluster = canBeBlownByWind;
                        }
                    }
                    // The wind push needs exposure, a valid mode, method_24828() true and mob wind
                    // not disabled in ModConfig.
                    if (canBeBlownByWind && !Utils.inInvalidMode(client.field_1724) && client.field_1724.method_24828() && !ModConfig.getNoMobWind()) {
                        class_243 vector = ClientGlobal.getGlobalWindVectorForPositionClient(client.field_1724.method_73189());
                        // A ghastly gale scales the wind vector by 1.5; otherwise it is used as
                        // is.
                        float mult = (float) (ClientGlobal.ghastlyGale ? 1.5f : 1);
                        client.field_1724.method_5762(vector.field_1352 * mult, 0, vector.field_1350 * mult);
                        blownByCluster = true;
                    }
                }
                // A gust pushes along the global wind when no cluster push happened this tick and
                // gust time remains.
                if (!blownByCluster && ClientGlobal.windGustTime > 0) {
                    // Exposure is rechecked every 40 ticks using only the leaf test and the
                    // wind-area fallback, without the sea test used for tornadoes.
                    if ((client.field_1724.method_5628() + world.method_75260()) % 40 == 0) {
                        canBeBlownByWind = Wind.isSkyVisibleThroughLeaves(world, client.field_1724.method_24515());
                        if (!canBeBlownByWind)
                            canBeBlownByWind = Wind.isOutsideInWindArea(client.field_1724.method_33571(), world);
                    }
                    if (canBeBlownByWind && !Utils.inInvalidMode(client.field_1724) && client.field_1724.method_24828() && !ModConfig.getNoMobWind()) {
                        class_243 vector = ClientGlobal.getGlobalWindVectorForPositionClient(client.field_1724.method_73189());
                        float mult = (float) (ClientGlobal.ghastlyGale ? 1.5f : 1);
                        client.field_1724.method_5762(vector.field_1352 * mult, 0, vector.field_1350 * mult);
                    }
                }
            }
        }));
        registerCustomTornadoRecievers();
    }

    /**
     * Sends an item's compound together with a player UUID to the server.
     */
    public static void sendCustomItemStatusPayload(class_2487 nbt, UUID id) {
        ClientPlayNetworking.send(new CustomItemStatusPayload(nbt, id));
    }

    /**
     * The payload constructor takes the range first and the position second, the reverse of this
     * method's parameters.
     */
    public static void sendTurbineStatePayload(class_2338 pos, byte range) {
        ClientPlayNetworking.send(new TurbineStatePayload(range, pos));
    }

    /**
     * Needs client.field_1724 to be non-null, since its UUID goes into the payload.
     */
    public static void sendDebugMenuPayload(byte menu, class_310 client) {
        ClientPlayNetworking.send(new DebugMenuPayload(menu, client.field_1724.method_5667()));
    }

    /**
     * Reads every AI setting from ClientCustomTornadoConfig and sends them with the final flag
     * true, where sendCustomTornadoAIPayload sends false.
     */
    public static void sendCustomTornadoSpawnPayload() {
        ClientPlayNetworking.send(new CustomTornadoAIPayload(
                ClientCustomTornadoConfig.getSpeed(),
                ClientCustomTornadoConfig.getRipType(true),
                ClientCustomTornadoConfig.getTime(),
                ClientCustomTornadoConfig.getPullType(true),
                ClientCustomTornadoConfig.getDispellerResistance(),
                ClientCustomTornadoConfig.getDestructionLvlOverride(),
                ClientCustomTornadoConfig.getChasePlayers(),
                true
        ));
    }

    /**
     * Same payload as the spawn request, but with caller-supplied values and the final flag false.
     */
    public static void sendCustomTornadoAIPayload(short speed, byte ripType, short time, byte pullType, float resistance, byte override, boolean chase) {
        ClientPlayNetworking.send(new CustomTornadoAIPayload(
                speed, ripType, time, pullType, resistance, override, chase, false
        ));
    }

    /**
     * Forwards the extra visual and sound settings unchanged; colors carries the red, green and
     * blue values as one vector.
     */
    public static void sendCustomTornadoExtrasPayload(short particleInterval, byte particleDistance, boolean clouds, boolean color, boolean cloudColor, Vector3f colors, boolean takeColor, int sound, byte passiveSound) {
        ClientPlayNetworking.send(new CustomTornadoExtrasPayload(
                particleInterval, particleDistance, clouds, color, cloudColor, colors, takeColor, sound, passiveSound
        ));
    }

    /**
     * Forwards the particle count and the four per-section size increases in the order the payload
     * expects.
     */
    public static void sendCustomTornadoParticlesPayload(byte particleCount, float baseInc, float bottomInc, float midInc, float topInc) {
        ClientPlayNetworking.send(new CustomTornadoParticlesPayload(particleCount, baseInc, bottomInc, midInc,topInc));
    }

    /**
     * Forwards the funnel shape settings unchanged.
     */
    public static void sendCustomTornadoShapePayload(byte particleRadius, short funnelWidth, byte pointedness, float tightening, float scaling) {
        ClientPlayNetworking.send(new CustomTornadoShapePayload(particleRadius, funnelWidth, pointedness, tightening, scaling));
    }

    /**
     * Forwards the spawning rules, including the switch type that the server echoes into
     * ClientGlobal.customTornadoSwitchType.
     */
    public static void sendCustomTornadoSpawningPayload(byte weatherEvent, float spawningPercent, byte biomeLock, byte switchType) {
        ClientPlayNetworking.send(new CustomTornadoSpawningPayload(weatherEvent, spawningPercent, biomeLock, switchType));
    }

    /**
     * Generic client-to-server message made of a type byte and a string.
     */
    public static void sendC2SGlobalComsPayload(byte type, String message) {
        ClientPlayNetworking.send(new C2SGlobalCommunicationPayload(type, message));
    }

    /**
     * The block position is packed into a long with method_10063 before sending, alongside three
     * byte offsets.
     */
    public static void sendAssemblerUpdatePayload(class_2338 pos, boolean activate, byte oX, byte oY, byte oZ) {
        ClientPlayNetworking.send(new AssemblerUpdatePayload(pos.method_10063(), activate, oX, oY, oZ));
    }

    /**
     * Runs on disconnect and puts the shared wind and storm fields back to calm values, empties
     * every source map and zeroes the particle counters and flags.
     */
    private static void resetWeatherOnClient() {
        closestCluster = null; ClientGlobal.activeTornadoSources.clear();
        ClientGlobal.gusty = false; ClientGlobal.windy = false;  ClientGlobal.windAngle = 0;
        ClientGlobal.windStrength = 0;  ClientGlobal.downpour = false;
        ClientGlobal.severeStorm = false;  ClientGlobal.severeStormTransitionTicks = 0;
        ClientGlobal.downpourTransitionTicks = 0; ClientGlobal.activeCoreTornadoSources.clear();
        ClientGlobal.activeClusterSources.clear(); StormParticle.activeRotParticles = 0;
        DebrisParticle.activeDebrisParticles = 0; hasNightVision = false;
        inCluster = false; seesTornado = false; canBeBlownByWind = false;
        nearbyTornado = false;
        WeatherClassicClient.debugInfoStuck = false;
    }

    /**
     * Receivers that copy the server's custom tornado settings into ClientCustomTornadoConfig so
     * the custom tornado screen shows the current values.
     */
    private static void registerCustomTornadoRecievers() {
        // Each field from the AI payload is written straight to its config setter; the payload's
        // final flag is not read here.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoAIPayload.ID, (packet, context) -> {
            short speed = packet.speed();
            byte pullType = packet.pullType();
            byte ripType = packet.ripType();
            float dResistance = packet.dispellerResistance();
            short time = packet.time();
            byte override = packet.destructionOverride();
            boolean chase = packet.chase();
            ClientCustomTornadoConfig.setChasePlayers(chase);
            ClientCustomTornadoConfig.setDestructionLvlOverride(override);
            ClientCustomTornadoConfig.setSpeed(speed);
            ClientCustomTornadoConfig.setTime(time);
            ClientCustomTornadoConfig.setPullType(pullType);
            ClientCustomTornadoConfig.setRipType(ripType);
            ClientCustomTornadoConfig.setDispellerResistance(dResistance);
        });

        // Copies the funnel shape values into the config one setter per field.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoShapePayload.ID, (packet, context) -> {
            short width = packet.funnelWidth();
            byte particleRadius = packet.particleRadius();
            byte pointedness = packet.pointedness();
            float tightening = packet.tightening();
            float scaling = packet.scaling();
            ClientCustomTornadoConfig.setScaling(scaling);
            ClientCustomTornadoConfig.setFunnelWidth(width);
            ClientCustomTornadoConfig.setParticleRadiusLvl(particleRadius);
            ClientCustomTornadoConfig.setFunnelPointedness(pointedness);
            ClientCustomTornadoConfig.setFunnelTightening(tightening);
        });

        // Copies the extras into the config; the color vector is read component by component into
        // a new Vector3f before being split into red, green and blue.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoExtrasPayload.ID, (packet, context) -> {
            byte extraParticleDist = packet.particleDistance();
            short extraParticleInterval = packet.particleInterval();
            boolean cloudColor = packet.cloudColor();
            boolean colorOverride = packet.color();
            Vector3f colors = new Vector3f(packet.colors().x(), packet.colors().y(), packet.colors().z());
            boolean spawnClouds = packet.clouds();
            boolean surroundingColor = packet.getColorsAround();
            int soundDist = packet.soundDist();
            byte soundType = packet.passiveSound();
            ClientCustomTornadoConfig.setPassiveeSoundType(soundType);
            ClientCustomTornadoConfig.setSoundDist(soundDist);
            ClientCustomTornadoConfig.setTakeSurroundingColor(surroundingColor);
            ClientCustomTornadoConfig.setExtraParticleDistance(extraParticleDist);
            ClientCustomTornadoConfig.setExtraParticleInterval(extraParticleInterval);
            ClientCustomTornadoConfig.setCloudColorOverride(cloudColor);
            ClientCustomTornadoConfig.setColorOverride(colorOverride);
            ClientCustomTornadoConfig.setCreateClouds(spawnClouds);
            ClientCustomTornadoConfig.setRed(colors.x);
            ClientCustomTornadoConfig.setGreen(colors.y);
            ClientCustomTornadoConfig.setBlue(colors.z);
        });

        // Copies the particle count and the four size increases into the config.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoParticlesPayload.ID, (packet, context) -> {
            float baseInc = packet.baseInc();
            byte particleCount = packet.particleCount();
            float bottomInc = packet.bottomInc();
            float midInc = packet.midInc();
            float topInc = packet.topInc();
            ClientCustomTornadoConfig.setBaseParticleSizeIncrease(baseInc);
            ClientCustomTornadoConfig.setParticleCount(particleCount);
            ClientCustomTornadoConfig.setBottomParticleSizeIncrease(bottomInc);
            ClientCustomTornadoConfig.setMidParticleSizeIncrease(midInc);
            ClientCustomTornadoConfig.setTopParticleSizeIncrease(topInc);
        });

        // The switch type goes to ClientGlobal rather than ClientCustomTornadoConfig; the other
        // three values go to the config.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoSpawningPayload.ID, (packet, context) -> {
            byte weatherEventType = packet.weatherEventType();
            byte biomeLockType = packet.biomeLock();
            float spawnPercent = packet.spawnPercent();
            byte switchType = packet.switchType();
            ClientGlobal.customTornadoSwitchType = switchType;
            ClientCustomTornadoConfig.setWeatherEventType(weatherEventType);
            ClientCustomTornadoConfig.setBiomeLockType(biomeLockType);
            ClientCustomTornadoConfig.setSpawnPercent(spawnPercent);
        });

        // Stores whether the alternate custom tornado setup is in use, replacing any earlier
        // value.
        ClientPlayNetworking.registerGlobalReceiver(CustomTornadoSwitchPayload.ID, (packet, context) -> {
            boolean usingAlt = packet.alt();
            ClientCustomTornadoConfig.USING_ALT = usingAlt;
        });
    }
}
