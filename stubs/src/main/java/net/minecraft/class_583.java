// Stand-in for Minecraft's EntityModel (intermediary class_583): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<S extends class_10017> {
    protected final class_630 root;
    private final Function<class_2960, class_1921> layerFactory;

    protected class_583(class_630 root) { this(root, class_12249::method_76000); }
    protected class_583(class_630 root, Function<class_2960, class_1921> layerFactory) {
        this.root = root;
        this.layerFactory = layerFactory;
    }
    public void method_2819(S state) { root.method_32088().forEach(class_630::method_41923); }
    public class_630 root() { return root; }
    public class_1921 layer(class_2960 texture) { return layerFactory.apply(texture); }
}
