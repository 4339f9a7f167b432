// Stand-in for Minecraft's KeyBinding (intermediary class_304): plain, for running the mod off the game; a test or the host presses it.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey; this.type = type; this.code = code; this.category = category;
    }
    /** Counts one press, as the keyboard handler does when the key goes down. */
    public void press() { timesPressed++; }
    /**
     * Also counts a press on going down, unlike the game's setPressed.
     */
    public void setDown(boolean down) { if (down && !pressed) timesPressed++; pressed = down; }
    public boolean method_1434() { return pressed; }
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
