/*
 * Packs a particle count and four float increments (base, bottom, middle, top) into one network
 * payload for custom tornado particles. CODEC encodes the count as a byte and each increment as a
 * float, in record order, and decodes by feeding them to the canonical constructor. method_56479
 * hands back the fixed ID.
 */
package net.jaltevia.networking.packet.custom_tornado;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CustomTornadoParticlesPayload(byte particleCount, float baseInc, float bottomInc, float midInc, float topInc) implements class_8710 {
    public static final class_8710.class_9154<CustomTornadoParticlesPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_particles_payload"));
    /**
     * particleCount travels as a signed byte, so it spans only -128 through 127. The four floats
     * follow it in exactly this order.
     */
    public static final class_9139<class_9129, CustomTornadoParticlesPayload> CODEC = class_9139.method_56906(
            class_9135.field_48548, CustomTornadoParticlesPayload::particleCount,
            class_9135.field_48552, CustomTornadoParticlesPayload::baseInc,
            class_9135.field_48552, CustomTornadoParticlesPayload::bottomInc,
            class_9135.field_48552, CustomTornadoParticlesPayload::midInc,
            class_9135.field_48552, CustomTornadoParticlesPayload::topInc,
            CustomTornadoParticlesPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
