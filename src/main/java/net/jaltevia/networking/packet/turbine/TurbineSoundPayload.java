/*
 * Pairs a block position with an off flag for turbine sound. The position is encoded with
 * class_2338's own codec field_48404 and the flag as a boolean. method_56479 returns the static
 * ID.
 */
package net.jaltevia.networking.packet.turbine;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TurbineSoundPayload(class_2338 pos, boolean off) implements class_8710 {
    public static final class_8710.class_9154<TurbineSoundPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "turbine_sound_payload"));
    /**
     * The position goes before the flag. TurbineStatePayload uses the opposite order, so the two
     * byte layouts are not interchangeable.
     */
    public static final class_9139<class_9129, TurbineSoundPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404, TurbineSoundPayload::pos,
            class_9135.field_48547, TurbineSoundPayload::off,
            TurbineSoundPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
