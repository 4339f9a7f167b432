// Stand-in for Minecraft's SoundInstance (intermediary class_1113): plain, for running the mod off the game.
package net.minecraft;

public interface class_1113 {
    static class_5819 method_43221() { return class_5819.method_43047(); }
    class_3414 sound();
    class_3419 category();
    default boolean method_26273() { return true; }
    default boolean method_4785() { return false; }
}
