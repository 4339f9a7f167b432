// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): plain, for running the mod off the game.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    private final String relativePath;

    public class_5218(String relativePath) { this.relativePath = relativePath; }

    public String getRelativePath() { return relativePath; }
}
