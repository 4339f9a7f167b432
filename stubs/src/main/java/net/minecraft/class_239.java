// Stand-in for Minecraft's HitResult (intermediary class_239): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    public abstract class_239.class_240 method_17783();
    public class_243 method_17784() { return pos; }

    public static enum class_240 {
        field_1333, field_1332, ENTITY;
    }
}
