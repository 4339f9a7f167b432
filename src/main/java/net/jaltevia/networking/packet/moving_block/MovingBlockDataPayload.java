/*
 * Sends an int id together with yaw, pitch and roll as floats for a moving block. CODEC writes the
 * four values in that order and decodes them back through the constructor. method_56479 returns
 * the static ID.
 */
package net.jaltevia.networking.packet.moving_block;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MovingBlockDataPayload(int id, float yaw, float pitch, float roll) implements class_8710 {
    public static final class_8710.class_9154<MovingBlockDataPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "moving_block_data_payload"));
    /**
     * No unit conversion happens here, so the receiver gets the angles in whatever units the
     * sender stored in the record.
     */
    public static final class_9139<class_9129, MovingBlockDataPayload> CODEC = class_9139.method_56905(
            class_9135.field_49675, MovingBlockDataPayload::id,
            class_9135.field_48552, MovingBlockDataPayload::yaw,
            class_9135.field_48552, MovingBlockDataPayload::pitch,
            class_9135.field_48552, MovingBlockDataPayload::roll,
            MovingBlockDataPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
