/*
 * Client-side base for rotators that move particles around a SimpleParticleSource held in a
 * protected field. Subclasses supply rotate and prepare; tick runs rotate and then refreshes the
 * source when it is a wind-core source.
 */
package net.jaltevia.particle.rotator.base;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.jaltevia.item.core_related.SimpleParticleSource;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.wind_core.ClientWindCoreParticleSource;

@Environment(EnvType.CLIENT)
public abstract class SimpleParticleRotator extends ParticleRotator {
    protected SimpleParticleSource source;

    public SimpleParticleRotator(SimpleParticleSource source) {
        this.source = source;
    }

    /**
     * The rotation step runs first and the source refresh second, so each rotate call reads the
     * emitter left by the previous tick's update. The cast is covered by the instanceof check, so
     * other source types are never touched.
     */
    @Override
    public void tick(StormParticle instance) {
        rotate(instance);

        //keep the source up to date
        if (isUsingPlayerTornadoList()) {
            ((ClientWindCoreParticleSource) source).updateSource();
        }
    }

    public SimpleParticleSource getSource() {
        return this.source;
    }

    /**
     * Asks the source for its emitter on every call rather than caching it, so updates made
     * through updateSource are seen on the next read.
     */
    protected class_243 getSourcePos() {
        return getSource().getEmitter();
    }

    protected boolean isUsingPlayerTornadoList() {
        return getSource() instanceof ClientWindCoreParticleSource;
    }
}
