// Stand-in for Minecraft's StructureAccessor (intermediary class_5138): plain, for running the mod off the game.
package net.minecraft;

/** Passed to structure pieces while they generate; the stand-in's pieces need nothing from it. */
public class class_5138 {
    public class_5138() {}
}
