// Stand-in for Minecraft's TorchBlock (intermediary class_2527): plain, for running the mod off the game.
package net.minecraft;

public class class_2527 extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(6, 0, 6, 10, 10, 10);

    public class_2527(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Needs a full top face; the game's torch needs only a small centre square.
        return world.method_8320(pos.method_10074()).method_26206(world, pos.method_10074(), class_2350.field_11036);
    }
}
