/*
 * Carries two flags, two short tick counts and a byte stage, encoded in that order. As Java
 * shorts, the tick counts range from -32768 to 32767, and the stage byte ranges from -128 to 127.
 * Like-typed fields share a codec, so pair order alone keeps downpour apart from severeStorm and
 * the storm count apart from the downpour count.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Weather status payload, used to update client-side weather data.
 */
public record WeatherStatusPayload(boolean downpour, boolean severeStorm, short stormTransitionTicks, short downpourTransitionTicks, byte stormStage) implements class_8710 {
    public static final class_8710.class_9154<WeatherStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "weather_status_payload"));
    public static final class_9139<class_9129, WeatherStatusPayload> CODEC = class_9139.method_56906(
            // Important: INPUT SERIALIZATION FUNCTION
            class_9135.field_48547,
            WeatherStatusPayload::downpour,
            class_9135.field_48547,
            WeatherStatusPayload::severeStorm,
            class_9135.field_48549,
            WeatherStatusPayload::stormTransitionTicks,
            class_9135.field_48549,
            WeatherStatusPayload::downpourTransitionTicks,
            class_9135.field_48548,
            WeatherStatusPayload::stormStage,

            // Important: INPUT DESERIALIZATION FUNCTION
            WeatherStatusPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
