/*
 * Binds each particle type declared in WCParticles to the DefaultFactory of its client particle
 * class through Fabric's ParticleFactoryRegistry.
 */
package net.jaltevia.registry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.jaltevia.particle.LeafParticle;
import net.jaltevia.particle.TornadoParticle;
import net.jaltevia.particle.TornadoWindParticle;
import net.jaltevia.particle.WindCoreTornadoParticle;
import net.jaltevia.particle.WindParticle;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.particle.clouds.StormCloudParticle;
import net.jaltevia.particle.clouds.TornadoDeathParticle;

@Environment(EnvType.CLIENT)
public class WCClientParticles {
    /**
     * Reads the WCParticles fields, which stay null until WCParticles.init assigns them, so
     * WCParticles.init must run before this method. There are eight bindings, one for each field
     * in WCParticles, and each one takes a constructor reference to that class's DefaultFactory.
     */
    public static void init() {
        ParticleFactoryRegistry.getInstance().register(WCParticles.TORNADO_PARTICLE, TornadoParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.TORNADO_WIND_PARTICLE, TornadoWindParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.STORM_CLOUD_PARTICLE, StormCloudParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.LEAF_PARTICLE, LeafParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.WIND_PARTICLE, WindParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.WIND_CORE_TORNADO_PARTICLE, WindCoreTornadoParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.DEBRIS_PARTICLE, DebrisParticle.DefaultFactory::new);
        ParticleFactoryRegistry.getInstance().register(WCParticles.TORNADO_DEATH_PARTICLE, TornadoDeathParticle.DefaultFactory::new);
    }
}
