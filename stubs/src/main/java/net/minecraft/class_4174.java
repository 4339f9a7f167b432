// Stand-in for Minecraft's FoodComponent (intermediary class_4174): plain, for running the mod off the game.
package net.minecraft;

/** Food values: hunger restored, saturation modifier, and whether it can be eaten when not hungry. */
public record class_4174(int nutrition, float saturationModifier, boolean canAlwaysEat) {
    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public class_4175() {}

        public class_4175 method_19238(int nutrition) { this.nutrition = nutrition; return this; }
        public class_4175 method_19237(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }
        public class_4175 method_19240() { this.canAlwaysEat = true; return this; }
        /**
         * Unlike the game, which stores nutrition*modifier*2 as saturation.
         */
        public class_4174 method_19242() { return new class_4174(nutrition, saturationModifier, canAlwaysEat); }
    }
}
