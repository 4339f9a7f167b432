// Stand-in for Minecraft's PathAwareEntity (intermediary class_1314): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) { super(type, world); }

    /** How much the mob likes to walk to the position (0 = indifferent). */
    public float getPathfindingFavor(class_2338 pos) { return 0.0F; }
}
