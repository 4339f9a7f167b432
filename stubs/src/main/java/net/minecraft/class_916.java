// Stand-in for Minecraft's ItemEntityRenderer (intermediary class_916): plain, for running the mod off the game; draws nothing.
package net.minecraft;

public class class_916 extends class_897<class_1542, class_10017> {
    public class_916(class_5617.class_5618 context) { super(context); }
    @Override public class_10017 method_55269() { return new class_10017(); }
    public static void method_56858(class_4587 matrices, class_11659 queue, int light, class_10428 state, class_5819 random) { }
}
