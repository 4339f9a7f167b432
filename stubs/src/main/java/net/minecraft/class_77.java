// Stand-in for Minecraft's ItemEntry (intermediary class_77): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

public class class_77 extends class_85 {
    private final class_1792 item;

    protected class_77(class_1792 item, List<class_120> functions) {
        super(functions);
        this.item = item;
    }

    public class_1792 item() { return item; }

    @Override
    protected class_1799 createStack() { return new class_1799(item); }

    public static class_85.class_86<?> method_411(class_1935 item) { return new Builder(item.method_8389()); }

    /**
     * The entry always weighs 1; the game's builder also sets weight, quality and conditions.
     */
    private static final class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;

        Builder(class_1792 item) { this.item = item; }

        @Override
        protected Builder self() { return this; }

        @Override
        public class_79 build() { return new class_77(item, functions); }
    }
}
