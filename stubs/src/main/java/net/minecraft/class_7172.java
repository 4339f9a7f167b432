// Stand-in for Minecraft's SimpleOption (intermediary class_7172): plain, for running the mod off the game; holds a value.
package net.minecraft;

public class class_7172<T> {
    private final String key;
    private T value;

    public class_7172(String key, T value) { this.key = key; this.value = value; }
    public T getValue() { return value; }
    /**
     * Stores any value; the game validates it and runs a change callback.
     */
    public void method_41748(T value) { this.value = value; }
    public String key() { return key; }
}
