/*
 * Encodes its eight components with one codec each and no pairing, and decodes straight through
 * the record constructor, so the codec list must stay in component order: speed and time as
 * shorts, ripType, pullType and destructionOverride as bytes, dispellerResistance as a float,
 * chase and spawn as booleans.
 */
package net.jaltevia.networking.packet.custom_tornado;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The custom tornado's behaviour settings, both ways; spawn true asks the server for a test tornado.
 */
public record CustomTornadoAIPayload(short speed, byte ripType, short time, byte pullType, float dispellerResistance, byte destructionOverride, boolean chase, boolean spawn) implements class_8710 {
    public static final class_8710.class_9154<CustomTornadoAIPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_ai_payload"));
    /**
     * Swapping two entries of the same type here, such as speed and time, still compiles but
     * exchanges their values on the receiving side.
     */
    public static final class_9139<class_9129, CustomTornadoAIPayload> CODEC = class_9139.method_65036(
            class_9135.field_48549, CustomTornadoAIPayload::speed,
            class_9135.field_48548, CustomTornadoAIPayload::ripType,
            class_9135.field_48549, CustomTornadoAIPayload::time,
            class_9135.field_48548, CustomTornadoAIPayload::pullType,
            class_9135.field_48552, CustomTornadoAIPayload::dispellerResistance,
            class_9135.field_48548, CustomTornadoAIPayload::destructionOverride,
            class_9135.field_48547, CustomTornadoAIPayload::chase,
            class_9135.field_48547, CustomTornadoAIPayload::spawn,
            CustomTornadoAIPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
