// Stand-in for Minecraft's RabbitEntity (intermediary class_1463): plain, for running the mod off the game.
package net.minecraft;

public class class_1463 extends class_1296 {
    private class_7990 variant = class_7990.BROWN;

    public class_1463(class_1299<? extends class_1463> type, class_1937 world) { super(type, world); }

    public class_1463.class_7990 method_47855() { return variant; }
    public void setVariant(class_1463.class_7990 variant) { this.variant = variant; }

    /** The rabbit's coat; brown is the one of temperate biomes. */
    public static enum class_7990 implements class_3542 {
        /**
         * There are only two coats, where Minecraft's rabbit has seven.
         */
        BROWN, field_41565
    }
}
