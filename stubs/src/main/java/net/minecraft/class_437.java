// Stand-in for Minecraft's Screen (intermediary class_437): plain, for running the mod off the game; keeps its widgets so a test can click them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    /** What the client does when it shows the screen: remember the client and size, then init. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        // Here the widgets are cleared and rebuilt on every call; Minecraft only does that the
        // first time and later just repositions them.
        method_37067();
        method_25426();
    }
    protected void method_25426() { }
    public void method_25410(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }
    /**
     * Empty here, while Minecraft's screen draws its background at this point.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }
    public void method_25393() { }
    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }
    public void method_49589() { }
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }
    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }
    protected void method_37067() {
        children.clear();
        drawables.clear();
    }
    public List<class_364> children() { return List.copyOf(children); }
    public class_2561 title() { return title; }
}
