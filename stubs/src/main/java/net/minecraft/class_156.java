// Stand-in for Minecraft's Util (intermediary class_156): plain, for running the mod off the game.
package net.minecraft;

public class class_156 {
    private class_156() {}

    public static <T> T method_654(T object, java.util.function.Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
