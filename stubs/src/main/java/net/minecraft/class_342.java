// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): plain, for running the mod off the game; keeps real text state.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> predicate = s -> true;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) { text = text.substring(0, maxLength); changed(); }
    }
    public void method_1852(String newText) {
        if (!predicate.test(newText)) return;
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
        changed();
    }
    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { this.listener = listener; }
    public void method_1890(Predicate<String> predicate) { this.predicate = predicate; }
    /** Types text at the end, as a user would; refused like the game refuses it. */
    public void type(String typed) {
        String candidate = text + typed;
        if (candidate.length() > maxLength) candidate = candidate.substring(0, maxLength);
        if (!candidate.equals(text) && predicate.test(candidate)) { text = candidate; changed(); }
    }
    private void changed() { if (listener != null) listener.accept(text); }
}
