/*
 * Stands on the client for a storm cluster that particles can attach to, exposing a position and a
 * strength, with fixed defaults for the tornado-specific queries. Sources live in
 * ClientGlobal.activeClusterSources, keyed by id. A new source whose id is already there takes
 * over the old one's cloud rotator and points it at itself, so cloud particles keep rotating
 * across the replacement. A source counts as removed once its id leaves that map.
 */
package net.jaltevia.storm.source;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.rotator.StormCloudParticleRotator;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.TornadoStats;

@Environment(EnvType.CLIENT)
public class ClientClusterParticleSource implements TornadoParticleSource {

    private class_243 emitter;
    private final UUID id;
    private float strength;
    private final Optional<StormParticleRotator> cloudRotator;

    public ClientClusterParticleSource(UUID id, class_243 pos, float strength) {
        emitter = pos;
        this.id = id;
        this.strength = strength;
        // The existing entry is cast to this class, so the map is expected to hold only
        // ClientClusterParticleSource values.
        if (ClientGlobal.activeClusterSources.containsKey(id)) {
            TornadoParticleSource source = ClientGlobal.activeClusterSources.get(id);
            if (((ClientClusterParticleSource)source).cloudRotator.isPresent()) {
                this.cloudRotator = ((ClientClusterParticleSource)source).cloudRotator;
                this.cloudRotator.get().setSource(this);
            } else {
                this.cloudRotator = Optional.of(new StormCloudParticleRotator(this));
            }
        } else {
            this.cloudRotator = Optional.of(new StormCloudParticleRotator(this));
        }
    }

    public static TornadoParticleSource getFor(StormParticle particle) {
        // Takes the nearest cluster that ClientGlobal finds with 128 as the search limit, and
        // drops it if its id has left the active map.
        TornadoParticleSource source = ClientGlobal.getClosestCluster(particle.getX(), particle.getY(), particle.getZ(), 128);
        if (source == null || source.isRemoved()) return null;
        return source;
    }

    public static Optional<StormParticleRotator> getCloudRotator(TornadoParticleSource source) {
        if (!(source instanceof ClientClusterParticleSource)) return Optional.empty();
        return ((ClientClusterParticleSource)source).cloudRotator;
    }

    @Override
    public UUID getUuid() {
        return this.id;
    }

    @Override
    public class_243 getEmitter() {
        return emitter;
    }

    @Override
    public boolean isRemoved() {
        // The check is by id, so a replaced instance still reports not removed while its successor
        // is registered.
        return !ClientGlobal.activeClusterSources.containsKey(id);
    }

    @Override
    public int getCloudY() {
        // The cast truncates toward zero: 191.7 gives 191 and -3.5 gives -3.
        return (int) emitter.method_10214();
    }

    @Override
    public TornadoStats getStats() {
        // Returns null because clusters carry no TornadoStats.
        return null;
    }

    @Override
    public boolean isDestructiveStorm() {
        return false;
    }

    @Override
    public boolean isSpout() {
        return false;
    }

    @Override
    public byte getTornadoType() {
        return 0;
    }

    @Override
    public float getStrength() {
        return strength;
    }

    @Override
    public int getPullRadius() {
        return 0;
    }

    @Override
    public boolean isDemonic() {
        return false;
    }

    @Override
    public byte getTornadoTypeForRotator() {
        return 0;
    }
}
