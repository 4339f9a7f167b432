// Stand-in for Minecraft's ClientWorld (intermediary class_638): plain, for running the mod off the game; a client view of the integrated server's world.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_310 client;
    private int lightningTicksLeft;

    /** A client world over the server world it shows: blocks, entities, time and weather are the server's. */
    public class_638(class_310 client, class_1937 serverWorld) {
        super(serverWorld);
        this.client = client;
    }
    /**
     * Only ticks; the game also ages the entity and ticks its passengers.
     */
    public void method_18646(class_1297 entity) { entity.method_5773(); }
    public int method_23789() { return lightningTicksLeft; }
    public void setLightningTicksLeft(int ticks) { this.lightningTicksLeft = ticks; }
    /** Where the game adds its own client-side environment attributes; the stand-in adds none. */
    public class_12205.class_12314 method_76541(class_12205.class_12314 builder) { return builder; }

    @Override public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        client.field_1713.method_3056(particle, x, y, z, vx, vy, vz);
    }
    /**
     * Both flags are ignored; the game drops particles by distance and particle setting unless
     * forced.
     */
    @Override public void method_8466(class_2394 particle, boolean force, boolean canSpawnOnMinimal, double x, double y, double z, double vx, double vy, double vz) {
        client.field_1713.method_3056(particle, x, y, z, vx, vy, vz);
    }
    @Override public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        client.method_1483().method_4873(new Positioned(sound, category, volume, pitch, x, y, z));
    }
    @Override public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch, useDistance);
    }
    @Override public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (except != client.field_1724) method_8486(x, y, z, sound, category, volume, pitch, false);
    }
    @Override public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (except != client.field_1724) method_55116(entity, sound, category, volume, pitch);
    }
    @Override public void method_55116(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        client.method_1483().method_4873(new class_1106(sound, category, volume, pitch, entity, field_9229.method_43055()));
    }

    /** A sound at a fixed place. */
    private static final class Positioned extends class_1102 {
        Positioned(class_3414 sound, class_3419 category, float volume, float pitch, double x, double y, double z) {
            super(sound, category, class_1113.method_43221());
            this.field_5442 = volume; this.field_5441 = pitch;
            this.field_5439 = x; this.field_5450 = y; this.field_5449 = z;
        }
    }
}
