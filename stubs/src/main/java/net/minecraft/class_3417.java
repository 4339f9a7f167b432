// Stand-in for Minecraft's SoundEvents (intermediary class_3417): plain, for running the mod off the game.
package net.minecraft;

/** The sounds the mod names, registered under minecraft:<field name> (their real ids are not known here). */
public class class_3417 {
    protected class_3417() {}
    public static final class_3414 field_14563 = register("field_14563");
    public static final class_6880.class_6883<class_3414> field_14564 = registerReference("field_14564");
    public static final class_3414 field_14568 = register("field_14568");
    public static final class_3414 field_14638 = register("field_14638");
    public static final class_3414 field_14675 = register("field_14675");
    public static final class_3414 field_14694 = register("field_14694");
    public static final class_3414 field_14721 = register("field_14721");
    public static final class_3414 field_14756 = register("field_14756");
    public static final class_3414 field_14779 = register("field_14779");
    public static final class_3414 field_14792 = register("field_14792");
    public static final class_6880.class_6883<class_3414> field_14896 = registerReference("field_14896");
    public static final class_3414 field_14912 = register("field_14912");
    public static final class_3414 field_14946 = register("field_14946");
    public static final class_3414 field_14958 = register("field_14958");
    public static final class_3414 field_14970 = register("field_14970");
    public static final class_3414 field_15020 = register("field_15020");
    public static final class_3414 field_15058 = register("field_15058");
    public static final class_3414 field_15067 = register("field_15067");
    public static final class_6880.class_6883<class_3414> field_15075 = registerReference("field_15075");
    public static final class_3414 field_15081 = register("field_15081");
    public static final class_3414 field_15083 = register("field_15083");
    public static final class_3414 field_15099 = register("field_15099");
    public static final class_3414 field_15102 = register("field_15102");
    public static final class_3414 field_15123 = register("field_15123");
    public static final class_3414 field_15197 = register("field_15197");
    public static final class_3414 field_21074 = register("field_21074");
    public static final class_3414 field_21076 = register("field_21076");
    public static final class_3414 field_23116 = register("field_23116");
    public static final class_6880.class_6883<class_3414> field_23117 = registerReference("field_23117");
    public static final class_3414 field_28606 = register("field_28606");
    public static final class_3414 field_42593 = register("field_42593");
    public static final class_3414 field_46938 = register("field_46938");
    public static final class_3414 field_46940 = register("field_46940");
    public static final class_3414 field_46941 = register("field_46941");
    public static final class_3414 field_47192 = register("field_47192");
    public static final class_3414 field_47193 = register("field_47193");
    public static final class_3414 field_47194 = register("field_47194");
    public static final class_3414 field_47195 = register("field_47195");
    public static final class_3414 field_47196 = register("field_47196");
    public static final class_3414 field_47198 = register("field_47198");
    public static final class_3414 field_47199 = register("field_47199");
    public static final class_3414 field_47200 = register("field_47200");
    public static final class_3414 field_47723 = register("field_47723");
    public static final class_3414 field_47724 = register("field_47724");
    public static final class_6880.class_6883<class_3414> field_49044 = registerReference("field_49044");
    public static final class_3414 field_49045 = register("field_49045");
    public static final class_6880.class_6883<class_3414> field_49049 = registerReference("field_49049");
    private static class_3414 register(String id) {
        // Each id is minecraft plus the field's own name, so a lookup by the game's real sound id,
        // which is a dotted path, finds no entry in this stub.
        class_2960 i = class_2960.method_60655("minecraft", id);
        return class_2378.method_10230(class_7923.field_41172, i, class_3414.method_47908(i));
    }
    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 i = class_2960.method_60655("minecraft", id);
        return class_2378.method_47985(class_7923.field_41172, i, class_3414.method_47908(i));
    }
}
