/*
 * Client-to-server payload whose CODEC writes the byte and then the string, and reads them back in
 * that same order into the canonical constructor.
 */
package net.jaltevia.networking.packet;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**Client-to-server payload carrying a byte and a string.*/
public record C2SGlobalCommunicationPayload(byte b, String string) implements class_8710 {
    /**
     * method_56479 returns this id so each received payload can be matched to its type.
     */
    public static final class_8710.class_9154<C2SGlobalCommunicationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("jaltevia", "c2s_global_communication_payload"));
    public static final class_9139<class_9129, C2SGlobalCommunicationPayload> CODEC = class_9139.method_56435(
            class_9135.field_48548,
            C2SGlobalCommunicationPayload::b,

            class_9135.field_48554,
            C2SGlobalCommunicationPayload::string,

            C2SGlobalCommunicationPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
