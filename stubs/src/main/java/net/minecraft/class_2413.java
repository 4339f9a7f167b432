// Stand-in for Minecraft's MagmaBlock (intermediary class_2413): plain, for running the mod off the game.
package net.minecraft;

/**
 * No step damage here, unlike Minecraft's magma block.
 */
public class class_2413 extends class_2248 {
    public class_2413(class_4970.class_2251 settings) { super(settings); }
}
