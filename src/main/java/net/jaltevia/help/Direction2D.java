package net.jaltevia.help;

import net.minecraft.class_2350;

/**
    Allows for storing 2D Directions in its enum form
 */
public class Direction2D {
    /**
     * Both directions are stored exactly as given; no check is made that they are horizontal or
     * differ.
     */
    private final class_2350 dir1;
    private final class_2350 dir2;

    public Direction2D(class_2350 dir1, class_2350 dir2) {
        this.dir1 = dir1;
        this.dir2 = dir2;
    }

    public class_2350 getDirection1 () {
        return this.dir1;
    }

    public class_2350 getDirection2 () {
        return this.dir2;
    }
}
