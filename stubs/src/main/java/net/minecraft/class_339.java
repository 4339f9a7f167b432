// Stand-in for Minecraft's ClickableWidget (intermediary class_339): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private final class_9110 field_41095 = new class_9110();
    protected int x, y, width, height;
    protected class_2561 message;
    public boolean active = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }
    public void method_47400(class_7919 tooltip) { field_41095.set(tooltip); }
    public class_7919 tooltip() { return field_41095.method_56137(); }
    public class_2561 message() { return message; }
    /** What a left click on an active widget does. */
    public void click() { }
    /**
     * Draws nothing here, unlike the game, where rendering a visible widget draws it.
     */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { }
}
