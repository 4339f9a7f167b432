// Stand-in for Minecraft's MapColor (intermediary class_3620): plain, for running the mod off the game.
package net.minecraft;

public class class_3620 {
    private static int next;
    public static final class_3620 CLEAR = new class_3620("clear");
    public static final class_3620 field_15978 = new class_3620("gray");
    public static final class_3620 field_16007 = new class_3620("terracotta_black");
    public static final class_3620 field_16009 = new class_3620("black");
    public static final class_3620 field_16019 = new class_3620("water_blue");
    public static final class_3620 field_16027 = new class_3620("terracotta_gray");

    public final int id;
    private final String name;

    /**
     * Ids follow declaration order here, not the game's fixed map colour ids.
     */
    private class_3620(String name) { this.id = next++; this.name = name; }

    @Override
    public String toString() { return "MapColor{" + name + "}"; }
}
