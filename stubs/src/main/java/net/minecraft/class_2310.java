// Stand-in for Minecraft's HorizontalConnectingBlock (intermediary class_2310): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2310 extends class_2248 implements class_3737 {
    public static final class_2746 field_10905 = class_2741.NORTH;
    public static final class_2746 field_10907 = class_2741.EAST;
    public static final class_2746 field_10904 = class_2741.SOUTH;
    public static final class_2746 field_10903 = class_2741.WEST;

    /**
     * The game's class also builds outline and collision shapes for each connection from post and
     * side sizes. This stub defines no shapes.
     */
    protected class_2310(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10905, false).method_11657(field_10907, false).method_11657(field_10904, false)
                .method_11657(field_10903, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10905, field_10907, field_10904, field_10903, class_2741.field_12508);
    }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
