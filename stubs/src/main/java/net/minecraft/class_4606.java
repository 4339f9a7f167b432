// Stand-in for Minecraft's EyesFeatureRenderer (intermediary class_4606): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_4606<S extends class_10042, M extends class_583<S>> extends class_3887<S, M> {
    public class_4606(class_3883<S, M> context) { super(context); }
    public abstract class_1921 method_23193();
    @Override public void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance) {
        queue.method_73529(1).method_73490(method_17165(), state, matrices, method_23193(), 0xF000F0, class_4608.field_21444, -1, null, state.field_61821, null);
    }
}
