/*
 * Contract for entities that act on wind: where they act from, whether they are still active, a
 * breeze flag and an effect index.
 */
package net.jaltevia.entity.breezling;

import net.minecraft.class_243;

public interface WindManipulator {

    class_243 getManipulationPosition();

    boolean isValid();

    boolean isBreeze();

    byte getFXIndex();

}
