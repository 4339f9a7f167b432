// Stand-in for Minecraft's VoxelShape (intermediary class_265): plain, for running the mod off the game; a list of boxes in block-local units.
package net.minecraft;

import java.util.List;

public class class_265 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public static class_265 empty() { return EMPTY; }
    public static class_265 fullCube() { return FULL; }
    public static class_265 cuboid(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }
    public List<class_238> boxes() { return boxes; }
    public class_265 offset(double x, double y, double z) { return new class_265(boxes.stream().map(b -> b.method_989(x, y, z)).toList()); }
    /** Whether one box fills the whole block. */
    public boolean isFullCube() { return boxes.stream().anyMatch(b -> covers(b, 0, 1, 0, 1, 0, 1)); }
    /** Whether one box covers the whole face of the block on that side. */
    public boolean isFaceFull(class_2350 side) {
        // As in isFullCube, boxes are tested one at a time here, so a face covered only by several
        // boxes together fails; the game's shapes judge their merged voxels.
        return boxes.stream().anyMatch(b -> switch (side) {
            case field_11033 -> b.field_1322 <= 0 && covers(b, 0, 1, b.field_1322, b.field_1325, 0, 1);
            case field_11036 -> b.field_1325 >= 1 && covers(b, 0, 1, b.field_1322, b.field_1325, 0, 1);
            case field_11043 -> b.field_1321 <= 0 && covers(b, 0, 1, 0, 1, b.field_1321, b.field_1324);
            case field_11035 -> b.field_1324 >= 1 && covers(b, 0, 1, 0, 1, b.field_1321, b.field_1324);
            case field_11039 -> b.field_1323 <= 0 && covers(b, b.field_1323, b.field_1320, 0, 1, 0, 1);
            case field_11034 -> b.field_1320 >= 1 && covers(b, b.field_1323, b.field_1320, 0, 1, 0, 1);
        });
    }
    private static boolean covers(class_238 b, double x0, double x1, double y0, double y1, double z0, double z1) {
        return b.field_1323 <= x0 && b.field_1320 >= x1 && b.field_1322 <= y0 && b.field_1325 >= y1 && b.field_1321 <= z0 && b.field_1324 >= z1;
    }
    public boolean isEmpty() { return boxes.isEmpty(); }

    /** The highest coordinate along the axis among boxes covering the point given by the other two axes (in x, y, z order); -infinity if none. */
    public double method_1102(class_2350.class_2351 axis, double a, double b) {
        double best = Double.NEGATIVE_INFINITY;
        for (class_238 box : boxes) {
            boolean covers = switch (axis) {
                case field_11048 -> in(a, box.field_1322, box.field_1325) && in(b, box.field_1321, box.field_1324);
                case field_11052 -> in(a, box.field_1323, box.field_1320) && in(b, box.field_1321, box.field_1324);
                case field_11051 -> in(a, box.field_1323, box.field_1320) && in(b, box.field_1322, box.field_1325);
            };
            if (covers) best = Math.max(best, switch (axis) { case field_11048 -> box.field_1320; case field_11052 -> box.field_1325; case field_11051 -> box.field_1324; });
        }
        return best;
    }
    private static boolean in(double v, double min, double max) { return v >= min && v <= max; }
}
