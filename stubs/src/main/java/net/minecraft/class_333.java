// Stand-in for Minecraft's NarratorManager (intermediary class_333): plain, for running the mod off the game.
package net.minecraft;

public class class_333 {
    public static final class_2561 field_18967 = class_2561.method_43470("");
}
