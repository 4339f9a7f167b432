// Stand-in for Minecraft's EnvironmentAttributes (intermediary class_12206): plain, for running the mod off the game; the attributes the mod modifies.
package net.minecraft;

public class class_12206<T> {
    public static final class_12206<Integer> field_63746 = new class_12206<>("sky_color", 0x78A7FF);
    public static final class_12206<Integer> field_63742 = new class_12206<>("fog_color", 0xC0D8FF);
    public static final class_12206<Float> field_64346 = new class_12206<>("cloud_height", 192.0F);
    private final String name;
    private final T defaultValue;

    public class_12206(String name, T defaultValue) { this.name = name; this.defaultValue = defaultValue; }
    public T defaultValue() { return defaultValue; }
    @Override public String toString() { return name; }
}
