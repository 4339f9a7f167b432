package net.jaltevia.particle.rotator.base;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.jaltevia.particle.StormParticle;

/**
 * tick here only rotates; subclasses may override it to add source upkeep around the rotation.
 */
@Environment(EnvType.CLIENT)
public abstract class ParticleRotator {

    public void tick(StormParticle instance) {
        rotate(instance);
    }

    //for every particle, this is how it moves around its source
    protected abstract void rotate(StormParticle instance);

    public abstract void prepare(StormParticle instance, boolean snapToWithRadius);
}
