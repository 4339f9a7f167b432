// Stand-in for Minecraft's Explosion (intermediary class_1927): plain, for running the mod off the game.
package net.minecraft;

public interface class_1927 {
    static class_1282 method_55108(class_1937 world, class_1297 source) {
        return world.method_48963().explosion(source, source);
    }

    class_1927.class_4179 getDestructionType();

    /** DESTROY: blocks are broken and drop; field_47331: blocks are only triggered (wind bursts). */
    enum class_4179 {
        DESTROY, field_47331
    }
}
