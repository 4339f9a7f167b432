// Stand-in for Minecraft's Path (intermediary class_11): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;

/** Nodes to walk in order, the target, and whether the last node reaches it. */
public class class_11 {
    private final List<class_9> nodes;
    private final class_2338 target;
    private final boolean reachesTarget;
    private int current;

    public class_11(List<class_9> nodes, class_2338 target, boolean reachesTarget) { this.nodes = List.copyOf(nodes); this.target = target; this.reachesTarget = reachesTarget; }

    public class_9 method_45() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }
    public boolean method_46() { return current >= nodes.size(); }
    public class_9 method_29301() { return method_46() ? null : nodes.get(current); }
    public void method_44() { current++; }
    public int method_39() { return current; }
    public int method_38() { return nodes.size(); }
    public class_9 method_40(int index) { return nodes.get(index); }
    public class_2338 method_48() { return target; }
    public boolean method_21655() { return reachesTarget; }
}
