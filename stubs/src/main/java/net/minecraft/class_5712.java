// Stand-in for Minecraft's GameEvent (intermediary class_5712): plain, for running the mod off the game.
package net.minecraft;

public record class_5712(int notificationRadius) {
    public static final class_6880<class_5712> field_28146 = class_6880.method_40223(new class_5712(16));
    public static final class_6880<class_5712> field_28167 = class_6880.method_40223(new class_5712(16));
    public static final class_6880<class_5712> field_28174 = class_6880.method_40223(new class_5712(16));
    public static final class_6880<class_5712> field_28738 = class_6880.method_40223(new class_5712(16));
}
