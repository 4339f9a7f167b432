/*
 * Forces a velocity from three components and reports the forced vector.
 */
package net.jaltevia.misc;

import net.minecraft.class_243;

public interface EntityVelocityDemander {
    void forceVelocity(double vx, double vy, double vz);
    boolean hasForcedVelocity();
    class_243 getForcedVelocity();
}
