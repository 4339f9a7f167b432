// Stand-in for Minecraft's item-stack render state (intermediary class_10428): plain, for running the mod off the game.
package net.minecraft;

import java.util.Objects;

public class class_10428 {
    /** What the item model manager resolved for the stack. */
    public static class Model {
        public class_1799 stack = class_1799.field_8037;
        public class_811 mode;
    }

    public final Model field_55310 = new Model();
    public int field_55311;
    public int field_55312;

    public class_10428() {}
    /** How many copies of a stack of this size are drawn. */
    public static int method_65580(int count) { return count <= 1 ? 1 : Math.min(5, 2 + (count - 1) / 16); }
    public static int method_65582(class_1799 stack) { return stack.method_7960() ? 0 : Objects.hash(stack.method_7909(), stack.method_7947()); }
}
