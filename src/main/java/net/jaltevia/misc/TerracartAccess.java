/*
 * Queues a velocity vector for an implementer's movement through one prefixed method.
 */
package net.jaltevia.misc;

import net.minecraft.class_243;

public interface TerracartAccess {
    void weatherClassic$queueMovement(class_243 velocity);
}
