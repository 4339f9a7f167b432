/*
 * Stands on the client for one tornado that particles follow, built from synced id, position,
 * cloud height, type byte, strength and demon flag. Sources live in
 * ClientGlobal.activeTornadoSources, keyed by id. A new source replacing an id already there
 * inherits the particle rotator with its offsets and scale bonus, plus the cloud rotator, and
 * points each at itself. Stats come from the type and whether any offset is set, and they decide
 * the cloud rotator, the pull radius and the grab box. Type bytes above 4 read range, rip and pull
 * settings from ClientCustomTornadoConfig instead of stats.
 */
package net.jaltevia.storm.source;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.jaltevia.global.client.ClientGlobal;
import net.jaltevia.global.client.config.ClientCustomTornadoConfig;
import net.jaltevia.help.BP;
import net.jaltevia.help.Utils;
import net.jaltevia.particle.StormParticle;
import net.jaltevia.particle.block.DebrisParticle;
import net.jaltevia.particle.rotator.StormCloudParticleRotator;
import net.jaltevia.particle.rotator.TornadoParticleRotator;
import net.jaltevia.particle.rotator.base.StormParticleRotator;
import net.jaltevia.storm.TornadoEntity;
import net.jaltevia.storm.TornadoRipper;
import net.jaltevia.storm.TornadoStats;

@Environment(EnvType.CLIENT)
public class ClientTornadoParticleSource implements TornadoParticleSource {

    private class_243 emitter;
    private final UUID id;
    private float strength;
    private int cloudY;
    private final byte type;
    private final TornadoStats stats;
    private final Optional<StormParticleRotator> particleRotator;
    private final Optional<StormParticleRotator> cloudRotator;
    private final boolean demon;
    private class_238 grabBox;
    public float xOffset = 0;
    public float zOffset = 0;
    public float scaleBonus = 0;

    public ClientTornadoParticleSource(UUID id, class_243 vec, int cloudY, byte type, float strength, boolean demon) {
        this.id = id;
        emitter = vec;
        this.cloudY = cloudY;
        this.type = type;
        this.strength = strength;
        TornadoStats.Type t = TornadoEntity.getTornadoTypeFrom(type);
        if (ClientGlobal.activeTornadoSources.containsKey(id)) {
            // Reuse the rotators of the previous source with the same id
            TornadoParticleSource source = ClientGlobal.activeTornadoSources.get(id);
            // Offsets and scaleBonus are copied only when the old particle rotator exists. They
            // are copied before stats are chosen, because the stats lookup depends on whether
            // either offset is nonzero.
            if (((ClientTornadoParticleSource)source).particleRotator.isPresent()) {
                xOffset = ((ClientTornadoParticleSource)source).xOffset;
                zOffset = ((ClientTornadoParticleSource)source).zOffset;
                scaleBonus = ((ClientTornadoParticleSource)source).scaleBonus;
                particleRotator = ((ClientTornadoParticleSource)source).particleRotator;
                particleRotator.get().setSource(this);
                if (particleRotator.get() instanceof TornadoParticleRotator tpr) {
                    tpr.resetOverrideConfig();
                }
            } else {
                particleRotator = Optional.of(new TornadoParticleRotator(this));
            }
            this.stats = TornadoStats.get(t, xOffset != 0 || zOffset != 0);
            if (this.stats.createClouds) {
                if (((ClientTornadoParticleSource)source).cloudRotator.isPresent()) {
                    this.cloudRotator = ((ClientTornadoParticleSource)source).cloudRotator;
                    this.cloudRotator.get().setSource(this);
                } else {
                    this.cloudRotator = Optional.of(new StormCloudParticleRotator(this));
                }
            } else {
                this.cloudRotator = Optional.empty();
            }
        } else {
            // A new id has both offsets at zero, so stats are always looked up with false here.
            this.stats = TornadoStats.get(t, xOffset != 0 || zOffset != 0);
            particleRotator = Optional.of(new TornadoParticleRotator(this));
            // Without createClouds no cloud rotator is made, and getCloudRotator yields empty.
            this.cloudRotator = this.stats.createClouds ? Optional.of(new StormCloudParticleRotator(this)) : Optional.empty();
        }
        // Stats must be assigned first, since getPullRadius reads stats.grabDistance. The box is
        // fixed here from the constructor's position through method_10086(32), then method_1009
        // with the pull radius on x and z and 64 on y.
        grabBox = new class_238(BP.of(vec).method_10086(32)).method_1009(getPullRadius(), 64, getPullRadius());
        this.demon = demon;
    }

    public boolean isInGrabRange(class_243 vec) {
        return grabBox.method_1006(vec);
    }

    @Override
    public class_243 getEmitter() {
        return emitter;
    }

    @Override
    public boolean isRemoved() {
        return !ClientGlobal.activeTornadoSources.containsKey(id);
    }

    @Override
    public int getCloudY() {
        return cloudY;
    }

    @Override
    public TornadoStats getStats() {
        return stats;
    }

    @Override
    public float getStrength() {
        return strength;
    }

    @Override
    public UUID getUuid() {
        return id;
    }

    public static TornadoParticleSource getFor(StormParticle particle) {
        // Finds the nearest tornado with 320 as ClientGlobal's search limit, then applies a
        // tighter XZ radius. Example: range 100 for a non-plain debris particle gives 100 + 25 +
        // 256 = 381, so the squared XZ distance must be under 145161.
        TornadoParticleSource source = ClientGlobal.getClosestTornado(particle.getX(), particle.getY(), particle.getZ(), 320);
        if (source == null) return null;
        short range = source.getTornadoType() > 4 ? ClientCustomTornadoConfig.getTornadoParticleFindRangeFromLvl() : source.getStats().particleGetRange;
        int dist = !particle.isTornadoParticlePlain() ? range + 25 : range;
        if (particle instanceof DebrisParticle) dist += 256;
        if (Utils.squaredDistanceXZ(particle.getX(), particle.getZ(), source.getEmitter()) < dist * dist && !source.isRemoved()) return source;
        return null;
    }

    @Override
    public int getPullRadius() {
        return stats.grabDistance;
    }

    public static Optional<StormParticleRotator> getParticleRotator(TornadoParticleSource source) {
        if (!(source instanceof ClientTornadoParticleSource)) return Optional.empty();
        return ((ClientTornadoParticleSource)source).particleRotator;
    }

    public static Optional<StormParticleRotator> getCloudRotator(TornadoParticleSource source) {
        if (!(source instanceof ClientTornadoParticleSource)) return Optional.empty();
        return ((ClientTornadoParticleSource)source).cloudRotator;
    }

    @Override
    public boolean isDemonic() {
        // Type 5 is never demonic, whatever the synced flag says.
        if (type == 5) return false;
        return demon;
    }

    @Override
    public boolean isDestructiveStorm() {
        // Types above 4 take the rip type from config instead of stats. Either way, the storm is
        // destructive unless the rip type is NONE.
        return getTornadoType() > 4 ? TornadoRipper.RipType.fromByte(ClientCustomTornadoConfig.getRipType(false)) != TornadoRipper.RipType.NONE : getStats().ripType != TornadoRipper.RipType.NONE;
    }

    @Override
    public byte getTornadoType() {
        return type;
    }

    @Override
    public boolean isSpout() {
        return type == 0;
    }

    @Override
    public byte getTornadoTypeForRotator() {
        // For STAGEX, the rotator uses the pull type from config in place of the type byte.
        if (getTornadoType() == TornadoStats.Type.STAGEX.getByte()) {
            return ClientCustomTornadoConfig.getPullType(false);
        } else {
            return getTornadoType();
        }
    }
}
