/*
 * Holds the mod's eight simple particle types and creates them in init by registering each one in
 * class_7923.field_41180 under a "jaltevia:" id. The fields are mutable statics that stay null
 * until init runs, so WCClientParticles.init and any code that spawns these particles depend on
 * init having been called first.
 */
package net.jaltevia.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public class WCParticles {
    /**
     * These fields are not final because they are assigned in init rather than when the class
     * loads, and each one is written exactly once there.
     */
    public static class_2400 TORNADO_PARTICLE;
    public static class_2400 TORNADO_WIND_PARTICLE;
    public static class_2400 STORM_CLOUD_PARTICLE;
    public static class_2400 LEAF_PARTICLE;
    public static class_2400 WIND_PARTICLE;
    public static class_2400 WIND_CORE_TORNADO_PARTICLE;
    public static class_2400 DEBRIS_PARTICLE;
    public static class_2400 TORNADO_DEATH_PARTICLE;

    /**
     * Each registration passes a full string id to method_10226 together with a new
     * FabricParticleTypes.simple(true) value, and every one of the eight uses the same true flag.
     * The cast to class_2400 turns the returned value back into the simple particle type, which
     * the matching field then stores.
     */
    public static void init() {
        TORNADO_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:tornado_particle",
                FabricParticleTypes.simple(true));
        TORNADO_WIND_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:tornado_wind_particle",
                FabricParticleTypes.simple(true));
        STORM_CLOUD_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:storm_cloud_particle",
                FabricParticleTypes.simple(true));
        LEAF_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:leaf_particle",
                FabricParticleTypes.simple(true));
        WIND_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:wind_particle",
                FabricParticleTypes.simple(true));
        WIND_CORE_TORNADO_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:wind_core_tornado_particle",
                FabricParticleTypes.simple(true));
        DEBRIS_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:debris_particle",
                FabricParticleTypes.simple(true));
        TORNADO_DEATH_PARTICLE = (class_2400) class_2378.method_10226(
                class_7923.field_41180,
                "jaltevia:tornado_death_particle",
                FabricParticleTypes.simple(true));
    }
}
