// Stand-in for Minecraft's EntityView (intermediary class_1924): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    List<? extends class_1657> method_18456();

    @SuppressWarnings("unchecked")
    default <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : method_8333(null, box, e -> type.isInstance(e) && !e.method_7325())) out.add((T) e);
        return out;
    }

    /** Closest player within maxDistance (negative: any distance) that the predicate (may be null) accepts. */
    default class_1657 method_8604(double x, double y, double z, double maxDistance, Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
            double sq = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) { best = p; bestSq = sq; }
        }
        return best;
    }

    default class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        // ignoreCreative is ignored here and only spectators are left out, while the game also
        // leaves out creative players when it is true.
        return method_8604(x, y, z, maxDistance, e -> !e.method_7325());
    }

    default class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_18459(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, false);
    }

    default class_1657 method_18470(UUID uuid) {
        for (class_1657 p : method_18456()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
}
