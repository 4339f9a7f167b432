// Stand-in for Minecraft's IntegratedServer (intermediary class_1132): plain, for running the mod off the game; the client's handle on the server running in the same process.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 {
    private final MinecraftServer server;

    public class_1132(MinecraftServer server) { this.server = server; }
    public class_3324 method_3760() { return server.method_3760(); }
    public MinecraftServer server() { return server; }
}
