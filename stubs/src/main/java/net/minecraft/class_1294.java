// Stand-in for Minecraft's StatusEffects (intermediary class_1294): plain, for running the mod off the game.
package net.minecraft;

/** The status effects the mod names, registered with their ids (inferred from use, else the field's name). */
public class class_1294 {
    protected class_1294() {}
    public static final class_6880<class_1291> field_5902 = register("field_5902");
    public static final class_6880<class_1291> field_5904 = register("field_5904");
    public static final class_6880<class_1291> field_5906 = register("field_5906");
    public static final class_6880<class_1291> field_5913 = register("field_5913");
    public static final class_6880<class_1291> field_5916 = register("field_5916");
    public static final class_6880<class_1291> field_5923 = register("field_5923");
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    public static final class_6880<class_1291> field_50118 = register("field_50118");
    public static final class_6880<class_1291> field_50121 = register("field_50121");
    private static class_6880<class_1291> register(String id) {
        // Every effect here shares one category and color 0, unlike the game's effects.
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", id), new class_1291(class_4081.field_18273, 0));
    }
}
