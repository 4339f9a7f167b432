/*
 * Holds the mod's server-wide shared state in static fields and the helpers that read and change
 * it. setupGlobals binds the Wind, Weather and GlobalSoundManager objects to one world and resets
 * the counters, and invalidGlobals reports when they must be rebuilt for a different world.
 * incrementTimeFactors is meant to run every tick: it advances the sound clock, decays the
 * forecast-message counter, runs the post-join warning timer and counts down the forecast
 * cooldown. Tornado and cluster registries drive the forced-chunk set, which
 * normalizeTornadoChunks prunes to chunks still near a storm. The same registries feed the
 * closest-storm searches and the position-dependent wind vector.
 */
package net.jaltevia.global;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5838;
import net.minecraft.class_6017;
import net.minecraft.server.MinecraftServer;
import net.jaltevia.config.ModConfig;
import net.jaltevia.entity.breezling.WindManipulator;
import net.jaltevia.global.tools.WeatherEventProbabilityCalculator;
import net.jaltevia.help.Utils;
import net.jaltevia.item.WindCore;
import net.jaltevia.mixin.ServerWorldAccessor;
import net.jaltevia.moving_block.templates.MBTemplateBuilder;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.clusters.StormClusterPE;
import net.jaltevia.storm.debris.DebrisEntity;

import org.joml.Vector3f;

public class Global {

    /**
     * Registry of tornadoes. It is kept free of duplicates by addTornado, and the chunk, distance
     * and wind helpers below read it.
     */
    public static List<TornadoEntity> activeTornadoes = new ArrayList<>();
    /**
     * Chunks passed to method_17988 with true. normalizeTornadoChunks replaces this set with a new
     * one, so a reference held elsewhere goes stale after any force call.
     */
    public static Set<class_1923> forcedTornadoChunks = new HashSet<>();
    /**
     * These three stay null until setupGlobals runs. invalidGlobals checks them before use.
     */
    public static GlobalSoundManager serverSoundManager = null;
    public static Wind wind = null;
    public static Weather weather = null;

    /**
     * Counts ticks up to 300 after markPlayerJoined and stops there.
     */
    private static int timeSinceLastPlayerJoined = 0;
    /**
     * Mod-side clock for sounds. It grows in 1000 ms steps, not from the system clock.
     */
    private static long systemMilisecondsForSounds;
    private static int globalForecastCooldown = 0;
    /**
     * Cached forecast code. Values 1 and 2 are treated as a pair that retrieveGlobalForecast may
     * swap.
     */
    private static byte globalForecast = 0;
    /**
     * Forecast messages still counted against the spam limit. The count decays by one every 300
     * ticks.
     */
    private static short forecastMessages = 0;
    private static byte customTornadoSwitchType = 0;

    public static List<StormClusterPE> activeClusters = new ArrayList<>();
    public static Set<DebrisEntity> movingBlocks = new HashSet<>();
    public static List<MBTemplateBuilder> templateBuilders = new ArrayList<>();

    /**
     * On each call where serverTicks is a multiple of server.method_54833().method_54748(), the
     * sound clock advances 1000 ms.
     */
    public static void incrementTimeFactors(MinecraftServer server, int serverTicks){
        if(serverTicks % server.method_54833().method_54748() == 0)
            systemMilisecondsForSounds += 1000;

        // The decay uses method_3780 rather than serverTicks, so the two schedules are
        // independent.
        if(forecastMessages > 0 && server.method_3780() % 300 == 0)
            forecastMessages--;

        // The warning fires once, on the call that brings the counter to exactly 300. It only
        // fires again after markPlayerJoined resets the counter.
        if(timeSinceLastPlayerJoined < 300){
            timeSinceLastPlayerJoined++;
            if(timeSinceLastPlayerJoined >= 300)
                Global.tryWarnAboutOutdatedConfig(server);
        }

        if(globalForecastCooldown > 0)
            globalForecastCooldown--;
    }

