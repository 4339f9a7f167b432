// Stand-in for Minecraft's ScreenHandlerFactory (intermediary class_1270): plain, for running the mod off the game.
package net.minecraft;

/** Makes the server-side screen handler when a player opens a container. */
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
