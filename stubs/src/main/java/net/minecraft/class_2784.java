// Stand-in for Minecraft's WorldBorder (intermediary class_2784): plain, for running the mod off the game.
package net.minecraft;

public class class_2784 {
    private static final int MAX = 29999984;

    /**
     * A fixed bound here; the game checks the border's current center and size.
     */
    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.method_10263()) < MAX && Math.abs(pos.method_10260()) < MAX;
    }
}
