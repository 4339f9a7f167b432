// Stand-in for Minecraft's Heightmap (intermediary class_2902): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13194(s -> !s.method_26215()),
        field_13202(s -> !s.method_26215()),
        field_13200(s -> s.method_51366()),
        field_13197(s -> s.method_51366() || !s.method_26227().method_15769()),
        field_13203(s -> (s.method_51366() || !s.method_26227().method_15769()) && !(s.method_26204() instanceof class_2397));

        private final Predicate<class_2680> blocks;

        class_2903(Predicate<class_2680> blocks) { this.blocks = blocks; }

        /** Whether this heightmap counts the state (the top is one above the highest counted block). */
        public boolean counts(class_2680 state) { return blocks.test(state); }
    }
}
