// Stand-in for Minecraft's HandledScreen (intermediary class_465): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T handler;
    protected final class_1661 playerInventory;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.handler = handler;
        this.playerInventory = inventory;
        this.field_25270 = field_2779 - 94;
    }
    @Override public T method_17577() { return handler; }
    /**
     * The game's render also draws the slots, the foreground labels and the held item; this stub
     * draws only the background and then the screen's widgets.
     */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
    }
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
    protected void method_2380(class_332 context, int mouseX, int mouseY) { }
    protected void method_37432() { }
    @Override public void method_25393() {
        super.method_25393();
        method_37432();
    }
    @Override public boolean method_25421() { return false; }
}
