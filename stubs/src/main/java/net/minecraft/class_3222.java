// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.server.MinecraftServer;

/** The server's player: its server and world, and the messages it received (kept for the launcher to print). */
public class class_3222 extends class_1657 {
    /** Told whenever a server player opens a screen handler (the client side opens its screen from this). */
    public static final List<BiConsumer<class_3222, class_1703>> SCREEN_LISTENERS = new ArrayList<>();
    private final MinecraftServer server;
    private final List<Message> messages = new ArrayList<>();

    /** A received message; overlay ones are shown above the hotbar. */
    public record Message(class_2561 text, boolean overlay) {}

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name);
        this.server = server;
    }

    public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) method_73183(); }
    public class_1934 method_68876() { return gameMode; }
    /** Switches the game mode; true when it changed. */
    public boolean method_7336(class_1934 mode) { if (mode == gameMode) return false; gameMode = mode; return true; }

    @Override public void method_7353(class_2561 message, boolean overlay) { synchronized (messages) { messages.add(new Message(message, overlay)); } }
    public void method_64398(class_2561 message) { method_7353(message, false); }
    /** The messages received since the last call. */
    public List<Message> drainMessages() { synchronized (messages) { List<Message> out = new ArrayList<>(messages); messages.clear(); return out; } }

    @Override protected void onScreenOpened(class_1703 handler, class_2561 title) { for (BiConsumer<class_3222, class_1703> l : SCREEN_LISTENERS) l.accept(this, handler); }
}
