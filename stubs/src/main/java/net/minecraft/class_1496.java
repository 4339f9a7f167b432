// Stand-in for Minecraft's AbstractHorseEntity (intermediary class_1496): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_1496 extends class_1296 {
    private boolean tame;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public boolean method_6727() { return tame; }
    public void method_6766(boolean tame) { this.tame = tame; }
    /** The rider steers. */
    @Override public class_1309 method_5642() { return method_5685().isEmpty() || !(method_5685().get(0) instanceof class_1309 l) ? null : l; }
}
