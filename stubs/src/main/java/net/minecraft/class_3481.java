// Stand-in for Minecraft's BlockTags (intermediary class_3481): plain, for running the mod off the game.
package net.minecraft;

/** The block tags the mod reads; ids inferred from the mod's use where clear, else the field's name. */
public class class_3481 {
    protected class_3481() {}
    public static final class_6862<class_2248> field_15461 = of("coral_blocks");
    /**
     * Ids made from the field's own name, as here, name tags the game does not have, so these
     * fields do not stand for the game's real block tags.
     */
    public static final class_6862<class_2248> field_15462 = of("field_15462");
    public static final class_6862<class_2248> field_15463 = of("rails");
    public static final class_6862<class_2248> field_15466 = of("field_15466");
    public static final class_6862<class_2248> field_15468 = of("field_15468");
    public static final class_6862<class_2248> field_15470 = of("field_15470");
    public static final class_6862<class_2248> field_15471 = of("field_15471");
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15476 = of("field_15476");
    public static final class_6862<class_2248> field_15477 = of("field_15477");
    public static final class_6862<class_2248> field_15479 = of("wool_carpets");
    public static final class_6862<class_2248> field_15481 = of("wool");
    public static final class_6862<class_2248> field_15483 = of("field_15483");
    public static final class_6862<class_2248> field_15488 = of("field_15488");
    public static final class_6862<class_2248> field_15491 = of("field_15491");
    public static final class_6862<class_2248> field_15493 = of("field_15493");
    public static final class_6862<class_2248> field_15494 = of("field_15494");
    public static final class_6862<class_2248> field_15499 = of("buttons");
    public static final class_6862<class_2248> field_15501 = of("field_15501");
    public static final class_6862<class_2248> field_15502 = of("field_15502");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_16443 = of("field_16443");
    public static final class_6862<class_2248> field_17619 = of("fences");
    public static final class_6862<class_2248> field_20339 = of("field_20339");
    public static final class_6862<class_2248> field_20341 = of("crops");
    public static final class_6862<class_2248> field_21954 = of("field_21954");
    public static final class_6862<class_2248> field_24076 = of("field_24076");
    public static final class_6862<class_2248> field_25147 = of("fence_gates");
    public static final class_6862<class_2248> field_25806 = of("field_25806");
    public static final class_6862<class_2248> field_25807 = of("field_25807");
    public static final class_6862<class_2248> field_26983 = of("field_26983");
    public static final class_6862<class_2248> field_26984 = of("field_26984");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    public static final class_6862<class_2248> field_29823 = of("snow");
    public static final class_6862<class_2248> field_33713 = of("field_33713");
    public static final class_6862<class_2248> field_33715 = of("field_33715");
    public static final class_6862<class_2248> field_33717 = of("field_33717");
    public static final class_6862<class_2248> field_33718 = of("field_33718");
    public static final class_6862<class_2248> field_36265 = of("terracotta");
    public static final class_6862<class_2248> field_37399 = of("field_37399");
    public static final class_6862<class_2248> field_40986 = of("field_40986");
    public static final class_6862<class_2248> field_41282 = of("field_41282");
    public static final class_6862<class_2248> field_45063 = of("field_45063");
    public static final class_6862<class_2248> field_49051 = of("field_49051");
    public static final class_6862<class_2248> field_61211 = of("field_61211");
    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", id)); }
}
