// Stand-in for Minecraft's GameStateChangeS2CPacket (intermediary class_2668): plain, for running the mod off the game.
package net.minecraft;

/**
 * Stores reason and value only; Minecraft's packet adds getters, encoding and applying.
 */
public class class_2668 implements class_2596<class_2602> {
    public static final class_2668.class_5402 field_25646 = new class_5402(1);
    public static final class_2668.class_5402 field_25647 = new class_5402(2);
    public static final class_2668.class_5402 field_25652 = new class_5402(7);
    public static final class_2668.class_5402 field_25653 = new class_5402(8);

    private final class_5402 reason;
    private final float value;

    public class_2668(class_2668.class_5402 reason, float value) { this.reason = reason; this.value = value; }

    public static class class_5402 {
        private final int id;
        private class_5402(int id) { this.id = id; }
    }
}
