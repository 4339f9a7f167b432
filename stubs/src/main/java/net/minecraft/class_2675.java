// Stand-in for Minecraft's ParticleS2CPacket (intermediary class_2675): plain, for running the mod off the game.
package net.minecraft;

/**
 * Only stores its arguments; Minecraft's packet also has getters, encoding and a handler call.
 */
public class class_2675 implements class_2596<class_2602> {
    private final class_2394 parameters;
    private final boolean force, important;
    private final double x, y, z;
    private final float offsetX, offsetY, offsetZ, speed;
    private final int count;

    public class_2675(class_2394 parameters, boolean force, boolean important, double x, double y, double z,
            float offsetX, float offsetY, float offsetZ, float speed, int count) {
        this.parameters = parameters; this.force = force; this.important = important;
        this.x = x; this.y = y; this.z = z;
        this.offsetX = offsetX; this.offsetY = offsetY; this.offsetZ = offsetZ; this.speed = speed; this.count = count;
    }
}
