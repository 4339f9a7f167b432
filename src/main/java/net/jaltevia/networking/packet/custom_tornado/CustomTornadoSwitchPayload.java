/*
 * Sends a single boolean, alt, for custom tornado switching; the one-pair codec from method_56434
 * makes that flag the entire payload body, and method_56479 returns the fixed ID.
 */
package net.jaltevia.networking.packet.custom_tornado;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CustomTornadoSwitchPayload(boolean alt) implements class_8710 {
    public static final class_8710.class_9154<CustomTornadoSwitchPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_switch_payload"));
    /**
     * One codec/accessor pair, then the constructor that rebuilds the record from the decoded
     * flag.
     */
    public static final class_9139<class_9129, CustomTornadoSwitchPayload> CODEC = class_9139.method_56434(
            class_9135.field_48547, CustomTornadoSwitchPayload::alt,
            CustomTornadoSwitchPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
