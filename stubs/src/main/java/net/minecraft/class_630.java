// Stand-in for Minecraft's ModelPart (intermediary class_630): plain, for running the mod off the game.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public class class_630 {
    public float pivotX, field_3656, pivotZ;
    public float field_3654, field_3675, field_3674;
    public boolean field_3665 = true;
    private final List<class_5606.Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    /**
     * The game's constructor takes only cuboids and children; this one also takes the default
     * transform and applies it at once.
     */
    public class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children, class_5603 transform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = transform;
        method_41923();
    }
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }
    public void method_41923() {
        pivotX = defaultTransform.pivotX(); field_3656 = defaultTransform.pivotY(); pivotZ = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch(); field_3675 = defaultTransform.yaw(); field_3674 = defaultTransform.roll();
    }
}
