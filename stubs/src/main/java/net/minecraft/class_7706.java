// Stand-in for Minecraft's ItemGroups (intermediary class_7706): plain, for running the mod off the game.
package net.minecraft;

/** Keys of the vanilla creative tabs the mod adds to. */
public class class_7706 {
    protected class_7706() {}
    public static final class_5321<class_1761> field_40205 = class_5321.method_29179(class_7923.field_44687.method_46765(), class_2960.method_60655("minecraft", "spawn_eggs"));
}