    public static void tryWarnAboutOutdatedConfig(MinecraftServer server){
        if(ModConfig.WARN_DUE_TO_OUTDATED_VERSION)
            server.method_3760().method_14571().forEach(p -> p.method_64398(class_2561.method_43470("§cOutdated config file detected for Weather & Tornadoes Remastered. Please delete the existing file or rename it to allow a new config file to generate!")));
    }

    /**
     * The counter rises by one per call, not per player, and rises even when the list is empty.
     * The text is a translation key under forecast.jaltevia.
     */
    public static void sendForecastMessage(List<class_1657> players, String translatable){
        forecastMessages++;
        for(class_1657 player : players){
            player.method_7353(class_2561.method_43471("forecast.jaltevia." + translatable), false);
        }
    }

    // Prevent forecast message spam
    public static boolean canSendForecastMessage(){
        // With the 300-tick decay, at most 7 messages count at once. After 7 sends, one more is
        // allowed roughly every 300 ticks.
        return forecastMessages < 7;
    }

    public static long getCurrentMilisecondsInMod(){
        return systemMilisecondsForSounds;
    }

    public static boolean playerRecentlyJoined(){
        return timeSinceLastPlayerJoined < 300;
    }

    public static void markPlayerJoined(){
        timeSinceLastPlayerJoined = 0;
    }

    public static int getPlayerJoinTime(){
        return timeSinceLastPlayerJoined;
    }

    /**
     * True if any global is missing or bound to a world other than the given one. Callers use it
     * to decide whether setupGlobals must run.
     */
    public static boolean invalidGlobals(class_3218 world){
        return serverSoundManager == null || wind == null || weather == null || wind.getWorld() != world || serverSoundManager.getWorld() != world || weather.getWorld() != world;
    }

    /**
     * Replaces all three globals and resets counters and activeClusters. activeTornadoes,
     * forcedTornadoChunks, movingBlocks and templateBuilders are left as they are.
     */
    public static void setupGlobals(class_3218 world){
        markPlayerJoined();
        Global.wind = new Wind(world);
        Global.serverSoundManager = new GlobalSoundManager(world);
        Global.weather = new Weather(world);
        forecastMessages = 0; globalForecast = 0; globalForecastCooldown = 0; systemMilisecondsForSounds = 0;
        customTornadoSwitchType = 0;
        activeClusters.clear();
    }

    public static void setGlobalForecastCooldown(int time){
        globalForecastCooldown = time;
    }

    public static int getGlobalForecastCooldown(){
        return globalForecastCooldown;
    }

    public static byte getGlobalForecast(){
        return globalForecast;
    }

    public static void setGlobalForecast(byte value){
       globalForecast = value;
    }

    /**
     * Returns the current event's forecast when one exists (value above -2). Otherwise it returns
     * the cached global forecast, with 1 and 2 swapped so they agree with whether this position
     * gets precipitation.
     */
    public static byte retrieveGlobalForecast(class_1937 world, class_2338 pos){
        if(globalForecastCooldown <= 0){
            byte forecast = WeatherEventProbabilityCalculator.getLocalForecastAsByte(world, pos);
            // A negative local result is returned without caching and without setting the
            // cooldown, so the next call asks again.
            if (forecast < 0)
                return forecast;

            globalForecast = forecast;
            // The cached value then holds for a random cooldown drawn with bounds 1200 and 6200,
            // counted down by incrementTimeFactors.
            int cooldown = world.method_8409().method_39332(1200, 6200);
            setGlobalForecastCooldown(cooldown);
        }

        byte current = WeatherEventProbabilityCalculator.getForecastForCurrentEvent(world, pos);
        if(current > -2)
            return current;

        // Values other than 1 and 2 need no adjustment for local weather.
        if(globalForecast != 2 && globalForecast != 1)
            return globalForecast;

        // "rain" is true when the biome's precipitation at pos, for the world's sea level, differs
        // from class_1959.class_1963.field_9383.
        boolean rain = world.method_23753(pos).comp_349().method_48162(pos, world.method_8615()) != class_1959.class_1963.field_9383;
        if(globalForecast == 2 && !rain)
            return globalForecast;
        else if(globalForecast == 1 && rain)
            return globalForecast;

        // Only the mismatched cases reach this line: 2 with rain gives 1, and 1 without rain gives
        // 2. The final fallback of 1 is never reached.
        return (byte) (globalForecast == 2 && rain ? 1 : (globalForecast == 1 && !rain ? 2 : 1));
    }

