// Stand-in for Minecraft's ConsumeEffect (intermediary class_10134): plain, for running the mod off the game.
package net.minecraft;

/** Something that happens when an item is consumed. */
public interface class_10134 {
    boolean onConsume(class_1937 world, class_1799 stack, class_1309 user);
}
