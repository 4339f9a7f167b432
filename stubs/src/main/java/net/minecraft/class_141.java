// Stand-in for Minecraft's SetCountLootFunction (intermediary class_141): plain, for running the mod off the game.
package net.minecraft;

public class class_141 extends class_120 {
    private final class_5658 count;

    public class_141(class_5658 count) { this.count = count; }

    public class_5658 count() { return count; }

    public static class_120.class_121<?> method_621(class_5658 count) { return new Builder(count); }

    @Override
    public class_1799 apply(class_1799 stack, class_5819 random) {
        // This stub always sets the count, while Minecraft's function can also add to it and
        // checks loot conditions.
        stack.method_7939(count.nextInt(random));
        return stack;
    }

    private static final class Builder extends class_120.class_121<Builder> {
        private final class_5658 count;

        Builder(class_5658 count) { this.count = count; }

        @Override
        public class_120 build() { return new class_141(count); }
    }
}
