// Stand-in for Fabric API's ClientPlayNetworking: client-side receivers and sending to the integrated server (loopback, singleplayer).
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Sends to the integrated server as the server player matching the client's player. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        var server = client == null ? null : client.method_1576();
        if (server == null) return;
        for (Object p : server.method_3760().method_14571()) {
            class_3222 player = (class_3222) p;
            if (client.field_1724 == null || player.method_5667().equals(client.field_1724.method_5667())) {
                ServerPlayNetworking.receiveFromClient(player, payload);
                return;
            }
        }
    }

    public static PacketSender getSender() { return ClientPlayNetworking::send; }

    /** Host side: an S2C payload arrived (already decoded); runs the client's receiver if a client is up. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(T payload) {
        class_310 client = class_310.method_1551();
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (client == null || handler == null) return;
        handler.receive(payload, new Context() {
            @Override
            public class_310 client() { return client; }

            @Override
            public class_746 player() { return client.field_1724; }

            @Override
            public PacketSender responseSender() { return getSender(); }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();
        class_746 player();
        PacketSender responseSender();
    }
}
