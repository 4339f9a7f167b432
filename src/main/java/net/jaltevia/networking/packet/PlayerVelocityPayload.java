/*
 * Carries a player UUID, sideways and forward float components, and a second UUID named tornadoId.
 * The two UUIDs share one codec, as do the two floats, so CODEC's pair order alone keeps id apart
 * from tornadoId and sideways apart from forward on both ends.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PlayerVelocityPayload(UUID id, float sideways, float forward, UUID tornadoId) implements class_8710 {
    public static final class_8710.class_9154<PlayerVelocityPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "player_vel_payload"));
    public static final class_9139<class_9129, PlayerVelocityPayload> CODEC = class_9139.method_56905(
            class_4844.field_48453,
            PlayerVelocityPayload::id,
            class_9135.field_48552,
            PlayerVelocityPayload::sideways,
            class_9135.field_48552,
            PlayerVelocityPayload::forward,
            class_4844.field_48453,
            PlayerVelocityPayload::tornadoId,
            PlayerVelocityPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
