// Stand-in for Minecraft's BeaconBlockEntity (intermediary class_2580): plain, for running the mod off the game.
package net.minecraft;

/** Kept for the hierarchy; the mod places no beacons, so it holds nothing and its tick does nothing. */
public class class_2580 extends class_2586 {
    public class_2580(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    public static void method_16896(class_1937 world, class_2338 pos, class_2680 state, class_2580 blockEntity) { }
}
