// Stand-in for Fabric API's ServerPlayNetworking: server-side receivers and sending to a player's client (loopback, singleplayer).
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Encodes the payload with its S2C codec, decodes it on the client side and runs the client's receiver. */
    public static void send(class_3222 player, class_8710 payload) {
        // The client's receiver runs before this returns; in Fabric API the payload crosses the
        // connection and is handled later.
        ClientPlayNetworking.receive(PayloadTypeRegistry.transfer(PayloadTypeRegistry.playS2C(), payload));
    }

    public static PacketSender getSender(class_3222 player) { return payload -> send(player, payload); }

    /** Host side: a C2S payload arrived from the given player's client. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) return;
        handler.receive(payload, new Context() {
            @Override
            public MinecraftServer server() { return player.method_51469().method_8503(); }

            @Override
            public class_3222 player() { return player; }

            @Override
            public PacketSender responseSender() { return getSender(player); }
        });
    }

    /** Host side: sends a C2S payload through the registry's codec to the server's receiver. */
    public static void receiveFromClient(class_3222 player, class_8710 payload) {
        receive(player, PayloadTypeRegistry.transfer(PayloadTypeRegistry.playC2S(), payload));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();
        class_3222 player();
        PacketSender responseSender();
    }
}
