// Stand-in for Minecraft's PathNodeNavigator (intermediary class_13): plain, for running the mod off the game.
package net.minecraft;

import java.util.*;

/** A* over the nodes the node maker offers, within a budget of visited nodes. */
public class class_13 {
    private final class_8 nodeMaker;
    private final int range;

    public class_13(class_8 nodeMaker, int range) { this.nodeMaker = nodeMaker; this.range = range; }

    public class_8 getNodeMaker() { return nodeMaker; }

    /** A path to within distance of the target, or to the closest node found; null when there is no step to take. */
    public class_11 findPath(class_1937 world, class_1408 navigation, class_1308 mob, class_2338 target, int distance) {
        nodeMaker.method_12(world, mob);
        class_2338 s = mob.method_24515();
        if (!nodeMaker.standable(s) && nodeMaker.standable(s.method_10074())) s = s.method_10074();
        class_9 start = new class_9(s.method_10263(), s.method_10264(), s.method_10260());
        Map<class_9, class_9> from = new HashMap<>();
        Map<class_9, Double> cost = new HashMap<>();
        PriorityQueue<Object[]> open = new PriorityQueue<>(Comparator.comparingDouble(o -> (Double) o[1]));
        cost.put(start, 0.0);
        open.add(new Object[]{start, h(start, target)});
        class_9 best = start, goal = null;
        int visited = 0;
        // Visits are capped at range, but never at fewer than 64, and no node is dropped for being
        // far from the start. Minecraft caps visits at range times a multiplier and skips nodes
        // beyond the follow range.
        while (!open.isEmpty() && visited++ < Math.max(range, 64)) {
            class_9 n = (class_9) open.poll()[0];
            double hn = h(n, target);
            if (hn <= distance + 0.01) { goal = n; break; }
            if (hn < h(best, target)) best = n;
            for (class_9 m : nodeMaker.neighbors(n)) {
                class_7 type = nodeMaker.typeAt(m.method_22879());
                float penalty = type == null ? 0.0F : mob.method_5944(type);
                if (penalty < 0.0F || (type != null && !navigation.canWalkOn(type))) continue;
                double c = cost.get(n) + 1.0 + penalty + Math.abs(m.y - n.y) * 0.5;
                if (c < cost.getOrDefault(m, Double.MAX_VALUE)) {
                    cost.put(m, c);
                    from.put(m, n);
                    open.add(new Object[]{m, c + h(m, target)});
                }
            }
        }
        class_9 end = goal != null ? goal : best;
        if (end.equals(start) && goal == null) return null;
        LinkedList<class_9> nodes = new LinkedList<>();
        for (class_9 n = end; n != null; n = from.get(n)) nodes.addFirst(n);
        return new class_11(nodes, target, goal != null);
    }

    private static double h(class_9 n, class_2338 t) {
        double dx = n.x - t.method_10263(), dy = n.y - t.method_10264(), dz = n.z - t.method_10260();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
