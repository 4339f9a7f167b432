/*
 * Carries one info byte and a player UUID. CODEC writes the byte and then the UUID, and decoding
 * rebuilds the record from them in the same order through the canonical constructor.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DebugMenuPayload(byte info, UUID playerID) implements class_8710 {
    /**
     * Both sides match this payload by this exact id string, so it must stay identical wherever
     * the payload is used.
     */
    public static final class_8710.class_9154<DebugMenuPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "debug_manu_update_payload"));
    public static final class_9139<class_9129, DebugMenuPayload> CODEC = class_9139.method_56435(
            class_9135.field_48548,
            DebugMenuPayload::info,
            class_4844.field_48453,
            DebugMenuPayload::playerID,

            // Important: INPUT DESERIALIZATION FUNCTION
            DebugMenuPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
