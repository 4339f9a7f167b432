/*
 * Carries an int id and an x, y, z position as doubles. CODEC writes the four fields in the listed
 * order and passes them in that order to the canonical constructor, so reordering the pairs
 * changes the wire format.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CarPayload(int id, double x, double y, double z) implements class_8710 {
    public static final class_8710.class_9154<CarPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "car_status_payload"));
    /**
     * The three coordinates share one codec, so only pair order keeps x, y and z apart.
     */
    public static final class_9139<class_9129, CarPayload> CODEC = class_9139.method_56905(
            class_9135.field_49675,
            CarPayload::id,
            class_9135.field_48553,
            CarPayload::x,
            class_9135.field_48553,
            CarPayload::y,
            class_9135.field_48553,
            CarPayload::z,
            CarPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