    /**
     * The tornado is registered before pruning so that its own chunk passes the proximity test and
     * stays in the set.
     */
    public static void forceChunksForTornadoSpawn(class_3218 world, TornadoEntity entity, class_1923 pos) {
        Global.forcedTornadoChunks.add(pos);
        Global.addTornado(entity);
        world.method_17988(pos.field_9181, pos.field_9180, true);
        normalizeTornadoChunks(world);
    }

    /**
     * The chunk survives the pruning only if a tornado or a cluster already in activeClusters is
     * within the keep distance.
     */
    public static void forceChunksForClusterSpawn(class_3218 world, class_1923 pos){
        Global.forcedTornadoChunks.add(pos);
        world.method_17988(pos.field_9181, pos.field_9180, true);
        normalizeTornadoChunks(world);
    }

    /**
     * Returns false without changes if the storm is removed or its centre chunk is already forced.
     * Neighbours are not added in that case either.
     */
    public static boolean forceChunksForTornado(class_3218 world, class_1923 cpos, boolean removed, boolean useLarge) {
        if(removed || !canSetForced(cpos))
            return false;

        Global.forcedTornadoChunks.add(cpos);
        world.method_17988(cpos.field_9181, cpos.field_9180, true);
        if(useLarge){
            // Radius 2 forces a 5x5 block of chunks (the centre plus 24 neighbours), and radius 1
            // forces 3x3. Neighbours already in the set are skipped.
            int dist = ModConfig.getSimpleForcedChunks() ? 1 : 2;
            for(int xx = -dist; xx <= dist; xx++) {
                for (int zz = -dist; zz <= dist; zz++) {
                    if(xx == 0 && zz == 0) continue;
                    class_1923 ccc = new class_1923(cpos.field_9181 + xx, cpos.field_9180 + zz);
                    if(Global.forcedTornadoChunks.contains(ccc)) continue;
                    Global.forcedTornadoChunks.add(ccc);
                    world.method_17988(cpos.field_9181 + xx, cpos.field_9180 + zz, true);
                }
            }
        }
        normalizeTornadoChunks(world);
        return true;
    }

    /**
     * Keeps a chunk when it lies within the square distance of some tornado or cluster chunk,
     * comparing x and z separately. Every other chunk is passed to method_17988 with false and
     * dropped.
     */
    public static void normalizeTornadoChunks(class_3218 world) {
        Set<class_1923> nList = new HashSet<>();
        forcedTornadoChunks.stream().forEach((cpos) -> {
            boolean stormWithin = activeTornadoes.stream().anyMatch(p -> {
                class_1923 cc = p.method_31476();
                // Tornadoes whose ripType byte is above 2 keep a radius of 2, or 1 under the
                // simple setting. All other tornadoes keep 1, matching the radius used when the
                // chunks were forced.
                byte dist = (byte) (p.getStats().ripType.asByte() > 2 ? (ModConfig.getSimpleForcedChunks() ? 1 : 2) : 1);
                if(Math.abs(cc.field_9181 - cpos.field_9181) <= dist && Math.abs(cc.field_9180 - cpos.field_9180) <= dist)
                    return true;
                return false;
            });
            boolean clusterWithin = activeClusters.stream().anyMatch(p -> {
                class_1923 cc = p.getChunkPos();
                // Clusters always keep a 3x3 area around their chunk.
                if(Math.abs(cc.field_9181 - cpos.field_9181) <= 1 && Math.abs(cc.field_9180 - cpos.field_9180) <= 1)
                    return true;
                return false;
            });
            if(!stormWithin && !clusterWithin)
                world.method_17988(cpos.field_9181, cpos.field_9180, false);
            else
                nList.add(cpos);
        });
        forcedTornadoChunks = nList;
    }

