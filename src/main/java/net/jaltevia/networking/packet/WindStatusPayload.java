/*
 * One record carries both the wind state and the per-player wind sound, and the codec has no
 * branch on world, so every field is sent for both kinds. CODEC packs the twelve components into
 * pairs to fit eight slots, and its last lambda unpacks them back into constructor order.
 */
package net.jaltevia.networking.packet;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * With world true it carries the wind's state; with world false a wind sound (vol, pitch and
 * soundData "<sound name>:<entity id>") for one player.
 */
public record WindStatusPayload(boolean world, float vol, float pitch, int angle, float strength, boolean windy, boolean gusty, String soundData, boolean gale, short clCountdown, boolean ghastly, short windGust) implements class_8710 {
    public static final class_8710.class_9154<WindStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "wind_status_payload"));
    /**
     * vol, then pitch, both as floats; decoding yields them in the same order.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, Pair<Float, Float>> FLOATS = class_9139.method_56435(
            class_9135.field_48552, Pair::getFirst, class_9135.field_48552, Pair::getSecond, Pair::of);
    private static final class_9139<io.netty.buffer.ByteBuf, Pair<Boolean, Boolean>> FLAGS = class_9139.method_56435(
            class_9135.field_48547, Pair::getFirst, class_9135.field_48547, Pair::getSecond, Pair::of);
    /**
     * The pairs do not follow record order: gale and ghastly travel together ahead of clCountdown
     * and windGust, and the rebuilding lambda puts gale.getSecond() into ghastly's place after
     * shorts.getFirst(), so a change to either pair must be mirrored there.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, Pair<Short, Short>> SHORTS = class_9139.method_56435(
            class_9135.field_48549, Pair::getFirst, class_9135.field_48549, Pair::getSecond, Pair::of);
    /**
     * Twelve fields go out as eight, paired: vol with pitch, windy with gusty, gale with ghastly,
     * clCountdown with windGust.
     */
    public static final class_9139<class_9129, WindStatusPayload> CODEC = class_9139.method_65036(
            class_9135.field_48547, WindStatusPayload::world,
            FLOATS, p -> Pair.of(p.vol(), p.pitch()),
            class_9135.field_49675, WindStatusPayload::angle,
            class_9135.field_48552, WindStatusPayload::strength,
            FLAGS, p -> Pair.of(p.windy(), p.gusty()),
            class_9135.field_48554, WindStatusPayload::soundData,
            FLAGS, p -> Pair.of(p.gale(), p.ghastly()),
            SHORTS, p -> Pair.of(p.clCountdown(), p.windGust()),
            (world, sound, angle, strength, wind, soundData, gale, shorts) -> new WindStatusPayload(world, sound.getFirst(), sound.getSecond(), angle, strength,
                    wind.getFirst(), wind.getSecond(), soundData, gale.getFirst(), shorts.getFirst(), gale.getSecond(), shorts.getSecond())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
