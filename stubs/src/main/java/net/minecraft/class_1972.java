// Stand-in for Minecraft's BiomeKeys (intermediary class_1972): plain, for running the mod off the game.
package net.minecraft;

public class class_1972 {
    public static final class_5321<class_1959> PLAINS = key("plains");
    public static final class_5321<class_1959> field_9408 = key("warm_ocean");
    public static final class_5321<class_1959> field_9441 = key("lukewarm_ocean");
    public static final class_5321<class_1959> field_9439 = key("deep_lukewarm_ocean");
    public static final class_5321<class_1959> field_22077 = key("crimson_forest");

    private static class_5321<class_1959> key(String name) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(name));
    }
}
