// Stand-in for Minecraft's SpawnLocationTypes (intermediary class_9169): plain, for running the mod off the game.
package net.minecraft;

public interface class_9169 {
    class_9168 field_48745 = new class_9168() {
        @Override public String toString() { return "on_ground"; }
    };
}
