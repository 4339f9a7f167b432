/*
 * Carries a UUID with x and z offsets and a scale bonus, all floats. Since the three floats share
 * one codec, CODEC's pair order must match the constructor's parameter order, as it does here:
 * xOffset, zOffset, then scaleBonus.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TornadoMiscPayload(UUID id, float xOffset, float zOffset, float scaleBonus) implements class_8710 {
    public static final class_8710.class_9154<TornadoMiscPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "tornado_misc_payload"));
    public static final class_9139<class_9129, TornadoMiscPayload> CODEC = class_9139.method_56905(
            class_4844.field_48453,
            TornadoMiscPayload::id,
            class_9135.field_48552,
            TornadoMiscPayload::xOffset,
            class_9135.field_48552,
            TornadoMiscPayload::zOffset,
            class_9135.field_48552,
            TornadoMiscPayload::scaleBonus,
            TornadoMiscPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