    private static boolean canSetForced(class_1923 chunkPos){
        if(forcedTornadoChunks.contains(chunkPos)) return false;
        return true;
    }

    public static void removeTornado(TornadoEntity entity){
        if(activeTornadoes.contains(entity))
            activeTornadoes.remove(entity);
    }

    public static void addTornado(TornadoEntity entity){
        if(!activeTornadoes.contains(entity))
            activeTornadoes.add(entity);
    }

    public static void removeCluster(StormClusterPE entity){
        if(activeClusters.contains(entity))
            activeClusters.remove(entity);
    }

    public static void addCluster(StormClusterPE entity){
        if(!activeClusters.contains(entity))
            activeClusters.add(entity);
    }

    /**
     * Strictly above the limit. With a limit of 3, three tornadoes make maxTornadoesReached true
     * but this false.
     */
    public static boolean overMaxTornadoes(){
        return activeTornadoes.size() > ModConfig.getMaxTornadoes();
    }

    public static boolean maxTornadoesReached(){
        return activeTornadoes.size() >= ModConfig.getMaxTornadoes();
    }

    public static boolean tornadoActive(){
        return activeTornadoes.size() > 0;
    }

    /**
     * Skips tornadoes already dying and those whose world reports method_8608 as true. The result
     * tells whether the list was non-empty, not whether any tornado was acted on.
     */
    public static boolean dispelAllTornadoes(){
        for(TornadoEntity t : activeTornadoes){
            if(!t.getDying() && !t.method_73183().method_8608())
                t.method_5768((class_3218) t.method_73183());
        }
        return !activeTornadoes.isEmpty();
    }

    /**
     * The result only tells whether either list had entries before the kills.
     */
    public static boolean killAllStorms(){
        for(TornadoEntity t : activeTornadoes)
            t.killStorm();
        for(StormClusterPE t : activeClusters)
            t.killStorm();
        return !activeTornadoes.isEmpty() || !activeClusters.isEmpty();
    }

    public static boolean killClusters(){
        for(StormClusterPE t : activeClusters)
            t.killStorm();
        return !activeClusters.isEmpty();
    }

    public static boolean killTornadoes(){
        for(TornadoEntity t : activeTornadoes)
            t.killStorm();
        return !activeTornadoes.isEmpty();
    }

    /**
     * Distances are truncated to int, and on a tie the earlier list entry wins. Returns null when
     * there are no clusters.
     */
    public static StormClusterPE getClosestCluster(class_2338 pos){
        int closest = Integer.MAX_VALUE;
        StormClusterPE cluster = null;
        for(StormClusterPE t : activeClusters){
            int dist = (int) Utils.distanceXYZ(pos, t.getBlockPos());
            if(dist < closest) {
                closest = dist;
                cluster = t;
            }
        }
        return cluster;
    }

    public static boolean maxClustersReached(){
        return activeClusters.size() >= ModConfig.getMaxClusters();
    }

    public static boolean overMaxClusters(){
        return activeClusters.size() > ModConfig.getMaxClusters();
    }

    // Closest cluster that can support a tornado and has none bound to it yet
    public static StormClusterPE getClosestClusterNoTornado(class_2338 pos){
        int closest = Integer.MAX_VALUE;
        StormClusterPE cluster = null;
        for(StormClusterPE t : activeClusters){
            if(doesClusterHaveTornado(t) || !t.canSupportTornado()) continue;
            int dist = (int) Utils.distanceXYZ(pos, t.getBlockPos());
            if(dist < closest) {
                closest = dist;
                cluster = t;
            }
        }
        return cluster;
    }

