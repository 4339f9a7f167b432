// Stand-in for Minecraft's DoorBlock (intermediary class_2323): plain, for running the mod off the game.
package net.minecraft;

/** A two-high door: lower and upper halves share facing, open and powered; using or powering either half toggles both. */
public class class_2323 extends class_2248 {
    public static final class_2754<class_2756> field_10946 = class_2741.DOUBLE_BLOCK_HALF;
    public static final class_2754<class_2350> FACING = class_2741.HORIZONTAL_FACING;
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * The block set type is dropped, so every door here opens by hand. The game uses it to keep
     * hands from opening types such as iron doors and to pick sounds.
     */
    public class_2323(class_8177 blockSetType, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(OPEN, false).method_11657(POWERED, false).method_11657(field_10946, class_2756.LOWER));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10946, FACING, OPEN, POWERED); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The game's door also has a hinge property. Without it, an open door here always takes
        // the side clockwise of its facing.
        class_2350 side = state.method_11654(OPEN) ? state.method_11654(FACING).method_10170() : state.method_11654(FACING);
        return switch (side) {
            case field_11043 -> class_2248.method_9541(0, 0, 13, 16, 16, 16);
            case field_11035 -> class_2248.method_9541(0, 0, 0, 16, 16, 3);
            case field_11039 -> class_2248.method_9541(13, 0, 0, 16, 16, 16);
            default -> class_2248.method_9541(0, 0, 0, 3, 16, 16);
        };
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        // The game also checks the build height and sets hinge, open and powered at placement.
        // Here only the block above is checked.
        if (!ctx.method_8045().method_8320(pos.method_10084()).isReplaceable()) return null;
        return method_9564().method_11657(FACING, class_2383.horizontalLook(ctx)).method_11657(field_10946, class_2756.LOWER);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    private static class_2338 otherHalf(class_2680 state, class_2338 pos) {
        return state.method_11654(field_10946) == class_2756.LOWER ? pos.method_10084() : pos.method_10074();
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (neighborPos.equals(otherHalf(state, pos))) {
            if (!neighborState.method_27852(this) || neighborState.method_11654(field_10946) == state.method_11654(field_10946)) return class_2246.field_10124.method_9564();
            return state.method_11657(OPEN, neighborState.method_11654(OPEN)).method_11657(POWERED, neighborState.method_11654(POWERED)).method_11657(FACING, neighborState.method_11654(FACING));
        }
        return state;
    }

    private void setOpen(class_2680 state, class_1937 world, class_2338 pos, boolean open) {
        if (state.method_11654(OPEN) == open) return;
        world.method_8652(pos, state.method_11657(OPEN, open), 10);
        class_2338 other = otherHalf(state, pos);
        class_2680 o = world.method_8320(other);
        if (o.method_27852(this)) world.method_8652(other, o.method_11657(OPEN, open), 10);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        setOpen(state, world, pos, !state.method_11654(OPEN));
        return class_1269.field_5812;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {
        boolean powered = world.method_49803(pos) || world.method_49803(otherHalf(state, pos));
        if (powered != state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, powered), 2);
            setOpen(world.method_8320(pos), world, pos, powered);
        }
    }

    @Override
    protected void onExploded(class_2680 state, class_3218 world, class_2338 pos, class_1927 explosion, java.util.function.BiConsumer<class_1799, class_2338> dropConsumer) {
        if (explosion.getDestructionType() == class_1927.class_4179.field_47331) {
            if (!state.method_11654(POWERED)) setOpen(state, world, pos, !state.method_11654(OPEN));
            return;
        }
        super.onExploded(state, world, pos, explosion, dropConsumer);
    }
}
