// Stand-in for Minecraft's FeatureFlags (intermediary class_7701): plain, for running the mod off the game.
package net.minecraft;

public class class_7701 {
    protected class_7701() {}
    public static final class_7699 field_40182 = new class_7699(java.util.Set.of("vanilla"));
}
