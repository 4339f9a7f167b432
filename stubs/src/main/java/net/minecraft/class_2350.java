// Stand-in for Minecraft's Direction (intermediary class_2350): plain, for running the mod off the game.
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String id;
    private final int dx, dy, dz;

    class_2350(String id, int dx, int dy, int dz) { this.id = id; this.dx = dx; this.dy = dy; this.dz = dz; }

    public int offsetX() { return dx; }
    public int offsetY() { return dy; }
    public int offsetZ() { return dz; }
    @Override public String method_15434() { return id; }

    public class_2382 method_62675() { return new class_2382(dx, dy, dz); }
    public class_2350.class_2351 method_10166() { return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051; }
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }
    /**
     * For up and down the game throws IllegalStateException. This stub returns them unchanged.
     */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034; case field_11034 -> field_11035;
            case field_11035 -> field_11039; case field_11039 -> field_11043;
            default -> this;
        };
    }
    /**
     * The game throws IllegalStateException for up and down. Here they come back unchanged.
     */
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039; case field_11039 -> field_11035;
            case field_11035 -> field_11034; case field_11034 -> field_11043;
            default -> this;
        };
    }
    /** The direction closest to the vector (north for a zero vector). */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        double bestDot = 0;
        for (class_2350 d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    public static enum class_2351 implements java.util.function.Predicate<class_2350>, class_3542 {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String id;
        class_2351(String id) { this.id = id; }
        @Override public String method_15434() { return id; }
        public boolean method_10179() { return this != field_11052; }
        @Override public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }
    }
}
