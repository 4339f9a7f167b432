// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): plain, for running the mod off the game; the client's copy of the integrated server's player.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_744 field_3913 = new class_744();
    private final class_1657 serverPlayer;

    public class_746(class_638 world, class_1657 serverPlayer) {
        super(world, serverPlayer.getNameString());
        this.serverPlayer = serverPlayer;
        syncFromServer();
    }
    /** Takes the server player's position, look, motion and game mode (singleplayer: one player, two views). */
    public void syncFromServer() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        method_18799(serverPlayer.method_18798());
        method_24830(serverPlayer.method_24828());
        gameMode = serverPlayer.getGameMode();
        field_6012 = serverPlayer.field_6012;
    }
    /** The client moves its own player; in one process that is the server player's motion too. */
    @Override public void method_5762(double dx, double dy, double dz) {
        super.method_5762(dx, dy, dz);
        serverPlayer.method_5762(dx, dy, dz);
    }
    /**
     * Inventory and effects are the server player's own objects here, while the game's client
     * player keeps separate copies.
     */
    @Override public class_1661 method_31548() { return serverPlayer.method_31548(); }
    @Override public boolean method_6059(class_6880<class_1291> effect) { return serverPlayer.method_6059(effect); }
    public class_1657 serverPlayer() { return serverPlayer; }
}
