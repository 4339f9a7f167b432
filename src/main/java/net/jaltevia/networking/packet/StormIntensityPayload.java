/*
 * Carries a dying flag, a float intensity and an int time, encoded in that order as boolean, float
 * and int. Each of the three codecs differs, so the read order follows the listed pairs, and the
 * constructor receives the values in declaration order.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record StormIntensityPayload(boolean stormDying, float stormIntensity, int stormTime) implements class_8710 {
    public static final class_8710.class_9154<StormIntensityPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "storm_intensity_payload"));
    public static final class_9139<class_9129, StormIntensityPayload> CODEC = class_9139.method_56436(
            // Important: INPUT SERIALIZATION FUNCTION
            class_9135.field_48547,
            StormIntensityPayload::stormDying,
            class_9135.field_48552,
            StormIntensityPayload::stormIntensity,
            class_9135.field_49675,
            StormIntensityPayload::stormTime,

            // Important: INPUT DESERIALIZATION FUNCTION
            StormIntensityPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
