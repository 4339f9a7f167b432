// Stand-in for Minecraft's TextRenderer (intermediary class_327): plain, for running the mod off the game; a character is one unit wide.
package net.minecraft;

public class class_327 {

    public class_327() {}
    public int method_1727(String text) { return text == null ? 0 : text.length(); }
}
