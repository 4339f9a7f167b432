/*
 * Defines one network payload: CODEC encodes the record's components in a fixed order and rebuilds
 * them with its last lambda, and method_56479 names the payload by ID. Encoding and decoding share
 * one field order, so adding or reordering a component means changing both the getter list and the
 * rebuilding lambda.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * A living tornado's state, or (living false) the removal of id2 or of every tornado.
 */
public record TornadoStatusPayload(boolean living, UUID id, double x, double y, double z, byte type, float strength, int height, boolean killAll, UUID id2, boolean demon) implements class_8710 {
    public static final class_8710.class_9154<TornadoStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "tornado_status_payload"));
    /**
     * Writes x, y, then z as doubles and reads them back into a new class_243 in the same order;
     * CODEC then takes x, y and z from field_1352, field_1351 and field_1350.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, class_243> POS = class_9139.method_56436(
            class_9135.field_48553, class_243::method_10216,
            class_9135.field_48553, class_243::method_10214,
            class_9135.field_48553, class_243::method_10215,
            class_243::new
    );
    /**
     * killAll goes first as a boolean, then id2 through the UUID codec; decoding rebuilds the
     * pair, whose halves fill killAll and id2.
     */
    private static final class_9139<io.netty.buffer.ByteBuf, Pair<Boolean, UUID>> REMOVAL = class_9139.method_56435(
            class_9135.field_48547, Pair::getFirst,
            class_4844.field_48453, Pair::getSecond,
            Pair::of
    );
    /**
     * Eleven fields go out as eight: x, y, z travel as one position and killAll with id2.
     */
    public static final class_9139<class_9129, TornadoStatusPayload> CODEC = class_9139.method_65036(
            class_9135.field_48547, TornadoStatusPayload::living,
            class_4844.field_48453, TornadoStatusPayload::id,
            POS, p -> new class_243(p.x(), p.y(), p.z()),
            class_9135.field_48548, TornadoStatusPayload::type,
            class_9135.field_48552, TornadoStatusPayload::strength,
            class_9135.field_49675, TornadoStatusPayload::height,
            REMOVAL, p -> Pair.of(p.killAll(), p.id2()),
            class_9135.field_48547, TornadoStatusPayload::demon,
            (living, id, pos, type, strength, height, removal, demon) -> new TornadoStatusPayload(living, id, pos.field_1352, pos.field_1351, pos.field_1350,
                    type, strength, height, removal.getFirst(), removal.getSecond(), demon)
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
