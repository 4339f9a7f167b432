// Stand-in for Minecraft's WolfVariants (intermediary class_9347): plain, for running the mod off the game.
package net.minecraft;

/** Keys of the wolf variants, and the entry new wolves get. */
public class class_9347 {
    private static final class_5321<class_2378<class_9346>> REGISTRY = class_5321.ofRegistry(class_2960.method_60656("wolf_variant"));
    public static final class_5321<class_9346> field_49733 = key("wolf_variant_49733");
    public static final class_5321<class_9346> field_49726 = key("wolf_variant_49726");
    public static final class_5321<class_9346> field_49730 = key("wolf_variant_49730");
    /** The default coat of wolves in the host's plains. */
    public static final class_6880<class_9346> PALE = new class_6880.class_6883<>(null, key("pale"), new class_9346());

    private class_9347() {}

    private static class_5321<class_9346> key(String id) { return class_5321.method_29179(REGISTRY, class_2960.method_60656(id)); }
}
