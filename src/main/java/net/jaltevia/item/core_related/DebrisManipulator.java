/*
 * Get and set the single DebrisEntity an implementer is manipulating.
 */
package net.jaltevia.item.core_related;

import net.jaltevia.storm.debris.DebrisEntity;

public interface DebrisManipulator {
    DebrisEntity getManipulatingDebris();
    void setManipulatingDebris(DebrisEntity debris);
}
