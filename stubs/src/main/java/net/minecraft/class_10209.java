// Stand-in for Minecraft's Profilers (intermediary class_10209): plain, for running the mod off the game.
package net.minecraft;

public class class_10209 {
    private static final class_3695 NONE = new class_3695() {};

    private class_10209() {}
    public static class_3695 method_64146() { return NONE; }
}
