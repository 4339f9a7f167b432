// Stand-in for Minecraft's BlockView (intermediary class_1922): plain, for running the mod off the game.
package net.minecraft;

import java.util.function.BiPredicate;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    default class_3965 method_17742(class_3959 ctx) {
        boolean collider = ctx.getShapeType() == class_3959.class_3960.field_17558;
        class_3959.class_242 fluids = ctx.getFluidHandling();
        return raycast(this, ctx.getStart(), ctx.getEnd(), (pos, state) -> {
            class_3610 fluid = state.method_26227();
            if (!fluid.method_15769()) {
                if (fluids == class_3959.class_242.field_1348) return state.method_51366();
                return fluids != class_3959.class_242.field_1347 || fluid.method_15761() >= 8;
            }
            // For shape types other than the collider one, any non-air state counts as a full-cell
            // hit here, while the game raycasts the block's own outline or visual shape, so hit
            // point and side can differ for partial blocks.
            return collider ? state.method_51366() : !state.method_26215();
        });
    }

    default class_3965 method_32880(class_5702 ctx) {
        return raycast(this, ctx.getStart(), ctx.getEnd(), (pos, state) -> ctx.getStatePredicate().test(state));
    }

    /** Walks the blocks the segment crosses (whole-block boxes); the first one {@code hits} accepts is hit. */
    static class_3965 raycast(class_1922 view, class_243 from, class_243 to, BiPredicate<class_2338, class_2680> hits) {
        double dx = to.field_1352 - from.field_1352, dy = to.field_1351 - from.field_1351, dz = to.field_1350 - from.field_1350;
        int x = (int) Math.floor(from.field_1352), y = (int) Math.floor(from.field_1351), z = (int) Math.floor(from.field_1350);
        int ex = (int) Math.floor(to.field_1352), ey = (int) Math.floor(to.field_1351), ez = (int) Math.floor(to.field_1350);
        class_2350 major = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? class_2350.field_11034 : class_2350.field_11039)
                : Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? class_2350.field_11036 : class_2350.field_11033) : (dz > 0 ? class_2350.field_11035 : class_2350.field_11043);
        class_2338 start = new class_2338(x, y, z);
        if (hits.test(start, view.method_8320(start))) return new class_3965(from, major.method_10153(), start, true);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = dx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.field_1352 : from.field_1352 - x);
        double ty = dy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.field_1351 : from.field_1351 - y);
        double tz = dz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.field_1350 : from.field_1350 - z);
        int steps = Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z);
        for (int i = 0; i < steps; i++) {
            double t;
            class_2350 side;
            if (tx <= ty && tx <= tz) { t = tx; x += sx; tx += tdx; side = sx > 0 ? class_2350.field_11039 : class_2350.field_11034; }
            else if (ty <= tz) { t = ty; y += sy; ty += tdy; side = sy > 0 ? class_2350.field_11033 : class_2350.field_11036; }
            else { t = tz; z += sz; tz += tdz; side = sz > 0 ? class_2350.field_11043 : class_2350.field_11035; }
            if (t > 1) break;
            class_2338 pos = new class_2338(x, y, z);
            if (hits.test(pos, view.method_8320(pos))) {
                return new class_3965(new class_243(from.field_1352 + dx * t, from.field_1351 + dy * t, from.field_1350 + dz * t), side, pos, false);
            }
        }
        return class_3965.method_17778(to, major.method_10153(), new class_2338(ex, ey, ez));
    }
}
