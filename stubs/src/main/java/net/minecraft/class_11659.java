// Stand-in for Minecraft's OrderedRenderCommandQueue (intermediary class_11659): plain, for running the mod off the game; submitted commands are dropped.
package net.minecraft;

public interface class_11659 {
    /**
     * Drops every command, where the game's queue keeps them to draw later; method_73529 returns
     * this same queue.
     */
    class_11659 DISCARD = new class_11659() {
        @Override public class_11659 method_73529(int order) { return this; }
        @Override public <S> void method_73490(class_583<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay, int color, class_1058 sprite, int outlineColor, class_11683.class_11792 crumbling) { }
        @Override public void method_73481(class_4587 matrices, class_2680 state, int light, int overlay, int outlineColor) { }
    };

    class_11659 method_73529(int order);
    <S> void method_73490(class_583<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay, int color, class_1058 sprite, int outlineColor, class_11683.class_11792 crumbling);
    void method_73481(class_4587 matrices, class_2680 state, int light, int overlay, int outlineColor);
}
