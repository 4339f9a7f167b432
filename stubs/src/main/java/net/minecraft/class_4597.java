// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): plain, for running the mod off the game.
package net.minecraft;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** The immediate provider: every layer gets a consumer that draws nothing. */
    class class_4598 implements class_4597 {
        public class_4598() {}
        @Override public class_4588 method_73477(class_1921 layer) { return class_4588.DISCARD; }
    }
}
