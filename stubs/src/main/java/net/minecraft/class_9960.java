// Stand-in for Minecraft's DefaultFramebufferSet (intermediary class_9960): plain, for running the mod off the game; no clouds target unless one is set.
package net.minecraft;

public class class_9960 implements class_9925 {
    public class_9925 field_53091 = new class_9925() { };
    public class_9925 field_53096;

    public class_9960() {}
}
