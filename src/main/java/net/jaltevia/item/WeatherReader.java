/*
 * Hand-held weather instrument with two modes, switched by the SENSOR marker either with a
 * sneaking use or by using it on a TORNADO_SENSOR block. In sensor mode, using it reports the
 * nearest tornado, or failing that the nearest storm cluster, within 512 blocks, and the inventory
 * tick sounds an alert while a destructive tornado is inside the configured detector range. In
 * forecast mode, using it turns Global.retrieveGlobalForecast into a message and a status marker.
 * The tick clears that marker and FORECASTING once the 40-count cooldown ends. All stack state is
 * held as presence markers sharing the empty compound C.
 */
package net.jaltevia.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9331;
import net.jaltevia.WeatherClassic;
import net.jaltevia.config.ModConfig;
import net.jaltevia.global.Global;
import net.jaltevia.help.Utils;
import net.jaltevia.registry.WCBlocks;
import net.jaltevia.registry.WCItems;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoRipper;
import net.jaltevia.storm.clusters.StormClusterPE;

public class WeatherReader extends class_1792 {
    /**
     * An empty compound shared as a presence marker for SENSOR, FORECASTING and the forecast
     * status components; only set versus null matters.
     */
    private static final class_9279 C = class_9279.method_57456(new class_2487());

