/*
 * Carries a velocity for one debris object, identified by an int id, as three doubles. CODEC
 * serializes id, then velX, velY and velZ, and rebuilds the record from them. method_56479 returns
 * the static ID.
 */
package net.jaltevia.networking.packet.debris;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DebrisVelocityPayload(int id, double velX, double velY, double velZ) implements class_8710 {
    public static final class_8710.class_9154<DebrisVelocityPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "debris_velocity_payload"));
    /**
     * Velocities use the double codec, so they keep full double precision, unlike the float angles
     * of MovingBlockDataPayload.
     */
    public static final class_9139<class_9129, DebrisVelocityPayload> CODEC = class_9139.method_56905(
            class_9135.field_49675, DebrisVelocityPayload::id,
            class_9135.field_48553, DebrisVelocityPayload::velX,
            class_9135.field_48553, DebrisVelocityPayload::velY,
            class_9135.field_48553, DebrisVelocityPayload::velZ,
            DebrisVelocityPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
