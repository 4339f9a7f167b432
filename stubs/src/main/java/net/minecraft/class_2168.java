// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Who runs a command, where, with which permission level; feedback and errors are collected for the launcher. */
public class class_2168 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int permissionLevel;
    private final List<class_2561> messages = new ArrayList<>();

    public class_2168(net.minecraft.server.MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int permissionLevel) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public net.minecraft.server.MinecraftServer method_9211() { return server; }

    public class_3218 method_9225() { return world; }

    public class_243 method_9222() { return position; }

    public class_1297 getEntity() { return entity; }

    public class_3222 getPlayer() { return entity instanceof class_3222 p ? p : null; }

    public PermissionCheck method_75037() { return permission -> permissionLevel >= permission.level(); }

    /**
     * This ignores broadcastToOps and records every message, where the game sends feedback to the
     * source's output and may tell operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { messages.add(feedback.get()); }

    public void sendError(class_2561 message) { messages.add(message); }

    /** Feedback and errors so far, in order. */
    public List<class_2561> messages() { return messages; }

    /** The permissions of a source. */
    public interface PermissionCheck {
        boolean hasPermission(class_12099 permission);
    }
}
