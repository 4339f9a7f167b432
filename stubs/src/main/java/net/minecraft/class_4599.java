// Stand-in for Minecraft's BufferBuilderStorage (intermediary class_4599): plain, for running the mod off the game.
package net.minecraft;

public class class_4599 {
    private final class_4597.class_4598 effectConsumers = new class_4597.class_4598();

    public class_4599() {}
    public class_4597.class_4598 method_23001() { return effectConsumers; }
}
