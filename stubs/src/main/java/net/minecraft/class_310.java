// Stand-in for Minecraft's MinecraftClient (intermediary class_310): plain, for running the mod off the game; no window, a fixed scaled size.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    public static final int SCALED_WIDTH = 480, SCALED_HEIGHT = 270;
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_702 field_1713;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773;
    public class_437 currentScreen;
    private final class_1041 window = new class_1041(SCALED_WIDTH, SCALED_HEIGHT);
    private final class_1144 soundManager = new class_1144();
    private final class_324 blockColors = new class_324();
    private final class_776 blockRenderManager = new class_776();
    private final class_4599 bufferBuilders = new class_4599();
    /**
     * Tick progress is always 1 in this stub, unlike the game, where it varies between frames.
     */
    private final class_9779 tickCounter = ignoreFreeze -> 1.0F;
    private class_1132 server;
    private boolean listening;

    protected class_310() {
        this.field_1713 = new class_702(this);
        this.field_1773 = new class_757(this);
    }
    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }
    public class_1144 method_1483() { return soundManager; }
    /** Singleplayer pauses while a screen that wants it is open. */
    public boolean method_1493() { return server != null && currentScreen != null && currentScreen.method_25421(); }
    public class_324 method_1505() { return blockColors; }
    public class_776 method_1541() { return blockRenderManager; }
    public class_1297 method_1560() { return field_1724; }
    public class_1132 method_1576() { return server; }
    public class_1041 method_22683() { return window; }
    public class_4599 method_22940() { return bufferBuilders; }
    public class_9779 method_61966() { return tickCounter; }
    /** Shows a screen (null closes the current one): the screen is told it is displayed, then initialised at the scaled size. */
    public void method_1507(class_437 screen) {
        // The previous screen is not told it is removed, unlike the game's setScreen.
        this.currentScreen = screen;
        if (screen != null) {
            screen.method_49589();
            screen.init(this, SCALED_WIDTH, SCALED_HEIGHT);
        }
    }
    /** Enters the integrated server's world as the given server player; the server's handled screens open here. */
    public void joinWorld(MinecraftServer server, class_1937 serverWorld, class_1657 serverPlayer) {
        setServer(server);
        field_1687 = new class_638(this, serverWorld);
        field_1724 = new class_746(field_1687, serverPlayer);
        if (!listening) {
            listening = true;
            class_3222.SCREEN_LISTENERS.add((player, handler) -> {
                if (field_1724 != null && field_1724.serverPlayer() == player) openHandledScreen(handler.getType(), handler.syncId);
            });
        }
    }
    private <M extends class_1703> void openHandledScreen(class_3917<M> type, int syncId) {
        class_437 screen = class_3929.create(type, type.create(syncId, field_1724.method_31548()), field_1724.method_31548(), class_2561.method_43470(""));
        if (screen != null) method_1507(screen);
    }
    /** One client tick: the player follows the server, the open screen ticks, then (unless paused) particles and sounds. */
    public void tick() {
        if (field_1724 != null) field_1724.syncFromServer();
        if (currentScreen != null) currentScreen.method_25393();
        if (method_1493()) return;
        field_1713.tick();
        soundManager.tick();
    }
    /** One frame: the HUD elements, then the open screen, drawn into a context that draws nothing; returns that context. */
    public class_332 render() {
        class_332 context = new class_332();
        if (field_1687 == null) return context;
        net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry.render(context, tickCounter);
        if (currentScreen != null) currentScreen.method_25394(context, 0, 0, tickCounter.method_60637(false));
        return context;
    }
    /** Leaves the world: no world, player, screen, particles or sounds remain. */
    public void disconnect() {
        method_1507(null);
        field_1713.clear();
        soundManager.stopAll();
        field_1687 = null;
        field_1724 = null;
        server = null;
    }
    public void setServer(MinecraftServer server) { this.server = server == null ? null : new class_1132(server); }
}
