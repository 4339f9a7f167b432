// Stand-in for Minecraft's VertexConsumer (intermediary class_4588): plain, for running the mod off the game.
package net.minecraft;

public interface class_4588 {
    /** A consumer that drops every vertex. */
    class_4588 DISCARD = new class_4588() {
        @Override public class_4588 method_22912(float x, float y, float z) { return this; }
        @Override public class_4588 method_22913(float u, float v) { return this; }
        @Override public class_4588 method_39415(int argb) { return this; }
        @Override public class_4588 method_60803(int light) { return this; }
    };

    class_4588 method_22912(float x, float y, float z);
    class_4588 method_22913(float u, float v);
    class_4588 method_39415(int argb);
    class_4588 method_60803(int light);
}
