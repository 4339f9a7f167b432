// Stand-in for Minecraft's BiomeTags (intermediary class_6908): plain, for running the mod off the game.
package net.minecraft;

/** The biome tags the mod reads; ids inferred from the mod's use where clear, else the field's name. */
public class class_6908 {
    protected class_6908() {}
    public static final class_6862<class_1959> field_36511 = of("field_36511");
    public static final class_6862<class_1959> field_36512 = of("field_36512");
    public static final class_6862<class_1959> field_36515 = of("field_36515");
    public static final class_6862<class_1959> field_36516 = of("field_36516");
    public static final class_6862<class_1959> field_36517 = of("field_36517");
    private static class_6862<class_1959> of(String id) { return class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("minecraft", id)); }
}
