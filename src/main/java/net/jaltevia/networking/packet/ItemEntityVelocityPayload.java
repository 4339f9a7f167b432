/*
 * Carries an int id and a horizontal velocity as x and z doubles, with no y component. CODEC uses
 * a three-pair builder, writing id, velX and velZ in that order and rebuilding the record from
 * them.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ItemEntityVelocityPayload(int id, double velX, double velZ) implements class_8710 {
    public static final class_8710.class_9154<ItemEntityVelocityPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "item_entity_wind_velocity_payload"));
    /**
     * velX and velZ share one codec, so swapping their pairs would compile and exchange the axes.
     */
    public static final class_9139<class_9129, ItemEntityVelocityPayload> CODEC = class_9139.method_56436(
            class_9135.field_49675,
            ItemEntityVelocityPayload::id,
            class_9135.field_48553,
            ItemEntityVelocityPayload::velX,
            class_9135.field_48553,
            ItemEntityVelocityPayload::velZ,

            ItemEntityVelocityPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
