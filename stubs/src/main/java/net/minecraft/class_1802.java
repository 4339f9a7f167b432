// Stand-in for Minecraft's Items (intermediary class_1802): plain, for running the mod off the game.
package net.minecraft;

import java.lang.invoke.MethodHandles;

/**
 * The vanilla items the mod names (ids from names.tsv or inferred from use, else the field's name). Loading this class
 * first loads class_2246 and gives every block registered under "minecraft" its block item.
 */
public class class_1802 {
    protected class_1802() {}
    /** Not named by the mod: the item of empty stacks. */
    public static final class_1792 AIR = register("air", new class_1792(settings("air")));
    static { blockItems(); }
    public static final class_1792 field_8062 = register("field_8062", new class_1792(settings("field_8062")));
    public static final class_1792 field_8175 = register("field_8175", new class_1792(settings("field_8175")));
    public static final class_1792 field_8218 = register("field_8218", new class_1792(settings("field_8218")));
    public static final class_1792 field_8230 = blockItem("redstone_lamp");
    public static final class_1792 field_8255 = register("field_8255", new class_1792(settings("field_8255")));
    public static final class_1792 field_8276 = register("field_8276", new class_1792(settings("field_8276")));
    public static final class_1792 field_8283 = register("field_8283", new class_1792(settings("field_8283")));
    public static final class_1792 field_8313 = register("field_8313", new class_1792(settings("field_8313")));
    public static final class_1792 field_8367 = register("field_8367", new class_1792(settings("field_8367")));
    public static final class_1792 field_8378 = register("field_8378", new class_1792(settings("field_8378")));
    public static final class_1792 field_8387 = register("field_8387", new class_1792(settings("field_8387")));
    /**
     * A plain item here, while the game's glass bottle is its own item class that fills from water
     * when used.
     */
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792(settings("glass_bottle")));
    public static final class_1792 field_8477 = register("field_8477", new class_1792(settings("field_8477")));
    public static final class_1792 field_8494 = blockItem("gold_block");
    public static final class_1792 field_8528 = register("field_8528", new class_1792(settings("field_8528")));
    public static final class_1792 field_8530 = blockItem("redstone_torch");
    /**
     * Only the stack size of 1 is kept here, while the game's water bucket is a bucket item that
     * places water and leaves an empty bucket as recipe remainder.
     */
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(settings("water_bucket").method_7889(1)));
    /**
     * A plain item with no default potion contents and no use behaviour here, while the game's
     * potion is a potion item with a stack size of 1.
     */
    public static final class_1792 field_8574 = register("potion", new class_1792(settings("potion")));
    public static final class_1792 field_8675 = register("field_8675", new class_1792(settings("field_8675")));
    public static final class_1792 field_8687 = register("field_8687", new class_1792(settings("field_8687")));
    public static final class_1792 field_8695 = register("field_8695", new class_1792(settings("field_8695")));
    public static final class_1792 field_8725 = register("field_8725", new class_1792(settings("field_8725")));
    public static final class_1792 field_8743 = register("field_8743", new class_1792(settings("field_8743")));
    public static final class_1792 field_8745 = register("field_8745", new class_1792(settings("field_8745")));
    public static final class_1792 field_8802 = register("field_8802", new class_1792(settings("field_8802")));
    public static final class_1792 field_8845 = register("field_8845", new class_1792(settings("field_8845")));
    public static final class_1792 field_8862 = register("field_8862", new class_1792(settings("field_8862")));
    public static final class_1792 field_8873 = register("field_8873", new class_1792(settings("field_8873")));
    public static final class_1792 field_27021 = blockItem("tuff");
    public static final class_1792 field_30905 = register("field_30905", new class_1792(settings("field_30905")));
    public static final class_1792 field_49098 = register("field_49098", new class_1792(settings("field_49098")));
    public static final class_1792 field_49817 = register("field_49817", new class_1792(settings("field_49817")));

    private static class_1792.class_1793 settings(String id) {
        return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", id)));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item);
    }

    /** The block item made for a registered vanilla block, or a plain item if there is no such block. */
    private static class_1792 blockItem(String id) {
        class_2960 i = class_2960.method_60655("minecraft", id);
        return class_7923.field_41178.containsId(i) ? class_7923.field_41178.get(i) : register(id, new class_1792(settings(id)));
    }

    private static void blockItems() {
        try {
            MethodHandles.lookup().ensureInitialized(class_2246.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (!id.method_12836().equals("minecraft") || id.method_12832().equals("air") || class_1792.field_8003.containsKey(block) || class_7923.field_41178.containsId(id)) continue;
            class_1747 item = new class_1747(block, settings(id.method_12832()).method_63685());
            item.method_7713(class_1792.field_8003, item);
            register(id.method_12832(), item);
        }
    }
}
