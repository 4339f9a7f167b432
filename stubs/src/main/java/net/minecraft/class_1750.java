// Stand-in for Minecraft's ItemPlacementContext (intermediary class_1750): plain, for running the mod off the game.
package net.minecraft;

/** Placing a block: the position is the clicked block if it is air, else the one beside the clicked face. */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;

    public class_1750(class_1838 context) {
        super(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.getHitResult());
        class_2338 clicked = context.getHitResult().method_17777();
        // Minecraft also keeps the clicked spot when that block is replaceable.
        this.placementPos = context.method_8045().method_8320(clicked).method_26215() ? clicked : clicked.method_10093(context.getHitResult().method_17780());
    }

    @Override public class_2338 method_8037() { return placementPos; }

    /** The direction the player looks along most (north if there is no player). */
    public class_2350 method_7715() {
        class_1657 player = method_8036();
        if (player == null) return class_2350.field_11043;
        class_243 v = player.method_5828(1.0F);
        return class_2350.method_10142(v.field_1352, v.field_1351, v.field_1350);
    }
}
