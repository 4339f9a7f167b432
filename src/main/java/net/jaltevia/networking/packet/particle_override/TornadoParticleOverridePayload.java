/*
 * Carries a particle override for one storm: a storm index byte, a count byte and four floats for
 * base, bottom, middle and top. Its six fields need the six-pair builder method_58025. The codec
 * writes and reads them in order and rebuilds the record, and method_56479 returns the ID.
 */
package net.jaltevia.networking.packet.particle_override;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TornadoParticleOverridePayload(byte stormIndex, byte count, float base, float bottom, float mid, float top) implements class_8710 {
    public static final class_8710.class_9154<TornadoParticleOverridePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "tornado_particle_override_payload"));
    /**
     * The layout is byte, byte, then four floats, and it must match on both ends. stormIndex and
     * count are signed and limited to -128 through 127.
     */
    public static final class_9139<class_9129, TornadoParticleOverridePayload> CODEC = class_9139.method_58025(
            class_9135.field_48548, TornadoParticleOverridePayload::stormIndex,
            class_9135.field_48548, TornadoParticleOverridePayload::count,
            class_9135.field_48552, TornadoParticleOverridePayload::base,
            class_9135.field_48552, TornadoParticleOverridePayload::bottom,
            class_9135.field_48552, TornadoParticleOverridePayload::mid,
            class_9135.field_48552, TornadoParticleOverridePayload::top,
            TornadoParticleOverridePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
