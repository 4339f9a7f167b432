/*
 * Sends an info byte, a player UUID and a position vector for the wind core. The three-field codec
 * uses the byte codec, class_4844.field_48453 for the UUID and class_243.field_52694 for the
 * vector, and method_56479 returns the static ID.
 */
package net.jaltevia.networking.packet.wind_core;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record WindCorePayload(byte info, UUID playerID, class_243 pos) implements class_8710 {
    public static final class_8710.class_9154<WindCorePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "wind_core_payload"));
    /**
     * These three pairs fix the wire order as info, playerID, pos; the UUID and vector codecs come
     * from class_4844 and class_243.
     */
    public static final class_9139<class_9129, WindCorePayload> CODEC = class_9139.method_56436(
            class_9135.field_48548, WindCorePayload::info,
            class_4844.field_48453, WindCorePayload::playerID,
            class_243.field_52694, WindCorePayload::pos,
            WindCorePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
