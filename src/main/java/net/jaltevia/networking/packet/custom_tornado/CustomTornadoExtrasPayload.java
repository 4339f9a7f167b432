/*
 * Encodes the record in component order, and the final lambda rebuilds it after decoding,
 * unpacking the sound pair into the last two components. COLORS and SOUND are private helpers used
 * only inside CODEC.
 */
package net.jaltevia.networking.packet.custom_tornado;

import org.joml.Vector3f;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The custom tornado's extra particles, colours and sounds, both ways. getColorsAround is whether
 * the funnel takes the colour of its surroundings.
 */
public record CustomTornadoExtrasPayload(short particleInterval, byte particleDistance, boolean clouds, boolean color, boolean cloudColor, Vector3f colors, boolean getColorsAround, int soundDist, byte passiveSound) implements class_8710 {
    /**
     * The identifier jaltevia:custom_tornado_extras_payload, which method_56479 returns for every
     * instance.
     */
    public static final class_8710.class_9154<CustomTornadoExtrasPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "custom_tornado_extras_payload"));
    /**
     * Writes the vector's x, y and z as three floats and decodes them through the Vector3f(x, y,
     * z) constructor in that order, so a colour (1, 0.5, 0) arrives with the same three channels.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, Vector3f> COLORS = class_9139.method_56436(
            class_9135.field_48552, Vector3f::x, class_9135.field_48552, Vector3f::y, class_9135.field_48552, Vector3f::z, Vector3f::new);
    /**
     * soundDist first, then passiveSound as a byte; decoding gives a Pair whose first half becomes
     * soundDist and whose second half becomes passiveSound.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, Pair<Integer, Byte>> SOUND = class_9139.method_56435(
            class_9135.field_49675, Pair::getFirst, class_9135.field_48548, Pair::getSecond, Pair::of);
    /**
     * Nine fields go out as eight: soundDist travels with passiveSound.
     */
    public static final class_9139<class_9129, CustomTornadoExtrasPayload> CODEC = class_9139.method_65036(
            class_9135.field_48549, CustomTornadoExtrasPayload::particleInterval,
            class_9135.field_48548, CustomTornadoExtrasPayload::particleDistance,
            class_9135.field_48547, CustomTornadoExtrasPayload::clouds,
            class_9135.field_48547, CustomTornadoExtrasPayload::color,
            class_9135.field_48547, CustomTornadoExtrasPayload::cloudColor,
            COLORS, CustomTornadoExtrasPayload::colors,
            class_9135.field_48547, CustomTornadoExtrasPayload::getColorsAround,
            SOUND, p -> Pair.of(p.soundDist(), p.passiveSound()),
            (interval, distance, clouds, color, cloudColor, colors, around, sound) -> new CustomTornadoExtrasPayload(interval, distance, clouds, color, cloudColor, colors, around, sound.getFirst(), sound.getSecond())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
