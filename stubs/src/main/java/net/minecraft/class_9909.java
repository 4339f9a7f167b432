// Stand-in for Minecraft's FrameGraphBuilder (intermediary class_9909): plain, for running the mod off the game; keeps the passes it creates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs every pass in creation order, whereas the game culls unused passes.
 */
public class class_9909 {
    private final List<class_9916> passes = new ArrayList<>();

    public class_9909() {}
    public class_9916 method_61911(String name) {
        class_9916 pass = new class_9916(name);
        passes.add(pass);
        return pass;
    }
    /** Runs every pass's renderer in order. */
    public void run() { passes.forEach(class_9916::run); }
}
