// Stand-in for Minecraft's HappyGhastEntity (intermediary class_11187): plain, for running the mod off the game.
package net.minecraft;

public class class_11187 extends class_1296 {
    public class_11187(class_1299<? extends class_11187> type, class_1937 world) { super(type, world); method_5875(true); }

    /** Whether a player is riding on top. */
    public boolean method_71616() { for (class_1297 p : method_5685()) if (p instanceof class_1657) return true; return false; }
    @Override public class_1309 method_5642() { for (class_1297 p : method_5685()) if (p instanceof class_1657 pl) return pl; return null; }
}
