// Stand-in for Minecraft's StructurePlacementData (intermediary class_3492): plain, for running the mod off the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** How a template is placed: rotation about the pivot, processors in order, and a random (else one per position). */
public class class_3492 {
    private class_2470 rotation = class_2470.field_11467;
    private class_2338 position = class_2338.field_10980;
    private class_5819 random;
    private final List<class_3491> processors = new ArrayList<>();

    public class_3492() {}

    public class_2470 rotation() { return rotation; }

    public class_2338 position() { return position; }

    public List<class_3491> processors() { return Collections.unmodifiableList(processors); }

    public class_3492 method_15123(class_2470 rotation) {
        this.rotation = rotation;
        return this;
    }

    public class_3492 setPosition(class_2338 position) {
        this.position = position;
        return this;
    }

    public class_3492 setRandom(class_5819 random) {
        this.random = random;
        return this;
    }

    public class_3492 method_16184(class_3491 processor) {
        processors.add(processor);
        return this;
    }

    /** The set random, or one seeded from the position (the same position always gives the same rolls). */
    public class_5819 method_15115(class_2338 pos) {
        if (random != null) return random;
        // A null pos gives a fixed seed here, while the game seeds from the clock.
        return class_5819.method_43049(pos == null ? 0L : pos.method_10063() * 31L + 0x5DEECE66DL);
    }
}
