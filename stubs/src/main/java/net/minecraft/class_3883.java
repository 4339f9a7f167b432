// Stand-in for Minecraft's FeatureRendererContext (intermediary class_3883): plain, for running the mod off the game.
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
    M method_4038();
}