    public WeatherReader(class_1792.class_1793 settings) { super(settings); }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        super.method_67187(stack, context, displayComponent, textConsumer, type);
        // Adds the mode-switch hint after whatever lines super produces.
        textConsumer.accept(class_2561.method_43470("Interact while crouching to change modes").method_27692(class_124.field_1080));
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        // Only player holders are handled. In sensor mode the check runs when method_75260 is a
        // multiple of 80. The squared XZ distance is compared with the squared range, so no square
        // root is taken. With a range of 100 and a tornado 60 and 70 blocks off on X and Z,
        // 3600+4900=8500 is below 10000, and the alert sounds at every check while it stays in
        // range.
        if(entity instanceof class_1657 user) {
            if(isSensor(stack)) {
                if(world.method_75260() % 80 == 0) {
                    TornadoEntity tornado = Global.getClosestTornado(entity.method_24515());
                    if(tornado != null && tornado.isDestructiveStorm() && Utils.squaredDistanceXZ(tornado.method_24515(), entity.method_24515()) < (ModConfig.getTornadoDetectorRange() * ModConfig.getTornadoDetectorRange())) {
                        if (!isForecasting(stack)) setForecasting(stack, true);
                        Utils.playSound(entity, world, entity.method_24515(), WeatherClassic.WEATHER_READER_ALERT, class_3419.field_15254, 1f, 1f);
                    } else if (isForecasting(stack)) setForecasting(stack, false);
                }
            } else if (!user.method_7357().method_7904(stack) && isForecasting(stack)){
                setForecasting(stack, false);
                negateStatus(stack);
            }
        }
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only the server acts; the client returns field_21466 at once. A user whose field_6012 is
        // below 10 gets field_5814.
        if(world.method_8608()) return class_1269.field_21466;
        if(user.field_6012 < 10) return class_1269.field_5814;
        class_1799 stack = user.method_5998(hand);
        // Sneaking flips the mode, applies a 20-count cooldown and plays a low-pitched click
        // instead of giving a reading.
        if(user.method_5715()) {
            setSensor(stack, !isSensor(stack));
            user.method_7357().method_62835(stack, 20);
            Utils.playSound(user, world, user.method_24515(), WeatherClassic.WEATHER_READER_CLICK, class_3419.field_15248, 1f, 0.2f);
            return class_1269.field_21466;
        }
        if(isSensor(stack)) {
            // A tornado takes priority over clusters: if the nearest tornado is 512 or more blocks
            // away, no message is sent and clusters are not checked.
            TornadoEntity tornado = Global.getClosestTornado(user.method_24515());
            if(tornado != null) {
                int dist = (int)Utils.distanceXZ(tornado.method_24515(), user.method_24515());
                if(dist < 512) {
                    TornadoRipper.RipType ripType = tornado.getStats().ripType;
                    String message = "LOW DANGER";
                    // A ripType byte above 2 means extreme; 1 or 2 means moderate or significant
                    // depending on variant; anything lower stays at low.
                    if(ripType.asByte() > 2) message = "§4EXTREME DANGER";
                    else if(ripType.asByte() > 0) message = tornado.variant ? "§6MODERATE DANGER" : "§cSIGNIFICANT DANGER";
                    user.method_7353(class_2561.method_43470("[ Active Tornado: " + message + "§f - " + dist + " blocks away ]"), true);
                }
            } else {
                StormClusterPE cluster = Global.getClosestCluster(user.method_24515());
                if(cluster != null) {
                    int dist = (int)Utils.distanceXZ(user.method_24515(), cluster.getBlockPos());
                    if(dist < 512) {
                        //calculate risk
                        int riskLevel = 0;
                        // Risk starts from getCurrentCap thresholds and is lowered by up to two
                        // steps. For example, a cap of 0.6 gives 2; with strength 0.4 and
                        // method_8546 false, the next check lowers it to 1; the strength check
                        // then leaves it there, since it is not above 1, and the result is
                        // MODERATE RISK.
                        if(cluster.getCurrentCap() > 0.8) riskLevel = 3;
                        else if(cluster.getCurrentCap() > 0.5) riskLevel = 2;
                        else if(cluster.getCurrentCap() > 0.3) riskLevel = 1;

                        // Lowered by one when the world's method_8546 is false and the cluster
                        // either will not spawn a tornado when dying or has strength below 0.5.
                        if(!world.method_8546() && (!cluster.spawnTornadoIfDying || cluster.getStrength() < 0.5) && riskLevel > 0) riskLevel--;

                        //weaker clusters are less risky
                        if(cluster.getStrength() < 0.5 && riskLevel > 1) riskLevel--;

                        // A risk of 0 falls to the default branch.
                        String risk = switch(riskLevel) {
                            case 1 -> "§eMODERATE RISK";
                            case 2 -> "§cHIGH RISK";
                            case 3 -> "§4EXTREME RISK";
                            default -> "LOW RISK";
                        };
                        user.method_7353(class_2561.method_43470("[ Storm Cluster Detected: " + risk + "§f - " + dist + " blocks away ]"), true);
                    }
                } else user.method_7353(class_2561.method_43470("[ No Vortices Detected ]"), true);
            }
            // The 20-count cooldown and the click apply whether or not a message was sent.
            user.method_7357().method_62835(stack, 20);
            Utils.playSound(user, world, user.method_24515(), WeatherClassic.WEATHER_READER_CLICK, class_3419.field_15248, 1f, 1f);
            return class_1269.field_21466;
        }
        // FORECASTING is set before the status, so the tick treats this stack as showing a
        // forecast and clears it once the cooldown ends.
        setStatus(stack, WCItems.FORECASTING);
        float pitch = 1f;
        // Codes 0 to 4 each map to a message and a status marker. Any other code sets no status
        // and only lowers the click pitch to 0.1.
        switch (Global.retrieveGlobalForecast(world, user.method_24515())) {
            case 0 -> {
                user.method_7353(class_2561.method_43470("[ Forecast: CLEAR §f]"), true);
                setStatus(stack, WCItems.CLEAR_FORECASTED);
            }
            case 1 -> {
                if(Global.weather.isStormDying()) {
                    user.method_7353(class_2561.method_43470("[ Forecast: CLEAR §f]"), true);
                    setStatus(stack, WCItems.CLEAR_FORECASTED);
                } else {
                    user.method_7353(class_2561.method_43470("[ Forecast: §1RAIN §f]"), true);
                    setStatus(stack, WCItems.RAIN_FORECASTED);
                }
            }
            case 2 -> {
                if(Global.weather.isStormDying()) {
                    user.method_7353(class_2561.method_43470("[ Forecast: CLEAR §f]"), true);
                    setStatus(stack, WCItems.CLEAR_FORECASTED);
                } else {
                    user.method_7353(class_2561.method_43470("[ Forecast: §7SNOW §f]"), true);
                    setStatus(stack, WCItems.SNOW_FORECASTED);
                }
            }
            case 3 -> {
                // A pending cluster sends the cluster line and then a rain line if the storm is
                // dying, or a storm line if not. Otherwise an ending wind reads as clear, and only
                // steady wind gives the high-wind forecast.
                if(Global.wind.getClusterCountdown() > 0) {
                    user.method_7353(class_2561.method_43470("[ Forecast: §eSTORM CLUSTER §f]"), true);
                    //an incoming cluster is then reported like a storm
                    if(Global.weather.isStormDying()) {
                        user.method_7353(class_2561.method_43470("[ Forecast: §1RAIN §f]"), true);
                        setStatus(stack, WCItems.RAIN_FORECASTED);
                    } else {
                        user.method_7353(class_2561.method_43470("[ Forecast: §cSTORM §f]"), true);
                        setStatus(stack, WCItems.STORM_FORECASTED);
                    }
                }
                else if(Global.wind.getWindEndingTimer() > 0) {
                    user.method_7353(class_2561.method_43470("[ Forecast: CLEAR §f]"), true);
                    setStatus(stack, WCItems.CLEAR_FORECASTED);
                } else {
                    user.method_7353(class_2561.method_43470("[ Forecast: §6HIGH WIND §f]"), true);
                    setStatus(stack, WCItems.GALE_FORECASTED);
                }
            }
            case 4 -> {
                if(Global.weather.isStormDying()) {
                    user.method_7353(class_2561.method_43470("[ Forecast: §1RAIN §f]"), true);
                    setStatus(stack, WCItems.RAIN_FORECASTED);
                } else {
                    user.method_7353(class_2561.method_43470("[ Forecast: §cSTORM §f]"), true);
                    setStatus(stack, WCItems.STORM_FORECASTED);
                }
            }
            default -> pitch = 0.1f;
        }
        // The 40-count cooldown is what later triggers the tick to clear the forecast markers.
        cooldown(stack, user);

