// Stand-in for Minecraft's HorizontalFacingBlock (intermediary class_2383): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2383 extends class_2248 {
    public static final class_2754<class_2350> field_11177 = class_2741.HORIZONTAL_FACING;

    protected class_2383(class_4970.class_2251 settings) { super(settings); }

    /** The horizontal direction a placing player looks along (north when looking straight up or down). */
    static class_2350 horizontalLook(class_1750 ctx) {
        class_2350 d = ctx.method_7715();
        return d.method_10166().method_10179() ? d : class_2350.field_11043;
    }
}
