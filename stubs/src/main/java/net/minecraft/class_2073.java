// Stand-in for Minecraft's ItemPredicate (intermediary class_2073): plain, for running the mod off the game.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;

/** Matches stacks of any of the items (any stack when the list is empty). */
public record class_2073(List<class_1792> items) {
    private static final Codec<class_1792> ITEM = Codec.STRING.comapFlatMap(class_2073::itemById, item -> String.valueOf(class_7923.field_41178.method_10221(item)));
    /**
     * The items field is required here. The game's predicate makes it optional and also matches
     * count and components.
     */
    public static final Codec<class_2073> CODEC = RecordCodecBuilder.create(i -> i.group(
            ITEM.listOf().fieldOf("items").forGetter(class_2073::items)
    ).apply(i, class_2073::new));

    public boolean test(class_1799 stack) {
        return stack != null && (items.isEmpty() || items.contains(stack.method_7909()));
    }

    private static DataResult<class_1792> itemById(String id) {
        for (class_1792 item : class_7923.field_41178) if (id.equals(String.valueOf(class_7923.field_41178.method_10221(item)))) return DataResult.success(item);
        return DataResult.error(() -> "Unknown item " + id);
    }

    public static class class_2074 {
        private final List<class_1792> items = new ArrayList<>();

        protected class_2074() {}

        public static class_2073.class_2074 method_8973() { return new class_2074(); }

        /**
         * The lookup argument is ignored here.
         */
        public class_2073.class_2074 method_8977(class_7871<class_1792> lookup, class_1935... items) {
            for (class_1935 item : items) this.items.add(item.method_8389());
            return this;
        }

        public class_2073 build() { return new class_2073(List.copyOf(items)); }
    }
}
