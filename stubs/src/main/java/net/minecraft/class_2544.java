// Stand-in for Minecraft's WallBlock (intermediary class_2544): plain, for running the mod off the game.
package net.minecraft;

public class class_2544 extends class_2248 implements class_3737 {
    public static final class_2746 field_11717 = class_2741.UP;
    // The four side shapes of a wall (one per horizontal side; which side each is cannot be told from the mod).
    public static final class_2754<class_4778> field_55815 = class_2754.of("field_55815", class_4778.class);
    public static final class_2754<class_4778> field_55816 = class_2754.of("field_55816", class_4778.class);
    public static final class_2754<class_4778> field_55817 = class_2754.of("field_55817", class_4778.class);
    public static final class_2754<class_4778> field_55818 = class_2754.of("field_55818", class_4778.class);
    private static final class_265 POST = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public class_2544(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11717, true).method_11657(field_55815, class_4778.NONE).method_11657(field_55816, class_4778.NONE)
                .method_11657(field_55817, class_4778.NONE).method_11657(field_55818, class_4778.NONE).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11717, field_55815, field_55816, field_55817, field_55818, class_2741.field_12508);
    }

    /**
     * Always the post; the game's wall shapes follow the side connections and its collision is 24
     * high.
     */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return POST; }

    @Override
    protected class_3610 getFluidState(class_2680 state) { return class_3737.fluidOf(state); }
}
