// Stand-in for Minecraft's LootContextTypes (intermediary class_173): plain, for running the mod off the game.
package net.minecraft;

/** The kinds of loot context; a loot table provider is built for one of them. */
public class class_173 {
    public static final class_173 field_1179 = new class_173("chest");

    private final String name;

    protected class_173(String name) { this.name = name; }

    public String name() { return name; }
}
