// Stand-in for Minecraft's Stats (intermediary class_3468): plain, for running the mod off the game.
package net.minecraft;

public class class_3468 {
    protected class_3468() {}
    /** Items used (the mod counts fills of bottles and vessels). */
    public static final class_3448<class_1792> field_15372 = new class_3448<>("used");
}
