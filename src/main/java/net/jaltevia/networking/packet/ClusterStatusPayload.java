/*
 * Carries an alive flag, a UUID, a double position, a float strength, a kill-all flag and a second
 * UUID. CODEC encodes all eight fields in declaration order through eight codec and getter pairs
 * and decodes them into the canonical constructor.
 */
package net.jaltevia.networking.packet;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ClusterStatusPayload(boolean living, UUID id, double x, double y, double z, float strength, boolean killAll, UUID id2) implements class_8710 {
    public static final class_8710.class_9154<ClusterStatusPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "cluster_status_payload"));
    /**
     * The two booleans and the two UUIDs each share one codec, so living and killAll, and id and
     * id2, are told apart only by their place in the stream; swapping pairs would compile and
     * silently swap meanings.
     */
    public static final class_9139<class_9129, ClusterStatusPayload> CODEC = class_9139.method_65036(
            class_9135.field_48547,
            ClusterStatusPayload::living,
            class_4844.field_48453,
            ClusterStatusPayload::id,
            class_9135.field_48553,
            ClusterStatusPayload::x,
            class_9135.field_48553,
            ClusterStatusPayload::y,
            class_9135.field_48553,
            ClusterStatusPayload::z,
            class_9135.field_48552,
            ClusterStatusPayload::strength,
            class_9135.field_48547,
            ClusterStatusPayload::killAll,
            class_4844.field_48453,
            ClusterStatusPayload::id2,
            ClusterStatusPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
