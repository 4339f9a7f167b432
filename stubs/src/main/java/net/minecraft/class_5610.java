// Stand-in for Minecraft's ModelPartData (intermediary class_5610): plain, for running the mod off the game; a part's cuboids, transform and children.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_5610 {
    private final List<class_5606.Cuboid> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610(List<class_5606.Cuboid> cuboids, class_5603 transform) {
        this.cuboids = new ArrayList<>(cuboids);
        this.transform = transform;
    }
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder.cuboids(), transform);
        children.put(name, child);
        return child;
    }
    /** Keeps the geometry of the named parts (and their subtrees) only; every part stays in the tree. */
    public void method_72896(Set<String> kept) { retain(kept, false); }
    private void retain(Set<String> kept, boolean keep) {
        if (!keep) cuboids.clear();
        children.forEach((name, child) -> child.retain(kept, keep || kept.contains(name)));
    }
    public class_630 bake() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake()));
        return new class_630(List.copyOf(cuboids), parts, transform);
    }
}
