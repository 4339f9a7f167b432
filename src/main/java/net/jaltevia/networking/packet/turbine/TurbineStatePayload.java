/*
 * Sends a turbine state byte and the block position it applies to. The byte codec and
 * class_2338.field_48404 are combined through the two-field builder, and method_56479 returns the
 * static ID.
 */
package net.jaltevia.networking.packet.turbine;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TurbineStatePayload(byte state, class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<TurbineStatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "turbine_state_payload"));
    /**
     * The state byte is written first and the position second, the reverse of TurbineSoundPayload.
     */
    public static final class_9139<class_9129, TurbineStatePayload> CODEC = class_9139.method_56435(
            class_9135.field_48548, TurbineStatePayload::state,
            class_2338.field_48404, TurbineStatePayload::pos,
            TurbineStatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
