// Stand-in for Minecraft's Waterloggable (intermediary class_3737): plain, for running the mod off the game.
package net.minecraft;

public interface class_3737 {
    /** Still water while the state's WATERLOGGED property is set, else no fluid. */
    static class_3610 fluidOf(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)
                ? class_3612.field_15910.getDefaultState() : class_3612.EMPTY.getDefaultState();
    }
}
