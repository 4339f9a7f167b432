/*
 * Carries custom tornado spawning settings: an event type byte, a float spawn percent, and two
 * byte settings for biome lock and switch type. CODEC, built with the four-field method_56905,
 * writes them in that order, and method_56479 returns the ID.
 */
package net.jaltevia.networking.packet.custom_tornado;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CustomTornadoSpawningPayload(byte weatherEventType, float spawnPercent, byte biomeLock, byte switchType) implements class_8710 {
    public static final class_8710.class_9154<CustomTornadoSpawningPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_spawning_payload"));
    /**
     * Adding or removing a field means switching to the builder of matching arity, as the
     * five-field payloads nearby use method_56906.
     */
    public static final class_9139<class_9129, CustomTornadoSpawningPayload> CODEC = class_9139.method_56905(
            class_9135.field_48548, CustomTornadoSpawningPayload::weatherEventType,
            class_9135.field_48552, CustomTornadoSpawningPayload::spawnPercent,
            class_9135.field_48548, CustomTornadoSpawningPayload::biomeLock,
            class_9135.field_48548, CustomTornadoSpawningPayload::switchType,
            CustomTornadoSpawningPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
