// Stand-in for Minecraft's Properties (intermediary class_2741): plain, for running the mod off the game.
package net.minecraft;

/**
 * Holds only part of Minecraft's shared block-state properties.
 */
public class class_2741 {
    protected class_2741() {}
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12501 = class_2746.method_11825("inverted");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2758 field_12511 = class_2758.method_11867("power", 0, 15);
    public static final class_2746 field_12515 = class_2746.method_11825("enabled");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    // Further shared properties the stand-in's vanilla blocks use.
    public static final class_2754<class_2350> FACING = class_2754.of("facing", class_2350.class);
    public static final class_2754<class_2350> HORIZONTAL_FACING = class_2754.of("facing", class_2350.class, d -> d.method_10166().method_10179());
    public static final class_2754<class_2350.class_2351> AXIS = class_2754.of("axis", class_2350.class_2351.class);
    public static final class_2754<class_2756> DOUBLE_BLOCK_HALF = class_2754.of("half", class_2756.class);
    public static final class_2754<class_2760> BLOCK_HALF = class_2754.of("half", class_2760.class);
    public static final class_2754<class_2771> SLAB_TYPE = class_2754.of("type", class_2771.class);
    public static final class_2758 LAYERS = class_2758.method_11867("layers", 1, 8);
    public static final class_2758 LEVEL_15 = class_2758.method_11867("level", 0, 15);
    public static final class_2758 AGE_15 = class_2758.method_11867("age", 0, 15);
    public static final class_2758 DISTANCE_1_7 = class_2758.method_11867("distance", 1, 7);
    public static final class_2746 PERSISTENT = class_2746.method_11825("persistent");
    public static final class_2746 OCCUPIED = class_2746.method_11825("occupied");
    public static final class_2746 TRIGGERED = class_2746.method_11825("triggered");
    public static final class_2746 LIT = class_2746.method_11825("lit");
    public static final class_2746 UP = class_2746.method_11825("up");
    public static final class_2746 NORTH = class_2746.method_11825("north");
    public static final class_2746 EAST = class_2746.method_11825("east");
    public static final class_2746 SOUTH = class_2746.method_11825("south");
    public static final class_2746 WEST = class_2746.method_11825("west");
    public static final class_2746 FALLING = class_2746.method_11825("falling");
    public static final class_2758 FLUID_LEVEL = class_2758.method_11867("level", 1, 8);
}
