/*
 * Common client view of a storm source, which particles and rotators query for position, stats and
 * behaviour.
 */
package net.jaltevia.storm.source;

import java.util.UUID;

import net.minecraft.class_243;
import net.jaltevia.storm.TornadoStats;

public interface TornadoParticleSource {

    UUID getUuid();

    class_243 getEmitter();

    boolean isRemoved();

    int getCloudY();

    TornadoStats getStats();

    boolean isDestructiveStorm();

    boolean isSpout();

    byte getTornadoType();

    float getStrength();

    int getPullRadius();

    boolean isDemonic();

    byte getTornadoTypeForRotator();

    /**
     * isDemon and isCellDemon split demonic sources by whether the type is STAGE2, so each demonic
     * source has exactly one of them true.
     */
    default boolean isDemon() {
        return isDemonic() && getTornadoType() == TornadoStats.Type.STAGE2.getByte();
    }

    default boolean isCellDemon() {
        return isDemonic() && getTornadoType() != TornadoStats.Type.STAGE2.getByte();
    }

}
