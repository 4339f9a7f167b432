// Stand-in for Minecraft's ConsumableComponents (intermediary class_10128): plain, for running the mod off the game.
package net.minecraft;

public class class_10128 {
    protected class_10128() {}

    /** Eaten in 32 ticks. */
    public static class_10124.class_10125 method_62858() { return new class_10124.class_10125(32, class_1839.EAT); }

    /** Drunk in 32 ticks. */
    public static class_10124.class_10125 method_62859() { return new class_10124.class_10125(32, class_1839.DRINK); }
}
