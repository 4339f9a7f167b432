// Stand-in for Minecraft's ItemTags (intermediary class_3489): plain, for running the mod off the game.
package net.minecraft;

/** The item tags the mod reads; ids inferred from the mod's use where clear, else the field's name. */
public class class_3489 {
    protected class_3489() {}
    public static final class_6862<class_1792> field_15527 = of("field_15527");
    public static final class_6862<class_1792> field_23211 = of("field_23211");
    public static final class_6862<class_1792> field_42614 = of("field_42614");
    public static final class_6862<class_1792> field_49937 = of("field_49937");
    public static final class_6862<class_1792> field_49948 = of("field_49948");
    public static final class_6862<class_1792> field_50107 = of("field_50107");
    /**
     * Ids here are the fields' names, which no game item tag uses.
     */
    private static class_6862<class_1792> of(String id) { return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("minecraft", id)); }
}