    /**
     * Same search, but clusters farther than maxDist are skipped. A cluster exactly maxDist away
     * still qualifies.
     */
    public static StormClusterPE getClosestClusterNoTornado(class_2338 pos, int maxDist){
        int closest = Integer.MAX_VALUE;
        StormClusterPE cluster = null;
        for(StormClusterPE t : activeClusters){
            if(doesClusterHaveTornado(t) || !t.canSupportTornado()) continue;
            int dist = (int) Utils.distanceXYZ(pos, t.getBlockPos());
            if(dist > maxDist) continue;
            if(dist < closest) {
                closest = dist;
                cluster = t;
            }
        }
        return cluster;
    }

    /**
     * Bindings are matched by cluster id, not by object identity, so a different instance with the
     * same id counts as bound.
     */
    public static boolean doesClusterHaveTornado(StormClusterPE cluster){
        if(activeTornadoes.stream().anyMatch(p -> p.getBoundCluster() != null && p.getBoundCluster().getId().equals(cluster.getId())))
            return true;
        return false;
    }

    /**
     * Returns null when no tornado is registered. Ties keep the first tornado in list order.
     */
    public static TornadoEntity getClosestTornado(class_243 vec){
        int closest = Integer.MAX_VALUE;
        TornadoEntity tornado = null;
        for(TornadoEntity t : activeTornadoes){
            int dist = (int) Utils.distanceXYZ(vec,  t.method_73189());
            if(dist < closest) {
                closest = dist;
                tornado = t;
            }
        }
        return tornado;
    }

    public static TornadoEntity getClosestTornado(class_2338 pos){
        int closest = Integer.MAX_VALUE;
        TornadoEntity tornado = null;
        for(TornadoEntity t : activeTornadoes){
            int dist = (int) Utils.distanceXYZ(pos,  t.method_24515());
            if(dist < closest) {
                closest = dist;
                tornado = t;
            }
        }
        return tornado;
    }

    /**
     * Skips ent by reference. Returns null when ent is the only registered tornado.
     */
    public static TornadoEntity getClosestOtherTornado(TornadoEntity ent){
        int closest = Integer.MAX_VALUE;
        TornadoEntity tornado = null;
        for(TornadoEntity t : activeTornadoes){
            if(t == ent) continue;
            int dist = (int) Utils.distanceXYZ(ent.method_73189(),  t.method_73189());
            if(dist < closest) {
                closest = dist;
                tornado = t;
            }
        }
        return tornado;
    }

    public static void messageServer(String message, class_3218 world){
        for(class_1657 player : world.method_18456())
            player.method_7353(class_2561.method_43470(message), false);
    }

    public static List<class_3222> getGlobalPlayers(class_3218 world){
        return world.method_8503().method_3760().method_14571();
    }

    public static void setRaining(class_3218 globalWorld) {
        globalWorld.method_27910(0, processDuration(globalWorld, class_3218.field_41750), true, false);
    }

    public static void setThundering(class_3218 globalWorld) {
        globalWorld.method_27910(0, processDuration(globalWorld, class_3218.field_41751), true, true);
    }

    public static void setClear(class_3218 globalWorld) {
        globalWorld.method_27910(processDuration(globalWorld, class_3218.field_41749), 0, false, false);
    }

    /**
     * Samples the provider with the world's random source, so each weather call gets a fresh
     * length.
     */
    private static int processDuration(class_3218 world, class_6017 provider){
        return provider.method_35008(world.method_8409());
    }

    public static boolean playersSkippingNight(class_3218 world){
        // The percentage comes from the game rule field_28357, and both sleep-manager checks must
        // pass with it.
        int percent = world.method_64395().method_76185(class_1928.field_28357);
        class_5838 manager = ((ServerWorldAccessor) world).getSleepManager();
        if(manager.method_33812(percent) && manager.method_33813(percent, world.method_18456()))
            return true;

        return false;
    }

