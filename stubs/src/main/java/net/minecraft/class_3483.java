// Stand-in for Minecraft's EntityTypeTags (intermediary class_3483): plain, for running the mod off the game.
package net.minecraft;

/** The entity type tags the mod reads; ids inferred from the mod's use where clear, else the field's name. */
public class class_3483 {
    protected class_3483() {}
    public static final class_6862<class_1299<?>> field_29825 = of("field_29825");
    public static final class_6862<class_1299<?>> field_42971 = of("field_42971");
    public static final class_6862<class_1299<?>> field_46233 = of("field_46233");
    public static final class_6862<class_1299<?>> field_50105 = of("field_50105");
    public static final class_6862<class_1299<?>> field_50106 = of("field_50106");
    /**
     * Ids here are the fields' names, which no game entity type tag uses.
     */
    private static class_6862<class_1299<?>> of(String id) { return class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("minecraft", id)); }
}
