/*
 * Sends the shape settings of a custom tornado: a particle radius byte, a funnel width short, a
 * pointedness byte and two floats for tightening and scaling. CODEC serializes them in declaration
 * order and rebuilds the record from them. method_56479 returns the static ID.
 */
package net.jaltevia.networking.packet.custom_tornado;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CustomTornadoShapePayload(byte particleRadius, short funnelWidth, byte pointedness, float tightening, float scaling) implements class_8710 {
    public static final class_8710.class_9154<CustomTornadoShapePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_shape_payload"));
    /**
     * The wire layout is byte, short, byte, float, float. funnelWidth spans -32768 to 32767, while
     * the two byte fields span -128 to 127.
     */
    public static final class_9139<class_9129, CustomTornadoShapePayload> CODEC = class_9139.method_56906(
            class_9135.field_48548, CustomTornadoShapePayload::particleRadius,
            class_9135.field_48549, CustomTornadoShapePayload::funnelWidth,
            class_9135.field_48548, CustomTornadoShapePayload::pointedness,
            class_9135.field_48552, CustomTornadoShapePayload::tightening,
            class_9135.field_48552, CustomTornadoShapePayload::scaling,
            CustomTornadoShapePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