    /**
     * Adding 90 degrees rotates the angle. For example, angle 0 gives 90 degrees, so x is about 0
     * and z equals the full wind strength. Requires wind to be set.
     */
    public static Vector3f getSimpleGlobalWindVector(){
        double radians = Math.toRadians(wind.getWindAngle() + 90);
        double moveX = (double) (wind.getWindStrength()) * Math.cos(radians);
        double moveZ = (double) (wind.getWindStrength()) * Math.sin(radians);
        Vector3f vec = new Vector3f((float) moveX, 0, (float) moveZ);
        return vec;
    }

    public static class_243 getGlobalWindVectorForPosition(class_243 ref){
        if(!activeTornadoes.isEmpty()){
            TornadoEntity ent = Global.getClosestTornado(ref);
            if(ent != null){
                // Near a tornado, the wind points from ref toward the tornado's method_33571
                // point. Normalizing happens before y is zeroed, so a large height gap shrinks the
                // horizontal push; a point directly below gives a zero vector.
                class_243 vec = ent.method_33571().method_1020(ref).method_1029().method_18805(0.057F, 0, 0.057F);
                return vec;
            }
        }
        double radians = Math.toRadians(wind.getWindAngle() + 90);
        double moveX = (double) (wind.getWindStrength()) * Math.cos(radians);
        double moveZ = (double) (wind.getWindStrength()) * Math.sin(radians);
        class_243 vec = new class_243((float) moveX, 0, (float) moveZ);
        return vec;
    }

    public static WindManipulator getBreezeForManipulation(class_1937 world, class_2338 pos){
        // Searches a box grown by 2 blocks on each axis around pos and excludes entities for which
        // method_31747 is true. The first match in the returned list is used.
        List<class_1297> entities = world.method_8333(null, new class_238( pos).method_1009(2, 2,  2), p -> p instanceof WindManipulator && !p.method_31747() );
        if(!entities.isEmpty()) return (WindManipulator) entities.get(0);
        return null;
    }

    // Returns the nearby player using a wind core as the manipulator
    public static WindManipulator getPlayerForManipulation(class_1937 world, class_243 particle){
        // Takes the nearest player within 16 blocks who passes the line-of-sight check. That
        // player must be actively using a WindCore, with method_23320 within 5 blocks of the
        // particle's height. The cast assumes the player object implements WindManipulator.
        class_1657 player = world.method_8604(particle.field_1352, particle.field_1351,  particle.field_1350, 16, p -> Utils.canSeeVec(world, particle, p.method_33571()));
        if(player == null) return null;
        if(player.method_6030().method_7909() instanceof WindCore && player.method_6115() && Math.abs(player.method_23320() - particle.field_1351) < 5){
            return (WindManipulator) player;
        }
        return null;
    }

    /**
     * Block-position variant of the lookup above, with the visibility check run from the player's
     * point to pos.
     */
    public static WindManipulator getPlayerForManipulation(class_1937 world, class_2338 pos){
        class_1657 player = world.method_8604(pos.method_10263(), pos.method_10264(),  pos.method_10260(), 16, p ->  Utils.canSeePos(world, p.method_33571(), pos));
        if(player == null) return null;
        if(player.method_6030().method_7909() instanceof WindCore && player.method_6115() && Math.abs(player.method_23320() - pos.method_10264()) < 5){
            return (WindManipulator) player;
        }
        return null;
    }

    public static byte getCustomTornadoSwitchType(){
        return customTornadoSwitchType;
    }

    public static void setCustomTornadoSwitchType(byte type){
        customTornadoSwitchType = type;
    }

    public static List<TornadoEntity> getAllActiveCustomTornadoes(){
        if(activeTornadoes.isEmpty()) return List.of();
        // Type 5 selects the custom tornadoes. Both return paths give an unmodifiable list.
        return activeTornadoes.stream().filter(p -> p.getTornadoType() == 5).toList();
    }

    // World-aware method to check if a position is currently being built
    public static boolean isTemplateBuilderAt(class_1937 world, class_2338 pos) {
        return templateBuilders.stream().anyMatch(p -> p.world.equals(world) && p.pos.equals(pos));
    }
}
