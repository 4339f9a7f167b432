/*
 * Carries a class_2487 compound value and a player UUID. CODEC writes the compound first and the
 * UUID second, and rebuilds the record from them in that order.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CustomItemStatusPayload(class_2487 compound, UUID playerId) implements class_8710 {
    public static final class_8710.class_9154<CustomItemStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_item_status_payload"));
    /**
     * Both sides must build the payload with this same codec, since the field order here is the
     * entire wire layout.
     */
    public static final class_9139<class_9129, CustomItemStatusPayload> CODEC = class_9139.method_56435(
            class_9135.field_48556,
            CustomItemStatusPayload::compound,
            class_4844.field_48453,
            CustomItemStatusPayload::playerId,
            CustomItemStatusPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
