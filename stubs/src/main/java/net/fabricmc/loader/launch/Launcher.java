// Stand-in for Fabric Loader's launcher, the host's part that starts the mod: plain, for running the mod off the game.
package net.fabricmc.loader.launch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenRunner;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5218;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod the way the game does in singleplayer: the game and config folders, the main then the client
 * entrypoints of fabric.mod.json, the server with its overworld and one operator player "Player" at spawn (or where
 * the last stop kept it), ticked with the client at 20 a second. Each line of standard input is a command typed by
 * that player; what the player is told is printed. The end of input disconnects and stops.
 */
public final class Launcher {
    private static final String END = "\0end";

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    private final class_3244 handler;
    private final class_634 clientHandler;
    private final List<String> output = new ArrayList<>();
    private static boolean initialised;

    private Launcher(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
        this.handler = new class_3244(player);
        this.client = class_310.method_1551();
        this.clientHandler = new class_634(client);
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = start(Path.of(args.length > 0 ? args[0] : System.getProperty("launcher.gameDir", "run")));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == END) {
                    launcher.stop();
                    launcher.drain().forEach(System.out::println);
                    return;
                }
                launcher.command(line);
            }
            launcher.tick();
            launcher.drain().forEach(System.out::println);
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
    }

    /**
     * Boots the host in the game folder (the mod initialises once a process, as in the game, so a later start opens
     * the world again), loads the advancements and loot tables the mod's data generator declares, as the server loads
     * its data, and joins the player with what the last stop kept of it; the first tick has run when this returns.
     */
    @SuppressWarnings("unchecked")
    public static Launcher start(Path gameDir) throws IOException, ReflectiveOperationException {
        FabricLoader.getInstance().setGameDir(gameDir);
        Map<String, Object> mod;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IOException("fabric.mod.json is not on the class path");
            mod = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Map<String, Object> entrypoints = (Map<String, Object>) mod.getOrDefault("entrypoints", Map.of());
        if (!initialised) {
            for (Object name : (List<Object>) entrypoints.getOrDefault("main", List.of())) {
                ((ModInitializer) instance(name)).onInitialize();
            }
            for (Object name : (List<Object>) entrypoints.getOrDefault("client", List.of())) {
                ((ClientModInitializer) instance(name)).onInitializeClient();
            }
            initialised = true;
        }
        FabricDataGenRunner.generate(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), 0L);
        server.getCommandManager();
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, "Player");
        player.method_5814(0.5, 64, 0.5);
        Path saved = playerFile(player);
        if (Files.isRegularFile(saved)) player.readData(class_2487.readFrom(Unpooled.wrappedBuffer(Files.readAllBytes(saved))));
        server.method_3760().add(player);
        Launcher launcher = new Launcher(server, player);
        launcher.client.joinWorld(server, world, player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(launcher.handler, ServerPlayNetworking.getSender(player), server);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(launcher.clientHandler, ClientPlayNetworking.getSender(), launcher.client);
        launcher.tick();
        return launcher;
    }

    /** Where the stop keeps the player, as the game does in the world folder. */
    private static Path playerFile(class_3222 player) {
        return player.method_5682().method_27050(class_5218.field_24188).resolve("playerdata/" + player.method_5667() + ".dat");
    }

    private static Object instance(Object entrypoint) throws ReflectiveOperationException {
        String name = entrypoint instanceof Map<?, ?> map ? (String) map.get("value") : (String) entrypoint;
        return Class.forName(name).getDeclaredConstructor().newInstance();
    }

    /**
     * Runs one line as a command typed by the player, with an operator's permission; a leading slash is optional.
     */
    public void command(String line) {
        String command = line.strip();
        if (command.startsWith("/")) command = command.substring(1);
        if (command.isEmpty()) return;
        class_2168 source = new class_2168(server, player.method_51469(), player.method_73189(), player, 4);
        server.getCommandManager().execute(source, command);
        for (class_2561 message : source.messages()) output.add(message.getString());
    }

    /** One server tick, then one client tick and frame. */
    public void tick() {
        server.tick();
        client.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.render();
    }

    /** The player leaves: the disconnect events fire (the mod saves its world data), the world and the player are saved and the player is removed. */
    public void stop() throws IOException {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, server);
        server.save();
        ByteBuf data = Unpooled.buffer();
        player.saveData().writeTo(data);
        Files.createDirectories(playerFile(player).getParent());
        Files.write(playerFile(player), ByteBufUtil.getBytes(data));
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientHandler, client);
        server.method_3760().remove(player);
        client.disconnect();
    }

    /** What the player was told since the last call: command feedback, chat, and action-bar lines. */
    public List<String> drain() {
        for (class_3222.Message message : player.drainMessages()) {
            output.add((message.overlay() ? "[action bar] " : "") + message.text().getString());
        }
        List<String> lines = new ArrayList<>(output);
        output.clear();
        return lines;
    }
}
