// Stand-in for Minecraft's BlockEntity (intermediary class_2586): plain, for running the mod off the game.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }
    public class_1937 method_10997() { return field_11863; }
    public void setWorld(class_1937 world) { this.field_11863 = world; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return cachedState; }
    public void setCachedState(class_2680 state) { this.cachedState = state; }
    public boolean isRemoved() { return removed; }
    public void markRemoved() { this.removed = true; }

    /** Nothing is saved off the game, so marking the data changed has no further effect. */
    public void method_5431() { }

    protected void method_11014(class_11368 view) { }
    protected void method_11007(class_11372 view) { }

    /** Host entry points for (de)serialising a block entity through the views. */
    public void read(class_11368 view) { method_11014(view); }
    public void write(class_11372 view) { method_11007(view); }

    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
    public class_2596<class_2602> method_38235() { return null; }

    public interface class_9473 {
        <T> T method_58694(class_9331<T> type);
    }
}
