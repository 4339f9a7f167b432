/*
 * Carries a position packed into a long and an int id. CODEC writes the long first and the int
 * second, and the decoder hands them in that order to the canonical constructor.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload used to send information about debris to the player's client.
 */
public record DebrisParticlePayload(long pos, int id) implements class_8710 {
    public static final class_8710.class_9154<DebrisParticlePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "debris_particle_payload"));
    /**
     * The long and int codecs differ, so pair order matters for the layout but a swap would not
     * compile.
     */
    public static final class_9139<class_9129, DebrisParticlePayload> CODEC = class_9139.method_56435(
            class_9135.field_54505,
            DebrisParticlePayload::pos,
            class_9135.field_49675,
            DebrisParticlePayload::id,

            DebrisParticlePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
