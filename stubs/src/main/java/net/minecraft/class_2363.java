// Stand-in for Minecraft's AbstractFurnaceBlock (intermediary class_2363): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2363 extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.HORIZONTAL_FACING;
    public static final class_2746 LIT = class_2741.LIT;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(FACING, LIT); }
}
