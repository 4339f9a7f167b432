/*
 * Carries an assembler update as a record of a packed long position, an activate flag and three
 * byte coordinates. CODEC writes and reads the five fields in the order listed and rebuilds the
 * record through the canonical constructor. method_56479 returns the shared ID under
 * "jaltevia:assembler_update_payload".
 */
package net.jaltevia.networking.packet.assembler;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AssemblerUpdatePayload(long pos, boolean activate, byte posX, byte posY, byte posZ) implements class_8710 {
    public static final class_8710.class_9154<AssemblerUpdatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "assembler_update_payload"));
    /**
     * The order of codec pairs here is the wire order, so both ends must agree on it. posX, posY
     * and posZ are signed bytes and hold only -128 through 127.
     */
    public static final class_9139<class_9129, AssemblerUpdatePayload> CODEC = class_9139.method_56906(
            class_9135.field_54505, AssemblerUpdatePayload::pos,
            class_9135.field_48547, AssemblerUpdatePayload::activate,
            class_9135.field_48548, AssemblerUpdatePayload::posX,
            class_9135.field_48548, AssemblerUpdatePayload::posY,
            class_9135.field_48548, AssemblerUpdatePayload::posZ,
            AssemblerUpdatePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
