/*
 * Client-side base for rotators that move particles around a TornadoParticleSource. Unlike
 * SimpleParticleRotator, tick only rotates and never refreshes the source. The source can be
 * swapped through setSource, and the stats, emitter and list checks all read whatever source is
 * current at call time.
 */
package net.jaltevia.particle.rotator.base;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.storm.TornadoStats;
import net.jaltevia.storm.source.ClientClusterParticleSource;
import net.jaltevia.storm.source.ClientTornadoParticleSource;
import net.jaltevia.storm.source.TornadoParticleSource;

@Environment(EnvType.CLIENT)
public abstract class StormParticleRotator extends ParticleRotator {
    protected TornadoParticleSource source;

    public StormParticleRotator(TornadoParticleSource source) {
        this.source = source;
    }

    @Override
    public void tick(StormParticle instance) {
        rotate(instance);
    }

    /**
     * Replaces the source in place, so the next rotate, getStats or getSourcePos call already
     * reads from the new source.
     */
    public void setSource(TornadoParticleSource source) {
        this.source = source;
    }

    public TornadoParticleSource getSource() {
        return this.source;
    }

    /**
     * Delegates on each call, so a null source throws NullPointerException here.
     */
    protected TornadoStats getStats() {
        return getSource().getStats();
    }

    protected class_243 getSourcePos() {
        return getSource().getEmitter();
    }
    /**
     * Both list checks are plain instanceof tests on the current source, so their answers change
     * after setSource.
     */
    protected boolean isUsingTornadoList() {
        return getSource() instanceof ClientTornadoParticleSource;
    }
    protected boolean isUsingClusterList() {
        return getSource() instanceof ClientClusterParticleSource;
    }

}
