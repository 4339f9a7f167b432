// Stand-in for Minecraft's WorldAccess (intermediary class_1936): plain, for running the mod off the game.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924, class_1945, class_3746, class_10225 {
    /** Sounds are not played by the stand-in. */
    default void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }

    class_2802 method_8398();

    /**
     * Ignores pos; the game also weighs the chunk's inhabited time and the moon size.
     */
    default class_1266 method_8404(class_2338 pos) { return new class_1266(method_8407()); }

    /** Particles are not drawn by the stand-in. */
    default void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { }

    class_1267 method_8407();

    class_5819 method_8409();

    net.minecraft.server.MinecraftServer method_8503();

    /** Game events only reach listeners (sculk, allays) the stand-in does not have. */
    default void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) { }
}
