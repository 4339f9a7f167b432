// Stand-in for Minecraft's ItemGroup (intermediary class_1761): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.Supplier;

/** A creative tab: display name and icon (its contents come from Fabric's ItemGroupEvents). */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;

    protected class_1761(class_2561 displayName, Supplier<class_1799> icon) {
        this.displayName = displayName;
        this.icon = icon;
    }

    public class_2561 getDisplayName() { return displayName; }
    public class_1799 getIcon() { return icon.get(); }

    /** Where a tab sits. */
    public enum class_7915 { TOP, BOTTOM }

    /** What the tab's contents are added to. */
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon = () -> class_1799.field_8037;

        /**
         * Row and column are ignored; Minecraft places the tab by them.
         */
        public class_7913(class_1761.class_7915 row, int column) {}

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon); }
    }
}
