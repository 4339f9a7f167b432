/*
 * Exposes an identifying UUID, an emitter vector and one info byte.
 */
package net.jaltevia.item.core_related;

import java.util.UUID;

import net.minecraft.class_243;

public interface SimpleParticleSource {
    UUID getUuid();
    class_243 getEmitter();
    byte getInfo();
}
