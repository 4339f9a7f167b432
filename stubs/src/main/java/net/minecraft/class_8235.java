// Stand-in for Minecraft's RedstoneView (intermediary class_8235): plain, for running the mod off the game.
package net.minecraft;

public interface class_8235 extends class_1922 {
    default int getStrongRedstonePower(class_2338 pos, class_2350 direction) {
        return method_8320(pos).getStrongRedstonePower(this, pos, direction);
    }

    default int getReceivedStrongRedstonePower(class_2338 pos) {
        int max = 0;
        for (class_2350 d : class_2350.values()) max = Math.max(max, getStrongRedstonePower(pos.method_10093(d), d));
        return max;
    }

    /** Power a block at pos gives towards direction: its own weak power, or the strong power a solid block passes on. */
    default int getEmittedRedstonePower(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        int weak = state.getWeakRedstonePower(this, pos, direction);
        return state.isSolidBlock(this, pos) ? Math.max(weak, getReceivedStrongRedstonePower(pos)) : weak;
    }

    default boolean method_49803(class_2338 pos) {
        for (class_2350 d : class_2350.values()) if (getEmittedRedstonePower(pos.method_10093(d), d) > 0) return true;
        return false;
    }
}
