// Stand-in for Minecraft's SoundEvent (intermediary class_3414): plain, for running the mod off the game.
package net.minecraft;

/** A sound by id (sounds are not played by the stand-in host). */
public record class_3414(class_2960 id) {
    public static class_3414 method_47908(class_2960 id) { return new class_3414(id); }
}
