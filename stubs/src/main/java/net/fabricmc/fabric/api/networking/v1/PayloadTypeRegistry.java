// Stand-in for Fabric API's PayloadTypeRegistry: payload id -> packet codec, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();

    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {}

    public static PayloadTypeRegistry<class_9129> playS2C() { return PLAY_S2C; }
    public static PayloadTypeRegistry<class_9129> playC2S() { return PLAY_C2S; }

    /**
     * Returns nothing here; Fabric API's register returns the payload type it made.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) throw new IllegalArgumentException("Payload type already registered: " + id);
    }

    /** Host side (loopback): writes the payload with its registered codec into a fresh buffer and reads it back, as the other side would. */
    @SuppressWarnings("unchecked")
    static <T extends class_8710> T transfer(PayloadTypeRegistry<class_9129> registry, T payload) {
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) registry.codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered for this direction: " + payload.method_56479());
        class_9129 buf = new class_9129(Unpooled.buffer(), null);
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
