// Stand-in for Minecraft's Fluids (intermediary class_3612): plain, for running the mod off the game.
package net.minecraft;

public class class_3612 {
    protected class_3612() {}

    public static final class_3611 EMPTY = register("empty", new class_3611() {
        @Override public boolean isEmpty() { return true; }
        @Override public boolean isStill(class_3610 state) { return false; }
        @Override public int getLevel(class_3610 state) { return 0; }
    });
    public static final class_3609 FLOWING_WATER = register("flowing_water", new Kind(false, true));
    public static final class_3609 field_15910 = register("water", new Kind(true, true));
    public static final class_3609 FLOWING_LAVA = register("flowing_lava", new Kind(false, false));
    public static final class_3609 LAVA = register("lava", new Kind(true, false));

    static {
        // Tags are filled here when the class loads, whereas the game fills fluid tags from data
        // pack tag files.
        class_7923.FLUID.addToTag(class_3486.field_15517, field_15910, FLOWING_WATER);
        class_7923.FLUID.addToTag(class_3486.field_15518, LAVA, FLOWING_LAVA);
    }

    private static <T extends class_3611> T register(String id, T fluid) {
        return class_2378.method_39197(class_7923.FLUID, class_5321.method_29179(class_7924.FLUID, class_2960.method_60655("minecraft", id)), fluid);
    }

    private static final class Kind extends class_3609 {
        private final boolean water;

        Kind(boolean still, boolean water) {
            super(still);
            this.water = water;
        }

        @Override public class_3609 getStill() { return water ? field_15910 : LAVA; }
        @Override public class_3609 getFlowing() { return water ? FLOWING_WATER : FLOWING_LAVA; }
    }
}
