// Stand-in for Minecraft's Profiler (intermediary class_3695): plain, for running the mod off the game; records nothing.
package net.minecraft;

public interface class_3695 {
    default void method_15396(String location) {}
    default void method_15407() {}
}
