// Stand-in for Minecraft's Activity (intermediary class_4168): plain, for running the mod off the game.
package net.minecraft;

public class class_4168 {
    public static final class_4168 field_18595 = new class_4168("idle");
    public static final class_4168 field_19043 = new class_4168("hide");

    private final String id;

    private class_4168(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
