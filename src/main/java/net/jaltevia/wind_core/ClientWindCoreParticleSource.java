/*
 * Client-only particle source keyed by a UUID, holding a movable emitter position, an info byte
 * and a tornado particle rotator built around itself. The static helpers match storm particles to
 * one of the client's active core tornado sources by horizontal distance and extract the rotator
 * from a source. updateSource copies the emitter position from the registered source with the same
 * UUID.
 */
package net.jaltevia.wind_core;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.help.Utils;
import net.jaltevia.item.core_related.SimpleParticleSource;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.TornadoWindParticle;
import net.jaltevia.particle.rotator.WindCoreTornadoParticleRotator;

@Environment(EnvType.CLIENT)
public class ClientWindCoreParticleSource implements SimpleParticleSource {
    private final UUID id;
    private class_243 pos;
    private final byte info;
    private final WindCoreTornadoParticleRotator particleRotator;

    public ClientWindCoreParticleSource(UUID player,class_243 emitter,byte info) {
        id=player;
        pos=emitter;
        this.info=info;
        // Built last, so the rotator receives a source whose id, position and info are already
        // set.
        particleRotator=new WindCoreTornadoParticleRotator(this);
    }
    public UUID getUuid() {return this.id;}
    public class_243 getEmitter() {return this.pos;}
    public byte getInfo() {return this.info;}

    public static WindCoreTornadoParticleRotator getParticleRotator(SimpleParticleSource source) {
        // Any other source type yields null, so callers must check the result.
        if (!(source instanceof ClientWindCoreParticleSource)) return null;
        return ((ClientWindCoreParticleSource)source).particleRotator;
    }
    //tornado wind particles search a larger horizontal radius for their source than other storm particles
    public static SimpleParticleSource getFor(StormParticle particle) {
        // The first source found within range while iterating the keys is returned.
        for (UUID id : ClientGlobal.activeCoreTornadoSources.keySet()) {
            SimpleParticleSource source = ClientGlobal.activeCoreTornadoSources.get(id);
            short range = 10;
            // With range 10 the limit is 35 for tornado wind particles and 10 otherwise; the
            // comparison is strict, so exactly 10 blocks away does not match.
            int dist = particle instanceof TornadoWindParticle? range+25 : range;
            if (Utils.distanceXZ(particle.getX(),particle.getY(),particle.getZ(), source.getEmitter()) < dist)
                return source;
        }
        return null;
    }
    public void updateSource() {
        SimpleParticleSource source = ClientGlobal.activeCoreTornadoSources.get(this.id);
        // If this id is no longer registered, the last known position is kept.
        if (source != null) {
            this.pos = source.getEmitter();
        }
    }
}
