/*
 * Carries an int id, float volume and pitch, and two flags, tear and tooClose, through the
 * five-pair builder. The two floats share a codec, as do the two flags, so pair order alone
 * decides which value lands in which component; swapping vol with pitch or tear with tooClose
 * would compile and silently exchange them.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TornadoDirectionalWindSoundPayload(int id, float vol, float pitch, boolean tear, boolean tooClose) implements class_8710 {
    public static final class_8710.class_9154<TornadoDirectionalWindSoundPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "tornado_directional_wind_payload"));
    public static final class_9139<class_9129, TornadoDirectionalWindSoundPayload> CODEC = class_9139.method_56906(
            // Important: INPUT SERIALIZATION FUNCTION
            class_9135.field_49675,
            TornadoDirectionalWindSoundPayload::id,
            class_9135.field_48552,
            TornadoDirectionalWindSoundPayload::vol,
            class_9135.field_48552,
            TornadoDirectionalWindSoundPayload::pitch,
            class_9135.field_48547,
            TornadoDirectionalWindSoundPayload::tear,
            class_9135.field_48547,
            TornadoDirectionalWindSoundPayload::tooClose,

            // Important: INPUT DESERIALIZATION FUNCTION
            TornadoDirectionalWindSoundPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