        Utils.playSound(user, world, user.method_24515(), WeatherClassic.WEATHER_READER_CLICK, class_3419.field_15248, 1f, pitch);
        return class_1269.field_21466;
    }

    public class_1269 method_7884(class_1838 context) {
        class_2338 pos = context.method_8037();
        class_2680 state = context.method_8045().method_8320(pos);

        // Only a server-side use on a TORNADO_SENSOR block toggles the mode, with the same
        // cooldown and low click as the sneaking toggle; any other block returns field_5811.
        if(state.method_27852(WCBlocks.TORNADO_SENSOR) && !context.method_8045().method_8608()) {
            setSensor(context.method_8041(), !isSensor(context.method_8041()));
            context.method_8036().method_7357().method_62835(context.method_8041(), 20);
            Utils.playSound(context.method_8036(), context.method_8045(), context.method_8036().method_24515(), WeatherClassic.WEATHER_READER_CLICK, class_3419.field_15248, 1f, 0.2f);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    private void cooldown(class_1799 stack, class_1657 user) {
        // Applied only on the server.
        if(!user.method_73183().method_8608()) user.method_7357().method_62835(stack, 40);
    }

    public void negateStatus(class_1799 stack) {
        // Clears the forecast status markers; FORECASTING is cleared separately by the caller.
        stack.method_57379(WCItems.RAIN_FORECASTED, null);
        stack.method_57379(WCItems.CLEAR_FORECASTED, null);
        stack.method_57379(WCItems.STORM_FORECASTED, null);
        stack.method_57379(WCItems.SNOW_FORECASTED, null);
        stack.method_57379(WCItems.GALE_FORECASTED, null);
        stack.method_57379(WCItems.STORM_FORECASTED, null);
    }

    public void setStatus(class_1799 stack, class_9331<class_9279> forecast) {
        // Sets the given component to the shared marker C; existing markers are not cleared here.
        stack.method_57379(forecast, C);
    }

    public void setForecasting(class_1799 stack, boolean enabled) {
        // True sets the marker, false removes it.
        stack.method_57379(WCItems.FORECASTING, enabled ? C : null);
    }

    public boolean isForecasting(class_1799 stack) {
        return stack.method_58694(WCItems.FORECASTING) != null;
    }

    public void setSensor(class_1799 stack, boolean enabled) {
        // The mode is stored only as whether SENSOR is present on the stack.
        stack.method_57379(WCItems.SENSOR, enabled ? C : null);
    }

    public boolean isSensor(class_1799 stack) {
        return stack.method_58694(WCItems.SENSOR) != null;
    }
}
